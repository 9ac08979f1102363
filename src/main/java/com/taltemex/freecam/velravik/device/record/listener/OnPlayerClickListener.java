package com.taltemex.freecam.velravik.device.record.listener;

/**
 * channel is passed as a string id.
 */
public interface OnPlayerClickListener {
    void onSingleClick(String channel);
    void onDoubleClick();
}
