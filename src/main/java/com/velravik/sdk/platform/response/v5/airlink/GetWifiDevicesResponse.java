/*
 * Response for GetWifiDevicesRequest whose body holds a list of device id strings.
 */
package com.velravik.sdk.platform.response.v5.airlink;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.airlink.GetWifiDevicesRequest;

import java.util.List;

public class GetWifiDevicesResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<GetWifiDevicesRequest> getRelateRequestClass() {
        return GetWifiDevicesRequest.class;
    }

    public class Body {
        /**
         * Has no initialiser, so it stays null unless filled in.
         */
        public List<String> device_ids;
    }
}
