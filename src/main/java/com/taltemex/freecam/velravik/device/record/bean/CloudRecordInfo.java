/*
 * One recording in a record list, cloud or SD card: the device and channel it comes from, its start
 * and length in milliseconds, and whether it was recorded on plan or on alarm.
 */
package com.taltemex.freecam.velravik.device.record.bean;

import com.velravik.sdk.platform.constant.cloud.RecordType;

public class CloudRecordInfo {

    private String deviceId;
    private int chanNo;
    private long startTime;
    private long timeLen;
    private RecordType recordType;

    public CloudRecordInfo() {
    }

    public CloudRecordInfo(String deviceId, int chanNo, long startTime, long timeLen, RecordType recordType) {
        this.deviceId = deviceId;
        this.chanNo = chanNo;
        this.startTime = startTime;
        this.timeLen = timeLen;
        this.recordType = recordType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getChanNo() {
        return chanNo;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(long timeLen) {
        this.timeLen = timeLen;
    }

    public RecordType getRecordType() {
        return recordType;
    }

    public void setRecordType(RecordType recordType) {
        this.recordType = recordType;
    }
}
