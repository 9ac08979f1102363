/*
 * Video frames reach the processor only through the callback returned by getVideoRawDataCallback.
 * There they are filtered by channel, counted for traffic, shown to the custom callback and queued
 * in the DistributeController, whose callback decodes them. Audio is registered with the SDK's
 * audio dispatcher on start and unregistered on stop. After processing, each audio frame goes to
 * the inserted listeners and to the recorder. Recording links one Mp4Recorder to both the decoder,
 * for video, and the processed-audio path; stop also ends any recording.
 */
package com.velravik.video.controller;

import android.content.Context;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.callback.DistributeCallback;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.callback.OnRecordInitResultCallback;
import com.velravik.video.constant.Category;
import com.velravik.video.jni.Decoder;
import com.velravik.video.mp4.Mp4Recorder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Handles the raw stream of one device for one play category: video frames go through a
 * DistributeController into the decoder (and the MP4 recorder while recording), audio through an
 * AudioProcess to the audio listeners and the recorder. Custom callbacks get the raw frames.
 */
public class RawDataProcessor {

    /**
     * Used until setAudioParam or insertAudioDataCallback changes mSampleRate.
     */
    private static final int DEFAULT_SAMPLE_RATE = 8000;

    private final String mDeviceId;
    private final Category mCategory;
    private final int[] mChannels;
    private final boolean mIsNeedUseLocalNetParam;
    private final boolean mIsDvrOrNvr;

    private final DistributeController mDistributeController;
    private final AudioProcess mAudioProcess = new AudioProcess();
    private final Decoder mDecoder = new Decoder();
    /**
     * The codec the decoder is open for, or -1 when none is open or the last open failed.
     */
    private int mDecoderCodec = -1;
    /**
     * Guards start and stop, so repeated calls neither register the audio callback twice nor stop
     * parts twice.
     */
    private boolean mStarted;

    private int mSampleRate = DEFAULT_SAMPLE_RATE;
    private int mAudioChannelCount = 1;
    private int mAudioBitRate = 16;

    private final List<OnFigureOutFrameListener> mFigureOutListeners = new CopyOnWriteArrayList<>();
    /**
     * Reset by start; set by the first successfully decoded key frame after it.
     */
    private volatile boolean mFiguredOut;
    private final List<OnAudioDataCallback> mInsertedAudioCallbacks = new CopyOnWriteArrayList<>();
    /**
     * These are set from caller threads and read on frame threads; each callback copies the field
     * into a local before the null check, so clearing it in between cannot cause a null call.
     */
    private volatile OnVideoDataCallback mCustomVideoCallback;
    private volatile OnAudioDataCallback mCustomAudioCallback;
    private volatile LowFrameRateMonitorHelper mLowFrameRateMonitor;
    private volatile TrafficMonitorHelper mTrafficMonitor;
    private volatile Mp4Recorder mRecorder;

    private final OnVideoDataCallback mVideoCallback = new OnVideoDataCallback() {
        @Override
        public void onRecieve(String deviceId, MsgType type, AvData data) {
            // The filter comes first, so traffic counting, the custom callback and the decoder see
            // only accepted channels.
            if (!acceptsChannel(data.getChannel())) {
                return;
            }
            TrafficMonitorHelper trafficMonitor = mTrafficMonitor;
            if (trafficMonitor != null) {
                // Counts the encoded frame size, before any decoding.
                trafficMonitor.add(data.getSize());
            }
            OnVideoDataCallback custom = mCustomVideoCallback;
            if (custom != null) {
                custom.onRecieve(deviceId, type, data);
            }
            // The controller passes frames on to onDistributeAvData, which decodes them.
            mDistributeController.sendVideoData(data);
        }
    };

    private final OnAudioDataCallback mAudioCallback = new OnAudioDataCallback() {
        @Override
        public void onRecieve(String deviceId, MsgType type, AvData data) {
            // The custom callback gets the raw frame before AudioProcess handles it.
            OnAudioDataCallback custom = mCustomAudioCallback;
            if (custom != null) {
                custom.onRecieve(deviceId, type, data);
            }
            mAudioProcess.sendAudioData(data);
        }
    };

