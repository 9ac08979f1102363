/*
 * Turns three XiaoMi push callbacks, the registration result, a pass-through message and a
 * notification click, into intents and hands each to PushDog.dispatch, which delivers it to the
 * registered watcher or drops it when none is registered.
 */
package com.velravik.push.receiver;

import android.content.Context;
import android.content.Intent;

import com.velravik.push.PushDog;
import com.velravik.push.PushPlatform;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.io.Serializable;

/**
 * Passes the XiaoMi push callbacks on as XiaoMi events: the callback name as "method" and its
 * message as "msg".
 */
public class XmPushReceiver extends com.xiaomi.mipush.sdk.PushMessageReceiver {

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        dispatch(context, "onReceiveRegisterResult", message);
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        dispatch(context, "onReceivePassThroughMessage", message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        dispatch(context, "onNotificationMessageClicked", message);
    }

    /**
     * The message goes in as a Serializable extra, so the watcher must read "msg" with
     * getSerializableExtra and cast it to the message type that matches "method".
     */
    private static void dispatch(Context context, String method, Serializable msg) {
        Intent event = new Intent();
        // The platform is stored as an enum, which is Serializable, so it is read back with
        // getSerializableExtra, as PushDog's log line does.
        event.putExtra("push_platform", PushPlatform.XiaoMi);
        event.putExtra("method", method);
        event.putExtra("msg", msg);
        PushDog.dispatch(context, event);
    }
}
