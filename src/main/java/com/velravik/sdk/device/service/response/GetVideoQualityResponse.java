/*
 * Holds the video quality read as a single int, with a getter and no setter.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Video quality of a channel.
 */
public class GetVideoQualityResponse extends BaseCmdResponse {
    /**
     * Stays 0 until filled.
     */
    int video_quality;

    public int getVideo_quality() {
        return video_quality;
    }

    @Override
    public String toString() {
        return "GetVideoQualityResponse{" +
                "video_quality=" + video_quality +
                '}';
    }
}
