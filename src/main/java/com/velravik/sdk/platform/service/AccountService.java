/*
 * Sends account calls for the logged-in user and returns each one as an Rx Observable of a result.
 * Each public method builds a request from its arguments, takes a Retrofit service from api() (or,
 * for the portrait, from the blob service) and wraps the call in PlatformObservableWrapper, whose
 * get() yields the Observable. The logout, password, alias and portrait calls attach a callback
 * that receives the response and then acts on UserCache; getUserInfo leaves the cache alone. The
 * single instance comes from getService.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.AccountServiceInterface;
import com.velravik.sdk.platform.api.BlobServiceInterface;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.user.GetUserInfoRequest;
import com.velravik.sdk.platform.request.user.ModifyPasswordRequest;
import com.velravik.sdk.platform.request.user.SetAccountAliasRequest;
import com.velravik.sdk.platform.request.user.SetAccountPortraitRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLogoutRequest;
import com.velravik.sdk.platform.response.user.GetUserInfoResponse;
import com.velravik.sdk.platform.response.user.ModifyPasswordResponse;
import com.velravik.sdk.platform.response.user.SetAccountAliasResponse;
import com.velravik.sdk.platform.response.user.SetAccountPortraitResponse;
import com.velravik.sdk.platform.response.v5.userlogin.UserLogoutResponse;
import com.velravik.sdk.platform.result.user.GetUserInfoResult;
import com.velravik.sdk.platform.result.user.LogoutResult;
import com.velravik.sdk.platform.result.user.ModifyPasswordResult;
import com.velravik.sdk.platform.result.user.SetAccountAliasResult;
import com.velravik.sdk.platform.result.user.SetAccountPortraitResult;
import com.velravik.sdk.throwable.SDKInnerError;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import rx.Observable;

/**
 * Calls on the logged-in account: logout, password, nickname, portrait and account information.
 * Changes of the own account are saved into the cached user.
 */
public class AccountService {
    /**
     * Created lazily by getService and never reset.
     */
    private static AccountService mService;

    /**
     * Synchronized so that two threads calling first at once still share one instance.
     */
    public static synchronized AccountService getService() {
        if (mService == null) {
            mService = new AccountService();
        }
        return mService;
    }

    /**
     * Constructs a new PlatformApiRetrofit on every call instead of keeping one in a field.
     */
    private AccountServiceInterface api() {
        return new PlatformApiRetrofit<>(AccountServiceInterface.class).getRxCallService();
    }

    public Observable<LogoutResult> logout(int requestId) {
        UserLogoutRequest request = new UserLogoutRequest(requestId);
        // The empty braces make an anonymous subclass of the wrapper, which keeps its two type
        // arguments readable at run time; the callback calls UserCache.release.
        return new PlatformObservableWrapper<UserLogoutResponse, LogoutResult>(api().logout(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserLogoutResponse>() {
            @Override
            public void doWithResponse(UserLogoutResponse response) {
                UserCache.getCache().release();
            }
        }).get();
    }

    public Observable<ModifyPasswordResult> modifyPassword(int requestId, final String password) {
        ModifyPasswordRequest request = new ModifyPasswordRequest(requestId, password);
        return new PlatformObservableWrapper<ModifyPasswordResponse, ModifyPasswordResult>(api().modifyPassword(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<ModifyPasswordResponse>() {
            @Override
            public void doWithResponse(ModifyPasswordResponse response) {
                // Reads, changes and writes back the cached user, so only the password changes;
                // password is final because the callback captures it.
                User user = UserCache.getCache().getUser();
                user.setPassword(password);
                UserCache.getCache().updateUser(user);
            }
        }).get();
    }

    public Observable<SetAccountAliasResult> setAccountAlias(int requestId, final String alias) {
        SetAccountAliasRequest request = new SetAccountAliasRequest(requestId, alias);
        return new PlatformObservableWrapper<SetAccountAliasResponse, SetAccountAliasResult>(api().setAccountAlias(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<SetAccountAliasResponse>() {
            @Override
            public void doWithResponse(SetAccountAliasResponse response) {
                // The same read-modify-write as for the password, applied to the alias sent in the
                // request rather than to a value from the response.
                User user = UserCache.getCache().getUser();
                user.setAlias(alias);
                UserCache.getCache().updateUser(user);
            }
        }).get();
    }

    /**
     * Uploads the picture at this path as the account's portrait; the cached user then shows the
     * address the platform serves it from.
     */
    public Observable<SetAccountPortraitResult> setAccountPortrait(int requestId, String path) {
        // The whole picture is read into memory before any network call; a read failure comes back
        // as an error Observable, and no request is sent.
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at end of file, which ends the loop; a 20000-byte file might arrive
            // as 8192, 8192 and 3616 bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                picture.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Only the exception's message is kept in the SDKInnerError.
            return Observable.error(new SDKInnerError(e.getMessage()));
        }
        SetAccountPortraitRequest request = new SetAccountPortraitRequest(requestId, picture.toByteArray());
        // The upload goes through the blob service, not the account service that the other calls
        // use.
        BlobServiceInterface blob = new PlatformApiRetrofit<>(BlobServiceInterface.class).getRxCallService();
        return new PlatformObservableWrapper<SetAccountPortraitResponse, SetAccountPortraitResult>(blob.setAccountPortrait(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<SetAccountPortraitResponse>() {
            @Override
            public void doWithResponse(SetAccountPortraitResponse response) {
                User user = UserCache.getCache().getUser();
                // The stored photo address is the image_url the platform returns, not the local
                // path.
                user.setPhotoUrl(response.body.image_url);
                UserCache.getCache().updateUser(user);
            }
        }).get();
    }

    /**
     * Fetches info on the named user without touching UserCache; GetUserInfoResult builds the User
     * in the result.
     */
    public Observable<GetUserInfoResult> getUserInfo(int requestId, String userName) {
        GetUserInfoRequest request = new GetUserInfoRequest(requestId, userName);
        return new PlatformObservableWrapper<GetUserInfoResponse, GetUserInfoResult>(api().getUserInfo(request), request, true) {
        }.get();
    }
}
