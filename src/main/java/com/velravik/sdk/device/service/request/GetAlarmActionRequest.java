/*
 * Carries just the channel number for the get-alarm-action command; ch_no is 0 until set, and
 * toString prints it as GetAlarmActionRequest{ch_no=N}.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 获取布防设置命令
 * <p>
 */
public class GetAlarmActionRequest extends BaseCmdRequest {

    int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetAlarmActionRequest{" +
                "ch_no=" + ch_no +
                '}';
    }

}
