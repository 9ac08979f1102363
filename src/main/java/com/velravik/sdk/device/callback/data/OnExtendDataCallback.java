package com.velravik.sdk.device.callback.data;

import com.velravik.sdk.device.constant.MsgType;

/**
 * Extend data (raw bytes) a device sends on its own or as the answer to sendExtendData.
 */
public interface OnExtendDataCallback {
    void onRecieve(String deviceId, MsgType type, byte[] data);
}
