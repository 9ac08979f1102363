/*
 * Wraps the response to a device-message delete call in the platform result type; the constructor
 * hands it to the base class and createBy does nothing with it.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.DeleteDeviceMsgResponse;

public class DeleteDeviceMsgResult extends PlatformApiResult<DeleteDeviceMsgResponse> {

    public DeleteDeviceMsgResult(DeleteDeviceMsgResponse deleteDeviceMsgResponse) {
        super(deleteDeviceMsgResponse);
    }

    @Override
    public void createBy(DeleteDeviceMsgResponse deleteDeviceMsgResponse) {

    }
}
