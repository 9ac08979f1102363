package com.velravik.push;

import android.content.Context;
import android.content.Intent;

import com.velravik.push.listener.PushWatcher;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.utils.LogUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the chosen push channels and passes their events to one watcher. The channel
 * receivers hand each event to dispatch, which goes to the watcher of the last registered dog.
 */
public class PushDog {
    private static volatile PushWatcher sWatcher;

    private final Context context;
    private final List<Push> pushes;
    private final PushWatcher watcher;

    private PushDog(Builder builder) {
        context = builder.context;
        pushes = builder.pushes;
        watcher = builder.watcher;
    }

    /**
     * Velravik starts the platform's own push service and XiaoMi registers with the app id and
     * key; the Huawei token is asked for by the caller through HMS, and FCM needs no step here.
     */
    public void register() {
        sWatcher = watcher;
        for (Push push : pushes) {
            if (push.getPlatform() == PushPlatform.Velravik) {
                DanaPushService.startService(context);
            } else if (push.getPlatform() == PushPlatform.XiaoMi) {
                MiPushClient.registerPush(context, push.getAppId(), push.getKey());
            }
        }
    }

    /** Hands one channel event to the registered watcher; dropped when none is registered. */
    public static void dispatch(Context context, Intent intent) {
        PushWatcher watcher = sWatcher;
        if (watcher != null) {
            watcher.onReceive(context, intent);
        } else {
            LogUtil.d("dog", "no push watcher, dropped " + intent.getSerializableExtra("push_platform"));
        }
    }

    public static class Builder {
        private final Context context;
        private final List<Push> pushes = new ArrayList<>();
        private PushWatcher watcher;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder push(Push push) {
            pushes.add(push);
            return this;
        }

        public Builder watcher(PushWatcher watcher) {
            this.watcher = watcher;
            return this;
        }

        public PushDog build() {
            return new PushDog(this);
        }
    }
}
