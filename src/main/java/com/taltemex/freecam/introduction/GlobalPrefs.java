/*
 * App-wide settings kept in the "global_prefs" preferences. closeAlarmDeviceId holds the ids of the
 * devices whose alarm notifications are muted, joined in one string.
 */
package com.taltemex.freecam.introduction;

import android.content.Context;
import android.content.SharedPreferences;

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
}
