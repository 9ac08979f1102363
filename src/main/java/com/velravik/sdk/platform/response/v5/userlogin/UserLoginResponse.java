/*
 * Response for UserLoginRequest whose body returns a token string, the user id and an integer
 * is_perfect flag.
 */
package com.velravik.sdk.platform.response.v5.userlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;

public class UserLoginResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<UserLoginRequest> getRelateRequestClass() {
        return UserLoginRequest.class;
    }

    public class Body {
        public String token;
        public String user_id;
        /**
         * An int, not a boolean; no meaning is assigned to its values here.
         */
        public int is_perfect;
    }
}
