/*
 * Holds the target of a command. The id, type, live type and login name and password are set
 * through setters, but only the id and the connection way can be read back from Java.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;

/**
 * Identifies the device a command goes to, with the login the device accepts.
 */
public class CmdDeviceInfo {
    /**
     * Null until setDevice_id is called, like every other settable field here.
     */
    private String device_id;
    private DeviceType device_type;
    private LiveType live_type;
    private String device_name;
    private String device_pass;
    /**
     * Commands travel on the command connection.
     */
    private final ConnectWay connectWay = ConnectWay.CMD;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDevice_type(DeviceType device_type) {
        this.device_type = device_type;
    }

    public void setLive_type(LiveType live_type) {
        this.live_type = live_type;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_pass(String device_pass) {
        this.device_pass = device_pass;
    }

    /**
     * Always ConnectWay.CMD, because the field is final and initialised inline for every instance.
     */
    public ConnectWay getConnectWay() {
        return connectWay;
    }
}
