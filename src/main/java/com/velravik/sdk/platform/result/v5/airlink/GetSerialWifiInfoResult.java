/*
 * Turns the platform's serial Wi-Fi response into bytes plus a check code; both fields stay null
 * when the response has no body.
 */
package com.velravik.sdk.platform.result.v5.airlink;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.airlink.GetSerialWifiInfoResponse;

import java.nio.charset.Charset;

public class GetSerialWifiInfoResult extends PlatformApiResult<GetSerialWifiInfoResponse> {
    private byte[] serialWifiInfo;
    private String checkCode;

    /**
     * The data airlink sends to the devices (the UTF-8 bytes of the platform's text).
     */
    public byte[] getSerialWifiInfo() {
        return serialWifiInfo;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public GetSerialWifiInfoResult(GetSerialWifiInfoResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetSerialWifiInfoResponse response) {
        if (response.body != null) {
            // The text is encoded as UTF-8: "ab" gives 2 bytes, while a non-ASCII letter such as
            // "é" alone takes 2 bytes.
            serialWifiInfo = response.body.serial_wifi_info.getBytes(Charset.forName("UTF-8"));
            checkCode = response.body.check_code;
        }
    }
}
