package com.velravik.sdk.device.constant;

/**
 * Kind of data a device callback delivers.
 */
public enum MsgType {
    video_data, audio_data, extend_data
}
