/*
 * Reports a checked flag together with an integer channel number.
 */
package com.taltemex.freecam.velravik.device.record.listener;

public interface OnItemCheckedListener {
    void onCheckedChanged(boolean isChecked, int channel);
}
