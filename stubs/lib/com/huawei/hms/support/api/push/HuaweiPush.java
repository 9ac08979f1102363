// Stand-in for the Huawei push service (HMS push, a host): hands out one token per app, sends it
// and the messages it is given to the app's PushReceiver. deliverMessage and clickNotification
// play the part of the push server and of the user tapping a shown notification.
package com.huawei.hms.support.api.push;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class HuaweiPush {
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    public static final PushApi HuaweiPushApi = new PushApi();

    public static class PushApi {
        /** A connected client gets its app's token, also sent to the app's PushReceiver. */
        public PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            if (client == null || !client.isConnected()) {
                return new PendingResult<>(new TokenResult(null));
            }
            Context context = client.getContext();
            String token = TOKENS.get(context.getPackageName());
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                TOKENS.put(context.getPackageName(), token);
            }
            send(context, new Intent(PushReceiver.ACTION_TOKEN).putExtra("device_token", token));
            return new PendingResult<>(new TokenResult(token));
        }
    }

    /** The token handed to this app, null before a connected getToken. */
    public static String getToken(Context context) {
        return TOKENS.get(context.getPackageName());
    }

    /** Pushes a pass-through message (the JSON text) to the app; false when it has no token. */
    public static boolean deliverMessage(Context context, String message) {
        if (getToken(context) == null) return false;
        send(context, new Intent(PushReceiver.ACTION_PUSH_MESSAGE)
                .putExtra("msg_data", message.getBytes(StandardCharsets.UTF_8)));
        return true;
    }

    /** The user taps a notification the service showed; pushMsg is its JSON array text. */
    public static boolean clickNotification(Context context, String pushMsg) {
        if (getToken(context) == null) return false;
        send(context, new Intent(PushReceiver.ACTION_CLICK).putExtra(PushReceiver.BOUND_KEY_PUSH_MSG, pushMsg));
        return true;
    }

    private static void send(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
