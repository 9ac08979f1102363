package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Adds an infrared sub-device to a hub.
 */
public class InfraredHubAddDeviceRequest extends BaseRequest {
    public Body body = new Body();

    public InfraredHubAddDeviceRequest(int requestId, String deviceId) {
        super("AddInfraredSubDevice", requestId);
        body.device_id = deviceId;
    }

    public static class Body {
        public String device_id;
    }
}
