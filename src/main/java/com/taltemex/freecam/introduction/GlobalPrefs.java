/*
 * App-wide settings kept in the "global_prefs" preferences. closeAlarmDeviceId holds the ids of the
 * devices whose alarm notifications are muted, joined in one string.
 */
package com.taltemex.freecam.introduction;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GlobalPrefs {

    private static final String KEY_CLOSE_ALARM_DEVICE_ID = "close_alarm_device_id";
    private final SharedPreferences mPrefs;

    private GlobalPrefs(Context context) {
        mPrefs = context.getSharedPreferences("global_prefs", Context.MODE_PRIVATE);
    }

    public static GlobalPrefs getPreferences(Context context) {
        return new GlobalPrefs(context);
    }

    /**
     * The muted device ids, or "" when none is muted.
     */
    public String getCloseAlarmDeviceId() {
        return mPrefs.getString(KEY_CLOSE_ALARM_DEVICE_ID, "");
    }

    /**
     * Mutes (close) or unmutes one device's alarm notifications; the ids are joined with ",".
     */
    public void setCloseAlarmDevice(String deviceId, boolean close) {
        List<String> ids = new ArrayList<>(Arrays.asList(TextUtils.split(getCloseAlarmDeviceId(), ",")));
        ids.remove(deviceId);
        if (close) {
            ids.add(deviceId);
        }
        mPrefs.edit().putString(KEY_CLOSE_ALARM_DEVICE_ID, TextUtils.join(",", ids)).apply();
    }
}
