/*
 * Answer to GetUserCloudInfoRequest, named by getRelateRequestClass. Each body entry has an id,
 * device id, service, record and use types, an expire time as a long, an order id and a cycle
 * state.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetUserCloudInfoRequest;

import java.util.List;

public class GetUserCloudInfoResponse extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<GetUserCloudInfoRequest> getRelateRequestClass() {
        return GetUserCloudInfoRequest.class;
    }

    public class Body {
        public String id;
        public String device_id;
        public int service_type;
        public int service_record_type;
        public int use_type;
        public long expire_time;
        public String order_id;
        public int cycle_state;
    }
}
