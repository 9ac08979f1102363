/*
 * Requests a reset-password code by passing the call straight to the SDK account service and
 * returning its Observable unchanged.
 */
package com.taltemex.freecam.velravik.account.forget.model;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class ForgotModelImpl implements IForgotModel {
    @Override
    public Observable<UserForgetPwdResult> sendForgotPwdCode(String account, UserType userType, String countrycode) {
        // userType is ignored here; the arguments go in the order 1, country code, account.
        return AccountService.getService().forgetPassword(1, countrycode, account);
    }

}
