/*
 * Reply to the install order; the body stays untyped, and the request class links it back to
 * IpcRomUpdateRequest.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.BaseResponse;

public class IpcRomUpdateResponse extends BaseResponse {
    public Object body;

    @Override
    public Class<IpcRomUpdateRequest> getRelateRequestClass() {
        return IpcRomUpdateRequest.class;
    }
}
