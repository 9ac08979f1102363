/*
 * Maps a client type to a builder and returns that builder's client. UNSAFE_HTTPS picks
 * UnSafeOkHttpsClient; any other type, or null, gets DefaultOkHttpClient.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

import okhttp3.OkHttpClient;

/**
 * Creates the OkHttpClient of a given type.
 */
public class OkHttpClientFactory {

    public static OkHttpClient createClient(OkHttpClientType type) {
        CustomOkHttpClientInterface factory = type == OkHttpClientType.UNSAFE_HTTPS
                ? new UnSafeOkHttpsClient() : new DefaultOkHttpClient();
        return factory.newOkHttpClient();
    }
}
