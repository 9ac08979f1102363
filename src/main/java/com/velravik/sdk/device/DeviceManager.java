package com.velravik.sdk.device;

import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;

/**
 * The device library's connection layer: it hands device data to the registered callbacks and
 * runs LAN search and connection upkeep.
 */
public class DeviceManager {

    native void native_registerAudioDataCallback(OnAudioDataCallback callback);

    native void native_registerVideoDataCallback(OnVideoDataCallback callback);

    native void native_registerExtendDataCallback(OnExtendDataCallback callback);

    native void native_registerLocalSearchCallback(OnLocalSearchCallback callback);

    /**
     * Each call returns the native status code, 0 on success.
     */
    native int native_startSearchLocalDevice();

    native int native_stopSearchLocalDevice();

    native int native_closeAllConn();

    native int native_updateConnInfo();
}
