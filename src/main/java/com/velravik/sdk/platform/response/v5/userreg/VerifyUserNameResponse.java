/*
 * Response for VerifyUserNameRequest that adds only an untyped body field to BaseResponse.
 */
package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userreg.VerifyUserNameRequest;

public class VerifyUserNameResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<VerifyUserNameRequest> getRelateRequestClass() {
        return VerifyUserNameRequest.class;
    }
}
