/*
 * Binds the quality write to SetVideoRequest and to SetVideoResponse, a response type of its own
 * rather than the base one.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.SetVideoResponse;

/**
 * Sets the video quality of a channel.
 */
public class SetVideo extends BaseCmd<SetVideoRequest, SetVideoResponse> {
    /**
     * Declared native, so the library holding it must be loaded first.
     */
    @Override
    public native int call(CmdDeviceInfo device, SetVideoRequest req, SetVideoResponse response);
}
