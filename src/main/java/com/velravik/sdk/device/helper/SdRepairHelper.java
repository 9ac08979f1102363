/*
 * Restarts SD-card record playback when the stream's timestamps jump: start records the device,
 * channel and start time, handleData turns each frame timestamp into a playing position, and a
 * jump of more than 120000 from the previous timestamp schedules a main-thread message one second
 * later. Any later handleData call cancels that message first, so the restart fires only if no
 * frame arrives within that second; it then stops playback and replays from one second past the
 * last good position. A second, independent pair of fields measures a playing duration through its
 * setters.
 */
package com.velravik.sdk.device.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 修复sd卡录像
 */
public class SdRepairHelper {
    public static final String TAG = SdRepairHelper.class.getSimpleName();
    private SdRepairHelper() {
    }

    private static volatile SdRepairHelper mInstance;

    public static SdRepairHelper getInstance() {
        if (mInstance == null) {
            synchronized (SdRepairHelper.class) {
                if (mInstance == null) {
                    mInstance = new SdRepairHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Values of -1 or null mean unset; mNowPlayingTime of -1 means no frame has been seen since
     * start, stop or the last restart, so the next frame becomes the anchor.
     */
    private String mDevId = null;
    private int mChannel = -1;
    private long mStartTime = -1L;
    private long mTimeLength = -1L;
    private long mNowPlayingTime = -1L;
    private long mFirstSdTimeStamp = -1L;
    private long mPreSdTimeStamp = -1L;
    private boolean mReadyToRepair = false;
    private boolean mHasStarted = false;
    private CmdDeviceInfo mInfo = null;
    private long sdStartPlayingTime = 0;
    private long sdDisConnectPlayingTime = 0;


    /**
     * startTime and timeLength come in seconds and are stored in milliseconds, e.g. 1000 becomes
     * 1000000.
     */
    public void start(String devId, int channel, long startTime, long timeLength, CmdDeviceInfo cmdDeviceInfo) {
        mDevId = devId;
        mChannel = channel;
        mStartTime = startTime * 1000;
        mTimeLength = timeLength * 1000;
        mInfo = cmdDeviceInfo;
        mHasStarted = true;
    }

    public boolean isStarted(String devId) {
        // devId must be non-null since equals is called on it; any other device reports false.
        if (devId.equals(mDevId)) {
            return mHasStarted;
        } else {
            return false;
        }
    }

    public void stop(String devId, int channel) {
        if (devId.equals(mDevId) && channel == mChannel) {
            uninit();
            // Cancels a pending restart so a stopped session is not replayed.
            mHanlder.removeMessages(1);
            mHasStarted = false;
        }
    }

    public void handleData(String devId, long timeStamp) {
        if (mReadyToRepair) {
            mReadyToRepair = false;
            mHanlder.removeMessages(1);
        }
        if (mNowPlayingTime == -1) {
            mNowPlayingTime = mStartTime;
            mFirstSdTimeStamp = timeStamp;
            mPreSdTimeStamp = timeStamp;
        } else {
            // Example: with start 1000 s, first timestamp 5000 and then 8000, the position is
            // 1000000 + 3000 = 1003000 ms; a following timestamp of 200000 differs by 192000 and
            // schedules the restart, leaving the position and previous timestamp unchanged.
            if (Math.abs(timeStamp - mPreSdTimeStamp) > 120000) {
                mReadyToRepair = true;
                mHanlder.sendMessageDelayed(mHanlder.obtainMessage(1), 1000);
            } else {
                mNowPlayingTime = mStartTime + (timeStamp - mFirstSdTimeStamp);
                mPreSdTimeStamp = timeStamp;
            }
        }
    }

    /**
     * Bound to the main looper, so stopSdPlay and the restart it triggers run on the main thread;
     * only message 1 is ever sent to it.
     */
    private Handler mHanlder = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            stopSdPlay();
            return false;
        }
    });

    private void resetTime() {
        mFirstSdTimeStamp = -1L;
        mPreSdTimeStamp = -1L;
        mReadyToRepair = false;
        mNowPlayingTime = -1L;
    }

    private void stopSdPlay() {
        StopPlayRecordRequest request = new StopPlayRecordRequest();
        request.setCh_no(mChannel);

        SdkManager.get().command().stopPlayRecord(mInfo, request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        // mStartTime is taken before resetTime clears mNowPlayingTime; continuing
                        // the example, playback restarts at (1003000 + 1000) / 1000 = 1004
                        // seconds.
                        mStartTime = mNowPlayingTime + 1000;
                        resetTime();
                        startSdPlay(mStartTime/1000);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error path restarts the same way, so a failed stop request still
                        // resumes playback.
                        mStartTime = mNowPlayingTime + 1000;
                        resetTime();
                        startSdPlay(mStartTime/1000);
                    }
                });
    }

    private void startSdPlay(long startTime) {
        PlayRecordRequest request = new PlayRecordRequest();
        request.setCh_no(mChannel);
        request.setTime_stamp(startTime);
        SdkManager.get().command().playRecord(mInfo, request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    private void uninit() {
        mDevId = null;
        mChannel = -1;
        mStartTime = -1;
        mTimeLength = -1;
        mNowPlayingTime = -1;
        mFirstSdTimeStamp = 1;
        mInfo = null;
    }
    
    public void setSdCardStartPlayingTime(long time){
        sdStartPlayingTime = time; 
        Log.e("SdRepairHelper","setSdCardStartPlayingTime time = "+time);
    }
    
    public void setSdCardDisConnectPlayingTime(long time){
        sdDisConnectPlayingTime = time;
        Log.e("SdRepairHelper","setSdCardDisConnectPlayingTime time = "+time);
    }
    
    public long getSdCardPlayingTime(){
        // The difference is clamped at zero, so a disconnect time of 3000 after a start of 5000
        // gives 0.
        long time =  (sdDisConnectPlayingTime - sdStartPlayingTime);
        
        Log.e("SdRepairHelper","getSdCardPlayingTime time = "+time);
        if(time < 0){
            time = 0;
        }
      return  time;
    }
    
    public void resetSdCardPlayTime(){
        sdStartPlayingTime = 0;
        sdDisConnectPlayingTime = 0;
    }
}
