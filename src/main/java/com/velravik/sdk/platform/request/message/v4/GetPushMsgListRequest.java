/*
 * Builds the GetPushMsgList call by copying the device id, channel number, time window and count
 * into body unchanged. Start and end times are kept as long values, and the count and channel as
 * int.
 */
package com.velravik.sdk.platform.request.message.v4;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Lists the alarm messages of a device, newest first, created before end_time (0: now).
 */
public class GetPushMsgListRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetPushMsgListRequest(int requestId, String deviceId, int channelNo, long startTime, long endTime, int count) {
        super("GetPushMsgList", requestId);
        body.device_id = deviceId;
        body.channel_no = channelNo;
        body.start_time = startTime;
        body.end_time = endTime;
        // count is sent exactly as passed, and no range check is made on it here.
        body.count = count;
    }

    public static class Body {
        public String device_id;
        public int channel_no;
        public long start_time;
        public long end_time;
        public int count;
    }
}
