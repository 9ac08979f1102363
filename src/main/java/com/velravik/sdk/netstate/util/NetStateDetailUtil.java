package com.velravik.sdk.netstate.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.velravik.sdk.netstate.bean.ConnectedWifi;
import com.velravik.sdk.netstate.bean.WifiBean;
import com.velravik.sdk.netstate.bean.WifiInfoDBHelper;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of the Wi-Fi connection and the networks the phone was connected to.
 */
public class NetStateDetailUtil {

    private static WifiInfoDBHelper getDb() {
        return new WifiInfoDBHelper(ContextUtil.get().getContext());
    }

    private static WifiManager getWifiManager() {
        return (WifiManager) ContextUtil.get().getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The access point the phone is connected to, or null without a Wi-Fi connection.
     */
    public static ConnectedWifi getCurrentWifiInfo() {
        if (NetStateBaseUtil.getNetDetailType() != NetDetailType.WIFI) {
            return null;
        }
        WifiInfo info = getWifiManager().getConnectionInfo();
        return info == null || info.getBSSID() == null ? null : new ConnectedWifi(info.getBSSID());
    }

    /**
     * Network id of the Wi-Fi connection, -1 on other networks.
     */
    public static int getCurrentNetId() {
        if (NetStateBaseUtil.getNetDetailType() != NetDetailType.WIFI) {
            return -1;
        }
        WifiInfo info = getWifiManager().getConnectionInfo();
        return info == null ? -1 : info.getNetworkId();
    }

    /**
     * The ssids of the networks saved with {@link #saveNetId}.
     */
    public static List<String> getLinkedSsid() {
        List<String> ssids = new ArrayList<>();
        for (WifiBean bean : getDb().getWifiInfoList()) {
            ssids.add(bean.getSsid());
        }
        return ssids;
    }

    /**
     * The saved network id of the ssid, -1 when it was not saved.
     */
    public static int getNetId(String ssid) {
        WifiBean bean = getDb().check(ssid);
        return bean == null ? -1 : bean.getNetId();
    }

    public static void saveNetId(String ssid, int netId) {
        WifiInfoDBHelper db = getDb();
        if (db.isExist(ssid)) {
            db.update(ssid, netId);
        } else {
            db.add(ssid, null, netId);
        }
    }
}
