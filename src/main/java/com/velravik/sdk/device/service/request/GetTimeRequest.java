/*
 * Carries the channel for the time read; ch_no stays 0 unless setCh_no is called beforehand.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Reads the device time.
 */
public class GetTimeRequest extends BaseCmdRequest {
    int ch_no;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetTimeRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
