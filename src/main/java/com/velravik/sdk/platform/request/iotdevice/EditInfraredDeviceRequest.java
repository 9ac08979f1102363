package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Renames an infrared sub-device of a hub.
 */
public class EditInfraredDeviceRequest extends BaseRequest {
    public Body body = new Body();

    public EditInfraredDeviceRequest(int requestId, String deviceId) {
        super("EditInfraredSubDevice", requestId);
        body.device_id = deviceId;
    }

    public static class Body {
        public String device_id;
    }
}
