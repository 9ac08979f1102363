package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Channel of a live stream to start or stop (video, audio or talk-back).
 */
public class MediaRequest extends BaseCmdRequest {
    int ch_no;

    public MediaRequest(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "MediaRequest{ch_no=" + ch_no + '}';
    }
}
