/*
 * Callback for player taps: double click bare, single click with device id.
 */
package com.taltemex.freecam.velravik.device.NewRecord.listener;

public interface OnPlayerClickListener {

    public void onDoubleClick();


    public void onSingleClick(String deviceId);

}
