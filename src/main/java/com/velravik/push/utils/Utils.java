package com.velravik.push.utils;

public class Utils {

    /** True when both are null or a equals b. */
    public static boolean isEquals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
