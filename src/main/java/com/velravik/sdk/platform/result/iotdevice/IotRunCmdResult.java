/*
 * Result wrapper for IotRunCmdResponse; createBy is empty, so the body's command output is not
 * copied here.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.IotRunCmdResponse;

public class IotRunCmdResult extends PlatformApiResult<IotRunCmdResponse> {

    public IotRunCmdResult(IotRunCmdResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(IotRunCmdResponse response) {

    }
}
