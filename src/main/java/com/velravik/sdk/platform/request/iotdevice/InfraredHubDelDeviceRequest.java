/*
 * Carries only the DelInfraredSubDevices call name and the request id, both passed to BaseRequest,
 * and has no body.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Removes infrared sub-devices from a hub.
 */
public class InfraredHubDelDeviceRequest extends BaseRequest {
    public InfraredHubDelDeviceRequest(int requestId) {
        super("DelInfraredSubDevices", requestId);
    }
}
