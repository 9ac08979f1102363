/*
 * Binds the time write to SetTimeRequest and to the plain base response, which holds only a status
 * code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetTimeRequest;

/**
 * Sets the device time and time zone.
 */
public class SetTime extends BaseCmd<SetTimeRequest, BaseCmdResponse> {
    /**
     * Declared native, so the library holding it must be loaded first.
     */
    @Override
    public native int call(CmdDeviceInfo device, SetTimeRequest req, BaseCmdResponse response);
}
