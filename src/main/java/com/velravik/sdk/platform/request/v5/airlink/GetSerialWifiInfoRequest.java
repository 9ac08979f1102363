package com.velravik.sdk.platform.request.v5.airlink;

import com.velravik.sdk.platform.base.V5BaseRequest;

/**
 * Has the platform encode the Wi-Fi for airlink; the answer also gives the check code that finds
 * the devices that joined it.
 */
public class GetSerialWifiInfoRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetSerialWifiInfoRequest(int requestId, String userName, String lang, String ssid, String password, int[] bssid) {
        super("GetSerialWifiInfo", requestId);
        body.user_name = userName;
        body.lang = lang;
        body.ssid = ssid;
        body.password = password;
        body.bssid = bssid;
    }

    public static class Body {
        public String user_name;
        public String lang;
        public String ssid;
        public String password;
        public int[] bssid;
    }
}
