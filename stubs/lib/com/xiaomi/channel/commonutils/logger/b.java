// Stand-in for the Xiaomi push SDK's logger (com.xiaomi.channel.commonutils.logger.b): writes to
// the Android log.
package com.xiaomi.channel.commonutils.logger;

import android.util.Log;

public class b {
    private static final String TAG = "MiPush";

    public static void a(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