    public RawDataProcessor(Context ctx, String deviceId, Category category, int[] channels,
                            boolean isNeedUseLocalNetParam, boolean isDvrOrNvr) {
        mDeviceId = deviceId;
        mCategory = category;
        mChannels = channels;
        mIsNeedUseLocalNetParam = isNeedUseLocalNetParam;
        mIsDvrOrNvr = isDvrOrNvr;
        // The controller gets the first requested channel, or 1 when none is given; for example,
        // {3, 5} gives 3.
        mDistributeController = new DistributeController(deviceId, channels != null && channels.length > 0 ? channels[0] : 1);
        mDistributeController.setIslimitSpeed(true);
        mDistributeController.setDistributeCallback(new DistributeCallback() {
            @Override
            public void onDistributeAvData(String deviceId, AvData avData) {
                decode(avData);
            }

            @Override
            public void release() {
                // Resetting the codec makes the next distributed frame reopen the decoder.
                mDecoder.release();
                mDecoderCodec = -1;
            }
        });
        mAudioProcess.setDropOldData(true);
        mAudioProcess.setOnAudioDataProcessCallback(new AudioProcess.OnAudioDataProcessed() {
            @Override
            public void onAudioDataProcessed(AvData avData) {
                // Processed audio goes to each inserted listener first, then to the recorder while
                // one is set.
                for (OnAudioDataCallback callback : mInsertedAudioCallbacks) {
                    callback.onRecieve(mDeviceId, MsgType.audio_data, avData);
                }
                Mp4Recorder recorder = mRecorder;
                if (recorder != null) {
                    recorder.onRecordAudioFrameCallback(avData.getData());
                }
            }
        });
    }

    /**
     * Only DVR/NVR streams carry several channels; their frames of other channels are skipped.
     */
    private boolean acceptsChannel(int channel) {
        // For example, a DVR with channels {2, 4} accepts a frame on channel 4 and drops one on
        // channel 3; a camera accepts every channel.
        if (!mIsDvrOrNvr || mChannels == null) {
            return true;
        }
        for (int c : mChannels) {
            if (c == channel) {
                return true;
            }
        }
        return false;
    }

    private void decode(AvData avData) {
        // The decoder is reopened when a frame's codec differs from the open one. A failed open
        // stores -1, which again differs from the frame's codec, so the next frame tries to open
        // again.
        if (mDecoderCodec != avData.getData_code().intVal()) {
            mDecoderCodec = mDecoder.open(avData.getData_code().intVal()) == 0 ? avData.getData_code().intVal() : -1;
        }
        boolean key = avData.getKey_frame() == 1;
        // Frames that cannot be decoded count neither for figure-out nor for the frame-rate check.
        if (mDecoderCodec == -1 || mDecoder.decode(avData.getData(), avData.getSize(), key) != 0) {
            return;
        }
        // Only the first decoded key frame after start notifies listeners; later key frames and
        // delta frames do not.
        if (key && !mFiguredOut) {
            mFiguredOut = true;
            for (OnFigureOutFrameListener listener : mFigureOutListeners) {
                listener.onFigureOutFrame(mDeviceId, avData.getTime_stamp());
            }
        }
        LowFrameRateMonitorHelper monitor = mLowFrameRateMonitor;
        if (monitor != null) {
            // Checked after each decoded frame. The monitor reports once when the rate drops below
            // 8 and again only after it has recovered.
            monitor.check(mDistributeController.getVideoFps());
        }
    }

    public boolean isSame(String deviceId, Category category, int[] channels, boolean isNeedUseLocalNetParam) {
        // Channels are compared by content; the DVR/NVR flag is not part of the comparison.
        return mDeviceId.equals(deviceId) && mCategory == category
                && Arrays.equals(mChannels, channels) && mIsNeedUseLocalNetParam == isNeedUseLocalNetParam;
    }

    /**
     * Starts distribution and audio handling; a running processor only resumes. Either way the
     * next key frame is reported to the figure-out listeners.
     */
    public synchronized void start() {
        mFiguredOut = false;
        if (mStarted) {
            resume();
            return;
        }
        mStarted = true;
        // AudioProcess gets the sample rate here, so a setAudioParam call after start reaches it
        // only on a later start.
        mAudioProcess.setSampleRate(mSampleRate);
        mDistributeController.start();
        mAudioProcess.start();
        // Registered last, once the controller and AudioProcess are running.
        SdkManager.get().cbDispatcher().audioDispatcher().register(mDeviceId, mAudioCallback);
    }

