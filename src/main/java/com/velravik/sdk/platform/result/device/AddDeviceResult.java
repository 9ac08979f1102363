/*
 * Result wrapper for AddDeviceResponse; createBy is empty, so this class takes no data of its own
 * from the response.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.AddDeviceResponse;

public class AddDeviceResult extends PlatformApiResult<AddDeviceResponse> {

    public AddDeviceResult(AddDeviceResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(AddDeviceResponse response) {

    }
}
