/*
 * Result of the install order. createBy reads nothing, so only PlatformApiResult's part of the
 * response is kept.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class IpcRomUpdateResult extends PlatformApiResult<IpcRomUpdateResponse> {

    public IpcRomUpdateResult(IpcRomUpdateResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(IpcRomUpdateResponse response) {

    }
}
