/*
 * Builds the GetDeviceAddedOnline call, putting the id list, query type and info mask into body as
 * given. The list reference itself is stored, so later changes the caller makes to it show in
 * body.
 */
package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

/**
 * Reads whether devices exist, who added them and whether they are online.
 */
public class DeviceAddedOnlineRequestV4 extends V5BaseRequest {
    public Body body = new Body();

    public DeviceAddedOnlineRequestV4(int requestId, List<String> deviceIds, int queryType, int infoMask) {
        super("GetDeviceAddedOnline", requestId);
        body.device_ids = deviceIds;
        body.query_type = queryType;
        body.info_mask = infoMask;
    }

    public static class Body {
        public List<String> device_ids;
        public int query_type;
        public int info_mask;
    }
}
