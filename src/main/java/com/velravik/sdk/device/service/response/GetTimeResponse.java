/*
 * Holds the device time in seconds and its zone string, each with a getter and no setter.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Device time in seconds and its time zone, e.g. "GMT+08:00".
 */
public class GetTimeResponse extends BaseCmdResponse {
    /**
     * A long, so second counts beyond the int range still fit.
     */
    long now_time;
    String time_zone;

    public long getNow_time() {
        return now_time;
    }

    public String getTime_zone() {
        return time_zone;
    }

    @Override
    public String toString() {
        return "GetTimeResponse{" +
                "now_time=" + now_time +
                ", time_zone=" + time_zone +
                '}';
    }
}
