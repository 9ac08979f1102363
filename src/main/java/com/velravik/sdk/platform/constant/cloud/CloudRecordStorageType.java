package com.velravik.sdk.platform.constant.cloud;

/**
 * How a cloud recording is stored: as files or as a stream.
 */
public enum CloudRecordStorageType {
    FILE_STORAGE,
    STREAM_STORAGE
}
