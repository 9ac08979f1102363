/*
 * Response for UserDeviceDelRequest that adds only an untyped body field to BaseResponse.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDelRequest;

public class UserDeviceDelResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<UserDeviceDelRequest> getRelateRequestClass() {
        return UserDeviceDelRequest.class;
    }
}
