/*
 * Response for UserForgetPwdRequest that adds just an untyped body field to BaseResponse.
 */
package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userreg.UserForgetPwdRequest;

public class UserForgetPwdResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<UserForgetPwdRequest> getRelateRequestClass() {
        return UserForgetPwdRequest.class;
    }
}
