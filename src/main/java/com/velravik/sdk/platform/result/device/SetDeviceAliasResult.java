/*
 * Reduces a SetDeviceAliasResponse to one flag: success is true exactly when the response code is
 * zero.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.SetDeviceAliasResponse;

public class SetDeviceAliasResult extends PlatformApiResult<SetDeviceAliasResponse> {
    private boolean success;

    public boolean success() {
        return success;
    }

    public SetDeviceAliasResult(SetDeviceAliasResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(SetDeviceAliasResponse response) {
        // Example: code 0 gives true; code 1 or -1 gives false.
        success = response.code == 0;
    }
}
