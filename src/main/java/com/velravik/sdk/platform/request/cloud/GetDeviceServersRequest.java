package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * Reads the cloud storage servers that hold the recordings of devices.
 */
public class GetDeviceServersRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetDeviceServersRequest(int requestId, List<String> deviceIds) {
        super("GetDeviceServers", requestId);
        body.device_ids = deviceIds;
    }

    public static class Body {
        public List<String> device_ids;
    }
}
