/*
 * Result wrapper for HandleDeviceShareResponse that adds no fields; createBy is empty, so nothing
 * is read from the response.
 */
package com.velravik.sdk.platform.result.message.v3;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.message.v3.HandleDeviceShareResponse;

public class HandleDeviceShareResult extends PlatformApiResult<HandleDeviceShareResponse> {

    public HandleDeviceShareResult(HandleDeviceShareResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(HandleDeviceShareResponse response) {

    }
}
