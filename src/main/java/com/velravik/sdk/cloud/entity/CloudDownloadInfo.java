/*
 * Plain holder for one download's URL, total time, total size and offset. It is filled and read
 * only through its setters and getters and does no checking, so each field stays at its default,
 * null or zero, until it is set.
 */
package com.velravik.sdk.cloud.entity;

public class CloudDownloadInfo {
    private String  mDownLoadUrl;
    private long mTotalTime;
    private long mTotalSize;
    private int mOffset;


    public String getDownLoadUrl() {
        return mDownLoadUrl;
    }

    public void setDownLoadUrl(String mDownLoadUrl) {
        this.mDownLoadUrl = mDownLoadUrl;
    }

    public long getTotalTime() {
        return mTotalTime;
    }

    public void setTotalTime(long mTotalTime) {
        this.mTotalTime = mTotalTime;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public void setTotalSize(long mTotalSize) {
        this.mTotalSize = mTotalSize;
    }

    public void setOffset(int offset) {
        this.mOffset = offset;
    }

    public int getOffset() {
        return mOffset;
    }

}
