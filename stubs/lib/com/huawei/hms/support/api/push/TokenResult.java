// Stand-in for the Huawei Mobile Services SDK's TokenResult: the push token, null when the client
// was not connected.
package com.huawei.hms.support.api.push;

public class TokenResult {
    private final String token;

    public TokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
