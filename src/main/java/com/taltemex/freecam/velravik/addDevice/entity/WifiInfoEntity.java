/*
 * The Wi-Fi network a camera is to join during smart add: its SSID and password. WifiCache keeps
 * one per SSID as Gson JSON.
 */
package com.taltemex.freecam.velravik.addDevice.entity;

public class WifiInfoEntity {

    private String ssid;
    private String password;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
