package com.velravik.sdk.device.util;

/**
 * Argument checks of the device SDK.
 */
public class CheckUtil {

    public static boolean checkNull(Object object) {
        return object == null;
    }
}
