/*
 * Chooses which builder OkHttpClientFactory uses: UNSAFE_HTTPS or DEFAULT.
 */
package com.velravik.sdk.http.okhttp.okhttpclient;

public enum OkHttpClientType {
    DEFAULT,
    UNSAFE_HTTPS
}
