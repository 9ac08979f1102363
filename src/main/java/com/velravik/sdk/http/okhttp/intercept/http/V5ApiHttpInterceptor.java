package com.velravik.sdk.http.okhttp.intercept.http;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * V5 platform api: the path carries client_id and token as query parameters. The client id of the
 * builder replaces the placeholder, and an empty token is filled with the session's token.
 */
public class V5ApiHttpInterceptor extends PlatformApiHttpInterceptor {

    @Override
    public Map<String, String> getHeaders(RequestBody requestBody) {
        return new LinkedHashMap<>();
    }

    @Override
    public Request supplementUrl(Request req) {
        HttpUrl url = req.url();
        HttpUrl.Builder builder = url.newBuilder();
        if (url.queryParameter("client_id") != null) {
            builder.setQueryParameter("client_id", Velravik.get().getBuilder().getClientId());
        }
        if ("".equals(url.queryParameter("token"))) {
            String token = UserCache.getCache().getUser().getToken();
            builder.setQueryParameter("token", token == null ? "" : token);
        }
        return req.newBuilder().url(builder.build()).build();
    }
}
