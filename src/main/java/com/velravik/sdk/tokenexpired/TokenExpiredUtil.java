package com.velravik.sdk.tokenexpired;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.throwable.PlatformApiError;

/**
 * An invalid or expired token ends the session: the app is told through the force-logout
 * broadcast.
 */
public class TokenExpiredUtil {

    public static boolean isTokenExpired(int code) {
        return code == PlatformApiError.TOKEN_INVALID;
    }

    public static void sentTokenExpiredBroadcast() {
        LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext())
                .sendBroadcast(new Intent("com.velravik.video.force_logout"));
    }
}
