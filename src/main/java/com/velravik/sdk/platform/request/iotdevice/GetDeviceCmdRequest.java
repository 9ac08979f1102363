package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Reads the commands an IoT device supports.
 */
public class GetDeviceCmdRequest extends BaseRequest {
    public Body body = new Body();

    public GetDeviceCmdRequest(int requestId, String deviceId) {
        super("GetDeviceCmd", requestId);
        body.device_id = deviceId;
    }

    public static class Body {
        public String device_id;
    }
}
