/*
 * Logs out by delegating straight to the AccountService singleton with a fixed first argument of
 * 1, returning its Observable unchanged.
 */
package com.taltemex.freecam.velravik.personalcenter.model;

import com.velravik.sdk.platform.result.user.LogoutResult;
import com.velravik.sdk.platform.service.AccountService;

import rx.Observable;

public class LogoutModelImpl implements LogoutModel {
    @Override
    public Observable<LogoutResult> logout() {
        return AccountService.getService().logout(1);
    }
}
