/*
 * Wraps the response to a user device deletion; createBy copies nothing out of it, so this result
 * declares no fields of its own.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDelResponse;

public class UserDeviceDelResult extends PlatformApiResult<UserDeviceDelResponse> {

    public UserDeviceDelResult(UserDeviceDelResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UserDeviceDelResponse response) {

    }
}
