/*
 * Response for GetSerialWifiInfoRequest whose body carries two strings, serial_wifi_info and
 * check_code, with no parsing done here.
 */
package com.velravik.sdk.platform.response.v5.airlink;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.airlink.GetSerialWifiInfoRequest;

public class GetSerialWifiInfoResponse extends BaseResponse {
    public Body body;

    @Override
    public Class<GetSerialWifiInfoRequest> getRelateRequestClass() {
        return GetSerialWifiInfoRequest.class;
    }

    /**
     * Non-static inner class bound to an enclosing response.
     */
    public class Body {
        public String serial_wifi_info;
        public String check_code;
    }
}
