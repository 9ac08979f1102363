// Stand-in for the Xiaomi push service (MiPush, a host) behind the SDK's MiPushClient: registering
// with an app id and key gives the app one registration id, sent as the "register" result to its
// PushMessageReceiver. deliverMessage plays the part of the push server.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    /** Result code of a register command with an empty app id or key. */
    public static final long ERROR_INVALID_APP = 70000001L;

    private static final Map<String, String> REG_IDS = new ConcurrentHashMap<>();

    public static void registerPush(Context context, String appId, String appKey) {
        MiPushCommandMessage result;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            result = new MiPushCommandMessage(COMMAND_REGISTER, null, ERROR_INVALID_APP, "invalid app id or key");
        } else {
            String regId = REG_IDS.get(context.getPackageName());
            if (regId == null) {
                regId = UUID.randomUUID().toString().replace("-", "");
                REG_IDS.put(context.getPackageName(), regId);
            }
            result = new MiPushCommandMessage(COMMAND_REGISTER, Collections.singletonList(regId), 0L, null);
        }
        send(context, PushMessageReceiver.TYPE_REGISTER, result);
    }

    /** The registration id of this app, null before a successful registerPush. */
    public static String getRegId(Context context) {
        return REG_IDS.get(context.getPackageName());
    }

    /** Pushes a pass-through message to the app; false when the app is not registered. */
    public static boolean deliverMessage(Context context, MiPushMessage message) {
        if (getRegId(context) == null) return false;
        send(context, PushMessageReceiver.TYPE_MESSAGE, message);
        return true;
    }

    private static void send(Context context, String type, Serializable payload) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_TYPE, type)
                .putExtra(PushMessageReceiver.EXTRA_PAYLOAD, payload);
        context.sendBroadcast(intent);
    }
}
