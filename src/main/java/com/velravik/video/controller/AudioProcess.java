/*
 * Buffers incoming audio frames in a bounded queue and hands them to a callback on one worker
 * thread. With drop mode on, sendAudioData thins frames as the backlog grows, and the worker
 * sleeps about one frame's duration between frames to keep playback paced. After the queue runs
 * empty in drop mode, the worker holds off until two frames are buffered again. Call start before
 * frames arrive and stop to end the worker.
 */
package com.velravik.video.controller;

import android.support.annotation.NonNull;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AudioProcess {
    private static final int NORMAL_STATE = 0;
    private static final int DROP_STATE_1 = 1;
    private static final int DROP_STATE_2 = 2;
    private static final int NORMAL_SIZE = 10;
    private static final int MIDDEL_SIZE = 15;
    /**
     * Serves as both the queue capacity and the upper bound of DROP_STATE_2 in updateState.
     */
    private static int MAX_SIZE = 20;
    private static final int DEFALUT_SAMPLE_RATE = 8000;

    private long firstFrameTimeStamp = 0;
    private long firstSystemTimeStamp = 0;
    private boolean dropMode = false;
    private int state = NORMAL_STATE;
    private int stateCount = 0;
    private int defaultSampleBit = 16;
    private float mSampleRate = DEFALUT_SAMPLE_RATE;

    private BlockingQueue<AvData> mQueue = new LinkedBlockingQueue<>(MAX_SIZE);
    private ExecutorService exe = Executors.newSingleThreadExecutor(THREADFACTORY);
    private CatchAudioDataTask task;
    private OnAudioDataProcessed callback;
    private boolean mDrop;
    /**
     * The producer sets this when a frame arrives to an empty queue in drop mode. The worker
     * clears it once two frames are queued.
     */
    volatile boolean isStore;

    private static final String TAG = AudioProcess.class.getSimpleName();
    /**
     * The factory is static, so its counter is shared by all instances and threads are named
     * AudioProcess#0, AudioProcess#1, and so on.
     */
    private static final ThreadFactory THREADFACTORY = new ThreadFactory() {
        private AtomicInteger mThreadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, TAG + "#" + mThreadCount.getAndIncrement());
        }
    };

    public void setDropOldData(boolean drop) {
        this.mDrop = drop;
    }

    public void setSampleRate(int sampleRate) {
        this.mSampleRate = sampleRate;
    }

    public AudioProcess() {
        task = new CatchAudioDataTask(mQueue);
    }

    public void start() {
        task.setRunning(true);
        exe.execute(task);
    }

    /**
     * Once the executor is shut down it rejects new tasks, so start cannot be called again on this
     * instance. Clearing the queue discards buffered frames, and the counters reset so the next
     * session starts in NORMAL_STATE.
     */
    public void stop() {
        task.setRunning(false);
        exe.shutdown();
        mQueue.clear();
        stateCount = 0;
        state = NORMAL_STATE;
    }

    public void setOnAudioDataProcessCallback(OnAudioDataProcessed onAudioDataProcessed) {
        this.callback = onAudioDataProcessed;
    }

    public OnAudioDataProcessed getCallback() {
        return callback;
    }

    /**
     * In drop mode, offer discards the frame when the queue is full instead of blocking. Without
     * drop mode, put blocks the caller until the worker frees a slot.
     */
    public void sendAudioData(AvData avData) {
        firstSystemTimeStamp = System.currentTimeMillis();
        if (mDrop) {
            if (mQueue.size() < 1) {
                isStore = true;
            }
            // The state is chosen from the queue size before this frame is added.
            updateState();
            if (state == DROP_STATE_2) {
                if (mQueue.size() == MAX_SIZE) {
                    // queue full: discard the oldest frames
                    for (int i = 0; i < 12; i++) {
                        mQueue.remove();
                    }
                    // After 12 of 20 frames are removed, this frame is the ninth, so the next
                    // updateState sees 9 and returns to NORMAL_STATE.
                    mQueue.offer(avData);
                } else {
                    stateCount++;
                    // Keeps odd counts (1, 3, 5…), dropping every second frame.
                    if (stateCount % 2 != 0) {
                        mQueue.offer(avData);
                    }
                }
            } else if (state == DROP_STATE_1) {
                stateCount++;
                // Drops counts 3, 6, 9…, keeping two frames in three.
                if (stateCount % 3 != 0) {
                    mQueue.offer(avData);
                }
            } else if (state == NORMAL_STATE) {
                firstSystemTimeStamp = System.currentTimeMillis();
                mQueue.offer(avData);
            }
        } else {
            try {
                mQueue.put(avData);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Example: a size of 12 gives DROP_STATE_1 and 18 gives DROP_STATE_2. Resetting stateCount on
     * a state change restarts the drop pattern.
     */
    private void updateState() {
        int preState = state;
        int size = mQueue.size();

        if (size <= NORMAL_SIZE) {
            state = NORMAL_STATE;
        } else if (size <= MIDDEL_SIZE) {
            state = DROP_STATE_1;
        } else if (size <= MAX_SIZE) {
            state = DROP_STATE_2;
        } else {
            state = NORMAL_STATE;
        }
        if (state != preState) {
            stateCount = 0;
        }
    }

    class CatchAudioDataTask implements Runnable {
        private BlockingQueue<AvData> queue;
        private volatile boolean isRunning;

        public CatchAudioDataTask(BlockingQueue<AvData> queue) {
            this.queue = queue;
        }

        private void setRunning(boolean isRunning) {
            this.isRunning = isRunning;
        }

        @Override
        public void run() {
            while (isRunning) {
                try {
                    // Busy-waits in 5 ms steps until two frames are buffered after an underrun;
                    // isStore is volatile, so the producer's request is seen across threads.
                    while (isRunning && isStore && queue.size() < 2) {
                        Thread.sleep(5);
                    }
                    if (queue.size() >= 2) {
                        isStore = false;
                    }
                    // The 20 ms timeout makes the loop recheck isRunning, so stop takes effect
                    // soon even when no frames come.
                    AvData temp = queue.poll(20, TimeUnit.MILLISECONDS);
                    if (temp != null) {
                        if (mDrop) {
                            // Sleeps about the frame's play time so frames reach the callback at
                            // playback speed, never a negative amount.
                            Thread.sleep(Math.max(0, getAudioFrameWaitTime(temp)));
                        }
                        if (callback != null) {
                            callback.onAudioDataProcessed(temp);
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends the worker loop.
                    e.printStackTrace();
                    this.isRunning = false;
                }
            }
        }
    }

    /**
     * The size is treated as bytes of 16-bit samples. Example: 320 PCM bytes at 8000 Hz give 160
     * samples, 20 ms, minus 3 = 17 ms. G711A counts double, because each encoded byte expands to
     * one 16-bit sample.
     */
    private int getAudioFrameWaitTime(AvData temp) {
        if (temp != null) {
            DataCode data_code = temp.getData_code();
            if (data_code == DataCode.PCM) {
                return (int) ((temp.getSize() * 8 / 16f) / mSampleRate * 1000) - 3;
            } else if (data_code == DataCode.G711A) {
                return (int) (((temp.getSize() * 2 * 8 / 16f) / mSampleRate) * 1000) - 3;
            } else {
                return (int) (((temp.getSize() * 8 / 16f) / mSampleRate) * 1000) - 3;
            }
        }
        return (int) ((temp.getSize() * 8 / 16f) / mSampleRate * 1000) - 3;
    }

    public interface OnAudioDataProcessed {
        void onAudioDataProcessed(AvData avData);
    }
}
