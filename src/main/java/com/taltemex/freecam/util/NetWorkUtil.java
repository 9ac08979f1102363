/*
 * Reads the name of the Wi-Fi network the phone is connected to.
 */
package com.taltemex.freecam.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.taltemex.freecam.base.LsvtApplication;

public enum NetWorkUtil {
    INSTANCE;

    /**
     * The SSID without its quotes, "<unknown ssid>" when the system does not tell it, or null when
     * there is no Wi-Fi service or connection info.
     */
    public String getWifiSsid() {
        WifiManager wm = (WifiManager) LsvtApplication.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return null;
        }
        String ssid = info.getSSID();
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
