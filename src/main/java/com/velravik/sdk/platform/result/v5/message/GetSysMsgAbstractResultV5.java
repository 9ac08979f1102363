/*
 * Turns a message-summary response into an unread count and one SDK message object built from the
 * last message. The constructor runs createBy right after the base constructor, so both fields are
 * set once when the object is built. The message is built the same way as one entry of
 * GetSysMsgListResultV5. It reuses that class's static parsers for the share, payment and
 * cloud-expiry message bodies.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkCloudExpireSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgHandleStatus;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgAbstractResponseV5;
import com.velravik.sdk.platform.response.v5.message.GetSysMsgListResponseV5;

public class GetSysMsgAbstractResultV5 extends PlatformApiResult<GetSysMsgAbstractResponseV5>{
    private int unreadCount;
    private SdkBaseSysMsg sdkMsg;

    public GetSysMsgAbstractResultV5(GetSysMsgAbstractResponseV5 response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetSysMsgAbstractResponseV5 response) {
        // With no body or no last message, both fields keep their defaults: unreadCount stays 0
        // and sdkMsg stays null.
        if (response.body != null && response.body.last_msg != null) {
            //get unread count and last message
            unreadCount = response.body.unread_count;
            GetSysMsgListResponseV5.Body lastMsg = response.body.last_msg;
            int msgType = lastMsg.msg_type;
            // Type 1 becomes a share message, 2 through 5 a payment message and 8 a cloud-expiry
            // message; any other type leaves sdkMsg null while unreadCount is still set.
            if (msgType == 1) {
                SdkShareSysMsg sdkShareSysMsg = new SdkShareSysMsg();
                sdkShareSysMsg.msgType = SdkSysMsgType.type(msgType);
                sdkShareSysMsg.msgId = lastMsg.msg_id;
                sdkShareSysMsg.createTime = lastMsg.create_time;
                // Only an is_read of exactly 1 counts as read; 0 or 2 both give false.
                sdkShareSysMsg.hasRead = lastMsg.is_read == 1;
                sdkShareSysMsg.status = SdkSysMsgHandleStatus.status(lastMsg.status);
                // The static helper reads msg_body as a JSON string and copies the parsed share
                // fields onto the message.
                GetSysMsgListResultV5.addShareMsgBody(sdkShareSysMsg, lastMsg.msg_body);
                sdkMsg = sdkShareSysMsg;
            } else if (msgType == 2
                    || msgType == 3
                    || msgType == 4
                    || msgType == 5) {
                SdkPaySysMsg sdkPaySysMsg = new SdkPaySysMsg();
                sdkPaySysMsg.msgType = SdkSysMsgType.type(msgType);
                sdkPaySysMsg.msgId = lastMsg.msg_id;
                sdkPaySysMsg.createTime = lastMsg.create_time;
                sdkPaySysMsg.hasRead = lastMsg.is_read == 1;
                sdkPaySysMsg.status = SdkSysMsgHandleStatus.status(lastMsg.status);
                GetSysMsgListResultV5.addPayMsgBody(sdkPaySysMsg, lastMsg.msg_body);
                sdkMsg = sdkPaySysMsg;
            } else if (msgType == 8) {
                // 云到期信息
                SdkCloudExpireSysMsg sdkCloudExpireSysMsg = new SdkCloudExpireSysMsg();
                sdkCloudExpireSysMsg.msgType = SdkSysMsgType.type(msgType);
                sdkCloudExpireSysMsg.msgId = lastMsg.msg_id;
                sdkCloudExpireSysMsg.createTime = lastMsg.create_time;
                sdkCloudExpireSysMsg.hasRead = lastMsg.is_read == 1;
                sdkCloudExpireSysMsg.status = SdkSysMsgHandleStatus.status(lastMsg.status);
                GetSysMsgListResultV5.addCloudExpireMsgBody(sdkCloudExpireSysMsg, lastMsg.msg_body);
                sdkMsg = sdkCloudExpireSysMsg;
            }
        }
    }

    public int unreadCount() {
        return unreadCount;
    }

    /**
     * Returns null when there was no last message or its type matched none of the branches.
     */
    public SdkBaseSysMsg sysMsgAbstract() {
        return sdkMsg;
    }
}
