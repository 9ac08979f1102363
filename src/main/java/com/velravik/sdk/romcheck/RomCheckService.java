/*
 * Lazily created singleton that sends one firmware check for a list of devices. Each call builds
 * its request and a fresh Retrofit service, then returns the wrapped Observable of RomCheckResult.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import java.util.List;

import rx.Observable;

/**
 * Firmware state of devices as the platform knows it.
 */
public class RomCheckService {
    private static RomCheckService mService;

    /**
     * Synchronized so that concurrent first calls still share one instance.
     */
    public static synchronized RomCheckService getService() {
        if (mService == null) {
            mService = new RomCheckService();
        }
        return mService;
    }

    public Observable<RomCheckResult> getRomCheck(int requestId, List<String> deviceIds, boolean checkWifiRom) {
        RomCheckRequest request = new RomCheckRequest(requestId, deviceIds, checkWifiRom);
        RomCheckInterface api = new PlatformApiRetrofit<>(RomCheckInterface.class).getRxCallService();
        // The empty braces make an anonymous subclass, so its generic type arguments stay readable
        // at run time.
        return new PlatformObservableWrapper<RomCheckResponse, RomCheckResult>(api.getRomCheck(request), request, true) {
        }.get();
    }
}
