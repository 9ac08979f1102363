/*
 * Holds the channel and the PowerFrequency to write; checkNull reports whether a frequency was
 * given.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Sets the mains frequency.
 */
public class SetPowerFreqRequest extends BaseCmdRequest {
    int ch_no;
    /**
     * Null until setFreq is called with a value.
     */
    PowerFrequency freq;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setFreq(PowerFrequency freq) {
        this.freq = freq;
    }

    /**
     * True while freq is null, so a request built without setFreq can be recognised before it is
     * used.
     */
    @Override
    public boolean checkNull() {
        return freq == null;
    }

    @Override
    public String toString() {
        return "SetPowerFreqRequest{" +
                "ch_no=" + ch_no +
                ", freq=" + freq +
                '}';
    }
}
