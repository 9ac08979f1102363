// Stand-in for the Xiaomi push SDK's PushMessageReceiver: the app's subclass, declared in the
// manifest for ACTION_RECEIVE_MESSAGE, gets what the MiPushClient stand-in sends.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Only register results and pass-through messages are dispatched; onNotificationMessageClicked
 * never fires here, whereas the MiPush SDK calls it when a notification is tapped.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_TYPE = "mipush_type";
    static final String EXTRA_PAYLOAD = "mipush_payload";
    static final String TYPE_REGISTER = "register";
    static final String TYPE_MESSAGE = "message";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (TYPE_REGISTER.equals(type)) {
            onReceiveRegisterResult(context, (MiPushCommandMessage) intent.getSerializableExtra(EXTRA_PAYLOAD));
        } else if (TYPE_MESSAGE.equals(type)) {
            onReceivePassThroughMessage(context, (MiPushMessage) intent.getSerializableExtra(EXTRA_PAYLOAD));
        }
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
