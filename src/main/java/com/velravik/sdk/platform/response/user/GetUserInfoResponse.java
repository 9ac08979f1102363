/*
 * Response for GetUserInfoRequest whose body holds a user id, user name, alias and photo URL, all
 * as strings.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.GetUserInfoRequest;

public class GetUserInfoResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<GetUserInfoRequest> getRelateRequestClass() {
        return GetUserInfoRequest.class;
    }

    /**
     * Non-static inner class, so instances need an enclosing response.
     */
    public class Body {
        public String user_id;
        public String user_name;
        public String alias;
        public String photo_url;
    }
}
