package com.velravik.sdk.utils;

import android.content.Context;

import com.velravik.sdk.Velravik;

/**
 * Gives SDK code the application context the SDK was installed with.
 */
public class ContextUtil {
    private static final ContextUtil INSTANCE = new ContextUtil();

    public static ContextUtil get() {
        return INSTANCE;
    }

    public Context getContext() {
        return Velravik.get().getBuilder().getContext();
    }
}
