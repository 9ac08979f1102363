/*
 * Answer to GetCloudRecordListRequest, tied to that request class by getRelateRequestClass. body
 * is a list of entries, each holding a start time, a length and a record type.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetCloudRecordListRequest;

import java.util.List;

public class GetCloudRecordListResponse extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<GetCloudRecordListRequest> getRelateRequestClass() {
        return GetCloudRecordListRequest.class;
    }

    public class Body {
        public long start_time;
        public long length;
        public int record_type;
    }
}
