/*
 * Holds the channel, the time, the zone and two optional NTP servers for a time write. Each server
 * comes as a flag plus a string, set by separate setters, and toString prints all seven fields.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Sets the device time (now_time in seconds) and time zone, with optional NTP servers.
 */
public class SetTimeRequest extends BaseCmdRequest {
    int ch_no;
    /**
     * Seconds held in a long; it stays 0 unless setNow_time is called.
     */
    long now_time;
    /**
     * Null until setTime_zone is called; no format is checked here.
     */
    String time_zone;
    /**
     * Flag paired with ntp_server1; setting the string does not raise the flag, so callers set
     * both.
     */
    boolean has_ntp_server1;
    String ntp_server1;
    /**
     * Same pairing as the first server, with ntp_server2.
     */
    boolean has_ntp_server2;
    String ntp_server2;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setNow_time(long now_time) {
        this.now_time = now_time;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public void setHas_ntp_server1(boolean has_ntp_server1) {
        this.has_ntp_server1 = has_ntp_server1;
    }

    public void setNtp_server1(String ntp_server1) {
        this.ntp_server1 = ntp_server1;
    }

    public void setHas_ntp_server2(boolean has_ntp_server2) {
        this.has_ntp_server2 = has_ntp_server2;
    }

    public void setNtp_server2(String ntp_server2) {
        this.ntp_server2 = ntp_server2;
    }

    /**
     * Unset strings print as null.
     */
    @Override
    public String toString() {
        return "SetTimeRequest{" +
                "ch_no=" + ch_no +
                ", now_time=" + now_time +
                ", time_zone=" + time_zone +
                ", has_ntp_server1=" + has_ntp_server1 +
                ", ntp_server1=" + ntp_server1 +
                ", has_ntp_server2=" + has_ntp_server2 +
                ", ntp_server2=" + ntp_server2 +
                '}';
    }
}
