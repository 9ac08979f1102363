/*
 * Persists Wi-Fi details in a private SharedPreferences file, storing each entity as Gson JSON
 * under its SSID so that a later lookup by the same SSID restores it.
 */
package com.taltemex.freecam.velravik.addDevice.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.google.gson.Gson;
import com.taltemex.freecam.velravik.addDevice.entity.WifiInfoEntity;

public class WifiCache {
    private static volatile WifiCache mInstance;
    private static String CACHE_NAME = "wifi_cache";

    private WifiCache() {
    }

    public static WifiCache getInstance() {
        if (mInstance == null) {
            synchronized (WifiCache.class) {
                if (mInstance == null) {
                    mInstance = new WifiCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * Skips entities with an empty SSID or a null password, though an empty password is still
     * saved. A second save for the same SSID overwrites the first, and apply writes to disk in the
     * background.
     */
    public synchronized void saveWifiInfo(WifiInfoEntity entity) {
        if (entity != null && !TextUtils.isEmpty(entity.getSsid()) && entity.getPassword() != null) {
            Context context = Velravik.get().getBuilder().getContext();
            SharedPreferences sp = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            Gson gson = new Gson();
            String json = gson.toJson(entity);

            editor.putString(entity.getSsid(), json);
            editor.apply();
        }
    }

    public synchronized WifiInfoEntity getWifiInfo(String ssid) {
        WifiInfoEntity entity = null;
        if (!TextUtils.isEmpty(ssid)) {
            Context context = Velravik.get().getBuilder().getContext();
            SharedPreferences sp = context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE);
            // A missing SSID reads as an empty string, which Gson turns into null, so absent and
            // unparsable entries both return null.
            String json = sp.getString(ssid, "");

            Gson gson = new Gson();
            try {
                entity = gson.fromJson(json, WifiInfoEntity.class);
            } catch (Exception ex) {
                entity = null;
            }
        }
        return entity;
    }
}
