/*
 * Builds the ModifyPassword call. The password goes into body exactly as given, with no hashing or
 * checks in this class.
 */
package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Sets a new password for the logged-in account.
 */
public class ModifyPasswordRequest extends V5BaseRequest {
    public Body body = new Body();

    public ModifyPasswordRequest(int requestId, String password) {
        super("ModifyPassword", requestId);
        body.password = password;
    }

    public static class Body {
        public String password;
    }
}
