/*
 * Buffers audio and video frames from a producer in a bounded queue and hands them to a
 * DistributeCallback on one background thread. sendVideoData creates the queue on first use with
 * the current mMaxSize. Unless never-drop is set, a full queue switches it into a drop mode that
 * lasts until a key frame fits. start runs run() on a single-thread executor, where the loop
 * pre-buffers, blocks while paused, polls the queue, can pace frames by their time stamps and
 * calls the callback. stop ends the loop, releases the callback and clears the queue and
 * frame-rate helper.
 */
package com.velravik.video.controller;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.video.callback.DistributeCallback;
import com.velravik.video.callback.OnRecordCmdCallback;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 音视频数据分发控制类，数据先插入缓存队列，队列满时进入丢帧模式，
 * 分发线程从队列取出数据后往调用者回调
 */
public class DistributeController implements Runnable {
    private BlockingQueue<AvData> mCacheQueue;//待分发的音视频数据缓存队列

    private boolean mLimitSpeed = false;//是否设置了音视频速度控制

    private boolean mUseBufferCache = false;//是否设置了音视频缓存控制

    private int mCacheFrameSize = 0;//缓存帧数大小

    private int mMaxSize = 80;//缓存队列最大size,达到后将会进入丢帧模式,可通过setMaxSize重新设定

    private long preFrameTimeStamp = 0;//前一次的音视频帧的时间戳

    private long preSystemTimeStamp = 0;//前一次分发时的系统时间，和前一次音视频帧的时间戳一起进行速度控制

    private Object mPauseLock = new Object();//暂停锁

    private boolean mDropMode = false;//是否进入丢帧模式

    private boolean mNeverDrop = false;//是否不丢帧

    private volatile boolean mIsRunning;//播放状态

    private volatile boolean mIsPausing = false;//暂停状态

    private boolean mIsFirst = true;//初次播放状态

    private boolean mIsCaching = false;//缓存状态

    private long mPreDistributeTime = 0;//上一次回调时间

    /**
     * Counts paced frames; its parity decides whether 1 ms is taken off the sleep.
     */
    private long sleepControlCount = 0;

    private String mDeviceId;//分发播放的设备的id

    private int mChannel; // 通道

    private FrameRateCalculateHelper mFrameRateCalculateHelper;

    public DistributeController(String deviceId, int channel){
        mDeviceId = deviceId;
        mChannel = channel;
        mFrameRateCalculateHelper = new FrameRateCalculateHelper(channel, 50, 15);
    }

    /**
     * 暂停播放，挂起数据分发线程
     */
    public void pause() {
        mIsPausing = true;
    }

    /**
     * 继续播放，唤醒数据分发线程
     */
    public void resume() {
        // Clearing both time stamps makes the first frame after a pause start a new pacing
        // baseline instead of being measured against the frame before the pause.
        mIsPausing = false;
        preFrameTimeStamp = 0;
        preSystemTimeStamp = 0;
        // mIsPausing is cleared before notifyAll, so the woken loop's recheck under the lock sees
        // false and leaves its wait.
        synchronized (mPauseLock) {
            mPauseLock.notifyAll();
        }
    }

    /**
     * 是否不丢帧
     */
    public void setNeverDrop(boolean mNeverDrop) {
        this.mNeverDrop = mNeverDrop;
    }
    
    
    /**
     * 是否处于丢帧模式
     */
    public boolean isDropMode() {
        return mDropMode;
    }

    public void setDropMode(boolean mDropMode) {
        this.mDropMode = mDropMode;
    }


    /**
     * 音视频分发回调
     */
    private DistributeCallback mCallback;

    /**
     * 录像定制化指令回调
     */
    private OnRecordCmdCallback mOnRecordCmdCallback;

    private static final String TAG = DistributeController.class.getSimpleName();

