/*
 * Holds the mains frequency read as a PowerFrequency, along with the inherited status code.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Mains frequency setting.
 */
public class GetPowerFreqResponse extends BaseCmdResponse {
    /**
     * No setter exists, so code outside the package can only read it; it is null until filled.
     */
    PowerFrequency freq;

    public PowerFrequency getFreq() {
        return freq;
    }

    @Override
    public String toString() {
        return "GetPowerFreqResponse{" +
                "freq=" + freq +
                '}';
    }
}
