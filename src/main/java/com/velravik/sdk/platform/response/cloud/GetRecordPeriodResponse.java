/*
 * Answer to GetRecordPeriodRequest, linked by getRelateRequestClass. Each body entry holds a day
 * time as a long and an int existed field.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetRecordPeriodRequest;

import java.util.List;

public class GetRecordPeriodResponse extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<GetRecordPeriodRequest> getRelateRequestClass() {
        return GetRecordPeriodRequest.class;
    }

    public class Body {
        public long day_time;
        public int existed;
    }
}
