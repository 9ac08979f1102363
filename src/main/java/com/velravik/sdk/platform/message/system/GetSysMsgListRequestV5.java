package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Lists the account's system messages, newest first, created before end_time (0: now).
 */
public class GetSysMsgListRequestV5 extends V5BaseRequest {
    public Body body = new Body();

    public GetSysMsgListRequestV5(int requestId, long endTime, int count) {
        super("GetSysMsgList", requestId);
        body.end_time = endTime;
        body.count = count;
    }

    public static class Body {
        public long end_time;
        public int count;
    }
}
