package com.velravik.sdk.platform.cache;

/**
 * A device of the account as DeviceDao stores it in table "dbdevice", so that its name is known
 * before the device list is loaded; the field names are the column names.
 */
public class DbDevice {
    private int id;
    private String device_id;
    private String likename;

    public DbDevice() {
    }

    public DbDevice(String deviceId, String likename) {
        this.device_id = deviceId;
        this.likename = likename;
    }

    public String getLikename() {
        return likename;
    }
}
