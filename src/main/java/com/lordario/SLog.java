package com.lordario;

import com.velravik.sdk.utils.LogUtil;

/**
 * The app's log calls, SLog.e(message) and the like: the SDK's LogUtil under this name.
 */
public class SLog extends LogUtil {
}
