/*
 * Sets the alias by passing the text to AccountService.setAccountAlias with a fixed first argument
 * of 1. The Observable is returned as is, for the caller to subscribe to.
 */
package com.taltemex.freecam.velravik.personalcenter.model;

import com.velravik.sdk.platform.result.user.SetAccountAliasResult;
import com.velravik.sdk.platform.service.AccountService;

import rx.Observable;

public class SetAliasModelImpl implements ISetAliasModel {
    @Override
    public Observable<SetAccountAliasResult> setAlias(String nick) {
        return AccountService.getService().setAccountAlias(1, nick);
    }
}
