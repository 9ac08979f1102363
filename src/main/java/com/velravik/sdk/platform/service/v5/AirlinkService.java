/*
 * Two Airlink calls. getSerialWifiInfo sends a Wi-Fi name, password and BSSID together with a user
 * name and language, and getDevicesInTargetWifi sends a user name and check code. Each builds its
 * request, posts it through a new AirlinkServiceInterface proxy, and returns the wrapped
 * Observable; neither applies ignoreCheckLogin.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.AirlinkServiceInterface;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.airlink.GetSerialWifiInfoRequest;
import com.velravik.sdk.platform.request.v5.airlink.GetWifiDevicesRequest;
import com.velravik.sdk.platform.response.v5.airlink.GetSerialWifiInfoResponse;
import com.velravik.sdk.platform.response.v5.airlink.GetWifiDevicesResponse;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.sdk.platform.result.v5.airlink.GetWifiDevicesResult;

import rx.Observable;

/**
 * Airlink: the Wi-Fi encoded for sending to devices, and the devices that joined it.
 */
public class AirlinkService {
    private static AirlinkService mService;

    /**
     * Lazily creates the shared instance under the class lock, so concurrent first calls get one
     * object.
     */
    public static synchronized AirlinkService getService() {
        if (mService == null) {
            mService = new AirlinkService();
        }
        return mService;
    }

    private AirlinkServiceInterface api() {
        return new PlatformApiRetrofit<>(AirlinkServiceInterface.class).getRxCallService();
    }

    /**
     * bssid is an int array, passed on as given with no length or value check here.
     */
    public Observable<GetSerialWifiInfoResult> getSerialWifiInfo(int requestId, String userName, String lang,
                                                                 String ssid, String password, int[] bssid) {
        GetSerialWifiInfoRequest request = new GetSerialWifiInfoRequest(requestId, userName, lang, ssid, password, bssid);
        return new PlatformObservableWrapper<GetSerialWifiInfoResponse, GetSerialWifiInfoResult>(api().getSerialWifiInfo(request), request, true) {
        }.get();
    }

    /**
     * checkCode is sent as given; this class does not check where it came from.
     */
    public Observable<GetWifiDevicesResult> getDevicesInTargetWifi(int requestId, String userName, String checkCode) {
        GetWifiDevicesRequest request = new GetWifiDevicesRequest(requestId, userName, checkCode);
        return new PlatformObservableWrapper<GetWifiDevicesResponse, GetWifiDevicesResult>(api().getDevicesInTargetWifi(request), request, true) {
        }.get();
    }
}
