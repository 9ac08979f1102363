/*
 * Stand-in for the video player library: an SD card recording to play from its start time
 * (seconds) on.
 */
package com.velravik.player.entity;

public class SdRecord {
    private String id;
    private int channelNum;
    private long startTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
