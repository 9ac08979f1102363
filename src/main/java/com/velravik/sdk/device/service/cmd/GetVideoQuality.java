/*
 * Binds the quality read to its request and to GetVideoQualityResponse, whose single int
 * video_quality holds the value read.
 */
package com.velravik.sdk.device.service.cmd;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.GetVideoQualityRequest;
import com.velravik.sdk.device.service.response.GetVideoQualityResponse;

/**
 * Reads the video quality of a channel.
 */
public class GetVideoQuality extends BaseCmd<GetVideoQualityRequest, GetVideoQualityResponse> {
    /**
     * Declared native, so the library holding it must be loaded first.
     */
    @Override
    public native int call(CmdDeviceInfo device, GetVideoQualityRequest req, GetVideoQualityResponse response);
}
