package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Reads the public information of an account; unknown accounts are an error.
 */
public class GetUserInfoRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetUserInfoRequest(int requestId, String userName) {
        super("GetUserInfo", requestId);
        body.user_name = userName;
    }

    public static class Body {
        public String user_name;
    }
}
