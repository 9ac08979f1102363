/*
 * Concrete platform interceptor whose getHeaders returns a fresh empty map, so addHeader passes
 * every request through without adding headers.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class V4ApiHttpInterceptor extends PlatformApiHttpInterceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Map<String, String> getHeaders(RequestBody requestBody) {
        return new LinkedHashMap<>();
    }
}
