package com.velravik.sdk.platform.request.v5.userreg;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Asks the platform to send a verification code for setting a new password.
 */
public class UserForgetPwdRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserForgetPwdRequest(int requestId, String phoneCode, String userName) {
        super("UserForgetPwd", requestId);
        body.phone_code = phoneCode;
        body.user_name = userName;
    }

    public static class Body {
        public String phone_code;
        public String user_name;
    }
}
