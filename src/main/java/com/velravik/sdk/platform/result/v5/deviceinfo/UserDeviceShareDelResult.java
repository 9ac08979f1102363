/*
 * Wraps the response to deleting a shared device; the constructor runs the empty createBy once,
 * and the class declares no fields.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareDelResponse;

public class UserDeviceShareDelResult extends PlatformApiResult<UserDeviceShareDelResponse> {

    public UserDeviceShareDelResult(UserDeviceShareDelResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UserDeviceShareDelResponse response) {

    }
}
