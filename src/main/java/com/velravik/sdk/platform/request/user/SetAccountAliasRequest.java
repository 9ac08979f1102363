/*
 * Builds the call named SetUserAlias, not SetAccountAlias. The alias string is placed in body
 * unchanged, and the request id is passed to V5BaseRequest.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Sets the nickname of the logged-in account.
 */
public class SetAccountAliasRequest extends V5BaseRequest {
    public Body body = new Body();

    public SetAccountAliasRequest(int requestId, String alias) {
        super("SetUserAlias", requestId);
        body.alias = alias;
    }

    public static class Body {
        public String alias;
    }
}
