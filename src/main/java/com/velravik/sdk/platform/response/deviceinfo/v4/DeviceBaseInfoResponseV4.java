/*
 * Answer to DeviceBaseInfoRequestV4, named by getRelateRequestClass. Each body entry gives a
 * device id with its class code, product mode, factory name and photo path strings.
 */
package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;

import java.util.List;

public class DeviceBaseInfoResponseV4 extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<DeviceBaseInfoRequestV4> getRelateRequestClass() {
        return DeviceBaseInfoRequestV4.class;
    }

    public class Body {
        public String device_id;
        public String class_code;
        public String product_mode;
        public String factory_name;
        public String photo_path;
    }
}
