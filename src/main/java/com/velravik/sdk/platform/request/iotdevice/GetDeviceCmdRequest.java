package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Reads the commands an IoT device supports.
 */
public class GetDeviceCmdRequest extends BaseRequest {
    public GetDeviceCmdRequest(int requestId) {
        super("GetDeviceCmd", requestId);
    }
}
