/*
 * Requests a registration verification code through the account service's register call.
 */
package com.taltemex.freecam.velravik.account.login.model;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class SendVerifycodeModelImpl implements ISendVerifyCodeModel {
    @Override
    public Observable<UserRegResult> sendVerifyCode(String userName, String phoneCode, String countryCode, String acceptLanguage) {
        // The user type comes from the presence of "@", as in login; the phone and country codes
        // are forwarded.
        return AccountService.getService().register(1, userName, userName.contains("@")?UserType.EMAIL:UserType.PHONE, phoneCode, countryCode);
    }
}
