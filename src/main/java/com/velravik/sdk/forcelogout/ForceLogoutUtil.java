package com.velravik.sdk.forcelogout;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.throwable.PlatformApiError;

/**
 * The account logged in elsewhere: the app is told through the force-logout broadcast.
 */
public class ForceLogoutUtil {

    public static boolean isForceLogout(int code) {
        return code == PlatformApiError.LOGGED_IN_ELSEWHERE;
    }

    public static void sentForceLogoutBroadcast() {
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext())
                .sendBroadcast(new Intent("com.velravik.video.force_logout"));
    }
}
