/*
 * Converts a system-message list response into typed SDK messages. createBy walks the response
 * bodies in order and keeps each one that getSdkSysMsg can map, dropping the rest. getSdkSysMsg
 * picks a subclass by msg_type, copies the shared header fields, and then calls one of the static
 * body helpers, which decode the JSON text in msg_body into that subclass's own fields.
 * GetSysMsgAbstractResultV5 also calls these static helpers.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.utils.Json;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GetSysMsgListResultV5 extends PlatformApiResult<GetSysMsgListResponseV5> {
    private List<SdkBaseSysMsg> systemMsgs;

    public GetSysMsgListResultV5(GetSysMsgListResponseV5 response) {
        super(response);
        this.createBy(response);
    }

    @Override
    public void createBy(GetSysMsgListResponseV5 response) {
        // With a null body, systemMsgs stays null and messages() returns null rather than an empty
        // list; an empty body yields an empty list.
        if(response.body != null) {
            List<GetSysMsgListResponseV5.Body> bodies = response.body;
            this.systemMsgs = new ArrayList<>();
            Iterator<GetSysMsgListResponseV5.Body> iterator = bodies.iterator();

            while(iterator.hasNext()) {
                GetSysMsgListResponseV5.Body body = iterator.next();
                SdkBaseSysMsg sdkSysMsg = getSdkSysMsg(body);
                // Null entries and unmapped types come back as null and are skipped, so the output
                // can be shorter than the input: types [1, 6, 2] give two messages.
                if(sdkSysMsg != null) {
                    systemMsgs.add(sdkSysMsg);
                }
            }

        }
    }

    public static SdkBaseSysMsg getSdkSysMsg(GetSysMsgListResponseV5.Body body) {
        if(body != null) {
            // 1 maps to SdkShareSysMsg, 8 to SdkCloudExpireSysMsg, and 2 to 5 to SdkPaySysMsg; the
            // header copy is the same in all three branches.
            int type = body.msg_type;
            // 1: SHARE_DEVICE, 8: CLOUD_EXPIRE_REMIND, 2-5: subscribe messages
            if(type == 1) {
                SdkShareSysMsg shareSysMsg = new SdkShareSysMsg();
                shareSysMsg.msgType = SdkSysMsgType.type(type);
                shareSysMsg.msgId = body.msg_id;
                shareSysMsg.createTime = body.create_time;
                // Only is_read == 1 means read; any other value counts as unread.
                shareSysMsg.hasRead = body.is_read == 1;
                shareSysMsg.status = SdkSysMsgHandleStatus.status(body.status);
                addShareMsgBody(shareSysMsg, body.msg_body);
                return shareSysMsg;

            }else if(type == 8) {
                SdkCloudExpireSysMsg cloudExpireSysMsg = new SdkCloudExpireSysMsg();
                cloudExpireSysMsg.msgType = SdkSysMsgType.type(type);
                cloudExpireSysMsg.msgId = body.msg_id;
                cloudExpireSysMsg.createTime = body.create_time;
                cloudExpireSysMsg.hasRead = body.is_read == 1;
                cloudExpireSysMsg.status = SdkSysMsgHandleStatus.status(body.status);
                addCloudExpireMsgBody(cloudExpireSysMsg, body.msg_body);
                return cloudExpireSysMsg;

            } else if(type == 2 ||
                    type == 3 ||
                    type == 4 ||
                    type == 5) {
                SdkPaySysMsg paySysMsg = new SdkPaySysMsg();
                paySysMsg.msgType = SdkSysMsgType.type(type);
                paySysMsg.msgId = body.msg_id;
                paySysMsg.createTime = body.create_time;
                paySysMsg.hasRead = body.is_read == 1;
                paySysMsg.status = SdkSysMsgHandleStatus.status(body.status);
                addPayMsgBody(paySysMsg, body.msg_body);
                return paySysMsg;
            }
        }
        // Reached for a null body and for any code outside 1-5 and 8.
        return null;
    }

    public List<SdkBaseSysMsg> messages() {
        return this.systemMsgs;
    }

    public static void addShareMsgBody(SdkShareSysMsg shareSysMsg, JsonElement jsonElement) {
        // msg_body holds JSON as a string value, so it is read with getAsString and then parsed a
        // second time into a body class.
        String msgBodyJson = jsonElement.getAsString();
        GetSysMsgListResponseV5.ShareMsgBody msgBody = Json.get()
                .toObject(msgBodyJson, GetSysMsgListResponseV5.ShareMsgBody.class);
        // When parsing yields null, the message keeps only its header fields and the body fields
        // stay unset.
        if(msgBody != null) {
            shareSysMsg.deviceId = msgBody.device_id;
            shareSysMsg.deviceName = msgBody.device_name;
            shareSysMsg.senderId = msgBody.sender_id;
            shareSysMsg.senderName = msgBody.sender_name;
            shareSysMsg.receiverName = msgBody.receiver_name;
            // action goes through ShareActionType.type, and that result is stored as shareType as
            // is.
            shareSysMsg.shareType = ShareActionType.type(msgBody.action);
        }

    }

    public static void addPayMsgBody(SdkPaySysMsg paySysMsg, JsonElement jsonElement) {
        String msgBodyJson = jsonElement.getAsString();
        GetSysMsgListResponseV5.PayMsgBody msgBody = Json.get()
                .toObject(msgBodyJson, GetSysMsgListResponseV5.PayMsgBody.class);
        if(msgBody != null) {
            paySysMsg.serviceName = msgBody.plan_name;
            paySysMsg.deviceName = msgBody.device_name;
            // The trial duration and its unit are copied as two separate values; no unit
            // conversion happens here.
            paySysMsg.trailTimeSize = msgBody.trial_duration;
            paySysMsg.trailTimeUnit = msgBody.trial_duration_unit;
            paySysMsg.payDay = msgBody.pay_day;
            paySysMsg.cardNumber = msgBody.card_number;
            paySysMsg.money = msgBody.money;
            paySysMsg.payMethod = msgBody.pay_method;
        }

    }

    public static void addCloudExpireMsgBody(SdkCloudExpireSysMsg cloudExpireSysMsg, JsonElement jsonElement) {
        String msgBodyJson = jsonElement.getAsString();
        // The fully qualified name points to GetSysMsgListResponseV5 in the response.v5.message
        // package, while the unqualified name used elsewhere in this file resolves within this
        // file's own package, since nothing imports it.
        com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5.CloudExpireMsgBody msgBody = Json.get()
                .toObject(msgBodyJson,
                com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5.CloudExpireMsgBody.class);
        if(msgBody != null) {
            cloudExpireSysMsg.trial_duration = msgBody.trial_duration;
            cloudExpireSysMsg.plan_name = msgBody.plan_name;
            cloudExpireSysMsg.device_name = msgBody.device_name;
        }

    }
}
