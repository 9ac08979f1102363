/*
 * Single callback that hands back a file path as a string.
 */
package com.taltemex.freecam.velravik.device.record.listener;

public interface OnCaptureBroadcastListener {
    void onCaptureBroadcastBack(String filePath);
}
