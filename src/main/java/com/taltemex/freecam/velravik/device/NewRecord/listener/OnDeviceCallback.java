/*
 * Callback that hands over a MultiChannelDevice for a layout.
 */
package com.taltemex.freecam.velravik.device.NewRecord.listener;

import com.velravik.player.entity.MultiChannelDevice;

public interface OnDeviceCallback {

    void onGetLayoutCallback(MultiChannelDevice multiChannelDevice);
}
