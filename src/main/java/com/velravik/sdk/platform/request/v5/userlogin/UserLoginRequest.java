/*
 * Builds the UserLogin call. The constructor copies the name, password, phone and country codes,
 * terminal name and verification code into body as given. It turns the UserType and LoginDetect
 * enums into their getNum() ints.
 */
package com.velravik.sdk.platform.request.v5.userlogin;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;

/**
 * Logs an account in; the answer carries the session token.
 */
public class UserLoginRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserLoginRequest(int requestId, String userName, String password, UserType userType, String phoneCode, String countryCode, String terminalName, LoginDetect loginDetect, String verifyCode) {
        super("UserLogin", requestId);
        body.user_name = userName;
        body.password = password;
        // userType and loginDetect must both be non-null, or getNum() throws NullPointerException
        // while the body is being filled.
        body.user_type = userType.getNum();
        body.phone_code = phoneCode;
        body.country_code = countryCode;
        body.terminal_name = terminalName;
        body.login_detect = loginDetect.getNum();
        body.verify_code = verifyCode;
    }

    public static class Body {
        public String user_name;
        public String password;
        public int user_type;
        public String phone_code;
        public String country_code;
        public String terminal_name;
        public int login_detect;
        public String verify_code;
    }
}
