package com.velravik.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velravik.push.PushDog;
import com.velravik.push.PushPlatform;

/**
 * Receives the alarm and system messages of the Velravik push channel (ACTION_ALARM_MSG and
 * ACTION_SYS_MSG with the message under "extra_msg") and passes them on as Velravik events.
 */
public class DanaPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent event = new Intent(intent);
        event.putExtra("push_platform", PushPlatform.Velravik);
        PushDog.dispatch(context, event);
    }
}
