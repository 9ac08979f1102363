package com.velravik.sdk.platform.request.user;

import android.text.TextUtils;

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

    @Override
    public boolean verifyParameters() {
        return !TextUtils.isEmpty(body.user_name);
    }

    public static class Body {
        public String user_name;
    }
}
