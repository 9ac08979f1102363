package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Reads how to play the cloud recording of a device channel at a time (ms).
 */
public class GetCloudRecordPlayInfoRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetCloudRecordPlayInfoRequest(int requestId, String deviceId, int channelNo, long time) {
        super("GetCloudRecordPlayInfo", requestId);
        body.device_id = deviceId;
        body.chan_no = channelNo;
        body.time = time;
    }

    public static class Body {
        public String device_id;
        public int chan_no;
        public long time;
    }
}
