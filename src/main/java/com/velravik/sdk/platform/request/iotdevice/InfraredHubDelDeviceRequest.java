package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Removes infrared sub-devices from a hub.
 */
public class InfraredHubDelDeviceRequest extends BaseRequest {
    public Body body = new Body();

    public InfraredHubDelDeviceRequest(int requestId, String deviceId) {
        super("DelInfraredSubDevices", requestId);
        body.device_id = deviceId;
    }

    public static class Body {
        public String device_id;
    }
}
