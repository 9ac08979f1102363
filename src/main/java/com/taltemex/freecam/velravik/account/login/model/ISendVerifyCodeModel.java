/*
 * Contract for requesting a registration verification code for an account, with its phone code,
 * country code and a language string.
 */
package com.taltemex.freecam.velravik.account.login.model;

import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.taltemex.freecam.base.IBaseModel;

import rx.Observable;

public interface ISendVerifyCodeModel extends IBaseModel {
    Observable<UserRegResult> sendVerifyCode(String userName, String phoneCode, String countryCode, String acceptLanguage);
}
