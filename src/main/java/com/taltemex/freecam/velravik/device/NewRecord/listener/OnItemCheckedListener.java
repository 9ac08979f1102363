/*
 * Callback reporting a new checked state with its item position.
 */
package com.taltemex.freecam.velravik.device.NewRecord.listener;

public interface OnItemCheckedListener {
    void onCheckedChanged(boolean checked, int position);

}
