/*
 * Copies a user-info response body into a User, for the result type that
 * AccountService.getUserInfo returns.
 */
package com.velravik.sdk.platform.result.user;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.response.user.GetUserInfoResponse;

public class GetUserInfoResult extends PlatformApiResult<GetUserInfoResponse> {
    private User userInfo;

    public User getUserInfo() {
        return userInfo;
    }

    public GetUserInfoResult(GetUserInfoResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetUserInfoResponse response) {
        // A User is created even without a body, so the getter never returns null; its fields then
        // keep whatever a new User holds.
        userInfo = new User();
        if (response.body != null) {
            userInfo.setUserId(response.body.user_id);
            // The body's user_name field becomes the account name.
            userInfo.setAccountName(response.body.user_name);
            userInfo.setAlias(response.body.alias);
            userInfo.setPhotoUrl(response.body.photo_url);
        }
    }
}
