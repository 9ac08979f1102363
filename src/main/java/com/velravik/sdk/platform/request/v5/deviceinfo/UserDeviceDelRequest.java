package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Removes an own device from the account; its shares end with it.
 */
public class UserDeviceDelRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserDeviceDelRequest(int requestId, String deviceId) {
        super("UserDeviceDel", requestId);
        body.device_id = deviceId;
    }

    public static class Body {
        public String device_id;
    }
}
