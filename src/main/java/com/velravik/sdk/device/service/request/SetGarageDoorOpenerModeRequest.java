/*
 * Carries a channel number plus mode and mode_lock ints for setting the garage door opener mode;
 * each setter stores its int unchecked, and all three start at 0.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 设置车库模式命令
 * <p>
 */

public class SetGarageDoorOpenerModeRequest extends BaseCmdRequest {

    int ch_no;
    int mode;
    int mode_lock;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode_lock() {
        return mode_lock;
    }

    public void setMode_lock(int mode_lock) {
        this.mode_lock = mode_lock;
    }
}
