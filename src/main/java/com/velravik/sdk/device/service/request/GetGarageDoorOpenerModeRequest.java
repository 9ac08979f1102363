/*
 * Carries only a channel number for reading the garage door opener mode; unset, ch_no is 0, and
 * toString shows GetGarageDoorOpenerModeRequest{ch_no=N}.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 获取车库模式命令
 * <p>
 */

public class GetGarageDoorOpenerModeRequest extends BaseCmdRequest {

    int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetGarageDoorOpenerModeRequest{" +
                "ch_no=" + ch_no +
                '}';
    }

}
