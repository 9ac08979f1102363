/*
 * Sends the account's device list, add and rename calls to the platform and keeps local device
 * data in step with the answers. Each method builds a request, calls a DeviceServiceInterface
 * service made by api() and returns the Observable from PlatformObservableWrapper.get().
 * getDeviceList and setDeviceAlias attach callbacks that receive the response and write to
 * DeviceCache and DeviceDao; addDevice writes nothing locally.
 */
package com.velravik.sdk.platform.service;

import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.DeviceServiceInterface;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.device.AddDeviceRequest;
import com.velravik.sdk.platform.request.device.SetDeviceAliasRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.response.device.AddDeviceResponse;
import com.velravik.sdk.platform.response.device.SetDeviceAliasResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.device.SetDeviceAliasResult;

import rx.Observable;

/**
 * The account's device list, adding and renaming devices. The list refreshes DeviceCache and the
 * device names kept in DeviceDao.
 */
public class DeviceService {
    private static DeviceService mService;

    /**
     * Lazy singleton; synchronized so that two first callers get the same instance.
     */
    public static synchronized DeviceService getService() {
        if (mService == null) {
            mService = new DeviceService();
        }
        return mService;
    }

    private DeviceServiceInterface api() {
        return new PlatformApiRetrofit<>(DeviceServiceInterface.class).getRxCallService();
    }

    /**
     * page and pageSize are final because the response callback reads them.
     */
    public Observable<GetDeviceListResult> getDeviceList(int requestId, final int page, final int pageSize) {
        UserDeviceListRequest request = new UserDeviceListRequest(requestId, page, pageSize);
        return new PlatformObservableWrapper<UserDeviceListResponse, GetDeviceListResult>(api().getDeviceList(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<UserDeviceListResponse>() {
            @Override
            public void doWithResponse(UserDeviceListResponse response) {
                // With no body the callback does nothing, so both stores stay as they were.
                if (response.body == null) {
                    return;
                }
                // A first page that is not full is the whole list: devices missing from it are gone.
                if (page == 1 && response.body.size() < pageSize) {
                    // Reached, with pageSize 20, for page 1 holding 7 devices or none, but not for
                    // page 1 holding 20 or for any later page.
                    DeviceCache.getInstance().removeDeleteDevice(response.body);
                }
                for (UserDeviceListResponse.DeviceInfo info : response.body) {
                    // Every listed device's id and like_name are stored, whether or not the page
                    // was full.
                    DeviceDao.getInstance().saveOrUpdate(info.device_id, info.like_name);
                }
            }
        }).get();
    }

    public Observable<AddDeviceResult> addDevice(int requestId, String deviceId, String alias, String coreCode,
                                                 String separator, SubscripType subscripType) {
        // Sends only the add request; neither DeviceCache nor DeviceDao is updated here.
        AddDeviceRequest request = new AddDeviceRequest(requestId, deviceId, alias, coreCode, separator, subscripType);
        return new PlatformObservableWrapper<AddDeviceResponse, AddDeviceResult>(api().addDevice(request), request, true) {
        }.get();
    }

    public Observable<SetDeviceAliasResult> setDeviceAlias(int requestId, final String deviceId, final String alias) {
        SetDeviceAliasRequest request = new SetDeviceAliasRequest(requestId, deviceId, alias);
        return new PlatformObservableWrapper<SetDeviceAliasResponse, SetDeviceAliasResult>(api().setDeviceAlias(request), request, true) {
        }.doOnResponseBackFunc0(new PlatformApiFunc0<SetDeviceAliasResponse>() {
            @Override
            public void doWithResponse(SetDeviceAliasResponse response) {
                // Both stores get the alias the caller sent, not a value read from the response;
                // deviceId and alias are final so the callback can capture them.
                DeviceCache.getInstance().updateDeviceAlias(deviceId, alias);
                DeviceDao.getInstance().saveOrUpdate(deviceId, alias);
            }
        }).get();
    }
}
