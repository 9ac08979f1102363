/*
 * Result type AccountService.modifyPassword returns; createBy copies nothing, as the service
 * itself writes the new password to the cached user.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.ModifyPasswordResponse;

public class ModifyPasswordResult extends PlatformApiResult<ModifyPasswordResponse> {

    public ModifyPasswordResult(ModifyPasswordResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(ModifyPasswordResponse response) {

    }
}
