/*
 * Holds the extend data payload and its channel; checkNull reports whether the payload was ever
 * given.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;
import java.util.Arrays;

/**
 * Extend data for the device: ch_no selects the setting and data carries it.
 */
public class SendExtendDataRequest extends BaseCmdRequest {
    int ch_no;
    /**
     * setData keeps the caller's array itself rather than a copy, so later changes to that array
     * show up in the request.
     */
    byte[] data;

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /**
     * True while data is null; an empty array counts as set and returns false.
     */
    @Override
    public boolean checkNull() {
        return data == null;
    }

    @Override
    public String toString() {
        return "SendExtendDataRequest{" +
                "ch_no=" + ch_no +
                ", data=" + Arrays.toString(data) +
                '}';
    }
}
