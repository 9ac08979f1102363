/*
 * Response for UserLogoutRequest that adds only an untyped body field to BaseResponse.
 */
package com.velravik.sdk.platform.response.v5.userlogin;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userlogin.UserLogoutRequest;

public class UserLogoutResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<UserLogoutRequest> getRelateRequestClass() {
        return UserLogoutRequest.class;
    }
}
