/*
 * Queries the platform about a list of device ids and returns each answer as an Rx Observable.
 * Both calls build a V4 request, call a DeviceServiceInterface service that api() makes anew each
 * time, and wrap it in PlatformObservableWrapper; neither attaches a response callback or touches
 * a cache.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.DeviceServiceInterface;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceAddedOnlineRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;

import java.util.List;

import rx.Observable;

/**
 * What the platform knows of device ids: product information, added and online state.
 */
public class DeviceInfoService {
    private static DeviceInfoService mService;

    /**
     * Lazy singleton; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized DeviceInfoService getService() {
        if (mService == null) {
            mService = new DeviceInfoService();
        }
        return mService;
    }

    private DeviceServiceInterface api() {
        return new PlatformApiRetrofit<>(DeviceServiceInterface.class).getRxCallService();
    }

    /**
     * Asks for base information on every id in the list; the list goes into the request as given.
     */
    public Observable<DeviceBaseInfoResultV4> getDeviceBaseInfo(int requestId, List<String> deviceIds) {
        DeviceBaseInfoRequestV4 request = new DeviceBaseInfoRequestV4(requestId, deviceIds);
        return new PlatformObservableWrapper<DeviceBaseInfoResponseV4, DeviceBaseInfoResultV4>(api().getDeviceBaseInfo(request), request, true) {
        }.get();
    }

    /**
     * @param queryType 1: by device id
     * @param infoMask  bit mask of the information wanted, 0xffff for all
     */
    public Observable<DeviceAddedOnlineResultV4> getDeviceAddedOnline(int requestId, List<String> deviceIds,
                                                                      int queryType, int infoMask) {
        // queryType and infoMask are forwarded unchanged; no range or mask check happens here.
        DeviceAddedOnlineRequestV4 request = new DeviceAddedOnlineRequestV4(requestId, deviceIds, queryType, infoMask);
        return new PlatformObservableWrapper<DeviceAddedOnlineResponseV4, DeviceAddedOnlineResultV4>(api().getDeviceAddedOnline(request), request, true) {
        }.get();
    }
}
