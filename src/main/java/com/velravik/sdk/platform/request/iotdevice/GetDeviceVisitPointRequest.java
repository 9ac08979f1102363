/*
 * Builds the GetDeviceVisitPoint request body for a single device id. Validation always succeeds.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

public class GetDeviceVisitPointRequest extends BaseRequest {

    Body body = new Body();

    public GetDeviceVisitPointRequest(int request_id, String deviceId) {
        super("GetDeviceVisitPoint", request_id);
        body.device_id = deviceId;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        String device_id;
    }
}
