/*
 * Result type AccountService.setAccountPortrait returns; it copies nothing, while the service
 * reads the image address from the same response for the cached user.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.user.SetAccountPortraitResponse;

public class SetAccountPortraitResult extends PlatformApiResult<SetAccountPortraitResponse> {

    public SetAccountPortraitResult(SetAccountPortraitResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(SetAccountPortraitResponse response) {

    }
}
