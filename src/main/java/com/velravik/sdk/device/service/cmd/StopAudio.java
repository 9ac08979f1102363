/*
 * Uses the shared MediaRequest, whose channel is fixed by its constructor, and the plain base
 * response with its status code.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.MediaRequest;

/**
 * Stops the live audio of a channel.
 */
public class StopAudio extends BaseCmd<MediaRequest, BaseCmdResponse> {
    /**
     * Declared native, so the library holding it must be loaded first.
     */
    @Override
    public native int call(CmdDeviceInfo device, MediaRequest req, BaseCmdResponse response);
}
