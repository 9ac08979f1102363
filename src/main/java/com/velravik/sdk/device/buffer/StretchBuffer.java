/*
 * Queue-backed frame buffer in which writers wait briefly when it is full and readers wait briefly
 * when it is empty, so neither side blocks for long. Size limits are derived from the constructor
 * argument, while the queue itself is created with a fixed capacity of 80.
 */
package com.velravik.sdk.device.buffer;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 弹性缓存.
 */

public class StretchBuffer<T> {

    private static final long READING_DELAY = 10L;
    private final int mMaxBufferSize;
    private final int mMinBufferSize;
    private ReadWriteLock mLock = new ReentrantReadWriteLock();
    private volatile ArrayBlockingQueue<T> mBuffer;
    private int mStretchSize;
    private ReadWriteState mState = ReadWriteState.NORMAL;
    private long mLastReadTime = -1;

    /**
     * Worked limits: maxSize 20 gives a minimum of 2 and a stretch of min(20/4, 18) = 5; a maxSize
     * of 2 or less makes the minimum equal maxSize with a stretch of 0. Zero or negative sizes
     * throw.
     */
    public StretchBuffer(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("illegal buffer size " + maxSize + " <=0 !");
        }
        mBuffer = new ArrayBlockingQueue<>(80);
        this.mMaxBufferSize = maxSize;
        if (mMaxBufferSize <= 2) {
            mMinBufferSize = mMaxBufferSize;
            mStretchSize = 0;
        } else {
            mMinBufferSize = 2;    //最小缓存两帧
            mStretchSize = Math.min((mMaxBufferSize / 4), (mMaxBufferSize - mMinBufferSize));    //最多增加1/4缓存
        }
    }

    /**
     * 将数据写入到缓存，缓存已满时最多等待30毫秒
     *
     * @param object
     */
    public void write(T object) {
        try {
            // If the queue is still full after 30 ms, offer returns false and the item is
            // discarded; an interrupt also discards it.
            mBuffer.offer(object, 30, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从缓存中读取头部的一个数据，最多等待20毫秒，超时返回null
     *
     * @return
     */
    public T read() {
        T o = null;
        try {
            // Returns null both on a 20 ms timeout and on interrupt, so a caller sees the same
            // result as for an empty buffer.
            o = mBuffer.poll(20, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * 判断当前缓存是否为空
     * @return true if empty else return false
     */
    public boolean isEmpty() {
        return mBuffer.isEmpty();
    }

    /**
     * 清空当前缓存
     */
    public void clear() {
        mBuffer.clear();
        mState = ReadWriteState.NORMAL;
    }

    /**
     * 返回当前缓存中的数据数量
     * @return
     */
    public int size() {
        return mBuffer.size();
    }

    private enum ReadWriteState {
        WAIT_TO_READ, WAIT_TO_WRITE, NORMAL
    }
}
