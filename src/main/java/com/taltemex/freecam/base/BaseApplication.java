/*
 * Base of the application class: keeps the application context in the static mContext that the
 * app reads as LsvtApplication.mContext, and installs datamodel.CrashHandler, the crash handler that
 * relaunches the app, as the default handler for uncaught exceptions.
 */
package com.taltemex.freecam.base;

import android.content.Context;
import android.app.Application;

import com.taltemex.freecam.datamodel.CrashHandler;

public class BaseApplication extends Application {

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(this));
    }
}
