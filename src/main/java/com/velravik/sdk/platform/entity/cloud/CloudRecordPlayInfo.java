/*
 * Mutable holder, filled through setters, for what is needed to fetch and play one cloud
 * recording: where it is stored (host, bucket, path), which part of that object it covers (offset,
 * size), when it starts and how long it lasts, and the signing data that goes with the request.
 * Only some fields have getters here; the rest are written through setters and read by other
 * means.
 */
package com.velravik.sdk.platform.entity.cloud;

/**
 * Where and how to play a cloud recording.
 */
public class CloudRecordPlayInfo {
    private String id;
    private int channel;
    private int type;
    private String host;
    private String bucket;
    private String path;
    /**
     * Together with size, marks the part of the object at path that holds this recording.
     */
    private long offset;
    private long size;
    private long startTime;
    /**
     * Length of the recording, kept apart from size, which measures the stored data.
     */
    private long timeLen;
    /**
     * Signing data for access to the stored object, attached by the caller through setSignInfo.
     */
    private SignInfo signInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimeLen(long timeLen) {
        this.timeLen = timeLen;
    }

    public void setSignInfo(SignInfo signInfo) {
        this.signInfo = signInfo;
    }
}
