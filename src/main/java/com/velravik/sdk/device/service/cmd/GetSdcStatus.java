/*
 * Binds the SD card status read to GetSdcStatusRequest and to a response holding status, size and
 * free space.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;

/**
 * Reads the SD card status.
 */
public class GetSdcStatus extends BaseCmd<GetSdcStatusRequest, GetSdcStatusResponse> {
    /**
     * Declared native, so the library holding it must be loaded first.
     */
    @Override
    public native int call(CmdDeviceInfo device, GetSdcStatusRequest req, GetSdcStatusResponse response);
}
