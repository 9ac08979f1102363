package com.velravik.sdk.platform.request.v5.airlink;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Lists the devices that joined the Wi-Fi sent under a check code.
 */
public class GetWifiDevicesRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetWifiDevicesRequest(int requestId, String userName, String checkCode) {
        super("GetWifiDevices", requestId);
        body.user_name = userName;
        body.check_code = checkCode;
    }

    public static class Body {
        public String user_name;
        public String check_code;
    }
}
