package com.velravik.video.constant;

/**
 * What a stream is captured for: cloud record play or MP4 conversion.
 */
public enum Category {
    CLOUD_VIDEO, MP4_TRANS
}
