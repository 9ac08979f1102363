/*
 * Plain holder pairing a device id with the cloud recording state reported for it.
 */
package com.velravik.sdk.platform.entity.cloud;

import com.velravik.sdk.platform.constant.cloud.CloudState;

/**
 * Cloud recording state of a device channel.
 */
public class CloudStateInfo {
    private String deviceId;
    /**
     * Enum state; stays null until setCloudState is called, so callers reading it must allow for
     * null.
     */
    private CloudState cloudState;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public CloudState getCloudState() {
        return cloudState;
    }

    public void setCloudState(CloudState cloudState) {
        this.cloudState = cloudState;
    }
}
