// Stand-in for the Huawei Mobile Services SDK's PushReceiver: the app's subclass, declared in the
// manifest for the service's actions, gets the token that the HuaweiPush stand-in sends.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_TOKEN = "com.huawei.android.push.intent.REGISTRATION";
    public static final String BOUND_KEY_PUSH_MSG = "pushMsg";

    public enum Event {
        NOTIFICATION_OPENED
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_TOKEN.equals(action)) {
            onToken(context, intent.getStringExtra("device_token"));
        }
    }

    public void onToken(Context context, String token) {
    }

    public void onPushMsg(Context context, byte[] msg, Bundle extras) {
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
