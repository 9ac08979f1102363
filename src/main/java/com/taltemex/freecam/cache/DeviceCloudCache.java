/*
 * Caches cloud service state per device id in a process-wide singleton map. updateCache stores the
 * first DeviceCloudInfo seen for an id as the entry itself. Later infos for that id are merged
 * into that same object, so references handed out by the lookups stay current. Lookups return the
 * cached entries and skip ids that have none.
 */
package com.taltemex.freecam.cache;

import com.velravik.sdk.platform.constant.cloud.UseType;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 设备云缓存
 */

public class DeviceCloudCache {
    private static final String TAG = DeviceCloudCache.class.getSimpleName();
    private ConcurrentHashMap<String, DeviceCloudInfo> mCacheMap;

    private DeviceCloudCache() {
        mCacheMap = new ConcurrentHashMap<>();
    }

    private static volatile DeviceCloudCache mInstance = null;

    public static DeviceCloudCache getInstance() {
        // The null check is repeated inside the lock, and the field is volatile, so threads
        // racing here share a single instance.
        if (mInstance == null) {
            synchronized (DeviceCloudCache.class) {
                if (mInstance == null) {
                    mInstance = new DeviceCloudCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * 更新设备信息缓存
     */
    public void updateCache(DeviceCloudInfo cloudInfo) {
        if (cloudInfo != null) {
            // The first info for an id is stored as is; later ones copy device, cloud state, cloud
            // info and a used flag into the existing object.
            DeviceCloudInfo cacheInfo = mCacheMap.get(cloudInfo.getDeviceId());
            if (cacheInfo == null) {
                mCacheMap.put(cloudInfo.getDeviceId(), cloudInfo);
            } else {
                cacheInfo.setDevice(cloudInfo.getDevice());
                cacheInfo.setCloudState(cloudInfo.getCloudState());
                // used is true only when the incoming cloud info's use type is USED; it is taken
                // from the new info, not from the cached one.
                cacheInfo.setUsed(cloudInfo.getCloudInfo().getUseType() == UseType.USED);
                cacheInfo.setCloudInfo(cloudInfo.getCloudInfo());
            }
        }
    }

    /**
     * 更新设备信息缓存
     */
    public void updateCache(List<DeviceCloudInfo> cloudInfos) {
        if (cloudInfos != null) {
            for (DeviceCloudInfo info : cloudInfos) {
                updateCache(info);
            }
        }
    }

    /**
     * 根据设备id查找设备云设备信息
     */
    public DeviceCloudInfo getCloudInfoByDeviceId(String devId) {
        return mCacheMap.get(devId);
    }

    /*
     * 根据设备 id 列表，获取对应的云设备信息列表。
     */
    public List<DeviceCloudInfo> getCloudInfosByDeviceIds(List<String> devIds) {
        List<DeviceCloudInfo> list = new ArrayList<>();
        if (devIds != null) {
            // Ids without an entry are skipped, so the result keeps input order but may be shorter
            // than devIds; a null list gives an empty result.
            for (String devId : devIds) {
                DeviceCloudInfo deviceCloudInfo = mCacheMap.get(devId);
                if (deviceCloudInfo != null) {
                    list.add(deviceCloudInfo);
                }
            }
        }
        return list;
    }
}
