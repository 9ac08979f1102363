/*
 * Callback that receives a capture's file path as a String.
 */
package com.taltemex.freecam.velravik.device.NewRecord.listener;

public interface OnCaptureBroadcastListener {

    void onCaptureBroadcastBack(String filePath);
}
