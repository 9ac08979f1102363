/*
 * Bridges the single native extend-data callback to per-device listeners. The constructor
 * registers one anonymous callback, and each delivery is passed to every callback listed under
 * that device id.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Hands each device's extend data to the callbacks registered for that device.
 */
public class ExtendDispatcher extends CallbackCache<OnExtendDataCallback> {

    ExtendDispatcher(DeviceManager deviceManager) {
        deviceManager.native_registerExtendDataCallback(new OnExtendDataCallback() {
            @Override
            public void onRecieve(String deviceId, MsgType type, byte[] data) {
                // get returns an empty list for an id with no listeners, so data for such a device
                // is dropped.
                for (OnExtendDataCallback callback : get(deviceId)) {
                    callback.onRecieve(deviceId, type, data);
                }
            }
        });
    }
}
