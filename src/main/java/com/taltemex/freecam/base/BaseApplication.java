/*
 * Base of the application class: keeps the application context in the static mContext that the
 * app reads as LsvtApplication.mContext. (datamodel.kbException, a crash handler that relaunches
 * the app, is installed nowhere in the app's code, so it stays uninstalled.)
 */
package com.taltemex.freecam.base;

import android.content.Context;
import android.app.Application;

public class BaseApplication extends Application {

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }
}
