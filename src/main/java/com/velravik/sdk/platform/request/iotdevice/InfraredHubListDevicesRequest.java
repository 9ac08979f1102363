package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Lists the infrared sub-devices of a hub.
 */
public class InfraredHubListDevicesRequest extends BaseRequest {
    public InfraredHubListDevicesRequest(int requestId) {
        super("ListInfraredSubDevices", requestId);
    }
}
