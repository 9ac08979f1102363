/*
 * Pulls the registration code out of a device registration-code response and exposes it as
 * checkCode.
 */
package com.velravik.sdk.platform.result.v5.airlink;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.airlink.GetDeviceRegCodeResponse;

import java.io.Serializable;

public class GetDeviceRegCodeResult extends PlatformApiResult<GetDeviceRegCodeResponse> implements Serializable {

    public String checkCode;
    public byte[] serialWifiInfo = null;

    public GetDeviceRegCodeResult(GetDeviceRegCodeResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceRegCodeResponse response) {
        GetDeviceRegCodeResponse.Body body = response.body;
        if (body != null) {
            this.checkCode = body.reg_code;
        }
    }

    public String getCheckCode() {
        return checkCode;
    }
}
