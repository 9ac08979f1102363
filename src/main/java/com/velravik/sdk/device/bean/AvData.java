/*
 * Holds one frame's bytes and metadata. Channel and timestamp have no setters and stay as
 * constructed, while code, bytes, size and key frame can be replaced.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.DataCode;

/**
 * One audio or video frame as the native layer delivers it.
 */
public class AvData {
    private DataCode data_code;
    private byte[] data;
    private int size;
    private long time_stamp;
    private int key_frame;
    private int channel;

    public AvData(int channel, DataCode data_code, long time_stamp, int key_frame, byte[] data) {
        this.channel = channel;
        this.data_code = data_code;
        this.time_stamp = time_stamp;
        this.key_frame = key_frame;
        this.data = data;
        // Derived from the array, so passing a null data array throws NullPointerException here.
        this.size = data.length;
    }

    public DataCode getData_code() {
        return data_code;
    }

    public void setData_code(DataCode data_code) {
        this.data_code = data_code;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Does not update size. When replacing the bytes, call setSize too, or size and data.length
     * will differ.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public int getKey_frame() {
        return key_frame;
    }

    public void setKey_frame(int key_frame) {
        this.key_frame = key_frame;
    }

    public int getChannel() {
        return channel;
    }
}
