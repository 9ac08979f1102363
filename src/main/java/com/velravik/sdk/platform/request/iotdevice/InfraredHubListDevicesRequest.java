package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Lists the infrared sub-devices of a hub.
 */
public class InfraredHubListDevicesRequest extends BaseRequest {
    public Body body = new Body();

    public InfraredHubListDevicesRequest(int requestId, String deviceId) {
        super("ListInfraredSubDevices", requestId);
        body.device_id = deviceId;
    }

    public static class Body {
        public String device_id;
    }
}
