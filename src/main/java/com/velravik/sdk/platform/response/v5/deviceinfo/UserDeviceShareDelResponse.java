/*
 * Response for UserDeviceShareDelRequest with an untyped Object body, so no reply fields are
 * defined here.
 */
package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareDelRequest;

public class UserDeviceShareDelResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<UserDeviceShareDelRequest> getRelateRequestClass() {
        return UserDeviceShareDelRequest.class;
    }
}
