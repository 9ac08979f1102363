/*
 * Response paired with GetLoginPhoneCodesRequest. Its body is a list of phone regions, each with a
 * code, a name, a flag URL and an is_default int.
 */
package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.GetLoginPhoneCodesRequest;

import java.util.List;

@SuppressWarnings("all")
public class GetLoginPhoneCodesResponse extends BaseResponse {

    public List<Body> body;

    @Override
    public Class<GetLoginPhoneCodesRequest> getRelateRequestClass() {
        return GetLoginPhoneCodesRequest.class;
    }

    public class Body {

        public String phone_region;
        public String phone_code;
        public String region_name;
        public int is_default;
        public String flag_url;
    }
}
