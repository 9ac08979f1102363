/*
 * Builds the GetMergedDevMsgAbstract request. The superclass takes the command name and the
 * request id. The constructor copies the device id, message type, merge time and message count
 * into the public body, whose snake_case field names become its JSON keys under gson.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Lists the merged message summaries of a device before merge_time.
 */
public class GetMergedDevMsgAbstractRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetMergedDevMsgAbstractRequest(int requestId, String deviceId, int msgType, long mergeTime, int msgCount) {
        super("GetMergedDevMsgAbstract", requestId);
        body.device_id = deviceId;
        body.msg_type = msgType;
        body.merge_time = mergeTime;
        body.msg_count = msgCount;
    }

    public static class Body {
        public String device_id;
        public int msg_type;
        public long merge_time;
        public int msg_count;
    }
}
