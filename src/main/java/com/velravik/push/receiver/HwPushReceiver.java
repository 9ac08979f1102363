package com.velravik.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.velravik.push.PushDog;
import com.velravik.push.PushPlatform;

import java.nio.charset.StandardCharsets;

/**
 * Passes the Huawei push callbacks on as Huawei events: "onToken" with "token", "onPushMsg" with
 * the message text as "bundle", and "onEvent" with the tapped notification's message as "bundle".
 */
public class HwPushReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token) {
        PushDog.dispatch(context, event("onToken").putExtra("token", token));
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, Bundle extras) {
        if (msg != null) {
            PushDog.dispatch(context, event("onPushMsg").putExtra("bundle", new String(msg, StandardCharsets.UTF_8)));
        }
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        if (event == Event.NOTIFICATION_OPENED && extras != null) {
            PushDog.dispatch(context, event("onEvent").putExtra("bundle", extras.getString(BOUND_KEY_PUSH_MSG)));
        }
    }

    private static Intent event(String method) {
        return new Intent().putExtra("push_platform", PushPlatform.Huawei).putExtra("method", method);
    }
}
