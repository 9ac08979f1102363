/*
 * Maps a PushMsg to an alert category, each category carrying the string resource id of its
 * display label, read through getRInt. getWarningMessageType is the only mapping: it starts from
 * UNKNOWN and tests the message type in a fixed if-else order, so the first matching branch
 * decides the result.
 */
package com.taltemex.freecam.velravik.message.device.model;

import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.taltemex.freecam.R;

public enum WarningMessageType {
    /**
     * 移动检测
     */
    MOTION(R.string.warn_message_motion),
    /**
     * 声音
     */
    SOUND(R.string.warn_message_sound),
    /**
     * 红外
     */
    INFRARED(R.string.warn_message_infrared),
    /**
     * 其他
     */
    OTHER(R.string.warn_message_other),
    /**
     * 人感
     */
    HUMAN_INDUCTION(R.string.warn_message_human_induction),
    /**
     * 上线
     *
     * */
    ONLINE(R.string.warn_message_online),

    /**
     * 离线
     */
    OFFLINE(R.string.warn_message_offline),

    /**
     * 未知
     */
    UNKNOWN(R.string.warn_message_other);

    /**
     * String resource id for the label; UNKNOWN reuses the same resource as OTHER, so both show
     * the same text.
     */
    private int rInt;
    WarningMessageType(int rInt){
        this.rInt = rInt;
    }

    public int getRInt(){
        return rInt;
    }

    /**
     * pushMsg must not be null, since the first test dereferences it. Only the MOTION, SOUND,
     * INFRARED, OTHER and HUMAM_INDUCTION message types give a specific constant; every other type
     * ends as UNKNOWN, and ONLINE and OFFLINE are never produced here. Example: a DOOR_BELL_PUSH
     * with the UNLOCK action hits its own branch and gets UNKNOWN; with any other action it
     * matches no branch and still keeps the starting UNKNOWN.
     */
    public static WarningMessageType getWarningMessageType(PushMsg pushMsg){
        WarningMessageType result = UNKNOWN;
        if(pushMsg.getMsgType() == PushMsgType.MOTION){
            result = MOTION;
        }else if(pushMsg.getMsgType() == PushMsgType.SOUND){
            result = SOUND;
        }else if(pushMsg.getMsgType() == PushMsgType.GARAGE_DOOR_OPEN ||
                pushMsg.getMsgType() == PushMsgType.GARAGE_DOOR_CLOSE){
            result = UNKNOWN;
        }else if (pushMsg.getMsgType() == PushMsgType.DOOR_BELL_PUSH && pushMsg.getDoorBellAction() == DoorbellAction.UNLOCK){
            result = UNKNOWN;
        } else if(pushMsg.getMsgType() == PushMsgType.INFRARED){
            result = INFRARED ;
        }else if (pushMsg.getMsgType() == PushMsgType.OTHER){
            result = OTHER;
        }else if(pushMsg.getMsgType() == PushMsgType.HUMAM_INDUCTION){
            result = HUMAN_INDUCTION;
        }else if(pushMsg.getMsgType() == PushMsgType.SMOKE_DETECTOR ||
                pushMsg.getMsgType() == PushMsgType.GARAGE_DOOR_OPEN ||
                pushMsg.getMsgType() == PushMsgType.DOOR_MAGNETIC_OPEN ||
                pushMsg.getMsgType() == PushMsgType.DOOR_MAGNETIC_CLOSE ||
                pushMsg.getMsgType() == PushMsgType.GLASS_BROKEN ||
                pushMsg.getMsgType() == PushMsgType.VISITOR ||
                pushMsg.getMsgType() == PushMsgType.LOW_BATTERY ||
                pushMsg.getMsgType() == PushMsgType.VLOST ||
                pushMsg.getMsgType() == PushMsgType.VMASK ||
                pushMsg.getMsgType() == PushMsgType.DISKFULL ||
                pushMsg.getMsgType() == PushMsgType.DISKERR ||
                pushMsg.getMsgType() == PushMsgType.DISK_NO_FORMAT ||
                pushMsg.getMsgType() == PushMsgType.SENSOR_BELL_PUSH){
            // This assigns the same value as the starting default, so these listed types return
            // UNKNOWN just as unlisted ones do.
            result = UNKNOWN;
        }
        return result;
    }
}
