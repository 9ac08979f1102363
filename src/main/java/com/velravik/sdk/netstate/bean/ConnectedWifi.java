package com.velravik.sdk.netstate.bean;

/**
 * The Wi-Fi access point the phone is connected to.
 */
public class ConnectedWifi {
    private final String bssid;

    public ConnectedWifi(String bssid) {
        this.bssid = bssid;
    }

    /**
     * Colon-separated, e.g. "a4:5e:60:01:02:ff".
     */
    public String getBssid() {
        return bssid;
    }
}
