package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Removes a device shared to the account from its list.
 */
public class UserDeviceShareDelRequest extends V5BaseRequest {
    public Body body = new Body();

    public UserDeviceShareDelRequest(int requestId, String deviceId) {
        super("UserDeviceShareDel", requestId);
        body.device_id = deviceId;
    }

    public static class Body {
        public String device_id;
    }
}
