package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Renames an infrared sub-device of a hub.
 */
public class EditInfraredDeviceRequest extends BaseRequest {
    public EditInfraredDeviceRequest(int requestId) {
        super("EditInfraredSubDevice", requestId);
    }
}