    public synchronized void stop() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        // Audio is unregistered first; then the recording is ended, while the controller and
        // decoder still exist, before they stop.
        SdkManager.get().cbDispatcher().audioDispatcher().unregister(mDeviceId, mAudioCallback);
        stopRecord();
        mDistributeController.stop();
        mAudioProcess.stop();
    }

    public void pause() {
        // Only video distribution pauses; audio keeps flowing.
        mDistributeController.pause();
    }

    public void resume() {
        mDistributeController.resume();
    }

    /**
     * Only stored: AudioProcess gets it at the next start, and the recorder at the next
     * startRecord.
     */
    public void setAudioParam(int sampleRate, int channelCount, int bitRate) {
        mSampleRate = sampleRate;
        mAudioChannelCount = channelCount;
        mAudioBitRate = bitRate;
    }

    /**
     * Records the stream into an MP4 file; the callback gets the recorder's start result.
     */
    public synchronized void startRecord(String recordPath, OnRecordInitResultCallback callback) {
        // One recording at a time; a second call is ignored, and its callback is never invoked.
        if (mRecorder != null) {
            return;
        }
        Mp4Recorder recorder = new Mp4Recorder();
        recorder.setRecordFilePath(recordPath);
        // Frame rate and picture size are read now from the controller and the decoder.
        recorder.setFps(mDistributeController.getVideoFps());
        recorder.setWidth(mDecoder.getWidth());
        recorder.setHeight(mDecoder.getHeight());
        recorder.setSampleRate(mSampleRate);
        recorder.setChannel(mAudioChannelCount);
        recorder.setSampleBit(mAudioBitRate);
        // The recorder is attached and kept whatever start returns; only the callback learns the
        // result.
        int result = recorder.start();
        // Video reaches the recorder through the decoder; audio reaches it through mRecorder in
        // the processed-audio callback.
        mDecoder.setOnRecordFrameCallback(recorder);
        mRecorder = recorder;
        if (callback != null) {
            callback.onRecordInitResult(result);
        }
    }

    public synchronized void stopRecord() {
        if (mRecorder != null) {
            // The decoder is detached before the recorder stops; clearing mRecorder then ends the
            // audio feed.
            mDecoder.setOnRecordFrameCallback(null);
            mRecorder.stop();
            mRecorder = null;
        }
    }

    public void registOnFigureOutFrameListener(OnFigureOutFrameListener listener) {
        // Duplicates are ignored; the copy-on-write list lets decode iterate while listeners
        // change.
        if (!mFigureOutListeners.contains(listener)) {
            mFigureOutListeners.add(listener);
        }
    }

    public void unregistOnFigureOutFrameListener(OnFigureOutFrameListener listener) {
        mFigureOutListeners.remove(listener);
    }

    public void registOnLowFrameRateListener(LowFrameRateMonitorHelper.OnLowFrameRateListener listener) {
        // Replaces any earlier monitor, so one listener at a time, starting as not yet reported.
        mLowFrameRateMonitor = new LowFrameRateMonitorHelper(mDeviceId, listener);
    }

    public void unregistOnLowFrameRateListener() {
        mLowFrameRateMonitor = null;
    }

    public void registTrafficMonitor(TrafficMonitorHelper.OnTrafficMonitorListener listener) {
        // Replaces any earlier monitor; the new one starts its one-second window with the next
        // frame.
        mTrafficMonitor = new TrafficMonitorHelper(mDeviceId, listener);
    }

    public void unregistTrafficMonitor() {
        mTrafficMonitor = null;
    }

    /**
     * start registers only the audio callback; the caller must hand this video callback to the
     * video source.
     */
    public OnVideoDataCallback getVideoRawDataCallback() {
        return mVideoCallback;
    }

    public OnAudioDataCallback getAudioDataCallback() {
        return mAudioCallback;
    }

    public void setCustomVideoRawDataCallback(OnVideoDataCallback callback) {
        mCustomVideoCallback = callback;
    }

    public void removeCustomVideoRawDataCallback() {
        mCustomVideoCallback = null;
    }

    public void setCustomAudioDataCallback(OnAudioDataCallback callback) {
        mCustomAudioCallback = callback;
    }

    public void removeCustomAudioDataCallback() {
        mCustomAudioCallback = null;
    }

    /**
     * Adds a listener of the processed audio, which is then paced at the given sample rate.
     */
    public void insertAudioDataCallback(Category category, int frequency, OnAudioDataCallback callback) {
        // Also stored in mSampleRate, so a later start or startRecord uses this frequency.
        mSampleRate = frequency;
        mAudioProcess.setSampleRate(frequency);
        if (!mInsertedAudioCallbacks.contains(callback)) {
            mInsertedAudioCallbacks.add(callback);
        }
    }

    /**
     * Drops every listener and custom callback.
     */
    public void unregistAll() {
        // Monitors and any running recording stay in place.
        mFigureOutListeners.clear();
        mInsertedAudioCallbacks.clear();
        mCustomVideoCallback = null;
        mCustomAudioCallback = null;
    }
}
