package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Adds an infrared sub-device to a hub.
 */
public class InfraredHubAddDeviceRequest extends BaseRequest {
    public InfraredHubAddDeviceRequest(int requestId) {
        super("AddInfraredSubDevice", requestId);
    }
}
