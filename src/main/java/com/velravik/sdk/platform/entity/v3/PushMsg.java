/*
 * Carries one push notification as a mutable, serializable bean whose fields are filled through
 * setters and read back through getters. Instances sort by createTime, oldest first, while equals
 * and hashCode depend on pushId alone, so sorting and set membership use different keys. The
 * receiving device ID and the alarm-source device ID are linked: either setter fills the alarm ID
 * from the receiving ID when the alarm ID would otherwise be empty. getMessageBody turns the raw
 * msgBody text into a typed body, parsing it as JSON only for lock-state-change messages.
 */
package com.velravik.sdk.platform.entity.v3;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.velravik.sdk.platform.constant.device.LockExceptionType;
import com.velravik.sdk.platform.constant.device.LockOpenType;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.sdk.platform.constant.push.MsgStatus;
import com.velravik.sdk.platform.constant.v3.message.AlarmLevel;
import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.RecordStoreSite;

import java.io.Serializable;
import java.security.InvalidParameterException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the raw Comparable, so compareTo receives a plain Object and must check the type
 * itself at run time.
 */
public class PushMsg implements Serializable, Comparable {
    /**
     * Fixed serialization version; changing it makes data serialized with the old value fail to
     * deserialize into this class.
     */
    private static final long serialVersionUID = 1L;

    protected PushMsgType msgType;//push的事件类型
    /**
     * Not part of equals or hashCode: two messages with the same msgId but different pushId values
     * are unequal.
     */
    protected String msgId;
    /**
     * The identity key of the message, since equals and hashCode look only at this value.
     */
    protected String pushId;
    protected String deviceId;//接收Push的设备的ID
    protected String alarmDeviceId;//产生Push的设备的ID 可能为null
    protected int channel;//channel number
    protected String msgTitle;//短信的标题
    protected String msgBody;//短信的描述
    protected boolean hasAttachment;//是否包含附件
    protected String attType;//附件类型
    protected String attPath;//附件路径
    protected boolean hasRecord;//是否包含录像片段
    protected RecordStoreSite recordSite;
    protected String recordPath;
    protected long recordStartTime;//录像开始的时间戳
    protected long recordTimeLen;//录像的时间长度
    protected long createTime;//创建消息事件
    protected long alarmTime;//报警时间
    protected AlarmLevel alarmLevel;//报警类型
    protected boolean isRead;//是否阅读
    protected String reporterName;//产生报警的账号名
    protected String reporterLikeName;//产生报警的账号昵称
    protected String reporterRemark;//产生报警的账号备注
    protected DoorbellAction bellAction;//门铃的动作
    protected PushMsgShareSub jsonMsg;//如果是分享push 包含json消息内容
    protected int pushStyle;

    protected MsgStatus msgStatus;//消息的处理状态

    @Override
    public int compareTo(@NonNull Object another) {
        // Any argument that is not a PushMsg, null included, throws InvalidParameterException
        // instead of returning a result, so sorting a list that mixes in other types fails.
        if (!(another instanceof PushMsg)) {
            throw new InvalidParameterException("need the PushMsg instance");
        }

        PushMsg another_msg = (PushMsg) another;
        long thisCreateTime = this.createTime;
        long anotherCreateTime = another_msg.getCreateTime();

        // Explicit comparison avoids the overflow that subtracting two longs and narrowing to int
        // could cause. Example: createTime 100 against 200 gives -1, so the older message sorts
        // first. Equal times give 0 even when the pushIds differ, so a sorted set using this
        // ordering keeps only one of two such messages.
        if (thisCreateTime < anotherCreateTime) {
            return -1;//正序 最新的在下面
        } else if (thisCreateTime == anotherCreateTime) {
            return 0;
        } else {
            return 1;
        }
    }

    public int getPushStyle() {
        return pushStyle;
    }

    public void setPushStyle(int pushStyle) {
        this.pushStyle = pushStyle;
    }

    /**
     * The getter and setter for jsonMsg use the name PushShareMsg; the object is stored and
     * returned as given, with no parsing or copying here.
     */
    public PushMsgShareSub getPushShareMsg() {
        return jsonMsg;
    }

    public void setPushShareMsg(PushMsgShareSub jsonMsg) {
        this.jsonMsg = jsonMsg;
    }


    //分享的信息体数据
    public class PushMsgShareSub implements Serializable {

