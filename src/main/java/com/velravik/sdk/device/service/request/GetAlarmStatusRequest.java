/*
 * Carries only a channel number for the alarm status query; ch_no stays 0 until setCh_no is
 * called, and toString renders it as GetAlarmStatusRequest{ch_no=N}.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 布防查询命令
 * <p/>
 */
public class GetAlarmStatusRequest extends BaseCmdRequest {

    int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetAlarmStatusRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
