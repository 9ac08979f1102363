package com.lordario;

import com.velravik.sdk.utils.LogUtil;

/**
 * The app's log calls, SLog.e(message): the SDK's LogUtil under this name.
 */
public final class SLog {

    private SLog() {
    }

    public static int e(String message) {
        return LogUtil.e(message);
    }
}
