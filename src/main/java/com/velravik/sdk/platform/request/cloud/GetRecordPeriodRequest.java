package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Asks on which of the days from start_time a device channel has cloud recordings.
 */
public class GetRecordPeriodRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetRecordPeriodRequest(int requestId, String deviceId, int channelNo, long startTime, int days) {
        super("GetRecordPeriod", requestId);
        body.device_id = deviceId;
        body.chan_no = channelNo;
        body.start_time = startTime;
        body.days = days;
    }

    public static class Body {
        public String device_id;
        public int chan_no;
        public long start_time;
        public int days;
    }
}
