/*
 * Holds one process-wide object that keeps the app's SdkBuilder and hands out the SDK's services.
 * install stores the builder and getBuilder returns it, or null until install has run. Every other
 * getter forwards to the static accessor of the service it returns, so this class keeps no state
 * of its own for those services.
 */
package com.velravik.sdk;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.platform.service.DeviceInfoService;
import com.velravik.sdk.platform.service.DeviceService;
import com.velravik.sdk.platform.service.IotDeviceService;
import com.velravik.sdk.platform.service.LocationService;
import com.velravik.sdk.platform.service.v5.AirlinkService;
import com.velravik.sdk.romcheck.RomCheckService;
import com.velravik.sdk.romupgrade.ipc.IpcRomUpgradeService;

/**
 * Entry point of the SDK: installed once with the app's {@link SdkBuilder}, it gives the device
 * SDK and the platform services.
 */
public class Velravik {
    /**
     * Created when the class loads, so get() never returns null and needs no locking.
     */
    private static final Velravik INSTANCE = new Velravik();
    private SdkBuilder builder;

    private Velravik() {
    }

    public static Velravik get() {
        return INSTANCE;
    }

    /**
     * Keeps the builder; the platform hosts are resolved on the first platform call.
     */
    public void install(SdkBuilder builder) {
        // A second install replaces the builder that was kept before.
        this.builder = builder;
    }

    public SdkBuilder getBuilder() {
        return builder;
    }

    public SdkManager getDeviceSdk() {
        return SdkManager.get();
    }

    public DeviceService getPlatformDeviceService() {
        return DeviceService.getService();
    }

    public DeviceInfoService getPlatformDeviceInfoService() {
        return DeviceInfoService.getService();
    }

    public CloudService getCloudService() {
        return CloudService.getService();
    }

    public LocationService getLocaitonService() {
        return LocationService.getService();
    }

    public AirlinkService getAirlinkService() {
        return AirlinkService.getService();
    }

    public IotDeviceService getIotDeviceService() {
        return IotDeviceService.getService();
    }

    public RomCheckService getRomUpgradeCheckService() {
        return RomCheckService.getService();
    }

    public IpcRomUpgradeService getIpcRomUpgradeService() {
        return IpcRomUpgradeService.getService();
    }
}
