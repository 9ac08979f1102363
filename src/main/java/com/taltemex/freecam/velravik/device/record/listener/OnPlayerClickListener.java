package com.taltemex.freecam.velravik.device.record.listener;

/**
 * deviceId is the id the control manager was given, normally the device id.
 */
public interface OnPlayerClickListener {
    void onSingleClick(String deviceId);
    void onDoubleClick();
}