        /**
         * PushMsgShareSub is a non-static inner class, so each instance holds a reference to its
         * enclosing PushMsg, is created as pushMsg.new PushMsgShareSub(), and serializing it also
         * serializes that PushMsg.
         */
        private static final long serialVersionUID = 1L;

        String msg_id;
        int msg_type;
        /**
         * Kept as a String, unlike the long createTime of the outer message; no conversion between
         * the two is done anywhere in this class.
         */
        String create_time;
        String receiver_id;
        ShareMessage shareMsgEntity;//接收到的分享消息

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public void setMsg_type(int msg_type) {
            this.msg_type = msg_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getReceiver_id() {
            return receiver_id;
        }

        public void setReceiver_id(String receiver_id) {
            this.receiver_id = receiver_id;
        }

        public ShareMessage getShareMsgEntity() {
            return shareMsgEntity;
        }

        public void setShareMsgEntity(ShareMessage shareMsgEntity) {
            this.shareMsgEntity = shareMsgEntity;
        }
    }



    /**
     * Push consumer message<br>
     * 获取message ID
     */
    public String getMsgId() {
        return msgId;
    }

    /**
     * Push consumer message<br>
     * 设置message ID
     */
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * 获取sdk上报的pushID
     */
    public String getPushId(){
        return pushId;
    }

    /**
     * 设置sdk上报的pushID
     */
    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    /**
     * 逻辑上接收PUSH消息的设备ID
     *
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * 逻辑上接收PUSH消息的设备ID
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        // Fills alarmDeviceId only while it is null or empty, so the first receiving ID sticks:
        // setDeviceId("A") followed by setDeviceId("B") leaves deviceId as "B" but alarmDeviceId
        // as "A".
        if (TextUtils.isEmpty(alarmDeviceId)) {
            alarmDeviceId = deviceId;
        }
    }


    /**
     * 返回channel number
     */
    public int getChannel() {
        return channel;
    }

    /**
     * 设置channel number
     *
     * @param channel channel number
     */
    public void setChannel(int channel) {
        this.channel = channel;
    }

    /**
     * 产生报警的设备ID
     */
    public String getAlarmDeviceId() {
        return alarmDeviceId;
    }

    /**
     * 产生报警的设备ID，为空时使用接收设备的ID
     */
    public void setAlarmDeviceId(String alarmDeviceId) {
        this.alarmDeviceId = alarmDeviceId;
        // Null or empty input falls back to the current deviceId, which may itself still be null.
        // Example: setAlarmDeviceId("") stores null when no device ID is set yet, and a later
        // setDeviceId("D") then fills alarmDeviceId with "D".
        if (TextUtils.isEmpty(alarmDeviceId)) {
            this.alarmDeviceId = deviceId;
        }
    }

    /**
     * Push message type<br>
     * 获取PUSH的消息类型
     */
    public PushMsgType getMsgType() {
        return msgType;
    }

    /**
     * Push message type<br>
     * 设置PUSH的消息类型
     */
    public void setMsgType(PushMsgType msgType) {
        this.msgType = msgType;
    }

    /**
     * Push message title
     */
    public String getMsgTitle() {
        return msgTitle;
    }

    /**
     * Push message title
     */
    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    /**
     * Push message body
     */
    public String getMsgBody() {
        return msgBody;
    }

    /**
     * Push message body
     */
    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    /**
     * 是否有附件
     */
    public boolean isHasAttachment() {
        return hasAttachment;
    }

    /**
     * 是否有附件
     */
    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    /**
     * 附件类型
     */
    public String getAttType() {
        return attType;
    }

    /**
     * 附件类型
     */
    public void setAttType(String attType) {
        this.attType = attType;
    }

    /**
     * 附件的路径
     */
    public String getAttPath() {
        return attPath;
    }

    /**
     * 附件的路径
     */
    public void setAttPath(String attPath) {
        this.attPath = attPath;
    }

    /**
     * 是否有录像
     */
    public boolean isHasRecord() {
        return hasRecord;
    }

    /**
     * 是否有录像
     */
    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    /**
     * 录像的开始时间
     */
    public long getRecordStartTime() {
        return recordStartTime;
    }

