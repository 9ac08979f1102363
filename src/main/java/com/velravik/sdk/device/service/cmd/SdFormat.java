/*
 * Binds the SD card format command to its request and to the plain base response, which holds only
 * a status code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SdFormatRequest;

/**
 * Formats the SD card, which removes its recordings.
 */
public class SdFormat extends BaseCmd<SdFormatRequest, BaseCmdResponse> {
    /**
     * Declared native, so the library holding it must be loaded first.
     */
    @Override
    public native int call(CmdDeviceInfo device, SdFormatRequest req, BaseCmdResponse response);
}
