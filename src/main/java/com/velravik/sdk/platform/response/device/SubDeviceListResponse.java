package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

/**
 * The sub-devices (behind a hub) of the account.
 */
public class SubDeviceListResponse extends BaseResponse {
    public List<SubDeviceInfo> body;

    /**
     * Field names follow the server's keys, as in UserDeviceListResponse.DeviceInfo.
     */
    public class SubDeviceInfo {
        public String device_id;
        public String hub_id;
        public String sn;
        public String like_name;
        public String location;
        public int online;
        public String sup_netset;
        public String class_code;
        public int is_like;
        public String owner_name;
        public String owner_like_name;
        public String ipaddr;
        public int share_type;
        public int channel_num;
        public String device_feature;
    }
}
