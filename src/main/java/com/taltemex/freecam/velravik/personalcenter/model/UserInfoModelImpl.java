/*
 * Fetches user info by passing the account to AccountService.getUserInfo with a fixed first
 * argument of 1. The Observable is returned as is, for the caller to subscribe to.
 */
package com.taltemex.freecam.velravik.personalcenter.model;

import com.velravik.sdk.platform.result.user.GetUserInfoResult;
import com.velravik.sdk.platform.service.AccountService;

import rx.Observable;

public class UserInfoModelImpl implements IUserInfoModel {
    @Override
    public Observable<GetUserInfoResult> getUserInfo(String account) {
        return AccountService.getService().getUserInfo(1,account);
    }
}
