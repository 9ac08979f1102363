package com.velravik.sdk.http.okhttp.okhttpclient;

import okhttp3.OkHttpClient;

/**
 * Builds one kind of OkHttpClient.
 */
public interface CustomOkHttpClientInterface {
    OkHttpClient newOkHttpClient();
}
