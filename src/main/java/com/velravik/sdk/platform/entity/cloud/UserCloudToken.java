package com.velravik.sdk.platform.entity.cloud;

/**
 * A token giving access to the cloud storage of a device.
 */
public class UserCloudToken {
    public String device_id;
    public String token;
    public long expire_time;
}
