/*
 * Callbacks for a single click, which carries a device id, and a double click.
 */
package com.taltemex.freecam.velravik.device.play.listener;

public interface OnPlayerClickListener {
    void onSingleClick(String device_id);

    void onDoubleClick();
}
