/*
 * Response paired with GetRegPhoneCodesRequest. Its body is a list of phone regions, each with a
 * code, a region name, a flag URL and an int is_default marker.
 */
package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.GetRegPhoneCodesRequest;

import java.util.List;

/**
 * {@link GetRegPhoneCodesRequest}
 */
@SuppressWarnings("all")
public class GetRegPhoneCodesResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetRegPhoneCodesRequest> getRelateRequestClass() {
        return GetRegPhoneCodesRequest.class;
    }

    public class Body {

        public String phone_region;
        public String phone_code;
        public String region_name;
        public int is_default;
        public String flag_url;
    }
}
