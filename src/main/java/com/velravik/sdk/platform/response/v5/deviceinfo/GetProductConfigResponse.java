package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * Product configuration (a JSON text) of devices.
 */
public class GetProductConfigResponse extends BaseResponse {
    public List<Body> body;

    public class Body {
        public String device_id;
        public String product_config;
    }
}
