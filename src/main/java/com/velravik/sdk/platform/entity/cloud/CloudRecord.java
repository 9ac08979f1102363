/*
 * Plain mutable holder for one cloud recording: a start time and a length, both in milliseconds,
 * plus a record type, set and read through bean accessors.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.CloudRecordType;

/**
 * A cloud recording of a device channel; times in ms.
 */
public class CloudRecord {
    private long startTime;
    /**
     * Duration in milliseconds, the same unit as startTime.
     */
    private long length;
    private CloudRecordType type;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public CloudRecordType getType() {
        return type;
    }

    public void setType(CloudRecordType type) {
        this.type = type;
    }
}
