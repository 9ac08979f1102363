/*
 * Sets up process-wide state when the application starts: it stores itself and its context in
 * static fields, starts a background service, installs the SDK, and registers push receivers. The
 * same two action pairs are registered twice, once with LocalBroadcastManager for in-process
 * broadcasts and once with the system, where senders need the C2D_MESSAGE permission before
 * Android 13 and the receiver is not exported from 13 on. onTerminate unregisters the local
 * receivers.
 */
package com.taltemex.freecam.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.push.receiver.DanaPushReceiver;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.SdkBuilder;
import com.velravik.sdk.platform.constant.base.ApiType;
import com.velravik.sdk.utils.MetaDataUtil;
import com.taltemex.freecam.Manifest;
import com.taltemex.freecam.broadcast.PushMsgBroadCastReceiver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class LsvtApplication extends BaseApplication {
    /**
     * Set in onCreate, so get() and getContext() return null if called before the application is
     * created.
     */
    private static LsvtApplication INSTANCE;
    public static Context sAppContext;
    private DanaPushReceiver mDanaPushReceiver;
    private String username;
    private PushMsgBroadCastReceiver mPushMsgBroadCastReceiver;

    /**
     * System-registered receivers and filters, kept apart from the local ones above.
     */
    private DanaPushReceiver danaPushReceiver;
    private IntentFilter danaPushFilter;
    private IntentFilter pushMsgFilter;
    private PushMsgBroadCastReceiver pushMsgBroadCastReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        sAppContext = this;
        disableAPIDialog();
        // From Android O, startForegroundService lets the service start while the app may be in
        // the background; the service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getContext().startForegroundService(new Intent(this, DanaService.class));
        } else {
            getContext().startService(new Intent(this, DanaService.class));
        }
        initSdk();
        initBroadCastReceiver();
        initPushMsg();
        initDanaPush();
    }

    /**
     * Reflects on the current ActivityThread and sets its mHiddenApiWarningShown flag to true so
     * the hidden-API warning counts as already shown; this is skipped below Android P, and
     * reflection failures are only printed.
     */
    private void disableAPIDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 相同的东西不应反复注册
    private void initBroadCastReceiver() {
        // Each receiver is created and registered only while its field is null;
        // unInitBroadCastReceiver clears the fields so a later call registers fresh ones.
        if (mPushMsgBroadCastReceiver == null) {
            mPushMsgBroadCastReceiver = new PushMsgBroadCastReceiver();
            IntentFilter intentFilter = new IntentFilter("com.velravik.video.sdk.intent.ACTION_ALARM_MSG_2");
            intentFilter.addAction("com.velravik.video.sdk.intent.ACTION_SYS_MSG_2");
            LocalBroadcastManager.getInstance(this).registerReceiver(mPushMsgBroadCastReceiver,
                    intentFilter);
        }
        if (mDanaPushReceiver == null) {
            mDanaPushReceiver = new DanaPushReceiver();
            IntentFilter intentFilter = new IntentFilter("com.velravik.video.sdk.intent.ACTION_ALARM_MSG");
            intentFilter.addAction("com.velravik.video.sdk.intent.ACTION_SYS_MSG");
            LocalBroadcastManager.getInstance(this).registerReceiver(mDanaPushReceiver,
                    intentFilter);
        }
    }

    /**
     * Fields are nulled even when already null, leaving both slots ready for re-registration.
     */
    private void unInitBroadCastReceiver() {
        if (mPushMsgBroadCastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mPushMsgBroadCastReceiver);
        }
        mPushMsgBroadCastReceiver = null;
        if (mDanaPushReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mDanaPushReceiver);
        }
        mDanaPushReceiver = null;
    }

    private void initPushMsg() {
        pushMsgFilter = new IntentFilter();
        pushMsgFilter.addAction("com.velravik.video.sdk.intent.ACTION_ALARM_MSG_2");
        pushMsgFilter.addAction("com.velravik.video.sdk.intent.ACTION_SYS_MSG_2");
        // Priority 1000 puts this receiver ahead of lower-priority receivers in ordered broadcasts
        // of these actions.
        pushMsgFilter.setPriority(1000);
        pushMsgBroadCastReceiver = new PushMsgBroadCastReceiver();
        // RECEIVER_NOT_EXPORTED, available from Android 13, accepts broadcasts only from this app
        // or the system; below that, the permission argument restricts senders instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pushMsgBroadCastReceiver, pushMsgFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pushMsgBroadCastReceiver, pushMsgFilter, Manifest.permission.C2D_MESSAGE, null);
        }
    }


    private void initDanaPush() {
        danaPushFilter = new IntentFilter();
        danaPushFilter.addAction("com.velravik.video.sdk.intent.ACTION_ALARM_MSG");
        danaPushFilter.addAction("com.velravik.video.sdk.intent.ACTION_SYS_MSG");
        danaPushFilter.setPriority(1000);
        danaPushReceiver = new DanaPushReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(danaPushReceiver, danaPushFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(danaPushReceiver, danaPushFilter, Manifest.permission.C2D_MESSAGE, null);
        }
    }

    /**
     * Fills the builder with enterprise code, client id and API type that MetaDataUtil reads for
     * this context, then installs it through the SDK's singleton.
     */
    private void initSdk() {
        SdkBuilder builder = SdkBuilder.build(this);
        builder.enterpriseCode(MetaDataUtil.getCoreCode(this));
        builder.clientId(MetaDataUtil.getClientId(this));
        builder.apiType(ApiType.getApiType(MetaDataUtil.getApiType(this)));
        Velravik.get().install(builder);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        unInitBroadCastReceiver();
        super.onTerminate();
    }

    public static Context getContext() {
        return sAppContext;
    }

    public static LsvtApplication get() {
        return INSTANCE;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
