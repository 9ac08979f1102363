/*
 * The native layer is given one instance of this through
 * DeviceManager.native_registerAudioDataCallback.
 */
package com.velravik.sdk.device.callback.data;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

/**
 * Audio frames of a device.
 */
public interface OnAudioDataCallback {
    void onRecieve(String deviceId, MsgType type, AvData data);
}
