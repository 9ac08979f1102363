/*
 * Turns the system-message summary response into an unread count and one typed summary message.
 * The constructor calls createBy right after the superclass constructor, so both values are ready
 * once construction returns. The last message is converted with the same type rules and the same
 * static body helpers that GetSysMsgListResultV5 uses for list entries.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class GetSysMsgAbstractResultV5 extends PlatformApiResult<GetSysMsgAbstractResponseV5> {
    private int unreadCount;
    private SdkBaseSysMsg sdkMsg;
    public GetSysMsgAbstractResultV5(GetSysMsgAbstractResponseV5 response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetSysMsgAbstractResponseV5 response) {
        // With no body or no last_msg, unreadCount stays 0 and sdkMsg stays null. The count is
        // read only when a last message exists, so an empty inbox reports 0 unread whatever
        // unread_count holds.
        if(response.body != null) {
            if(response.body.last_msg != null) {
                this.unreadCount = response.body.unread_count;
                // Codes follow SdkSysMsgType; codes outside 1-5 and 8, such as 6, 7 or 9, leave
                // sdkMsg null while unreadCount is still set.
                int type = response.body.last_msg.msg_type;
                GetSysMsgListResponseV5.Body body = response.body.last_msg;
                // 1: SHARE_DEVICE, 8: CLOUD_EXPIRE_REMIND, 2-5: subscribe messages
                if(type == 1) {
                        SdkShareSysMsg shareSysMsg = new SdkShareSysMsg();
                        shareSysMsg.msgType = SdkSysMsgType.type(type);
                        shareSysMsg.msgId = body.msg_id;
                        shareSysMsg.createTime = body.create_time;
                        // Only is_read == 1 means read; 0, 2 or any other value counts as unread.
                        shareSysMsg.hasRead = body.is_read == 1;
                        shareSysMsg.status = SdkSysMsgHandleStatus.status(body.status);
                        // msg_body must be a JSON primitive holding JSON text, because the helper
                        // calls getAsString on it directly before parsing.
                        GetSysMsgListResultV5.addShareMsgBody(shareSysMsg, body.msg_body);
                        sdkMsg = shareSysMsg;
                }else if (type == 8) {
                        SdkCloudExpireSysMsg cloudExpireSysMsg = new SdkCloudExpireSysMsg();
                        cloudExpireSysMsg.msgType = SdkSysMsgType.type(type);
                        cloudExpireSysMsg.msgId = body.msg_id;
                        cloudExpireSysMsg.createTime = body.create_time;
                        cloudExpireSysMsg.hasRead = body.is_read == 1;
                        cloudExpireSysMsg.status = SdkSysMsgHandleStatus.status(body.status);
                        GetSysMsgListResultV5.addCloudExpireMsgBody(cloudExpireSysMsg, body.msg_body);
                        sdkMsg = cloudExpireSysMsg;
                }else if (type == 2 ||
                        type == 3 ||
                        type == 4 ||
                        type == 5) {
                        SdkPaySysMsg paySysMsg = new SdkPaySysMsg();
                        paySysMsg.msgType = SdkSysMsgType.type(type);
                        paySysMsg.msgId = body.msg_id;
                        paySysMsg.createTime = body.create_time;
                        paySysMsg.hasRead = body.is_read == 1;
                        paySysMsg.status = SdkSysMsgHandleStatus.status(body.status);
                        GetSysMsgListResultV5.addPayMsgBody(paySysMsg, body.msg_body);
                        sdkMsg = paySysMsg;
                }
            }
        }
    }

    public int unreadCount() {
        return unreadCount;
    }

    /**
     * Returns null when no summary message was built, so callers need to check before use.
     */
    public SdkBaseSysMsg sysMsgAbstract() {
        return sdkMsg;
    }
}
