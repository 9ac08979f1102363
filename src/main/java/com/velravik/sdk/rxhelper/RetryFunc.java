/*
 * Builds the retry trigger for RxJava's retryWhen. Each upstream error goes through call, which
 * advances a per-instance attempt counter through needRetry. It then either re-emits the error to
 * stop retrying or returns a timer whose emission resubscribes the source. The delay is the fixed
 * period, or doubles per attempt through getWaitTimeExp when backoff is on. Counters are never
 * reset, so one instance shared across subscriptions keeps counting.
 */
package com.velravik.sdk.rxhelper;

import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * 重试Fun1，用于被rx.retryWhen()操作符，两种重试的方式：
 * <li>1，固定时间间隔进行重试；
 * <li>2，根据 {@link RetryFunc#getWaitTimeExp(int)} 的方式增长重试时间间隔；
 *
 * <p>默认使用 <code>固定时间间隔</code> 重试方式
 */
public class RetryFunc implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private static final String TAG = RetryFunc.class.getSimpleName();
    /**
     * 最大重试次数
     */
    private int maxRetryTimes = 3;
    /**
     * 是否按照指数增长重试间隔时间
     */
    private boolean backoff = false;
    /**
     * 默认重试时间基数
     */
    private long delayBaseTime = 100;

    /**
     * Attempts used so far; it is incremented before the limit check, so the first retry already
     * sees 1.
     */
    private int currentRetryTime = 0;
    private long period = 1000;

    /**
     * Makes the 8005 allowance raise the limit once per instance, not once per such error.
     */
    private boolean hasIncrease = false;

    public RetryFunc() {
        this.maxRetryTimes = Integer.MAX_VALUE;
    }

    public RetryFunc(int retryTimes, long delayBaseTime, boolean backoff) {
        this.maxRetryTimes = retryTimes;
        this.backoff = backoff;
        this.delayBaseTime = delayBaseTime;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> error) {
        return error.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {
                // 错误码 8005 时额外允许重试一次
                if(throwable instanceof BaseCmdResponse && ((BaseCmdResponse) throwable).getCode() == 8005){
                    if (!hasIncrease) {
                        maxRetryTimes++;
                        hasIncrease = true;
                    }
                }

                if (!needRetry()) {
                    return Observable.error(throwable);
                }

                if (backoff) {
                    long delayTime = getWaitTimeExp(currentRetryTime);
                    return Observable.timer(delayTime, TimeUnit.MILLISECONDS);
                } else {
                    return Observable.timer(period, TimeUnit.MILLISECONDS);
                }
            }
        });
    }

    public boolean needRetry() {
        currentRetryTime++;
        return currentRetryTime <= maxRetryTimes;
    }

    /**
     * With delayBaseTime 100 and the counter already advanced by needRetry, attempts 1, 2 and 3
     * wait 200, 400 and 800 ms.
     */
    public long getWaitTimeExp(int retryCount) {
        return ((long) Math.pow(2, retryCount)) * delayBaseTime;
    }

}