    /**
     * 录像的开始时间
     */
    public void setRecordStartTime(long recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    /**
     * 录像时间长度
     */
    public long getRecordTimeLen() {
        return recordTimeLen;
    }

    /**
     * 录像时间长度
     */
    public void setRecordTimeLen(long recordTimeLen) {
        this.recordTimeLen = recordTimeLen;
    }

    public RecordStoreSite getRecordSite() {
        return recordSite;
    }

    public void setRecordSite(RecordStoreSite recordSite) {
        this.recordSite = recordSite;
    }

    /**
     * 返回录像路径
     */
    public String getRecordPath() {
        return recordPath;
    }

    /**
     * 设置录像路径
     */
    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    /**
     * 获取创建PUSH消息时间
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * 创建PUSH消息时间
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * 触发PUSH时间
     */
    public long getAlarmTime() {
        return alarmTime;
    }

    /**
     * 触发PUSH时间
     */
    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    /**
     * 报警的级别
     *
     */
    public AlarmLevel getAlarmLevel() {
        return alarmLevel;
    }

    /**
     * 报警的等级
     */
    public void setAlarmLevel(AlarmLevel alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    /**
     * 消息是否已读
     */
    public boolean isRead() {
        return isRead;
    }

    /**
     * 消息是否已读
     */
    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }


    /**
     * 获取报警产生账号名称
     */
    public String getReporterAccName(){return reporterName;}

    /**
     * 设置报警产生账号名称
     */
    public void setReporterAcc(String acc_name){reporterName = acc_name;}

    /**
     * 获取报警产生账号昵称
     */
    public String getReporterAccLikeName(){return reporterLikeName;}

    /**
     * 设置报警产生账号昵称
     */
    public void setReporterAccLikeName(String acc_likename){reporterLikeName = acc_likename;}

    /**
     * 获取报警产生账号备注
     */
    public String getReporterAccRemark(){return reporterRemark;}

    /**
     * 设置报警产生账号备注
     */
    public void setReporterAccRemark(String acc_remark){reporterRemark = acc_remark;}

    public DoorbellAction getDoorBellAction(){
        return bellAction;
    }

    public void setDoorBellAction(int  bellaction){
        // The value -1 leaves the current bellAction untouched rather than clearing it; any other
        // value is passed to DoorbellAction.getDoorbellAction and its result replaces the field.
        if (bellaction != -1){
            this.bellAction = DoorbellAction.getDoorbellAction(bellaction);
        }
    }

    @Override
    public boolean equals(Object o) {
        if(o != null) {
            if (o == this) {
                return true;
            } else if (o instanceof PushMsg) {
                PushMsg temp = (PushMsg)o;
                // A null pushId on either message makes the two unequal, even when all other
                // fields match; only identity still counts. hashCode is derived from pushId, so
                // hash-based collections follow this equality.
                return temp.getPushId() != null && temp.getPushId().equals(this.pushId);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null pushId hashes to 0, which stays consistent with equals because such a message is
        // only equal to itself.
        return pushId != null ? pushId.hashCode() : 0;
    }

    /**
     * 设置消息的状态
     */
    public void setMsgStatus(MsgStatus status){
        this.msgStatus = status;
    }
    
    /**
     * 获取消息的状态
     */
    public MsgStatus getMsgStatus() {
        return msgStatus;
    }

    /**
     * Builds a new body object from msgBody on every call; nothing is cached, so each call parses
     * the text again.
     */
    public PushMsgBody getMessageBody(){
        // Only LOCK_STATE_CHANGE gets a parsed LockMessage; every other type, including a null
        // msgType, gets an empty PushMsgBody.
        if(this.msgType == PushMsgType.LOCK_STATE_CHANGE){
            LockMessage lockPushMsg = new LockMessage();
            try {
                JSONObject jsonObject = new JSONObject(msgBody);
                // user, status and open_type are required: getString and getInt throw
                // JSONException when a key is missing or cannot be converted. Fields set before
                // the failing key stay filled, and the later ones stay unset.
                lockPushMsg.setUser(jsonObject.getString("user"));
                lockPushMsg.setStatus(LockState.getLockState(jsonObject.getInt("status")));
                lockPushMsg.setOpenType(LockOpenType.getLockOpenType(jsonObject.getInt("open_type")));
                // exception_type is optional; when the key is absent, code 0 is passed to
                // getLockExceptionType.
                int exception_type = 0;
                if(jsonObject.has("exception_type")) {
                    exception_type = jsonObject.getInt("exception_type");
                }
                lockPushMsg.setException(LockExceptionType.getLockExceptionType(exception_type));
            } catch (JSONException e) {
                // A parse failure is only printed; the partly filled LockMessage is still
                // returned, so callers cannot tell a failed parse from a successful one by the
                // return value.
                e.printStackTrace();
            }
            return lockPushMsg;
        }else {
            return new PushMsgBody();
        }
    }
}
