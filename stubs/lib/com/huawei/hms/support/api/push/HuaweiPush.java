// Stand-in for the Huawei push service (HMS push, a host): hands out one token per app and sends
// it to the app's PushReceiver.
package com.huawei.hms.support.api.push;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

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
                return new PendingResult<>(new TokenResult());
            }
            Context context = client.getContext();
            String token = TOKENS.get(context.getPackageName());
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                TOKENS.put(context.getPackageName(), token);
            }
            send(context, new Intent(PushReceiver.ACTION_TOKEN).putExtra("device_token", token));
            return new PendingResult<>(new TokenResult());
        }
    }

    private static void send(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
