/*
 * Builds the UserRegCheck call, which completes a registration whose code was sent after
 * UserRegRequest. All seven arguments, including the password, the alias and photo strings and the
 * agreement flag, are stored in body as passed, with no checks here.
 */
package com.velravik.sdk.platform.request.v5.userreg;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Creates the account with the verification code it was sent.
 */
public class UserRegCheckRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserRegCheckRequest(int requestId, String userName, String password, String phoneCode, String verifyCode, String alias, String photo, boolean agreement) {
        super("UserRegCheck", requestId);
        body.user_name = userName;
        body.password = password;
        body.phone_code = phoneCode;
        body.verify_code = verifyCode;
        body.alias = alias;
        body.photo = photo;
        // The agreement flag is passed through as given, and this class does not require it to be
        // true.
        body.agreement = agreement;
    }

    public static class Body {
        public String user_name;
        public String password;
        public String phone_code;
        public String verify_code;
        public String alias;
        public String photo;
        public boolean agreement;
    }
}
