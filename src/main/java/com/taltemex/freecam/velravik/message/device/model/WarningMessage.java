/*
 * Holds one alert message for display: the PushMsg it came from plus a title, icon, content text,
 * device id, thumbnail path and a cloud-opened flag, with the id handled by AbstractMessage
 * through the one-argument String constructor.
 */
package com.taltemex.freecam.velravik.message.device.model;

import android.graphics.drawable.Drawable;

import com.velravik.sdk.platform.entity.v3.PushMsg;

public class WarningMessage extends AbstractMessage {

    private String msgTitle;
    private Drawable msgIcon;
    private PushMsg pushMsg;
    private String msgContent;
    private boolean cloudOpened;
    private String deviceId;
    private String thumbFilePath;

    public WarningMessage(){
    }

    public WarningMessage(String id){
        super(id);
    }
    /**
     * Builds from a push message only; title, device id, cloud flag and the other fields keep
     * their defaults until set.
     */
    public WarningMessage(PushMsg pushMsg){
        this.pushMsg = pushMsg;
    }
    public PushMsg getPushMsg(){
        return pushMsg;
    }
    public void setPushMsg(PushMsg pushMsg){
        this.pushMsg = pushMsg;
    }
    public String getMsgTitle(){
        return msgTitle;
    }
    public void setMsgTitle(String msgTitle){
        this.msgTitle = msgTitle;
    }

    public void setCloudOpened(boolean cloudOpened) {
        this.cloudOpened = cloudOpened;
    }
    public boolean isCloudOpened() {
        return cloudOpened;
    }
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Includes title, icon, cloud flag, device id and thumbnail path, but not the push message or
     * the content text.
     */
    @Override
    public String toString(){
        StringBuffer buffer = new StringBuffer();
        buffer.append("WarningMessage{" +
                ", msgTitle='" + msgTitle + '\'' +
                ", msgIcon=" + msgIcon +
                ", cloudOpened=" + cloudOpened +
                ", deviceId='" + deviceId + '\''+
                ", thumbFilePath='" + thumbFilePath + '\'' +
                '}');
        return buffer.toString();
    }
}
