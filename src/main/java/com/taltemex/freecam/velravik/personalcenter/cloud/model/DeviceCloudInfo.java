/*
 * Holds one device's cloud-plan record: the device object and its id, its CloudDetailState, a used
 * flag and the account's UserCloudInfo. All of them are set and read through plain accessors.
 */
package com.taltemex.freecam.velravik.personalcenter.cloud.model;

import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;

public class DeviceCloudInfo {
    private Device device;
    /**
     * Stored apart from device; setDevice does not fill this in, so callers must set both
     * themselves.
     */
    private String deviceId;
    /**
     * Stays null until setCloudState is called.
     */
    private CloudDetailState cloudState;
    private boolean isUsed;
    private UserCloudInfo cloudInfo;

    public void update(DeviceCloudInfo deviceCloudInfo) {

    }

    public CloudDetailState getCloudState() {
        return cloudState;
    }

    public void setCloudState(CloudDetailState cloudState) {
        this.cloudState = cloudState;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public UserCloudInfo getCloudInfo() {
        return cloudInfo;
    }

    public void setCloudInfo(UserCloudInfo cloudInfo) {
        this.cloudInfo = cloudInfo;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
