/*
 * Binds the mains frequency write to SetPowerFreqRequest and to the plain base response, which
 * holds only a status code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetPowerFreqRequest;

/**
 * Sets the mains frequency setting.
 */
public class SetPowerFreq extends BaseCmd<SetPowerFreqRequest, BaseCmdResponse> {
    /**
     * Declared native, so the library holding it must be loaded first.
     */
    @Override
    public native int call(CmdDeviceInfo device, SetPowerFreqRequest req, BaseCmdResponse response);
}
