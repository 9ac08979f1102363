/*
 * Lazily created singleton with one method per camera firmware order. Each method builds its
 * request, gets a fresh RomCheckInterface service from api() and returns the wrapped Observable of
 * the matching result type. No state is kept between calls apart from the singleton itself.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.romcheck.RomCheckInterface;

import rx.Observable;

/**
 * Firmware upgrade of cameras through the platform: download, then install.
 */
public class IpcRomUpgradeService {
    private static IpcRomUpgradeService mService;

    /**
     * Synchronized so that concurrent first calls still share one instance.
     */
    public static synchronized IpcRomUpgradeService getService() {
        if (mService == null) {
            mService = new IpcRomUpgradeService();
        }
        return mService;
    }

    /**
     * A new Retrofit service is built on every call; nothing is cached in this class.
     */
    private RomCheckInterface api() {
        return new PlatformApiRetrofit<>(RomCheckInterface.class).getRxCallService();
    }

    public Observable<IpcRomDownloadResult> orderIpcDownloadRom(int requestId, String deviceId, String romVersion) {
        IpcRomDownloadRequest request = new IpcRomDownloadRequest(requestId, deviceId, romVersion);
        // The empty braces make an anonymous subclass, so the response and result type arguments
        // stay readable at run time.
        return new PlatformObservableWrapper<IpcRomDownloadResponse, IpcRomDownloadResult>(api().orderIpcDownloadRom(request), request, true) {
        }.get();
    }

    public Observable<IpcRomUpdateResult> orderIpcUpdateRom(int requestId, String deviceId, int upgradeMode) {
        IpcRomUpdateRequest request = new IpcRomUpdateRequest(requestId, deviceId, upgradeMode);
        // Built the same way as the download order; only the command and the result type differ.
        return new PlatformObservableWrapper<IpcRomUpdateResponse, IpcRomUpdateResult>(api().orderIpcUpdateRom(request), request, true) {
        }.get();
    }
}
