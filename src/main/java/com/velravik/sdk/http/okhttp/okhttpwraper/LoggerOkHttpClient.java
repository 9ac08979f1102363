package com.velravik.sdk.http.okhttp.okhttpwraper;

import com.velravik.sdk.http.okhttp.intercept.log.HttpLogInterceptorInterface;

import okhttp3.OkHttpClient;

/**
 * Wraps an OkHttpClient so that it logs its traffic through the given log interceptor.
 */
public class LoggerOkHttpClient {
    private final OkHttpClient okHttpClient;

    public LoggerOkHttpClient(OkHttpClient client, HttpLogInterceptorInterface logInterceptor) {
        okHttpClient = client.newBuilder().addInterceptor(logInterceptor.getHttpLogInterceptor()).build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
