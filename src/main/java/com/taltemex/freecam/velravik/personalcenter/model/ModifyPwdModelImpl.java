/*
 * Changes the password by passing the new value to AccountService.modifyPassword with a fixed
 * first argument of 1. The resulting Observable is returned untouched, so threading and error
 * handling are left to the subscriber.
 */
package com.taltemex.freecam.velravik.personalcenter.model;

import com.velravik.sdk.platform.result.user.ModifyPasswordResult;
import com.velravik.sdk.platform.service.AccountService;

import rx.Observable;

public class ModifyPwdModelImpl implements IModifyPwdModel {

    @Override
    public Observable<ModifyPasswordResult> modifyPwd(String newpwd) {
        return AccountService.getService().modifyPassword(1, newpwd);
    }
}
