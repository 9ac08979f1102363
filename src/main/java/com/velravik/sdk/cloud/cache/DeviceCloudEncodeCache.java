/*
 * Keeps one process-wide map from device ID to the video and audio codec info last stored for it.
 * Callers get the shared instance through getInstance, write with updateEncodeInfo and read back
 * with getEncodeInfo.
 */
package com.velravik.sdk.cloud.cache;

import com.velravik.sdk.cloud.entity.CloudEncodeInfo;

import java.util.HashMap;

/**
 * 按设备ID缓存云存编码信息
 */

public class DeviceCloudEncodeCache {

    /**
     * Volatile so that the double-checked lock below hands other threads a fully built instance.
     */
    private static volatile DeviceCloudEncodeCache mInstance;
    private HashMap<String, CloudEncodeInfo> mCacheMap;

    private DeviceCloudEncodeCache() {
        mCacheMap = new HashMap<>();
    }

    public static DeviceCloudEncodeCache getInstance() {
        if (mInstance == null) {
            synchronized (DeviceCloudEncodeCache.class) {
                if (mInstance == null) {
                    mInstance = new DeviceCloudEncodeCache();
                }
            }
        }

        return mInstance;
    }

    public void updateEncodeInfo(String devId, CloudEncodeInfo info) {
        // A later put for the same device ID replaces the earlier entry.
        mCacheMap.put(devId, info);
    }

    public CloudEncodeInfo getEncodeInfo(String devId) {
        // Returns null when nothing has been stored for this ID.
        return mCacheMap.get(devId);
    }

}
