package com.velravik.video.constant;

/**
 * What a stream is captured for: live play, cloud record play or MP4 conversion.
 */
public enum Category {
    LIVE_VIDEO, CLOUD_VIDEO, MP4_TRANS
}
