/*
 * Result wrapper for a DeleteDeviceMsg response. createBy copies no fields, so this class adds no
 * data of its own to the base result.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class DeleteDeviceMsgResult extends PlatformApiResult<DeleteDeviceMsgResponse> {
    public DeleteDeviceMsgResult(DeleteDeviceMsgResponse response) {
        super(response);
    }

    @Override
    public void createBy(DeleteDeviceMsgResponse response) {
    }
}
