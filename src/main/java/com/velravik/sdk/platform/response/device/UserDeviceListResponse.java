/*
 * Response paired with UserDeviceListRequest. Its body is a list of DeviceInfo records, one per
 * device.
 */
package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;

import java.util.List;

@SuppressWarnings("all")
public class UserDeviceListResponse extends BaseResponse {

    public List<DeviceInfo> body;

    @Override
    public Class<UserDeviceListRequest> getRelateRequestClass() {
        return UserDeviceListRequest.class;
    }

    /**
     * DeviceInfo is a non-static inner class, so creating one needs an enclosing response
     * instance.
     */
    public class DeviceInfo {

        public String device_id;
        public String sn;
        public String like_name;
        public String location;
        /**
         * online, is_like, share_type and get_type are plain ints, not booleans, so callers
         * compare numeric values.
         */
        public int online;
        public String sup_netset;
        public String device_cmd;
        /**
         * offline_time is a long, unlike the int fields around it.
         */
        public long offline_time;
        public String class_code;
        public int is_like;
        public String owner_name;
        public String owner_like_name;
        public String ipaddr;
        public int share_type;
        public String product_code;
        public int channel_num;//通道号
        public String hub_id;
        public String device_feature;// 设备功能
        public int get_type;
    }
}
