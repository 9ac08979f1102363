/*
 * Binds the mains frequency read to its request and to GetPowerFreqResponse, whose freq field is a
 * PowerFrequency value.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;

/**
 * Reads the mains frequency setting.
 */
public class GetPowerFreq extends BaseCmd<GetPowerFreqRequest, GetPowerFreqResponse> {
    /**
     * Declared native, so the library holding it must be loaded first.
     */
    @Override
    public native int call(CmdDeviceInfo device, GetPowerFreqRequest req, GetPowerFreqResponse response);
}
