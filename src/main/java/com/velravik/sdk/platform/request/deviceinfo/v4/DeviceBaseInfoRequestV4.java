/*
 * Builds the GetDeviceBaseInfo call. body keeps a reference to the caller's id list, not a copy,
 * so the list should stay unchanged until the request is sent.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * Reads the product information of devices by id.
 */
public class DeviceBaseInfoRequestV4 extends V5BaseRequest {
    public Body body = new Body();

    public DeviceBaseInfoRequestV4(int requestId, List<String> deviceIds) {
        super("GetDeviceBaseInfo", requestId);
        body.device_ids = deviceIds;
    }

    public static class Body {
        public List<String> device_ids;
    }
}
