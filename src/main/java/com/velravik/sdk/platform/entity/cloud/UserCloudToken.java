package com.velravik.sdk.platform.entity.cloud;

/**
 * A token giving access to the cloud storage of a device.
 */
public class UserCloudToken {
}
