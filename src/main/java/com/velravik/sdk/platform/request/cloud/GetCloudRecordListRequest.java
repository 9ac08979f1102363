/*
 * Request that lists a device channel's cloud recordings from a start time, with paging handled by
 * the base request.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Lists the cloud recordings of a device channel from start_time on (ms).
 */
public class GetCloudRecordListRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetCloudRecordListRequest(int requestId, String deviceId, int channelNo, long startTime, int page, int pageSize) {
        // Page and page size go to the base request, not into the body.
        super("GetCloudRecordList", requestId, page, pageSize);
        body.device_id = deviceId;
        body.chan_no = channelNo;
        body.start_time = startTime;
    }

    public static class Body {
        public String device_id;
        public int chan_no;
        public long start_time;
    }
}
