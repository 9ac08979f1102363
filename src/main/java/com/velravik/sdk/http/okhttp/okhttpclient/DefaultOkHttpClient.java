/*
 * Supplies an OkHttpClient whose connection pool keeps at most 3 idle connections, each evicted
 * after 1 second idle. All other settings are OkHttp defaults.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

/**
 * 自定义OkHttpClient
 */

public class DefaultOkHttpClient implements CustomOkHttpClientInterface {
    @Override
    public OkHttpClient newOkHttpClient() {
        //自定义okhttpclient
        return new OkHttpClient.Builder()
                //在这里可以设置connectionPool，Dispatcher，Interceptor等
                .connectionPool(new ConnectionPool(3, 1, TimeUnit.SECONDS))
                .build();
    }
}
