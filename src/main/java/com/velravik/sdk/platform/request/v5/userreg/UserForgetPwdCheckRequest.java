/*
 * Builds the UserForgetPwdCheck call, which uses the code that UserForgetPwdRequest had sent. The
 * phone code, account name, new password and received code go into body unchanged. The password
 * gets no local checks.
 */
package com.velravik.sdk.platform.request.v5.userreg;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Sets a new password with the verification code sent for it.
 */
public class UserForgetPwdCheckRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserForgetPwdCheckRequest(int requestId, String phoneCode, String userName, String password, String verifyCode) {
        super("UserForgetPwdCheck", requestId);
        body.phone_code = phoneCode;
        body.user_name = userName;
        body.password = password;
        body.verify_code = verifyCode;
    }

    public static class Body {
        public String phone_code;
        public String user_name;
        public String password;
        public String verify_code;
    }
}
