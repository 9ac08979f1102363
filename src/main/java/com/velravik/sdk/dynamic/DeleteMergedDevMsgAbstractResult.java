/*
 * Result wrapper for a DeleteMergedDeviceMsg response. createBy reads no fields from the response,
 * so this class adds no data beyond the PlatformApiResult base.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class DeleteMergedDevMsgAbstractResult extends PlatformApiResult<DeleteMergedDevMsgAbstractResponse> {
    public DeleteMergedDevMsgAbstractResult(DeleteMergedDevMsgAbstractResponse response) {
        super(response);
    }

    @Override
    public void createBy(DeleteMergedDevMsgAbstractResponse response) {
    }
}