    /**
     * Static, so the counter is shared by all controllers and threads are named
     * DistributeController#0, #1 and so on across instances.
     */
    private static final ThreadFactory THREADFACTORY = new ThreadFactory() {
        private AtomicInteger mThreadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, TAG + "#" + mThreadCount.getAndIncrement());
        }
    };

    private ExecutorService mExecutor;


    public void setDistributeCallback(DistributeCallback callback) {
        mCallback = callback;
    }


    public void setOnRecordCmdCallback(OnRecordCmdCallback onRecordCmdCallback) {
        mOnRecordCmdCallback = onRecordCmdCallback;
    }

    public OnRecordCmdCallback getOnRecordCmdCallback() {
        return mOnRecordCmdCallback;
    }

    /**
     * 是否设置了音视频速度控制
     */
    public void setIslimitSpeed(boolean islimitSpeed) {
        this.mLimitSpeed = islimitSpeed;
    }

    /**
     * 是否设置了音视频速度控制
     */
    public boolean isLimitSpeed() {
        return mLimitSpeed;
    }

    /**
     * 是否设置了音视频缓存控制
     */
    public void setUseBufferCache(boolean useBufferCache) {
        this.mUseBufferCache = useBufferCache;
    }

    /**
     * 是否设置了音视频缓存控制
     */
    public boolean isUseBufferCache() {
        return mUseBufferCache;
    }

    /**
     * 设置音视频缓存帧大小！会影响首播时间
     */
    public void setCacheFrameSize(int cacheFrameSize) {
        this.mCacheFrameSize = cacheFrameSize;
    }

    /**
     * 得到音视频缓存帧大小！
     */
    public int getCacheFrameSize() {
        return mCacheFrameSize;
    }

    /**
     * Has effect only before the first sendVideoData, because the queue's capacity is fixed when
     * it is created and stop clears the queue without discarding it.
     */
    public void setMaxSize(int maxSize) {
        this.mMaxSize = maxSize;
    }

    /**
     * 播放状态
     */
    public boolean isRunning() {
        return mIsRunning;
    }

    /**
     * 播放状态
     */
    public void setIsRunning(boolean isRunning) {
        this.mIsRunning = isRunning;
    }


    public void sendVideoData(AvData videoData) {
        if (mCacheQueue == null)
            mCacheQueue = new ArrayBlockingQueue<>(mMaxSize);
        try {
            if (mIsFirst) {
                mIsFirst = false;
            }
            // In never-drop mode put blocks the producer until the run loop frees a slot, so no
            // frame is lost but a stalled consumer stalls the caller.
            if (mNeverDrop) {//不丢帧模式
                mCacheQueue.put(videoData);
                // Only frames that are actually queued feed the frame-rate helper, so dropped
                // frames do not count toward the rate.
                mFrameRateCalculateHelper.offer(videoData.getTime_stamp());
                return;
            }
            // A full queue discards the current frame and enters drop mode, so with capacity 80
            // frame 81 is lost. In drop mode, frames are thrown away until one counts as a key
            // frame after adjustKeyFrame while the queue holds fewer than two frames. That frame
            // is queued and ends drop mode, so dispatch picks up again from a key frame.
            if (mCacheQueue.remainingCapacity() == 0) {
                setDropMode(true);
            } else if (isDropMode()) {
                adjustKeyFrame(videoData);
                if (videoData.getKey_frame() == 1) {
                    if (mCacheQueue.size() < 2) {
                        mCacheQueue.put(videoData);
                        setDropMode(false);
                        mFrameRateCalculateHelper.offer(videoData.getTime_stamp());
                        return;
                    }
                }
            } else {
                mCacheQueue.put(videoData);
                mFrameRateCalculateHelper.offer(videoData.getTime_stamp());
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that put cleared so the caller can still see it; the
            // frame is lost.
            Thread.currentThread().interrupt();
        }
    }


    public int getVideoFps() {
        // Falls back to 15 frames per second when there is no helper.
        return mFrameRateCalculateHelper != null ? mFrameRateCalculateHelper.getFrameRate() : 15;

    }


    //播放
    public void start() {
        // Setting mIsCaching on every start makes the loop fill the pre-buffer again before it
        // dispatches.
        mIsCaching = true;
        // Only one loop runs per controller: a start while running only resets mIsCaching, and a
        // new single-thread executor is made when stop has shut the old one down.
        if (!isRunning()) {
            if (mExecutor == null || mExecutor.isShutdown()) {
                mExecutor = Executors.newFixedThreadPool(1, THREADFACTORY);
            }
            setIsRunning(true);
            mExecutor.execute(this);
        }
    }

    public void stop() {
        if (isRunning()) {
            // resume is called first so a loop parked in mPauseLock.wait wakes; after its current
            // poll of at most 300 ms it finds isRunning false and exits.
            resume();
            setIsRunning(false);
            if (mExecutor != null) {
                mExecutor.shutdown();
            }
        }
        // The callback is released and cleared even when the loop was not running; run copies
        // mCallback into a local before calling it, so clearing it here cannot cause a null call
        // mid-dispatch.
        if (mCallback != null) mCallback.release();
        mCallback = null;
        if (mCacheQueue != null) mCacheQueue.clear();
        if (mFrameRateCalculateHelper != null) mFrameRateCalculateHelper.clear();
    }

    public AvData adjustKeyFrame(AvData data) {
        if (data.getData_code() == DataCode.H264) {
            // The low five bits of byte 4 are read as the H.264 NAL unit type, and any type other
            // than 1, the non-IDR slice, marks the frame as a key frame; the array must hold at
            // least five bytes.
            if ((data.getData()[4] & 0x1f) != 1) { //调整key_frame为1
                data.setKey_frame(1);
            }
        } else if (data.getData_code() == DataCode.H265) {
            if (data.getKey_frame() != 1) {
                // Bits 1 to 6 of byte 4 are read as the H.265 NAL unit type, and type 32, the
                // video parameter set, marks the frame as a key frame; frames already flagged are
                // left alone.
                if (((data.getData()[4] & 0x7e) >> 1 == 32)) {
                    data.setKey_frame(1);
                }
            }
        }
        return data;
    }

    /**
     * 将海思H265码流的编码标志调整为DataCode.H265
     */
    public AvData adjustDataCode(AvData avData) {
        if (avData.getData_code() == DataCode.H265_HISILICON) {
            avData.setData_code(DataCode.H265);
        }
        return avData;
    }

    @Override
    public void run() {
        while (isRunning()) {
            if (mCacheQueue != null) {
                if (isUseBufferCache()) {
                    // Pre-buffer: while caching and the queue holds fewer than mCacheFrameSize
                    // frames, the loop restarts at once without sleeping; with size 10, four
                    // queued frames keep it waiting, the tenth ends caching, and caching resumes
                    // only when the queue empties.
                    if (mCacheQueue.size() < getCacheFrameSize() && mIsCaching) {
                        continue;
                    } else {
                        if (mCacheQueue.size() >= getCacheFrameSize()) {//需要缓存，但缓存量足够，不必再缓存
                            mIsCaching = false;
                        }
                    }
                }
                //暂停流程
                while (mIsPausing) {
                    // The flag is rechecked under the lock so a resume that cleared it just before
                    // the wait is not missed; the outer while waits again if the loop wakes while
                    // still paused.
                    synchronized (mPauseLock) {
                        try {
                            if (mIsPausing) {
                                mPauseLock.wait();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                try {
                    // The 300 ms timeout lets the loop notice stop even when no frames arrive.
                    AvData poll = mCacheQueue.poll(300, TimeUnit.MILLISECONDS);
                    if (poll != null) {
                        adjustDataCode(poll);
                        //速度控制流程
                        if (isLimitSpeed()) {
                            if (preSystemTimeStamp == 0) {//首帧
                                preFrameTimeStamp = poll.getTime_stamp();
                                preSystemTimeStamp = System.currentTimeMillis();
                            } else {
                                // Example: previous stamp 1000 and this one 1040 give realsepTime
                                // 40; if 15 ms of system time passed, needTime is 25, minus 1 on
                                // even counts, so 24 ms of sleep. Stamps are compared with
                                // System.currentTimeMillis gaps, so they are treated as
                                // milliseconds; a gap over 2000 or a stamp lower than the last
                                // causes no sleep and only resets the baseline.
                                long nowSystemTime = System.currentTimeMillis();
                                if (poll.getTime_stamp() >= preFrameTimeStamp) {//前后帧实际时间戳序列正常
                                    long realsepTime = poll.getTime_stamp() - preFrameTimeStamp;//前后两帧时间间隔
                                    long stepTime = nowSystemTime - preSystemTimeStamp;//前后两次间隔
                                    if (stepTime < realsepTime && realsepTime <= 2000) {//如果已经通过的时间小于实际需要时间间隔,且实际时间间隔小于2s，那么必须等候
                                        long needTime = realsepTime - stepTime;
                                        long compensateMs = 0;//微调时间，隔帧少等1ms
                                        if (sleepControlCount % 2 == 0) {
                                            compensateMs = 1;
                                        } else {
                                            compensateMs = 0;
                                        }

                                        if ((needTime -= compensateMs) < 0) {
                                            needTime = 0;
                                        }
                                        SystemClock.sleep(needTime);
                                    }
                                }
                                preFrameTimeStamp = poll.getTime_stamp();
                                preSystemTimeStamp = System.currentTimeMillis();
                                sleepControlCount++;
                            }
                        }
                        // Reading mCallback once into a local keeps the null check and the call on
                        // the same object while stop may clear the field.
                        DistributeCallback callback = mCallback;
                        if (callback != null) {
                            callback.onDistributeAvData(mDeviceId, poll);
                            mPreDistributeTime = System.currentTimeMillis();
                        }
                    }
                    // Once the queue runs dry, caching is switched back on so the loop buffers
                    // mCacheFrameSize frames again before dispatching.
                    if (isUseBufferCache() && mCacheQueue.size() <= 0) {//内部队列缓存没数据了
                        mIsCaching = true;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // Clears what is left after the loop ends, including frames added between stop's clear and
        // the loop's exit.
        if (mCacheQueue != null) mCacheQueue.clear();
        if (mFrameRateCalculateHelper != null) mFrameRateCalculateHelper.clear();
    }


}
