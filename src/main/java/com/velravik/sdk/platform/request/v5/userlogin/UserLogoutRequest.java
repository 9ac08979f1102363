package com.velravik.sdk.platform.request.v5.userlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Ends the session of the token sent.
 */
public class UserLogoutRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserLogoutRequest(int requestId) {
        super("UserLogout", requestId);
    }

    public static class Body {
    }
}
