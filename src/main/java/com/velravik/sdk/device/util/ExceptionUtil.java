package com.velravik.sdk.device.util;

/**
 * Builds the exceptions the device SDK emits.
 */
public class ExceptionUtil {

    /**
     * A NullPointerException naming the missing type and where it was missing.
     */
    public static NullPointerException getNullException(Class<?> missing, String where) {
        return new NullPointerException(missing.getSimpleName() + " is null in " + where);
    }
}
