/*
 * Declares the model contract for requesting a reset-password verification code as an RxJava
 * Observable.
 */
package com.taltemex.freecam.velravik.account.forget.model;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;

import rx.Observable;

/**
 * The shown implementation ignores userType, so callers can't use it to change the request.
 */
public interface IForgotModel {
    /**
     * 发送重置密码验证码
     *
     * @param account
     * @param userType
     * @param countryCode
     * @return
     */
    Observable<UserForgetPwdResult> sendForgotPwdCode(String account, UserType userType, String countryCode);
}
