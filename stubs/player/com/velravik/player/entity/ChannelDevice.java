/*
 * Stand-in for the video player library: channels of one device, shown one per screen.
 */
package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.device.Device;

public class ChannelDevice {
    private final Device device;
    private final int[] channels;

    public ChannelDevice(Device device, int[] channels) {
        this.device = device;
        this.channels = channels;
    }

    public Device getDevice() {
        return device;
    }

    public int[] getChannels() {
        return channels;
    }
}
