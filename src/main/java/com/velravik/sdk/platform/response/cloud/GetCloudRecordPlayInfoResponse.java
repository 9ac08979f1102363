/*
 * Answer to GetCloudRecordPlayInfoRequest, linked to it by getRelateRequestClass. Each body entry
 * gives a channel, type, host, bucket and path, plus an offset, size, start time and time length.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetCloudRecordPlayInfoRequest;

import java.util.List;

public class GetCloudRecordPlayInfoResponse extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<GetCloudRecordPlayInfoRequest> getRelateRequestClass() {
        return GetCloudRecordPlayInfoRequest.class;
    }

    public class Body {
        public int chan_no;
        public int type;
        public String host;
        public String bucket;
        public String path;
        public int offset;
        public long size;
        public long start_time;
        public long time_len;
    }
}
