/*
 * Looks up the security capabilities string of a named network in the Wi-Fi manager's most recent
 * scan results.
 */
package com.taltemex.freecam.velravik.addDevice.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiUtil {
    public static String getCapabilities(Context context, String SSID) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults.size() > 0) {
            for (ScanResult scanResult : scanResults) {
                // The match is exact and case-sensitive, and the first hit wins; null comes back
                // when no scanned network has this SSID.
                if (scanResult.SSID.equals(SSID)) {
                    return scanResult.capabilities; //[WPA2-PSK-CCMP][ESS] //[WEP][ESS]
                }
            }
        }
        return null;
    }
}
