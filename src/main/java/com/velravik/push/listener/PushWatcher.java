package com.velravik.push.listener;

import android.content.Context;
import android.content.Intent;

/**
 * Gets every event of the registered push channels. The intent carries the channel as the
 * "push_platform" extra and, for XiaoMi and Huawei, the callback name as "method".
 */
public interface PushWatcher {
    void onReceive(Context context, Intent intent);
}
