/*
 * Answer to GetDeviceServersRequest, returned by getRelateRequestClass. Each body entry pairs a
 * device id with a host and a bucket name string.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetDeviceServersRequest;

import java.util.List;

public class GetDeviceServersResponse extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<GetDeviceServersRequest> getRelateRequestClass() {
        return GetDeviceServersRequest.class;
    }

    public class Body {
        public String device_id;
        public String host;
        public String bucket;
    }
}
