package com.velravik.sdk.device;

import android.content.Context;

import com.velravik.sdk.Velravik;

/**
 * Entry to the device SDK: the commands sent to devices and the dispatchers of their data.
 */
public class SdkManager {

    private static volatile SdkManager mInstance;

    private final DeviceManager mDeviceManager = new DeviceManager();
    private final DeviceCommand mCommand = new DeviceCommand(mDeviceManager);
    private volatile CallbackDispatcher mDispatcher;

    private SdkManager() {
    }

    public static SdkManager get() {
        if (mInstance == null) {
            synchronized (SdkManager.class) {
                if (mInstance == null) {
                    mInstance = new SdkManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The application context, or null before the SDK was built.
     */
    public Context getContext() {
        return Velravik.get().getBuilder() == null ? null : Velravik.get().getBuilder().getContext();
    }

    public DeviceCommand command() {
        return mCommand;
    }

    /**
     * Built on first use, which registers the data callbacks with the native layer.
     */
    public CallbackDispatcher cbDispatcher() {
        if (mDispatcher == null) {
            synchronized (this) {
                if (mDispatcher == null) {
                    mDispatcher = new CallbackDispatcher(mDeviceManager);
                }
            }
        }
        return mDispatcher;
    }

    /**
     * Lets the native layer detect the network again and refresh its device connections.
     */
    public void tryToUpdateConnInfo() {
        mDeviceManager.native_updateConnInfo();
    }
}
