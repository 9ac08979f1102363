/*
 * Response type paired with InfraredHubAddDeviceRequest; it adds only an untyped body to what
 * BaseResponse holds.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubAddDeviceRequest;

public class InfraredHubAddDeviceResponse extends BaseResponse {
    /**
     * Declared as Object, so callers must cast or inspect it before reading anything.
     */
    public Object body;

    @Override
    public Class<InfraredHubAddDeviceRequest> getRelateRequestClass() {
        return InfraredHubAddDeviceRequest.class;
    }
}
