/*
 * Answers questions about the device's current network from the Android ConnectivityManager and
 * WifiManager, reached through the context held by ContextUtil. Most checks start from the active
 * NetworkInfo. The Wi-Fi and mobile checks and getDeviceIp build on getNetDetailType, which maps a
 * connection to Wi-Fi or to a mobile generation. Wi-Fi network ids are saved and looked up through
 * NetStateDetailUtil: saveCurrWifiConn records the current connection, and linkToWifi can later
 * re-enable it by SSID. is5GWifi reads the band from the connection or, on older Android, from
 * scan results.
 */
package com.velravik.sdk.netstate.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.exception.SSidNotFoundException;
import com.velravik.sdk.utils.ContextUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetStateBaseUtil {
    private static Context getContext() {
        return ContextUtil.get().getContext();
    }

    public static NetworkInfo getNetWorkInfo() {
        // "connectivity" is the Context.CONNECTIVITY_SERVICE name. getActiveNetworkInfo gives null
        // when there is no default network, and every caller in this class handles that case.
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService("connectivity");
        return connectivityManager.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = getNetWorkInfo();
        if (info != null) {
            return info.isConnected();
        }
        return false;
    }

    public static boolean isConnectedOrConnecting() {
        NetworkInfo info = getNetWorkInfo();
        return info != null ? info.isConnectedOrConnecting() : false;
    }

    public static boolean isAvailable() {
        NetworkInfo info = getNetWorkInfo();
        return info != null ? info.isAvailable() : false;
    }

    public static boolean isFailover() {
        NetworkInfo info = getNetWorkInfo();
        // Unlike the other checks, a missing active network reports true here.
        return info != null ? info.isFailover() : true;
    }

    public static boolean isRoaming() {
        NetworkInfo info = getNetWorkInfo();
        return info != null ? info.isRoaming() : false;
    }

    public static boolean isWifiConnected() {
        boolean result = false;
        if (isConnected()) {
            // getNetDetailType is already NONE when nothing is connected, so the result is true
            // only for a connected Wi-Fi network.
            NetDetailType type = getNetDetailType();
            if (type == NetDetailType.WIFI) {
                result = true;
            }
        }
        return result;
    }

    public static boolean isMobileConnected() {
        boolean result = false;
        if (isConnected()) {
            NetDetailType type = getNetDetailType();
            // A connected mobile network whose subtype maps to no generation yields NONE and so
            // reports false.
            if (type == NetDetailType.MOBILE_2G || type == NetDetailType.MOBILE_3G || type == NetDetailType.MOBILE_4G) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns the first non-loopback address of any network interface, or "" if none is found.
     */
    private static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // No address family is filtered, so the first non-loopback address in
                    // enumeration order is returned, whether IPv4 or IPv6.
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ThrowableExtension.printStackTrace(ex);
        }
        return "";
    }

    private static String int2ip(int ipInt) {
        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf(ipInt & 255));
        sb.append('.');
        sb.append(String.valueOf((ipInt >> 8) & 255));
        sb.append('.');
        sb.append(String.valueOf((ipInt >> 16) & 255));
        sb.append('.');
        sb.append(String.valueOf((ipInt >> 24) & 255));
        return sb.toString();
    }

    public static String getDeviceIp() {
        String ip;
        if (getNetDetailType() == NetDetailType.WIFI) {
            WifiManager wifiManager = (WifiManager) getContext().getSystemService("wifi");
            wifiManager.getConnectionInfo().getIpAddress();
            // Wi-Fi takes the address from the connection info; "wifi" is the Context.WIFI_SERVICE
            // name.
            ip = int2ip(wifiManager.getConnectionInfo().getIpAddress());
        } else if (!isConnected()) {
            ip = null;
        } else {
            ip = getLocalIpAddress();
        }
        return ip;
    }

    /**
     * Classifies the active network by type without checking that it is connected; only a missing
     * active network gives NONE.
     */
    public static NetType getNetType() {
        NetType netType;
        NetworkInfo info = getNetWorkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = NetType.WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                netType = NetType.MOBILE;
            } else {
                netType = NetType.OTHER;
            }
        } else {
            netType = NetType.NONE;
        }
        return netType;
    }

    public static NetDetailType getNetDetailType() {
        NetworkInfo info = getNetWorkInfo();
        // Unlike getNetType, a network that is present but not connected counts as NONE.
        if (info == null || !info.isConnected()) {
            return NetDetailType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetDetailType.WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            String strSubTypeName = info.getSubtypeName();
            // For mobile networks, getSubtype returns a TelephonyManager network-type code, and
            // the cases group those codes into generations.
            switch (info.getSubtype()) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11: {
                    return NetDetailType.MOBILE_2G;
                }

                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15: {
                    return NetDetailType.MOBILE_3G;
                }

                case 13:
                case 16:
                case 17:
                case 18:
                case 19: {
                    return NetDetailType.MOBILE_4G;
                }

                default: {
                    // Unknown subtypes are matched by name against common 3G technologies
                    if (strSubTypeName.equalsIgnoreCase("TD-SCDMA") || strSubTypeName.equalsIgnoreCase("WCDMA") || strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                        return NetDetailType.MOBILE_3G;
                    }
                    // Subtypes matched neither by code nor by name fall out of the switch and end
                    // as NONE.
                    break;
                }
            }
        }
        // Also reached by connected networks that are neither Wi-Fi nor mobile.
        return NetDetailType.NONE;
    }

    public static void linkToWifi(String ssid) throws SSidNotFoundException {
        // Only an SSID contained in the collection from getLinkedSsid is accepted. enableNetwork
        // with true disables the other configured networks, so the device tries this one.
        if (NetStateDetailUtil.getLinkedSsid().contains(ssid)) {
            WifiManager wifiManager = (WifiManager) ContextUtil.get().getContext().getSystemService("wifi");
            wifiManager.enableNetwork(NetStateDetailUtil.getNetId(ssid), true);
            return;
        }
        // The message says the network was never connected, or was connected but not saved.
        throw new SSidNotFoundException("未连接过的WIFI或者连接过未保存");
    }

    public static void saveCurrWifiConn() {
        WifiManager wifiManager = (WifiManager) getContext().getSystemService("wifi");
        // Stores the SSID exactly as WifiInfo reports it, with the current network id; for UTF-8
        // names that is the quoted form.
        NetStateDetailUtil.saveNetId(wifiManager.getConnectionInfo().getSSID(), wifiManager.getConnectionInfo().getNetworkId());
    }

    public static boolean is5GWifi(Context context) {
        boolean is5G = false;
        WifiManager wifiManager = (WifiManager) context.getSystemService("wifi");
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            int frequency;
            String ssidTemp;
            // On Lollipop and later the connection reports its frequency directly. 4900 to 5900
            // MHz, both ends excluded, counts as 5 GHz, so 5180 gives true and 2437 gives false.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                frequency = wifiInfo.getFrequency();
                Log.e("dwj123", "frequency = " + frequency);
                if (frequency > 4900 && frequency < 5900) {
                    is5G = true;
                }
                return is5G;
            }
            String ssid = wifiInfo.getSSID();
            // A length over 2 leaves at least one character once the quotes are cut. For example,
            // a quoted three-character value such as "a" becomes a.
            if (ssid != null && ssid.length() > 2) {
                Log.e("dwj123", "ssid = " + ssid);
                // Strip the surrounding quotes from the SSID
                ssidTemp = ssid.substring(1, ssid.length() - 1);
                // The first scan result with the same SSID decides; with no match, the method
                // falls through to false.
                for (ScanResult scResult : wifiManager.getScanResults()) {
                    if (scResult.SSID.equals(ssidTemp)) {
                        frequency = scResult.frequency;
                        if (frequency > 4900 && frequency < 5900) {
                            is5G = true;
                        }
                        return is5G;
                    }
                }
            }
        }
        // Also the result when the connection info is null or the SSID is too short.
        return false;
    }
}
