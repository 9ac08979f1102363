/*
 * Reply to the download order; the body stays untyped, and the request class links it back to
 * IpcRomDownloadRequest.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.BaseResponse;

public class IpcRomDownloadResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<IpcRomDownloadRequest> getRelateRequestClass() {
        return IpcRomDownloadRequest.class;
    }
}
