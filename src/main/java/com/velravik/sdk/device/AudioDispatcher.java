/*
 * Takes audio frames from DeviceManager's callback, queues them in an AudioBufferManager and fans
 * them out to callbacks registered per device id. The first frame creates a DecodeThread on a
 * single-thread executor. That loop drains the buffer, decodes any non-PCM frame to PCM and hands
 * each frame to dispatchAudioCb. register and unregister maintain the per-key lists, restart a
 * stopped loop, and stop it and clear the buffer once no key has a callback. The buffer is shared
 * by the callback thread, the decode loop and the registration methods.
 */
package com.velravik.sdk.device;

import android.os.Environment;
import android.support.annotation.NonNull;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.buffer.AudioBufferManager;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.util.LogTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AudioDispatcher implements ICallback<OnAudioDataCallback> {

    private static final String TAG = AudioDispatcher.class.getSimpleName();
    private DecodeThread mDecodeThread;
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private long mLastFrameTime = -1;
    private long mLastReadTime = -1;

    /**
     * The factory is static, so threads from every dispatcher share one counter and are named
     * "AudioDispatcher#0", "#1" and so on.
     */
    private static final ThreadFactory THREADFACTORY = new ThreadFactory() {
        private AtomicInteger mThreadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, TAG + "#" + mThreadCount.getAndIncrement());
        }
    };
    private OnAudioDataCallback mCallback;
    /**
     * Iterating a CopyOnWriteArrayList uses a snapshot, so a callback that unregisters itself
     * during dispatch does not break the loop that is calling it.
     */
    private volatile Map<String, List<OnAudioDataCallback>> audioCbCache = new ConcurrentHashMap<>();
    private volatile ArrayBlockingQueue<MediaDataPacket> buffer;
    /* buffer 拉伸 */
    private volatile AudioBufferManager stretchBuffer = new AudioBufferManager();
    private boolean isSilence;


    /**
     * Because the executor has one thread, at most one decode loop runs at a time, and extra start
     * calls queue behind it.
     */
    AudioDispatcher(final DeviceManager deviceManager) {

        final ExecutorService pool = Executors.newSingleThreadExecutor(THREADFACTORY);

        mCallback = new OnAudioDataCallback() {
            @Override
            public void onRecieve(String deviceId, MsgType type, AvData data) {

                // Nothing decodes until audio arrives, because the loop is created and started by
                // the first received frame.
                if (mDecodeThread == null) {
                    mDecodeThread = new DecodeThread(pool);
                    mDecodeThread.start();
                }

                // The standard frame delay is taken from the data code and size of the first
                // frame, and this code does not change it later.
                if (!stretchBuffer.hasInitStandardFrameDelay()) {

                    stretchBuffer.initStandardFrameDelay(data.getData_code(), data.getSize());
                }

                stretchBuffer.write(new MediaDataPacket(deviceId, type, data));
            }
        };

        deviceManager.native_registerAudioDataCallback(mCallback);

    }


    @Override
    public synchronized void register(String key, OnAudioDataCallback callback) {

        LogTool.logCmd("register @" + key + " ; @" + callback);

        if (audioCbCache == null)
            audioCbCache = new ConcurrentHashMap<>();

        // Every register clears the queued frames, even when the callback is already listed.
        if (stretchBuffer != null)
            stretchBuffer.clear();

        List<OnAudioDataCallback> list = audioCbCache.get(key);

        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            audioCbCache.put(key, list);
        }

        // Duplicates under the same key are rejected with contains, which compares by equals.
        if (!list.contains(callback))
            list.add(callback);

        // Restarts only a loop that was created and later stopped. Before the first frame
        // mDecodeThread is null, and onRecieve starts the loop instead.
        if (mDecodeThread != null && !mDecodeThread.isAlive)
            mDecodeThread.start();
    }

    @Override
    public synchronized void unregister(String key, OnAudioDataCallback callback) {

        LogTool.logCmd("unregister @" + key + " ; @" + callback);

        if (audioCbCache != null) {
            List<OnAudioDataCallback> list = audioCbCache.get(key);
            if (list != null && !list.isEmpty()) {
                int index = -1;
                // Removes only the first entry identical (==) to the callback. An unknown callback
                // leaves the list unchanged, but stop() still runs.
                for (int i = 0; i < list.size(); i++) {
                    OnAudioDataCallback call = list.get(i);
                    if (call == callback) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    list.remove(index);
                }
            }

            stop();
        }
    }

    /**
     * Empty lists stay in the map and count as having no listener. For example, A→[] and B→[cb]
     * returns early and the loop keeps running, while A→[] and B→[] stops it.
     */
    private synchronized void stop() {
        // 所有回调都被注销后,停止解码线程并清空缓冲
        if (audioCbCache == null || audioCbCache.values() == null) {

            if (mDecodeThread != null && mDecodeThread.isAlive)
                mDecodeThread.stop();

            if (stretchBuffer != null)
                stretchBuffer.clear();
            return;
        }

        for (List<OnAudioDataCallback> list : audioCbCache.values()) {
            if (!list.isEmpty()) return;
        }

        if (mDecodeThread != null && mDecodeThread.isAlive)
            mDecodeThread.stop();

        if (stretchBuffer != null)
            stretchBuffer.clear();
    }

    @Override
    public synchronized void unregisterAll(String key) {

        LogTool.logCmd("unregisterAll @" + key + " ;");

        if (audioCbCache != null) {
            // Removing the key makes getCallbacksCount return 0 for it, and a later register
            // creates a fresh list.
            List<OnAudioDataCallback> list = audioCbCache.remove(key);
            if (list != null && !list.isEmpty())
                list.clear();

            stop();
        }
    }


    @Override
    public synchronized int getCallbacksCount(String key) {

        int size = 0;

        if (audioCbCache == null || audioCbCache.isEmpty())
            return size;

        List<OnAudioDataCallback> list = audioCbCache.get(key);

        if (list != null)
            size = list.size();

        return size;
    }

    @Override
    public synchronized void unregisterEveryThing() {

        LogTool.logCmd("unregisterEveryThing ");

        // unregisterAll removes keys while this loop iterates, which ConcurrentHashMap's iterator
        // tolerates. The reentrant monitor lets the nested synchronized call proceed.
        Set<String> keySet = audioCbCache.keySet();

        for (String key : keySet) {
            unregisterAll(key);
        }
    }


    @Override
    public synchronized boolean containCallback(String key, OnAudioDataCallback callback) {

        if (audioCbCache != null) {

            List<OnAudioDataCallback> list = audioCbCache.get(key);

            if (list != null && !list.isEmpty()) {

                for (int i = 0; i < list.size(); i++) {
                    OnAudioDataCallback call = list.get(i);
                    if (call == callback)
                        return true;
                }
            }
        }

        return false;
    }


    /**
     * Runs on the decode thread and holds this object's lock while every callback executes, so
     * register and unregister wait until the frame has been delivered.
     */
    private synchronized void dispatchAudioCb(String devId, MsgType type, AvData data) {

        Map<String, List<OnAudioDataCallback>> audioCache = audioCbCache;

        if (audioCache != null) {
            List<OnAudioDataCallback> list = audioCache.get(devId);

            if (list != null && !list.isEmpty()) {
                for (OnAudioDataCallback cb : list) {
                    if (cb != null) {
                        cb.onRecieve(devId, type, data);
                    }
                }
            } else {
                // A frame for a device with no listener is dropped. If no device has any listener,
                // the queued frames are discarded too.
                mLastFrameTime = -1;
                mLastReadTime = -1;
                boolean listened = false;
                for (List<OnAudioDataCallback> l : audioCache.values()) {
                    if (!l.isEmpty()) {
                        listened = true;
                        break;
                    }
                }
                if (!listened)
                    stretchBuffer.clear();
            }
        }
    }

    public void setSilence(boolean silence) {
        isSilence = silence;
    }

    public boolean isSilence() {
        return isSilence;
    }


    /**
     * 把 PCM 数据追加保存到外部存储中的文件
     *
     * @param data     需要保存到手机上的 data 数据
     * @param fileName 在手机上的文件名称
     */
    private void savePcmToFile(byte[] data, String fileName) {

        FileOutputStream fileOutputStream;
        try {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            // Append mode adds each call's bytes to the end of the file under the external storage
            // root, creating the file if it is absent.
            fileOutputStream = new FileOutputStream(new File(externalStorageDirectory, fileName), true);
            fileOutputStream.write(data);
            fileOutputStream.flush();
            fileOutputStream.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Despite its name this is a Runnable. start() submits it to the executor, and stop() only
     * clears isAlive, so the loop ends after its current iteration.
     */
    private class DecodeThread implements Runnable {

        private AudioCodec mDecoder;
        private ExecutorService mThreadPool;

        public volatile boolean isAlive = false;

        public DecodeThread(ExecutorService threadPool) {
            isAlive = true;
            mThreadPool = threadPool;
            mDecoder = new AudioCodec();
        }

        public synchronized void start() {
            if (mThreadPool != null) {
                isAlive = true;
                mThreadPool.execute(this);
            }
        }

        public void stop() {
            isAlive = false;
        }

        @Override
        public void run() {

            while (isAlive) {

                if (!stretchBuffer.isEmpty()) {
                    MediaDataPacket audioPacket = stretchBuffer.read();

                    // read can return null even after isEmpty reported data, and the loop then
                    // sleeps 1 ms and retries.
                    if (audioPacket == null) {
                        try {
                            Thread.sleep(1);
                            continue;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }


                    byte[] result;

                    AvData avData = audioPacket.data;

                    /*解码前音频数据*/
                    byte[] data = avData.getData();


                    if (avData.getData_code() != DataCode.PCM) {

                        int in_size = avData.getSize();

                        byte[] out_buff;

                        // AAC gets a fixed 10000-byte output buffer, and other codes get four
                        // times the input plus one, so a 320-byte frame gets 1281 bytes.
                        if (avData.getData_code() == DataCode.AAC) {// AAC 音频
                            out_buff = new byte[10000];
                        } else {
                            out_buff = new byte[in_size * 4 + 1];
                        }

                        if (!mDecoder.isDecoderInited(avData.getData_code().intVal())) {
                            mDecoder.openDecoder(avData.getData_code().intVal());
                        }
                        int out_size = mDecoder.decode(data, in_size, out_buff);

                        // A result of -1 drops the frame without dispatching it.
                        if (out_size == -1) {
                            continue;
                        }
                        result = Arrays.copyOf(out_buff, out_size);

                        /*解码后数据 替换解码前数据*/
                        avData.setSize(out_size);
                        // The packet's AvData is rewritten in place, so callbacks receive PCM with
                        // data code PCM whatever the source format.
                        avData.setData(result);
                        avData.setData_code(DataCode.PCM);

                    }

                    // PCM frames skip decoding and reach the callbacks as received.
                    dispatchAudioCb(audioPacket.devId, audioPacket.type, avData);


                } else {
                    try {
                        Thread.sleep(15);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
