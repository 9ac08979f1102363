/*
 * Builds the VerifyUserName call. The account name, phone code and code go into body unchanged.
 * The VerifyType, which separates registration codes from forgotten-password codes, is stored as
 * its getNum() int, so it must not be null.
 */
package com.velravik.sdk.platform.request.v5.userreg;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.user.VerifyType;

/**
 * Checks a verification code sent for registration or for a forgotten password.
 */
public class VerifyUserNameRequest extends V5BaseRequest {
    public Body body = new Body();

    public VerifyUserNameRequest(int requestId, String userName, String phoneCode, String verifyCode, VerifyType verifyType) {
        super("VerifyUserName", requestId);
        body.user_name = userName;
        body.phone_code = phoneCode;
        body.verify_code = verifyCode;
        body.verify_type = verifyType.getNum();
    }

    public static class Body {
        public String user_name;
        public String phone_code;
        public String verify_code;
        public int verify_type;
    }
}
