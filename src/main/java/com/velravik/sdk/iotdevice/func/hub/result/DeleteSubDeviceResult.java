package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

/**
 * The platform's answer to deleting a hub's sub-device.
 */
public class DeleteSubDeviceResult {

    public DeleteSubDeviceResult(IotRunCmdResult runCmdResult) {
    }
}
