/*
 * Contract for the login request: given a user name and password, it returns an Observable of the
 * login result.
 */
package com.taltemex.freecam.velravik.account.login.model;

import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.taltemex.freecam.base.IBaseModel;

import rx.Observable;

public interface ILoginModel extends IBaseModel {
    Observable<UserLoginResult> login(String userName, String passWord);
}
