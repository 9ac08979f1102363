/*
 * Response type paired with InfraredHubDelDeviceRequest, adding one untyped body field to
 * BaseResponse.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubDelDeviceRequest;

public class InfraredHubDelDeviceResponse extends BaseResponse {
    public Object body;

    /**
     * Returns the class object of the request this response answers.
     */
    @Override
    public Class<InfraredHubDelDeviceRequest> getRelateRequestClass() {
        return InfraredHubDelDeviceRequest.class;
    }
}
