/*
 * Throttles a delayed connection-info refresh: detect reads the last run time from private shared
 * preferences and, only when at least minPeriod milliseconds have passed, saves the current time
 * and schedules SdkManager's tryToUpdateConnInfo on a new thread after delay milliseconds. Without
 * a context from SdkManager the last time reads as 0 and nothing is saved.
 */
package com.velravik.sdk.device.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.velravik.sdk.device.SdkManager;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description: p2p检测，距上次检测超过minPeriod时会延迟调用SdkManager的tryToUpdateConnInfo方法
 */

public class P2pDetectHelper {

    private static final String SHARED_FILES_P2PDETECT = "p2p_detect_time";
    private static final String PERF_DETECT_TIME = "detect_time";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile P2pDetectHelper instance;

    private P2pDetectHelper() {
    }

    public static P2pDetectHelper getInstance() {
        if (instance == null) {
            synchronized (P2pDetectHelper.class) {
                if (instance == null) {
                    instance = new P2pDetectHelper();
                }
            }
        }
        return instance;
    }

    public void detect(long delay, long minPeriod) {
        long curTime = System.currentTimeMillis();
        long lastestTime = getLastestDetectTime();
        // Example: minPeriod 60000, last run 1000, now 50000 gives 49000, so nothing is scheduled;
        // if the clock moves back the difference is negative and calls are skipped until it
        // catches up.
        if (curTime - lastestTime >= minPeriod) {
            // The time is saved before scheduling, so another call within minPeriod is skipped
            // even while this refresh is still waiting out its delay.
            updateDetectTime(curTime);
            Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    SdkManager.get().tryToUpdateConnInfo();
                }
            })
                    .delaySubscription(delay, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<Void>() {
                                   @Override
                                   public void call(Void aVoid) {

                                   }
                               },
                            new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                }
                            });
        }
    }

    private long getLastestDetectTime() {
        Context context = SdkManager.get().getContext();
        if (context != null) {
            return context.getSharedPreferences(SHARED_FILES_P2PDETECT, Context.MODE_PRIVATE)
                    .getLong(PERF_DETECT_TIME, 0);
        }
        return 0;
    }

    private void updateDetectTime(long time) {
        Context context = SdkManager.get().getContext();
        if (context != null) {
            SharedPreferences preferences = context
                    .getSharedPreferences(SHARED_FILES_P2PDETECT, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putLong(PERF_DETECT_TIME, time);
            edit.commit();
        }
    }

}
