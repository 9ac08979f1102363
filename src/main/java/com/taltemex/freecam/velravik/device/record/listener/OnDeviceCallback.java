/*
 * Receives a MultiChannelDevice; ControlManager keeps one in onDeviceCallback.
 */
package com.taltemex.freecam.velravik.device.record.listener;

import com.velravik.player.entity.MultiChannelDevice;

public interface OnDeviceCallback {
    void onGetLayoutCallback(MultiChannelDevice multiChannelDevice);
}
