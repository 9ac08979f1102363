/*
 * Holds one device message in public fields and converts it to the SDK's PushMsg through
 * castToPushMsg. isSelected is local selection state and is not part of that conversion.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;
import com.velravik.sdk.platform.entity.v3.PushMsg;

public class DynamicMessage {

    public int msgId;

    public String pushId;

    public String deviceId;

    /**
     * 门铃事件状态
     */
    public int state;

    /**
     * 上报账号名称
     */
    public String reporterName;

    public String reporterLikeName;

    public String reporterRemark;

    /**
     * 消息类型
     */
    public int msgType;

    /**
     * 消息标题
     */
    public String msgTitle;

    /**
     * 消息体
     */
    public String msgBody;

    public boolean hasAtt;

    public String attType;

    public String attPath;

    public long startTime;

    public long timeLen;

    /**
     * 录像存储场所类型
     */
    public int saveSite;

    public String savePath;

    public long createTime;

    public long alarmTime;

    public String alarmRawDeviceId;

    public int chanNo;

    public int alarmLevel;

    public boolean hasRecord;

    /**
     * 选中状态
     */
    public boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Copies fields one by one into a new PushMsg. msgType and saveSite go through the
     * PushMsgType.getMsgType and RecordStoreSite.getRecordStoreSite lookups instead of being
     * passed as raw ints. alarmLevel, hasRecord and isSelected are not carried over, so a caller
     * needing them must read them from this object.
     */
    public PushMsg castToPushMsg() {
        PushMsg pushMsg = new PushMsg();
        // PushMsg keeps the id as text. For example, msgId 42 becomes "42".
        pushMsg.setMsgId(String.valueOf(msgId));
        pushMsg.setPushId(pushId);
        pushMsg.setDeviceId(deviceId);
        // The reporter's account name, like name and remark map to the three reporter-account
        // setters.
        pushMsg.setReporterAcc(reporterName);
        pushMsg.setReporterAccLikeName(reporterLikeName);
        pushMsg.setReporterAccRemark(reporterRemark);
        // state is the doorbell event state, so it lands in the door bell action.
        pushMsg.setDoorBellAction(state);
        pushMsg.setMsgType(PushMsgType.getMsgType(msgType));
        pushMsg.setMsgTitle(msgTitle);
        pushMsg.setMsgBody(msgBody);
        pushMsg.setHasAttachment(hasAtt);
        pushMsg.setAttType(attType);
        pushMsg.setAttPath(attPath);
        // startTime and timeLen describe the recording span and map to the record start time and
        // length.
        pushMsg.setRecordStartTime(startTime);
        pushMsg.setRecordTimeLen(timeLen);
        pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(saveSite));
        pushMsg.setRecordPath(savePath);
        pushMsg.setCreateTime(createTime);
        pushMsg.setAlarmTime(alarmTime);
        pushMsg.setAlarmDeviceId(alarmRawDeviceId);
        pushMsg.setChannel(chanNo);
        return pushMsg;
    }
}
