/*
 * Removes devices from the account on the platform and mirrors the removal in DeviceCache.
 * delDevice is for an own device and delSharedDevice for one shared to the account. They differ
 * only in request class and interface method, and both drop the same deviceId from DeviceCache in
 * the response callback. Each builds its request, posts it through a new DeviceServiceInterface
 * proxy, and returns the wrapped Observable.
 */
package com.velravik.sdk.platform.service.v5;

import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.DeviceServiceInterface;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceDelRequest;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareDelRequest;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceDelResponse;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareDelResponse;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;

import rx.Observable;

/**
 * Removes a device from the account: an own device, or one shared to it. A removed device leaves
 * DeviceCache.
 */
public class DeviceInfoService {
    private static DeviceInfoService mService;

    /**
     * Lazily creates the shared instance under the class lock; named getDeviceInfoService rather
     * than getService.
     */
    public static synchronized DeviceInfoService getDeviceInfoService() {
        if (mService == null) {
            mService = new DeviceInfoService();
        }
        return mService;
    }

    private DeviceServiceInterface api() {
        return new PlatformApiRetrofit<>(DeviceServiceInterface.class).getRxCallService();
    }

    /**
     * deviceId is final so the callback can remove, from DeviceCache, the same id the request
     * named.
     */
    public Observable<UserDeviceDelResult> delDevice(int requestId, final String deviceId) {
        UserDeviceDelRequest request = new UserDeviceDelRequest(requestId, deviceId);
        return new PlatformObservableWrapper<UserDeviceDelResponse, UserDeviceDelResult>(api().delDevice(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceDelResponse>() {
            @Override
            public void doWithResponse(UserDeviceDelResponse response) {
                // Uses the caller's deviceId rather than anything read from the response.
                DeviceCache.getInstance().removeDevice(deviceId);
            }
        }).get();
    }

    public Observable<UserDeviceShareDelResult> delSharedDevice(int requestId, final String deviceId) {
        UserDeviceShareDelRequest request = new UserDeviceShareDelRequest(requestId, deviceId);
        return new PlatformObservableWrapper<UserDeviceShareDelResponse, UserDeviceShareDelResult>(api().delSharedDevice(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceShareDelResponse>() {
            @Override
            public void doWithResponse(UserDeviceShareDelResponse response) {
                // Same cache step as delDevice: a shared device leaves DeviceCache under its id
                // just as an own one does.
                DeviceCache.getInstance().removeDevice(deviceId);
            }
        }).get();
    }
}
