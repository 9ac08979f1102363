/*
 * Contract for the two password-setting requests: finishing a registration and resetting a
 * forgotten password, each taking account, password, verification code and phone code.
 */
package com.taltemex.freecam.velravik.account.login.model;

import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.taltemex.freecam.base.IBaseModel;

import rx.Observable;

public interface ISetPasswordModel extends IBaseModel {

    Observable<UserRegCheckResult> createAccount(String userName, String passWord, String verificationCode, String phoneCode);
    Observable<UserForgetPwdCheckResult> forgotPwdResetAccount(String userName, String passWord, String verificationCode, String phoneCode);

}
