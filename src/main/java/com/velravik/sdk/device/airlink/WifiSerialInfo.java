/*
 * Mutable holder pairing a byte array with a length; both are stored as given and can be replaced
 * through the setters, with no check that the length matches the array.
 */
package com.velravik.sdk.device.airlink;

/**
 * wifi信息集合.
 */

public class WifiSerialInfo {

    private byte[] serialWifiInfo;

    private int len;

    public WifiSerialInfo(byte[] serialWifiInfo, int len) {
        this.serialWifiInfo = serialWifiInfo;
        this.len = len;
    }


    public byte[] getSerialWifiInfo() {
        return serialWifiInfo;
    }

    public void setSerialWifiInfo(byte[] serialWifiInfo) {
        this.serialWifiInfo = serialWifiInfo;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }
}
