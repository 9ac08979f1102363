/*
 * Forwards LAN search events from the native layer to at most one listener. The constructor
 * registers a bridge callback once; register replaces any earlier listener and unregister clears
 * it, so events with no listener set are dropped.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;

/**
 * Hands LAN search results to the one registered search callback.
 */
public class SearchDispatcher {

    /**
     * volatile, so a listener set on one thread is seen by the thread that delivers search events.
     */
    private volatile OnLocalSearchCallback mCallback;

    SearchDispatcher(DeviceManager deviceManager) {
        deviceManager.native_registerLocalSearchCallback(new OnLocalSearchCallback() {
            @Override
            public void onDeviceSearched(int index, LocalDevice localDevice) {
                // Reads the field once into a local, so an unregister between the null check and
                // the call cannot cause a NullPointerException.
                OnLocalSearchCallback callback = mCallback;
                if (callback != null) {
                    callback.onDeviceSearched(index, localDevice);
                }
            }

            @Override
            public void onSearchError() {
                OnLocalSearchCallback callback = mCallback;
                if (callback != null) {
                    callback.onSearchError();
                }
            }
        });
    }

    public void register(OnLocalSearchCallback callback) {
        mCallback = callback;
    }

    public void unregister() {
        mCallback = null;
    }
}
