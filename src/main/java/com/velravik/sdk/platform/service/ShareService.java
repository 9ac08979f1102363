/*
 * Manages who the account's own devices are shared with. shareOrCancelDevices sends a batch of
 * Share entries and yields one success flag per response entry. getDeviceSharedUserList turns the
 * sharer list into DeviceSharedUserInfo objects. delDeviceShared sends one account name in a
 * DelDeviceSharer request. Each call builds its request, posts it through a new
 * ShareServiceInterface proxy, and lets the wrapper produce its Result class.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.ShareServiceInterface;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.share.DelDeviceSharerRequest;
import com.velravik.sdk.platform.share.DelDeviceSharerResponse;
import com.velravik.sdk.platform.share.DelDeviceSharerResult;
import com.velravik.sdk.platform.share.ListDeviceSharerRequest;
import com.velravik.sdk.platform.share.ListDeviceSharerResponse;
import com.velravik.sdk.platform.share.ListDeviceSharerResult;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResponse;
import com.velravik.sdk.platform.share.UserDeviceShareResult;

import java.util.List;

import rx.Observable;

/**
 * Shares of the own devices: invite accounts, list them, take the shares back.
 */
public class ShareService {
    private static ShareService mInstance;

    public static synchronized ShareService getInstance() {
        if (mInstance == null) {
            mInstance = new ShareService();
        }
        return mInstance;
    }

    private ShareServiceInterface api() {
        return new PlatformApiRetrofit<>(ShareServiceInterface.class).getRxCallService();
    }

    /**
     * Each Share carries one user, one device and an action, so sharing two devices with one
     * account takes two entries. UserDeviceShareResult lists the outcomes in the order the
     * response gives them.
     */
    public Observable<UserDeviceShareResult> shareOrCancelDevices(int requestId, List<UserDeviceShareRequest.Share> shares) {
        UserDeviceShareRequest request = new UserDeviceShareRequest(requestId, shares);
        return new PlatformObservableWrapper<UserDeviceShareResponse, UserDeviceShareResult>(api().shareOrCancelDevices(request), request, true) {
        }.get();
    }

    public Observable<ListDeviceSharerResult> getDeviceSharedUserList(int requestId) {
        ListDeviceSharerRequest request = new ListDeviceSharerRequest(requestId);
        return new PlatformObservableWrapper<ListDeviceSharerResponse, ListDeviceSharerResult>(api().getDeviceSharedUserList(request), request, true) {
        }.get();
    }

    public Observable<DelDeviceSharerResult> delDeviceShared(int requestId, String userName) {
        DelDeviceSharerRequest request = new DelDeviceSharerRequest(requestId, userName);
        return new PlatformObservableWrapper<DelDeviceSharerResponse, DelDeviceSharerResult>(api().delDeviceShared(request), request, true) {
        }.get();
    }
}
