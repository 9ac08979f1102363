/*
 * VideoDispatcher registers one instance with the native layer and passes each call on to
 * per-device listeners.
 */
package com.velravik.sdk.device.callback.data;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Video frames of a device.
 */
public interface OnVideoDataCallback {
    void onRecieve(String deviceId, MsgType type, AvData data);
}
