package com.velravik.sdk.device.callback;

import com.velravik.sdk.device.bean.LocalDevice;

/**
 * LAN search results.
 */
public interface OnLocalSearchCallback {
    /**
     * @param index position of the device in this search, from 0
     */
    void onDeviceSearched(int index, LocalDevice localDevice);

    void onSearchError();
}
