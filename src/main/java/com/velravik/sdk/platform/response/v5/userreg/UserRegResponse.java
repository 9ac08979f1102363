/*
 * Response for UserRegRequest carrying one untyped Object body beyond BaseResponse.
 */
package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userreg.UserRegRequest;

public class UserRegResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<UserRegRequest> getRelateRequestClass() {
        return UserRegRequest.class;
    }
}
