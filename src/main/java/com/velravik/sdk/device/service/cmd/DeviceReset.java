/*
 * Binds the factory reset command to its request type and to the plain base response, which holds
 * only a status code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.DeviceResetRequest;

/**
 * Resets the device to factory settings.
 */
public class DeviceReset extends BaseCmd<DeviceResetRequest, BaseCmdResponse> {
    /**
     * Declared native, so the library holding it must be loaded first.
     */
    @Override
    public native int call(CmdDeviceInfo device, DeviceResetRequest req, BaseCmdResponse response);
}
