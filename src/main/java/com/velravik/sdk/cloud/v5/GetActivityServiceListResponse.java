package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetActivityServiceListResponse extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<GetActivityServiceListRequest> getRelateRequestClass() {
        return GetActivityServiceListRequest.class;
    }

    public class Body {
        public String service_id;
        public String service_name;
    }
}
