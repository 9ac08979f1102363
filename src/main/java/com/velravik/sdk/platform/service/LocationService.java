/*
 * Fetches the country and region phone-code list. getCountryCodes builds a GetRegionCodesRequest,
 * sends it through a new ClientServiceInterface proxy, and returns the Observable that the
 * wrapper's get() produces, with ignoreCheckLogin applied.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.ClientServiceInterface;
import com.velravik.sdk.platform.constant.countrycode.Language;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.client.GetRegionCodesRequest;
import com.velravik.sdk.platform.response.countrycode.CountryCodeResponse;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;

import rx.Observable;

/**
 * Countries and regions with their phone codes.
 */
public class LocationService {
    private static LocationService mService;

    /**
     * Lazily creates the shared instance; synchronized so two first callers on different threads
     * get the same object.
     */
    public static synchronized LocationService getService() {
        if (mService == null) {
            mService = new LocationService();
        }
        return mService;
    }

    public Observable<CountryCodeResult> getCountryCodes(int requestId, Language language) {
        GetRegionCodesRequest request = new GetRegionCodesRequest(requestId, language);
        ClientServiceInterface api = new PlatformApiRetrofit<>(ClientServiceInterface.class).getRxCallService();
        // The empty braces make an anonymous subclass, so its Response and Result type arguments
        // stay in the class metadata at runtime.
        return new PlatformObservableWrapper<CountryCodeResponse, CountryCodeResult>(api.getRegionCodes(request), request, true) {
        }.ignoreCheckLogin().get();
    }
}
