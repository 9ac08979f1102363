/*
 * Binds the reboot command to its request type and to the plain base response, which carries
 * nothing beyond a status code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;

/**
 * Reboots the device.
 */
public class DeviceReboot extends BaseCmd<DeviceRebootRequest, BaseCmdResponse> {
    /**
     * Declared native, so the library holding it must be loaded first.
     */
    @Override
    public native int call(CmdDeviceInfo device, DeviceRebootRequest req, BaseCmdResponse response);
}
