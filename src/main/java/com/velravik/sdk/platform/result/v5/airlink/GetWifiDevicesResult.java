/*
 * Collects the device ids returned by a Wi-Fi device query into a list that the result owns.
 */
package com.velravik.sdk.platform.result.v5.airlink;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.airlink.GetWifiDevicesResponse;

import java.util.ArrayList;
import java.util.List;

public class GetWifiDevicesResult extends PlatformApiResult<GetWifiDevicesResponse> {
    private List<String> deviceIdsInWifi;

    public List<String> getDeviceIdsInWifi() {
        return deviceIdsInWifi;
    }

    public GetWifiDevicesResult(GetWifiDevicesResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetWifiDevicesResponse response) {
        // A fresh list each time: empty, never null, when the body or its ids are missing.
        deviceIdsInWifi = new ArrayList<>();
        if (response.body != null && response.body.device_ids != null) {
            // The ids are copied, so later changes to the response's list do not reach this one.
            deviceIdsInWifi.addAll(response.body.device_ids);
        }
    }
}
