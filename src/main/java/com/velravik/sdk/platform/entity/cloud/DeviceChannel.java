package com.velravik.sdk.platform.entity.cloud;

/**
 * A channel of a device, as cloud requests name it.
 */
public class DeviceChannel {
    public String device_id;
    public int chan_no;

    public DeviceChannel(String deviceId, int channelNo) {
        this.device_id = deviceId;
        this.chan_no = channelNo;
    }
}
