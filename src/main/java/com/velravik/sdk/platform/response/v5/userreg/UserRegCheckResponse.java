/*
 * Response for UserRegCheckRequest that adds only an untyped body field to BaseResponse.
 */
package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userreg.UserRegCheckRequest;

public class UserRegCheckResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<UserRegCheckRequest> getRelateRequestClass() {
        return UserRegCheckRequest.class;
    }
}
