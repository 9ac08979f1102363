/*
 * Answer to GetCloudStateRequest, which getRelateRequestClass returns. Each entry in body pairs
 * one device id with an int state.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetCloudStateRequest;

import java.util.List;

public class GetCloudStateResponse extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<GetCloudStateRequest> getRelateRequestClass() {
        return GetCloudStateRequest.class;
    }

    public class Body {
        public String device_id;
        public int state;
    }
}
