/*
 * Result of the download order. createBy reads nothing, so the result carries only what
 * PlatformApiResult takes from the response.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class IpcRomDownloadResult extends PlatformApiResult<IpcRomDownloadResponse> {

    public IpcRomDownloadResult(IpcRomDownloadResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(IpcRomDownloadResponse response) {

    }
}
