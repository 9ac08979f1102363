package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Base information of the device; sdc_size is the SD card size in MB, 0 or less without a usable card.
 */
public class GetBaseInfoResponse extends BaseCmdResponse {
    int sdc_size;

    public int getSdc_size() {
        return sdc_size;
    }

    @Override
    public String toString() {
        return "GetBaseInfoResponse{" +
                "sdc_size=" + sdc_size +
                '}';
    }
}
