package com.velravik.sdk.device.bean;

/**
 * A device found by LAN search.
 */
public class LocalDevice {
    private String device_id;

    public LocalDevice(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_id() {
        return device_id;
    }
}
