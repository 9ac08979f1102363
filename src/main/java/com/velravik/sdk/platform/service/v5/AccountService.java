/*
 * Account calls against the platform. Login and logout also update the session held in UserCache;
 * the registration and forgotten-password steps only send their request. Login stores the returned
 * token and user id, together with the caller's user name and password, through saveAccount.
 * Logout calls UserCache.release, so code reading UserCache depends on these callbacks having run.
 * Every call except logout applies ignoreCheckLogin on its wrapper.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.AccountServiceInterface;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLogoutRequest;
import com.velravik.sdk.platform.request.v5.userreg.UserForgetPwdCheckRequest;
import com.velravik.sdk.platform.request.v5.userreg.UserForgetPwdRequest;
import com.velravik.sdk.platform.request.v5.userreg.UserRegCheckRequest;
import com.velravik.sdk.platform.request.v5.userreg.UserRegRequest;
import com.velravik.sdk.platform.request.v5.userreg.VerifyUserNameRequest;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLogoutResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegResponse;
import com.velravik.sdk.platform.response.v5.userreg.VerifyUserNameResponse;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.platform.result.v5.userreg.VerifyUserNameResult;

import rx.Observable;

/**
 * Login, logout, registration and forgotten password; a login keeps the session in UserCache.
 */
public class AccountService {
    private static AccountService mService;

    /**
     * Lazily creates the shared instance; synchronized so concurrent first callers get the same
     * object.
     */
    public static synchronized AccountService getService() {
        if (mService == null) {
            mService = new AccountService();
        }
        return mService;
    }

    /**
     * Restores a stored session into UserCache.
     */
    public static void saveAccount(String token, String userName, String password, String userId,
                                   boolean isLogin, boolean isPerfect) {
        // Also used by login, with isLogin true and isPerfect taken from the response. The
        // password stored is the one the caller passed, not anything the platform returned.
        UserCache.getCache().saveUser(token, userName, password, userId, isLogin, isPerfect);
    }

    /**
     * Builds a new PlatformApiRetrofit proxy on each call instead of keeping one.
     */
    private AccountServiceInterface api() {
        return new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
    }

    /**
     * userName and password are final so the anonymous callback below can capture them for
     * saveAccount.
     */
    public Observable<UserLoginResult> login(int requestId, final String userName, final String password, UserType userType,
                                             String phoneCode, String countryCode, String terminalName,
                                             LoginDetect loginDetect, String verifyCode) {
        UserLoginRequest request = new UserLoginRequest(requestId, userName, password, userType, phoneCode,
                countryCode, terminalName, loginDetect, verifyCode);
        // The callback is registered on the wrapper before get() builds the Observable that is
        // returned.
        return new PlatformObservableWrapper<UserLoginResponse, UserLoginResult>(api().login(request), request, true) {
        }.ignoreCheckLogin().doOnResponseBackFunc0(new PlatformApiFunc0<UserLoginResponse>() {
            @Override
            public void doWithResponse(UserLoginResponse response) {
                // is_perfect is compared exactly: 1 gives isPerfect true, while 0, 2 or any other
                // value gives false. The token and user_id come from the response body.
                saveAccount(response.body.token, userName, password, response.body.user_id, true,
                        response.body.is_perfect == 1);
            }
        }).get();
    }

    public Observable<UserLogoutResult> logout(int requestId) {
        UserLogoutRequest request = new UserLogoutRequest(requestId);
        return new PlatformObservableWrapper<UserLogoutResponse, UserLogoutResult>(api().logout(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserLogoutResponse>() {
            @Override
            public void doWithResponse(UserLogoutResponse response) {
                // Drops the cached session in the logout response callback; before that callback
                // runs, UserCache still holds the token and user id.
                UserCache.getCache().release();
            }
        }).get();
    }

    public Observable<UserRegResult> register(int requestId, String userName, UserType userType, String phoneCode,
                                              String countryCode) {
        // register carries no password; the password and verify code are sent later by
        // checkUserRegister.
        UserRegRequest request = new UserRegRequest(requestId, userName, userType, phoneCode, countryCode);
        return new PlatformObservableWrapper<UserRegResponse, UserRegResult>(api().register(request), request, true) {
        }.ignoreCheckLogin().get();
    }

    public Observable<VerifyUserNameResult> checkVerifyCode(int requestId, String userName, String phoneCode,
                                                            String verifyCode, VerifyType verifyType) {
        VerifyUserNameRequest request = new VerifyUserNameRequest(requestId, userName, phoneCode, verifyCode, verifyType);
        // Does not touch UserCache; in this class only login and logout change the cached session.
        return new PlatformObservableWrapper<VerifyUserNameResponse, VerifyUserNameResult>(api().checkVerifyCode(request), request, true) {
        }.ignoreCheckLogin().get();
    }

    public Observable<UserRegCheckResult> checkUserRegister(int requestId, String userName, String password,
                                                            String phoneCode, String verifyCode, String alias,
                                                            String photo, boolean agreement) {
        UserRegCheckRequest request = new UserRegCheckRequest(requestId, userName, password, phoneCode, verifyCode,
                alias, photo, agreement);
        // Stores nothing in UserCache; within this class the session is saved only by login or a
        // direct saveAccount call.
        return new PlatformObservableWrapper<UserRegCheckResponse, UserRegCheckResult>(api().checkUserRegister(request), request, true) {
        }.ignoreCheckLogin().get();
    }

    public Observable<UserForgetPwdResult> forgetPassword(int requestId, String phoneCode, String userName) {
        // Sends only the phone code and user name; the new password and verify code go in
        // checkForgetPassword.
        UserForgetPwdRequest request = new UserForgetPwdRequest(requestId, phoneCode, userName);
        return new PlatformObservableWrapper<UserForgetPwdResponse, UserForgetPwdResult>(api().forgetPassword(request), request, true) {
        }.ignoreCheckLogin().get();
    }

    public Observable<UserForgetPwdCheckResult> checkForgetPassword(int requestId, String phoneCode, String userName,
                                                                    String password, String verifyCode) {
        UserForgetPwdCheckRequest request = new UserForgetPwdCheckRequest(requestId, phoneCode, userName, password, verifyCode);
        return new PlatformObservableWrapper<UserForgetPwdCheckResponse, UserForgetPwdCheckResult>(api().checkForgetPassword(request), request, true) {
        }.ignoreCheckLogin().get();
    }
}
