/*
 * Logs in through the account service, choosing the user type from the account text.
 */
package com.taltemex.freecam.velravik.account.login.model;

import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.service.v5.AccountService;

import rx.Observable;

public class LoginModelImpl implements ILoginModel {

    @Override
    public Observable<UserLoginResult> login(String userName, String passWord) {
        UserType userType = userName.contains("@") ? UserType.EMAIL : UserType.PHONE;
        // The service Observable is returned without a scheduler, so callers choose where results
        // are observed.
        return AccountService.getService().login(1, userName, passWord, userType, "", "", null, LoginDetect.CLOSE, "");
    }
}
