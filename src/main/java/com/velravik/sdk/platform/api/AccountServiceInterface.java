/*
 * Retrofit declaration of the account calls: login, logout, registration, password reset and the
 * profile calls. Each is a POST whose body is the request object serialized by the custom Gson
 * converter. PlatformApiRetrofit reads the Host value to build the base URL. Each returned
 * Observable runs its HTTP call when subscribed and emits the parsed response.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.constant.url.PlatformHost;
import com.velravik.sdk.platform.constant.url.PlatformServer;
import com.velravik.sdk.platform.request.user.GetUserInfoRequest;
import com.velravik.sdk.platform.request.user.ModifyPasswordRequest;
import com.velravik.sdk.platform.request.user.SetAccountAliasRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLoginRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLogoutRequest;
import com.velravik.sdk.platform.request.v5.userreg.UserForgetPwdCheckRequest;
import com.velravik.sdk.platform.request.v5.userreg.UserForgetPwdRequest;
import com.velravik.sdk.platform.request.v5.userreg.UserRegCheckRequest;
import com.velravik.sdk.platform.request.v5.userreg.UserRegRequest;
import com.velravik.sdk.platform.request.v5.userreg.VerifyUserNameRequest;
import com.velravik.sdk.platform.response.user.GetUserInfoResponse;
import com.velravik.sdk.platform.response.user.ModifyPasswordResponse;
import com.velravik.sdk.platform.response.user.SetAccountAliasResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLogoutResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegCheckResponse;
import com.velravik.sdk.platform.response.v5.userreg.UserRegResponse;
import com.velravik.sdk.platform.response.v5.userreg.VerifyUserNameResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Account calls; those made before login carry the fixed no-token value.
 */
@Host(PlatformHost.VIDEO_CMS)
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface AccountServiceInterface {

    /**
     * Login and logout share the oauth service but differ in path. Login, made before a session
     * exists, takes the no-token variant.
     */
    @POST(PlatformServer.API_V5_OAUTH_NO_TOKEN)
    Observable<UserLoginResponse> login(@Body UserLoginRequest request);

    /**
     * If this path carries an empty token query parameter, V5ApiHttpInterceptor fills it from the
     * cached user's token.
     */
    @POST(PlatformServer.API_V5_OAUTH)
    Observable<UserLogoutResponse> logout(@Body UserLogoutRequest request);

    /**
     * The five calls from register through checkForgetPassword all post to the same no-token user
     * path, so only the request body tells them apart. The Java return type picks which response
     * class Gson parses.
     */
    @POST(PlatformServer.API_V5_USER_NO_TOKEN)
    Observable<UserRegResponse> register(@Body UserRegRequest request);

    @POST(PlatformServer.API_V5_USER_NO_TOKEN)
    Observable<VerifyUserNameResponse> checkVerifyCode(@Body VerifyUserNameRequest request);

    @POST(PlatformServer.API_V5_USER_NO_TOKEN)
    Observable<UserRegCheckResponse> checkUserRegister(@Body UserRegCheckRequest request);

    @POST(PlatformServer.API_V5_USER_NO_TOKEN)
    Observable<UserForgetPwdResponse> forgetPassword(@Body UserForgetPwdRequest request);

    @POST(PlatformServer.API_V5_USER_NO_TOKEN)
    Observable<UserForgetPwdCheckResponse> checkForgetPassword(@Body UserForgetPwdCheckRequest request);

    /**
     * The three calls from here post to the user path that carries a token rather than the
     * no-token one. As with the group above, one path serves several calls and the body tells them
     * apart.
     */
    @POST(PlatformServer.API_V5_USER)
    Observable<ModifyPasswordResponse> modifyPassword(@Body ModifyPasswordRequest request);

    @POST(PlatformServer.API_V5_USER)
    Observable<SetAccountAliasResponse> setAccountAlias(@Body SetAccountAliasRequest request);

    @POST(PlatformServer.API_V5_USER)
    Observable<GetUserInfoResponse> getUserInfo(@Body GetUserInfoRequest request);
}
