package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PlayRecordRequest;

/**
 * Starts playing the SD card recording at a time; frames come through the video dispatcher.
 */
public class PlayRecord extends BaseCmd<PlayRecordRequest, BaseCmdResponse> {
    @Override
    public native int call(CmdDeviceInfo device, PlayRecordRequest req, BaseCmdResponse response);
}
