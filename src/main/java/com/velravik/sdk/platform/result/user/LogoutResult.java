/*
 * Result type AccountService.logout returns; it wraps the logout response and takes no fields from
 * it.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userlogin.UserLogoutResponse;

public class LogoutResult extends PlatformApiResult<UserLogoutResponse> {

    public LogoutResult(UserLogoutResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UserLogoutResponse response) {

    }
}
