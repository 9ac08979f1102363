package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.MediaRequest;

/**
 * Starts the live audio of a channel; frames come through the audio dispatcher.
 */
public class StartAudio extends BaseCmd<MediaRequest, BaseCmdResponse> {
    @Override
    public native int call(CmdDeviceInfo device, MediaRequest req, BaseCmdResponse response);
}
