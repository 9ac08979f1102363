package com.velravik.sdk.cloud.v5;

/**
 * Body of the pay server's client token request: the login token.
 */
public class ClientTokenRequest {
    private final String token;
    private final int version;

    public ClientTokenRequest(String token, int version) {
        this.token = token;
        this.version = version;
    }
}
