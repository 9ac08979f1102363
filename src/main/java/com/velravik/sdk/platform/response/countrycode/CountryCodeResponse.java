/*
 * Answer to GetRegionCodesRequest rather than to a request of its own name. Each body entry holds
 * a region's name, code, phone code and flag URL, plus an int is_default field.
 */
package com.velravik.sdk.platform.response.countrycode;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.GetRegionCodesRequest;

import java.util.List;

public class CountryCodeResponse extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<GetRegionCodesRequest> getRelateRequestClass() {
        return GetRegionCodesRequest.class;
    }

    public class Body {
        public String region_name;
        public String region_code;
        public String phone_code;
        public String flag_url;
        public int is_default;
    }
}
