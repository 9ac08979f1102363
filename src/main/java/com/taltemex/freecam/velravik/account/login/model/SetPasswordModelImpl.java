/*
 * Sends the password-setting requests to the account service: createAccount completes a
 * registration through checkUserRegister and forgotPwdResetAccount completes a reset through
 * checkForgetPassword.
 */
package com.taltemex.freecam.velravik.account.login.model;

import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class SetPasswordModelImpl implements ISetPasswordModel {
    @Override
    public Observable<UserRegCheckResult> createAccount(String userName, String passWord, String verificationCode, String phoneCode) {
        // The service takes the phone code before the verification code, the reverse of this
        // method's parameters.
        return AccountService.getService().checkUserRegister(1, userName, passWord, phoneCode, verificationCode,
                "", null, true);
    }

    @Override
    public Observable<UserForgetPwdCheckResult> forgotPwdResetAccount(String userName, String passWord, String verificationCode, String phoneCode) {
        // Here the phone code comes first, ahead of the user name, password and code.
        return AccountService.getService().checkForgetPassword(1, phoneCode, userName, passWord, verificationCode);
    }
}
