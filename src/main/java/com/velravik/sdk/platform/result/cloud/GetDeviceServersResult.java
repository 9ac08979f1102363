/*
 * Result wrapper for GetDeviceServersResponse that adds no fields; createBy is empty, so nothing
 * is taken from the response here.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetDeviceServersResponse;

public class GetDeviceServersResult extends PlatformApiResult<GetDeviceServersResponse> {

    public GetDeviceServersResult(GetDeviceServersResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceServersResponse response) {

    }
}
