/*
 * Binds playback stop to StopPlayRecordRequest, not the shared MediaRequest, and to the plain base
 * response with its status code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;

/**
 * Stops SD card playback.
 */
public class StopPlayRecord extends BaseCmd<StopPlayRecordRequest, BaseCmdResponse> {
    /**
     * Declared native, so the library holding it must be loaded first.
     */
    @Override
    public native int call(CmdDeviceInfo device, StopPlayRecordRequest req, BaseCmdResponse response);
}
