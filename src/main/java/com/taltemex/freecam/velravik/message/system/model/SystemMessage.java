/*
 * A system message ready for display: localized title, content and state text, whether the
 * agree/reject buttons show, and the message and device ids that answering a share needs. Lists
 * sort newest first, so the last one's time is the cursor for the next, older page.
 */
package com.taltemex.freecam.velravik.message.system.model;

public class SystemMessage implements Comparable<SystemMessage> {

    private String id;
    private long utcTime;
    private String deviceId;
    private String title;
    private String content;
    private String state;
    private boolean showAgreeReject;
    private SystemMessageType messageType;

    @Override
    public int compareTo(SystemMessage other) {
        return Long.compare(other.utcTime, utcTime);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isShowAgreeReject() {
        return showAgreeReject;
    }

    public void setShowAgreeReject(boolean showAgreeReject) {
        this.showAgreeReject = showAgreeReject;
    }

    public void setMessageType(SystemMessageType messageType) {
        this.messageType = messageType;
    }
}
