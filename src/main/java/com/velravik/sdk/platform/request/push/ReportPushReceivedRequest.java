package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Tells the platform that a push message arrived through a push platform.
 */
public class ReportPushReceivedRequest extends V5BaseRequest {
    public PushMsgTAG body;

    public ReportPushReceivedRequest(int requestId, PushMsgTAG tag) {
        super("ReportPushReceived", requestId);
        body = tag;
    }

    /**
     * A push message received through one push platform; PushUtils keeps these in its database
     * (field names are the column names) and counts how often each was reported.
     */
    public static class PushMsgTAG {
        private int id;
        private String msg_id;
        private String user_id;
        private int app_type;
        private int received_platform;
        private String device_id;
        private int reported;

        public PushMsgTAG() {
        }

        public PushMsgTAG(String msgId, String userId, int appType, int receivedPlatform, String deviceId) {
            this.msg_id = msgId;
            this.user_id = userId;
            this.app_type = appType;
            this.received_platform = receivedPlatform;
            this.device_id = deviceId;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public int getReceived_platform() {
            return received_platform;
        }

        public int getReported() {
            return reported;
        }

        public void setReported(int reported) {
            this.reported = reported;
        }
    }
}
