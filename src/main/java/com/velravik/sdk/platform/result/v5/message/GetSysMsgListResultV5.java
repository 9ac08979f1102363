/*
 * Converts a message-list response into typed SDK system messages. The constructor calls createBy,
 * which passes each raw entry to getSdkSysMsg. That method picks the message class from msg_type,
 * copies the common header fields and hands msg_body to one of three static parsers. Each parser
 * reads msg_body as a JSON string, turns it into a response body class through the SDK Json helper
 * and copies its fields onto the message. GetSysMsgAbstractResultV5 also calls these static
 * methods, so a change to them affects both results.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkCloudExpireSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgHandleStatus;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;
import com.velravik.sdk.utils.Json;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class GetSysMsgListResultV5 extends PlatformApiResult<GetSysMsgListResponseV5> {
    /**
     * Stays null when the response has no body; otherwise it holds only the entries with a
     * recognised type, in response order.
     */
    private List<SdkBaseSysMsg> systemMsgs;

    public GetSysMsgListResultV5(GetSysMsgListResponseV5 response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetSysMsgListResponseV5 response) {
        if (response.body != null) {
            List<GetSysMsgListResponseV5.Body> bodies = response.body;
            systemMsgs = new ArrayList<>();
            for (GetSysMsgListResponseV5.Body body : bodies) {
                SdkBaseSysMsg sysMsg = getSdkSysMsg(body);
                // Null entries and entries of an unrecognised type come back as null and are
                // dropped, so the list can be shorter than the response body; for example, types
                // 1, 7 and 8 give two messages.
                if (sysMsg != null) {
                    systemMsgs.add(sysMsg);
                }
            }
        }
    }

    /**
     * Returns null for a null body or for any msg_type other than 1, 2, 3, 4, 5 or 8.
     */
    public static SdkBaseSysMsg getSdkSysMsg(GetSysMsgListResponseV5.Body body) {
        if (body != null) {
            int msgType = body.msg_type;
            if (msgType == 1) {
                SdkShareSysMsg sdkShareSysMsg = new SdkShareSysMsg();
                sdkShareSysMsg.msgType = SdkSysMsgType.type(msgType);
                sdkShareSysMsg.msgId = body.msg_id;
                sdkShareSysMsg.createTime = body.create_time;
                // Only an is_read of exactly 1 counts as read.
                sdkShareSysMsg.hasRead = body.is_read == 1;
                sdkShareSysMsg.status = SdkSysMsgHandleStatus.status(body.status);
                addShareMsgBody(sdkShareSysMsg, body.msg_body);
                return sdkShareSysMsg;
            } else if (msgType == 2
                    || msgType == 3
                    || msgType == 4
                    || msgType == 5) {

                SdkPaySysMsg sdkPaySysMsg = new SdkPaySysMsg();
                sdkPaySysMsg.msgType = SdkSysMsgType.type(msgType);
                sdkPaySysMsg.msgId = body.msg_id;
                sdkPaySysMsg.createTime = body.create_time;
                sdkPaySysMsg.hasRead = body.is_read == 1;
                sdkPaySysMsg.status = SdkSysMsgHandleStatus.status(body.status);
                addPayMsgBody(sdkPaySysMsg, body.msg_body);
                return sdkPaySysMsg;

            } else if (msgType == 8) {

                // 云到期信息
                SdkCloudExpireSysMsg sdkCloudExpireSysMsg = new SdkCloudExpireSysMsg();
                sdkCloudExpireSysMsg.msgType = SdkSysMsgType.type(msgType);
                sdkCloudExpireSysMsg.msgId = body.msg_id;
                sdkCloudExpireSysMsg.createTime = body.create_time;
                sdkCloudExpireSysMsg.hasRead = body.is_read == 1;
                sdkCloudExpireSysMsg.status = SdkSysMsgHandleStatus.status(body.status);
                addCloudExpireMsgBody(sdkCloudExpireSysMsg, body.msg_body);
                return sdkCloudExpireSysMsg;
            }

        }
        // Reached for a null body and for types such as 6 or 7.
        return null;
    }

    /**
     * Returns the stored list itself, or null when the response had no body.
     */
    public List<SdkBaseSysMsg> messages() {
        return systemMsgs;
    }

    public static void addShareMsgBody(SdkShareSysMsg sdkShareSysMsg, JsonElement msg_body) {
        // msg_body must hold a JSON string whose text is the body object; getAsString reads that
        // text and Json parses it into ShareMsgBody.
        GetSysMsgListResponseV5.ShareMsgBody shareMsgBody =Json.get().toObject(msg_body.getAsString(),GetSysMsgListResponseV5.ShareMsgBody.class);
        // When parsing yields null, the message keeps only its header fields.
        if (null != shareMsgBody) {
            sdkShareSysMsg.deviceId = shareMsgBody.device_id;
            sdkShareSysMsg.deviceName = shareMsgBody.device_name;
            sdkShareSysMsg.senderId = shareMsgBody.sender_id;
            sdkShareSysMsg.senderName = shareMsgBody.sender_name;
            sdkShareSysMsg.receiverName = shareMsgBody.receiver_name;
            sdkShareSysMsg.shareType = ShareActionType.type(shareMsgBody.action);

        }
    }

    public static void addPayMsgBody(SdkPaySysMsg sdkPaySysMsg, JsonElement msg_body) {
        GetSysMsgListResponseV5.PayMsgBody payMsgBody =Json.get().toObject(msg_body.getAsString(),GetSysMsgListResponseV5.PayMsgBody.class);
        if (null != payMsgBody) {
            sdkPaySysMsg.serviceName = payMsgBody.plan_name;
            sdkPaySysMsg.deviceName = payMsgBody.device_name;
            sdkPaySysMsg.trailTimeSize = payMsgBody.trial_duration;
            sdkPaySysMsg.trailTimeUnit = payMsgBody.trial_duration_unit;
            sdkPaySysMsg.payDay = payMsgBody.pay_day;
            sdkPaySysMsg.cardNumber = payMsgBody.card_number;
            sdkPaySysMsg.money = payMsgBody.money;
            sdkPaySysMsg.payMethod = payMsgBody.pay_method;
        }

    }

    public static void addCloudExpireMsgBody(SdkCloudExpireSysMsg sdkCloudExpireSysMsg, JsonElement msg_body) {
        // Parsed the same way as the share and payment bodies; only the trial duration, plan name
        // and device name are copied.
        GetSysMsgListResponseV5.CloudExpireMsgBody body =Json.get().toObject(msg_body.getAsString(),GetSysMsgListResponseV5.CloudExpireMsgBody.class);
        if (body != null) {
            sdkCloudExpireSysMsg.trial_duration = body.trial_duration;
            sdkCloudExpireSysMsg.plan_name = body.plan_name;
            sdkCloudExpireSysMsg.device_name = body.device_name;
        }

    }
}
