package com.velravik.sdk.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.utils.LogUtil;

import java.io.Serializable;

/**
 * The platform's own (Velravik) push channel. It is on from the push registration until logout,
 * and hands each message the channel brings to the app as a local broadcast of its action
 * (ACTION_ALARM_MSG with a PushMsg, ACTION_SYS_MSG with an SdkBaseSysMsg) with the message under
 * "extra_msg", which DanaPushReceiver receives. Messages that come while it is off are dropped.
 */
public class DanaPushService extends Service {
    public static final String EXTRA_MSG = "extra_msg";

    private static volatile boolean sRunning;

    public static void startService(Context context) {
        sRunning = true;
        try {
            context.startService(new Intent(context, DanaPushService.class));
        } catch (IllegalStateException e) {
            // Android 8+ refuses a start from the background; the channel stays on without it.
            LogUtil.d("DanaPushService", "start refused: " + e.getMessage());
        }
    }

    public static void stopService(Context context) {
        sRunning = false;
        context.stopService(new Intent(context, DanaPushService.class));
    }

    /**
     * One message from the channel. Returns false, delivering nothing, while the channel is off.
     */
    public static boolean deliver(Context context, String action, Serializable msg) {
        if (!sRunning) {
            return false;
        }
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_MSG, msg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        sRunning = true;
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
