/*
 * Response for ModifyPasswordRequest that adds only an untyped body, so no fields are read from it
 * here.
 */
package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.ModifyPasswordRequest;

public class ModifyPasswordResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<ModifyPasswordRequest> getRelateRequestClass() {
        return ModifyPasswordRequest.class;
    }
}
