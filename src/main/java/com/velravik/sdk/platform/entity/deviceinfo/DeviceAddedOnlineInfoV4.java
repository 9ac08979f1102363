/*
 * Holds, for one device id, whether the device exists, its added state with the owner's name, and
 * whether it is online. Each field is set and read through a plain accessor and stays null until
 * set; nothing here checks that the states agree with one another.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;

/**
 * Whether a device exists, who added it and whether it is online.
 */
public class DeviceAddedOnlineInfoV4 {
    private String deviceId;
    private ExistedState existedState;
    private AddedState addedState;
    /**
     * Owner's name, kept beside addedState; null until setOwnerName is called.
     */
    private String ownerName;
    /**
     * Online state as an enum, separate from existedState, so a device can be reported as existing
     * yet offline.
     */
    private OnlineType onlineType;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public ExistedState getExistedState() {
        return existedState;
    }

    public void setExistedState(ExistedState existedState) {
        this.existedState = existedState;
    }

    public AddedState getAddedState() {
        return addedState;
    }

    public void setAddedState(AddedState addedState) {
        this.addedState = addedState;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public OnlineType getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(OnlineType onlineType) {
        this.onlineType = onlineType;
    }
}
