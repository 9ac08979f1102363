package com.velravik.sdk.netstate.bean;

/**
 * A Wi-Fi network the phone was connected to, kept in the wifibean table.
 */
public class WifiBean {
    private int id;
    private String ssid;
    private String password;
    private int net_id;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getNetId() {
        return net_id;
    }

    public void setNetId(int netId) {
        this.net_id = netId;
    }
}
