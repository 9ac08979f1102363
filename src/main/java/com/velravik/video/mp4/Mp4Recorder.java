/*
 * Records an MP4 file by taking video and audio frames from callbacks, queueing them, and writing
 * them through native methods from two background threads. start() picks one of two video paths.
 * On the first, raw YUV frames are encoded by a MediaCodec AVC encoder and its output is written.
 * On the second, native frame addresses are written directly and then freed. Producers only offer
 * frames into three-slot queues while the recorder is running, and worker loops poll those queues
 * under mVideoLock or mAudioLock. stop() clears the running flag and takes both locks before
 * closing the file and emptying the queues. When frames arrive too slowly, the video loops repeat
 * the last frame until the written count matches elapsed time divided by the frame interval.
 */
package com.velravik.video.mp4;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import com.velravik.video.jni.Decoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

public class Mp4Recorder implements Decoder.OnRecordFrameCallback {
    private final static String TAG = Mp4Recorder.class.getSimpleName();
    /**
     * Static, so one counter is shared by both executors and every instance: the first recorder's
     * video thread is named "Mp4Recorder#0" and its audio thread "Mp4Recorder#1", because threads
     * are created as tasks are executed in that order.
     */
    private static ThreadFactory THREADFACTORY = new ThreadFactory() {
        private AtomicInteger mThreadCount = new AtomicInteger();

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, TAG + "#" + mThreadCount.getAndIncrement());
        }
    };
    // 编码文件名称
    private String mFilePath;
    // 帧率
    private int mFps;
    // 视频宽高
    private int mWidth;
    private int mHeight;
    // 音频采样率
    private int mSampleRate;
    // 音频通道 1：单声道，2：双声道
    private int mChannel;
    // 音频采样位数
    private int mSampleBit;
    // 录制状态
    private boolean mIsRunning;
    // 硬编码使用
    private MediaCodec mMediaCodec;
    //音视频互斥块
    private ReentrantLock mVideoLock = new ReentrantLock();
    private ReentrantLock mAudioLock = new ReentrantLock();
    //GPU解码后YUV数据
    private ArrayBlockingQueue<byte[]> mYuvVideoFrameCache = new ArrayBlockingQueue<byte[]>(3);
    //硬解码后数据
    private ArrayBlockingQueue<Long> mAddrVideoFrameAddrCache = new ArrayBlockingQueue<Long>(3);
    //录制线程执行
    private ExecutorService videoEs;
    //录制音频线程
    private ExecutorService audioEs;
    //音频数据队列
    private ArrayBlockingQueue<byte[]> mAudioFrameCache = new ArrayBlockingQueue<byte[]>(3);
    /**
     * Applies until setFps is called; calLostFrameCount divides elapsed milliseconds by it.
     */
    private int mFrameInterval = 33; // 帧间隔时间

    /**
     * start() resets count, and the address path increments it for each written or padded frame;
     * totalCount grows for every incoming video frame, whether queued or not.
     */
    private volatile int count = 0;
    private volatile int totalCount = 0;
    /**
     * Set only by the first start() and never reset, like recordedFrameCount, so the padding
     * target keeps running across stop/start cycles.
     */
    private volatile long firstFrameTime = 0;
    private volatile int recordedFrameCount = 0; //已经录制的帧数
    private int needTotalFrame; // 需要录制的总帧数
    // 视频数据处理任务内部类
    private Runnable mVideoRecordRunnable = null;
    // 音频数据处理任务内部类
    private RecordAudioRunnable mAudioRecordRunnable = null;
    /**
     * pps receives a copy of each encoder output until the header matches; once ppsData is
     * non-null, offerData switches to writing frames.
     */
    byte[] pps = null;
    ByteBuffer ppsData;
    private long mp4Handler;
    /**
     * Lets the first output after the header be written without sending the header a second time.
     */
    private boolean hasWriteFirstIFrame = false;
    /**
     * Last YUV frame handed to the encoder, re-encoded to pad missing frames.
     */
    byte[] preYuvBuf;

    static {
        // Runs once when the class is initialized; the native methods below cannot be called if
        // loading fails.
        System.loadLibrary("mp4recorder");
    }

    // 设置录制文件路径
    public void setRecordFilePath(String filePath) {
        mFilePath = filePath;
    }

    // 设置帧率
    public void setFps(int fps) {
        mFps = fps;
        // With fps 30, 1000/30 = 33.33 truncates to 33 ms; with fps 0 the float division gives
        // Infinity, which casts to Integer.MAX_VALUE, so calLostFrameCount never asks for padding.
        mFrameInterval = (int) (1000f / mFps);
    }

    // 设置宽度
    public void setWidth(int width) {
        mWidth = width;
    }

    // 设置高度
    public void setHeight(int height) {
        mHeight = height;
    }

    // 设置采样率
    public void setSampleRate(int sampleRate) {
        mSampleRate = sampleRate;
    }

    // 设置声道数 1：单声道，2：双声道
    public void setChannel(int channel) {
        mChannel = channel;
    }

    // 设置音频采样位数
    public void setSampleBit(int sampleBit) {
        mSampleBit = sampleBit;
    }

    // -------------------------- 开放函数 -------------------------- //
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public int start() {
        // 1 selects the YUV/encoder path and 2 the address path; the value is returned so the
        // caller knows which callback to feed.
        int decodeType = 1;
        // Portrait sizes always return 2: the encoder is created and native recording is started,
        // but the encoder is neither configured nor started.
        if (mWidth < mHeight) {
            try {
                mMediaCodec = MediaCodec.createEncoderByType("video/avc");
                startRecord(mFilePath, mFps, mSampleRate, mChannel, mSampleBit, mWidth, mHeight);
                decodeType = 2;
            } catch (IOException e) {
                e.printStackTrace();
                decodeType = 2;
            } catch (Exception e) {
                e.printStackTrace();
                decodeType = 2;
            }
        } else {
            try {
                mMediaCodec = MediaCodec.createEncoderByType("video/avc");
                startRecord(mFilePath, mFps, mSampleRate, mChannel, mSampleBit, mWidth, mHeight);
                // 5 Mbps VBR, baseline profile, a key frame every second, planar YUV420 input;
                // frames passed to offerData must match this layout and size.
                MediaFormat mediaFormat = MediaFormat.createVideoFormat("video/avc", mWidth, mHeight);
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 5 * 1000000);
                mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mFps);
                mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL,1);
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
                mediaFormat.setInteger(MediaFormat.KEY_PROFILE,
                        MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
                mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE,
                        MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
                mMediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);//CONFIGURE_FLAG_ENCODE 编码模式
                mMediaCodec.start();
            } catch (IOException e) {
                e.printStackTrace();
                decodeType = 2;
            } catch (Exception e) {
                e.printStackTrace();
                decodeType = 2;
            }
        }

        // Created once and reused; each has a single thread, so video frames are written in order
        // and apart from audio.
        if (videoEs == null)
            videoEs = Executors.newSingleThreadExecutor(THREADFACTORY);
        if (audioEs == null)
            audioEs = Executors.newSingleThreadExecutor(THREADFACTORY);

        if (decodeType == 1) {
            mVideoRecordRunnable = new RecordYuvVideoRunnable();
        } else {
            mVideoRecordRunnable = new RecordAddrVideoRunnable();
        }
        mAudioRecordRunnable = new RecordAudioRunnable();

        if (firstFrameTime == 0) {
            firstFrameTime = System.currentTimeMillis();
        }
        // Must be set before the tasks are submitted, because each loop exits at once when it
        // reads false.
        setIsRunning(true);
        videoEs.execute(mVideoRecordRunnable);
        audioEs.execute(mAudioRecordRunnable);
        count = 0;
        return decodeType;
    }

    public void stop() {
        // Clearing the flag first makes the producers stop queueing and lets each worker finish
        // its current iteration, release its lock and leave its loop.
        setIsRunning(false);
        boolean videoLocked = false;
        boolean audioLocked = false;
        try {
            // If a lock is not acquired within 3 s, the recorder is still closed, but the queues
            // guarded by that lock are left as they are and that lock is not unlocked.
            videoLocked = mVideoLock.tryLock(3, TimeUnit.SECONDS);
            audioLocked = mAudioLock.tryLock(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            // Runs even when a lock could not be taken within the timeout.
            stopRecord();
            try {
                // Failures are logged and swallowed, so executor shutdown and queue clearing still
                // run.
                mMediaCodec.stop();
                mMediaCodec.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // shutdown() lets a running task finish but accepts no new one; the executor fields
            // are kept, not set to null.
            if (videoEs != null)
                videoEs.shutdown();
            mVideoRecordRunnable = null;
            // Queues are emptied only while their lock is held, so no worker is polling them; they
            // are then nulled, which makes the producer callbacks skip queueing.
            if (videoLocked)
                clearVideoCacheFrame();
            if (audioEs != null)
                audioEs.shutdown();
            mAudioRecordRunnable = null;
            if (audioLocked)
                clearAudioCacheFrame();
        } finally {
            // Only locks actually acquired are unlocked, in reverse order, since unlocking a lock
            // that is not held throws IllegalMonitorStateException.
            if (audioLocked)
                mAudioLock.unlock();
            if (videoLocked)
                mVideoLock.unlock();
        }
    }

    /**
     * The null check makes a second call do nothing.
     */
    private void clearAudioCacheFrame() {
        if (mAudioFrameCache != null){
            mAudioFrameCache.clear();
            mAudioFrameCache = null;
        }
    }

    private void clearVideoCacheFrame() {
        if (mYuvVideoFrameCache != null){
            mYuvVideoFrameCache.clear();
            mYuvVideoFrameCache = null;
        }

        if (mAddrVideoFrameAddrCache != null) {
            // Queued addresses are freed before the queue is dropped, because nothing refers to
            // them afterwards.
            Iterator iterator = mAddrVideoFrameAddrCache.iterator();
            while (iterator.hasNext()) {
                Long addr = (Long) iterator.next();
                freeVideoDataAddr(addr);
            }
            mAddrVideoFrameAddrCache.clear();
            mAddrVideoFrameAddrCache = null;
        }
    }

    /**
     * Read by the producers and all three loops; a worker also sets it to false on any exception,
     * which ends every loop.
     */
    public void setIsRunning(boolean isRunning) {
        mIsRunning = isRunning;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    /**
     * width and height are ignored, and 1 is returned even when the frame is dropped because the
     * recorder is stopped or the queue is full.
     */
    public int writeVideo(int width, int height, byte[] videoFrame) {
        totalCount++;
        if (isRunning()) {
            if (mYuvVideoFrameCache != null) {
                try {
                    mYuvVideoFrameCache.offer(videoFrame);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 1;
    }

    @Override
    public void onRecordFrameCallback(int width, int height, byte[] videoFrame) {
        totalCount++;
        if (isRunning()) {
            if (mYuvVideoFrameCache != null) {
                try {
                    mYuvVideoFrameCache.offer(videoFrame);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRecordFrameCallback(long videoFrameAddr) {
        // totalCount grows even while the recorder is stopped.
        totalCount++;
        if (isRunning()) {
            if (mAddrVideoFrameAddrCache != null) {
                try {
                    boolean canAdd = mAddrVideoFrameAddrCache.offer(videoFrameAddr);
                    //队列已满时该帧不会再被引用，释放掉该数据，避免内存泄漏
                    if (!canAdd) {
                        freeVideoDataAddr(videoFrameAddr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The frame is also freed when offer throws, because it was never queued.
                    freeVideoDataAddr(videoFrameAddr);
                }
            }
        }
    }

    @Override
    public int onRecordAudioFrameCallback(byte[] audioFrame) {
        if (audioFrame == null) {
            return -1;
        }
        if (isRunning()) {
            if (mAudioFrameCache != null) {
                try {
                    mAudioFrameCache.offer(audioFrame);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 1;
    }

    native int startRecord(String recordFilePath, int fps, int sampleRate, int channels, int sampleSize, int width, int height);

    /**
     * The encoder path passes 1 as the first argument of writeVideoData, while the address path
     * passes 2 here.
     */
    public native int writeVideoDataAddr(int channel, boolean key, long frame);

    public native int writeVideoData(int channel, boolean key, ByteBuffer frame, int size);

    /**
     * Takes no frame; the address path calls it once for each missing frame.
     */
    public native int writePreVideoData();

    public native int writeAudioData(byte[] frame);

    public native void stopRecord();

    public native int freeVideoDataAddr(long frame);

    /**
     * Incremented for each encoder output written in offerData, and for each address frame written
     * or padded.
     */
    private void increaseRecordedFrame() {
        recordedFrameCount++;
    }

    private int getRecordedFrameCount() {
        return recordedFrameCount;
    }

    /**
     * 计算出 丢帧的个数
     *
     * @return 丢帧的个数
     */
    private int calLostFrameCount() {
        if (firstFrameTime == 0) {
            return 0;
        }
        long nowTime = System.currentTimeMillis();
        long diffTime = nowTime - firstFrameTime;
        // 计算出来应该传输的帧数
        needTotalFrame = (int) (diffTime / (float) mFrameInterval);
        // 返回丢帧的个数
        return this.needTotalFrame - this.getRecordedFrameCount();
    }

    // 视频数据处理任务内部类
    class RecordYuvVideoRunnable implements Runnable {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void run() {
            while (isRunning()) {
                // The lock is held for the whole iteration, including the poll, padding, and any
                // blocking wait for encoder input, so stop() waits until the iteration ends.
                mVideoLock.lock();
                try {
                    // Waiting at most 5 ms lets the loop recheck the running flag and pad even
                    // when no frame arrives.
                    byte[] data = mYuvVideoFrameCache.poll(5, TimeUnit.MILLISECONDS);
                    if (data != null) {
                        preYuvBuf = data;
                        offerData(preYuvBuf);
                    }
                    // recordedFrameCount rises only as encoder output is drained in offerData, not
                    // for each input queued. Before the first frame arrives, preYuvBuf is null and
                    // offerData ignores it.
                    int num = calLostFrameCount();
                    for (int i = 0; i < num; i++) {
                        // 补帧
                        Thread.sleep(1);
                        offerData(preYuvBuf);
                    }
                } catch (Exception e) {
                    // Any exception, including an interrupt during poll or sleep, clears the
                    // shared flag and so also ends the audio loop.
                    setIsRunning(false);
                } finally {
                    mVideoLock.unlock();
                }
            }
        }
    }

    // 视频数据处理任务内部类
    class RecordAddrVideoRunnable implements Runnable {
        @Override
        public void run() {
            while (isRunning()) {
                mVideoLock.lock();
                try {
                    Long frame = mAddrVideoFrameAddrCache.poll(5, TimeUnit.MILLISECONDS);
                    if (frame != null) {
                        // The address is freed right after it is written and is never reused;
                        // padding goes through writePreVideoData instead.
                        writeVideoDataAddr(2, true, frame);
                        ++count;
                        freeVideoDataAddr(frame);
                        increaseRecordedFrame();
                        // 计算丢帧个数
                        int num = calLostFrameCount();
                        // Each padded frame raises recordedFrameCount, so after this loop the
                        // count equals the target computed from elapsed time.
                        for (int i = 0; i < num; i++) {
                            // 补帧
                            Thread.sleep(2);
                            writePreVideoData();
                            ++count;
                            increaseRecordedFrame();
                        }
                    } else {
                        // 计算丢帧个数
                        int num = calLostFrameCount();
                        for (int i = 0; i < num; i++) {
                            // 补帧
                            Thread.sleep(2);
                            writePreVideoData();
                            ++count;
                            increaseRecordedFrame();
                        }
                    }
                } catch (Exception e) {
                    setIsRunning(false);
                } finally {
                    mVideoLock.unlock();
                }
            }
        }
    }

    // 录音线程
    class RecordAudioRunnable implements Runnable {
        @Override
        public void run() {
            while (isRunning()) {
                mAudioLock.lock();
                try {
                    byte[] audioFrame = mAudioFrameCache.poll(5, TimeUnit.MILLISECONDS);
                    if (audioFrame != null) {
                        // Audio frames are written as they arrive, without padding.
                        writeAudioData(audioFrame);
                    }
                } catch (Exception e) {
                    setIsRunning(false);
                } finally {
                    mAudioLock.unlock();
                }
            }
        }
    }

    /**
     * 解码后的数据传入
     *
     * @param data YUV帧数据
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void offerData(byte[] data) {
        if (data != null) {
            // A timeout of -1 blocks until the encoder frees an input buffer, which can keep
            // mVideoLock held for a long time.
            int inputIndex = mMediaCodec.dequeueInputBuffer(-1);
            if (inputIndex >= 0) {
                ByteBuffer inputBuffer = mMediaCodec.getInputBuffers()[inputIndex];
                inputBuffer.clear();
                inputBuffer.put(data);
                // Every frame is queued with presentation time 0 and no flags.
                mMediaCodec.queueInputBuffer(inputIndex, 0, data.length, 0, 0);
            }
            MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
            // A timeout of 0 makes draining non-blocking; outputs not yet ready are collected on a
            // later call, and any negative index ends the loop.
            int outputIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, 0);
            while (outputIndex >= 0) {
                ByteBuffer outputBuffer = mMediaCodec.getOutputBuffers()[outputIndex];
                // Until the header is found, each output is copied whole into pps and tested;
                // outputs that do not match are released without being written or counted.
                if (ppsData == null) {
                    pps = new byte[mBufferInfo.size];
                    outputBuffer.get(pps);//将mediacodec输出的数据赋值给pps
                    // Matches only the bytes 0, 0, 0, 1 followed by 103.
                    if (pps[0] == 0 && pps[1] == 0 && pps[2] == 0 && pps[3] == 1 && pps[4] == 103) {
                        // Kept in a direct buffer so it can be sent again before later frames; the
                        // position is reset to 0 after put so the whole copy is readable.
                        ppsData = ByteBuffer.allocateDirect(mBufferInfo.size);
                        ppsData.put(pps);
                        ppsData.position(0);
                        writeVideoData(1, true, ppsData, ppsData.capacity());
                    }
                } else {
                    outputBuffer.position(0);
                    if (hasWriteFirstIFrame == false) {
                        hasWriteFirstIFrame = true;
                    } else {
                        // Absolute get(4) reads the fifth byte without moving the position;
                        // outputs where it is 0x25 or 0x65 are preceded by another write of the
                        // stored header.
                        if (outputBuffer.get(4) == 0x25 || outputBuffer.get(4) == 0x65) {
                            writeVideoData(1, true, ppsData, ppsData.capacity());
                        }
                    }
                    writeVideoData(1, true, outputBuffer, mBufferInfo.size);
                    increaseRecordedFrame();
                }

                // Every dequeued output index must be given back, or the encoder runs out of
                // output buffers; false means it is not rendered.
                mMediaCodec.releaseOutputBuffer(outputIndex, false);
                outputIndex = mMediaCodec.dequeueOutputBuffer(mBufferInfo, 0);
            }
        }
    }
}
