/*
 * Binds the time read to its request and to GetTimeResponse, which holds seconds and a zone
 * string.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.response.GetTimeResponse;

/**
 * Reads the device time and time zone.
 */
public class GetTime extends BaseCmd<GetTimeRequest, GetTimeResponse> {
    /**
     * Declared native, so the library holding it must be loaded first.
     */
    @Override
    public native int call(CmdDeviceInfo device, GetTimeRequest req, GetTimeResponse response);
}
