/*
 * Carries the channel for the SD card status read, named channelNo here rather than ch_no as in
 * its siblings.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Reads the SD card status of a channel.
 */
public class GetSdcStatusRequest extends BaseCmdRequest {
    /**
     * Stays 0 unless setChannelNo is called.
     */
    int channelNo;

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    @Override
    public String toString() {
        return "GetSdcStatusRequest{" +
                "channelNo=" + channelNo +
                '}';
    }
}
