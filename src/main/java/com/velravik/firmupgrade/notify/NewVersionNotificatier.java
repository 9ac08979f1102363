package com.velravik.firmupgrade.notify;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.Velravik;

/**
 * Tells the app, by a local broadcast, that a device has a newer firmware.
 */
public class NewVersionNotificatier {
    public static final String ACTION_NEW_VERSION = "com.velravik.firmupgrade.ACTION_NEW_VERSION";
    public static final String EXTRA_DEVICE_ID = "device_id";

    public static void broadcastNewVersion(String did) {
        Intent intent = new Intent(ACTION_NEW_VERSION);
        intent.putExtra(EXTRA_DEVICE_ID, did);
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
    }
}
