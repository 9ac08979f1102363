/*
 * Answer to DeviceAddedOnlineRequestV4, named by getRelateRequestClass. Each body entry holds a
 * device id, int existed, added and online fields, and an owner name.
 */
package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceAddedOnlineRequestV4;

import java.util.List;

public class DeviceAddedOnlineResponseV4 extends BaseResponse {
    public List<Body> body;

    @Override
    public Class<DeviceAddedOnlineRequestV4> getRelateRequestClass() {
        return DeviceAddedOnlineRequestV4.class;
    }

    public class Body {
        public String device_id;
        public int existed;
        public int added;
        public String owner_name;
        public int online;
    }
}
