/*
 * Answer to AddDeviceRequest. body is typed Object, so the reply is not mapped into fields of its
 * own class.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.AddDeviceRequest;

public class AddDeviceResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<AddDeviceRequest> getRelateRequestClass() {
        return AddDeviceRequest.class;
    }
}
