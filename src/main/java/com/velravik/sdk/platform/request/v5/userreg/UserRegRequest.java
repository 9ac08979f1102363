/*
 * Builds the UserReg call that starts a registration and stores the UserType as its getNum()
 * value. The code this causes to be sent is later checked by VerifyUserNameRequest or used by
 * UserRegCheckRequest.
 */
package com.velravik.sdk.platform.request.v5.userreg;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.user.UserType;

/**
 * Asks the platform to send a registration verification code to the account name.
 */
public class UserRegRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserRegRequest(int requestId, String userName, UserType userType, String phoneCode, String countryCode) {
        super("UserReg", requestId);
        body.user_name = userName;
        // A null userType throws NullPointerException at this line.
        body.user_type = userType.getNum();
        body.phone_code = phoneCode;
        body.country_code = countryCode;
    }

    public static class Body {
        public String user_name;
        public int user_type;
        public String phone_code;
        public String country_code;
    }
}
