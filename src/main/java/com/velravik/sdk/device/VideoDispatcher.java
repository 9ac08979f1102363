/*
 * Bridges the single native video callback to per-device listeners. Every callback for a device
 * receives the same AvData instance, so a callback that uses its setters changes what later
 * callbacks see.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Hands each device's video frames to the callbacks registered for that device.
 */
public class VideoDispatcher extends CallbackCache<OnVideoDataCallback> {

    VideoDispatcher(DeviceManager deviceManager) {
        deviceManager.native_registerVideoDataCallback(new OnVideoDataCallback() {
            @Override
            public void onRecieve(String deviceId, MsgType type, AvData data) {
                // A device with no callbacks gets the empty list from get, so its frames are
                // dropped.
                for (OnVideoDataCallback callback : get(deviceId)) {
                    callback.onRecieve(deviceId, type, data);
                }
            }
        });
    }
}
