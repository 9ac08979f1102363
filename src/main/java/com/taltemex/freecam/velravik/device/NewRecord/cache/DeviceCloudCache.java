/*
 * Keeps one process-wide map from device id to DeviceCloudInfo so cloud state can be read back by
 * id. A later update for a known id copies its values into the object stored first, so references
 * handed out earlier see the new state.
 */
package com.taltemex.freecam.velravik.device.NewRecord.cache;

import com.velravik.sdk.platform.constant.cloud.UseType;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceCloudCache {
    private static final String TAG = DeviceCloudCache.class.getSimpleName();
    private ConcurrentHashMap<String, DeviceCloudInfo> mCacheMap;
    private static volatile DeviceCloudCache mInstance;

    private DeviceCloudCache() {
        mCacheMap = new ConcurrentHashMap<>();
    }

    /**
     * Double-checked locking: the volatile mInstance makes the second null check and the
     * publication of the new instance correct across threads.
     */
    public static DeviceCloudCache getInstance() {
        if (null == mInstance) {
            synchronized (DeviceCloudCache.class) {
                if (null == mInstance) {
                    mInstance = new DeviceCloudCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * 更新云状态缓存
     *
     * @param cloudInfo
     */
    public void updateCache(DeviceCloudInfo cloudInfo) {
        if (null == cloudInfo) return;
        // The device id must be non-null, since ConcurrentHashMap throws NullPointerException for
        // a null key.
        DeviceCloudInfo info = mCacheMap.get(cloudInfo.getDeviceId());
        if (null == info) {
            mCacheMap.put(cloudInfo.getDeviceId(), cloudInfo);
        } else {
            // The existing entry is changed in place, not replaced; used becomes true only when
            // the incoming record's use type equals UseType.USED.
            info.setDevice(cloudInfo.getDevice());
            info.setCloudState(cloudInfo.getCloudState());
            info.setUsed(cloudInfo.getCloudInfo().getUseType() == UseType.USED);
            info.setCloudInfo(cloudInfo.getCloudInfo());
        }
    }

    public void updateCache(List<DeviceCloudInfo> infoList) {
        if (null == infoList) return;
        for (DeviceCloudInfo info : infoList) {
            updateCache(info);
        }
    }

    public DeviceCloudInfo getCloudInfoByDeviceId(String deviceId) {
        return mCacheMap.get(deviceId);
    }

    public List<DeviceCloudInfo> getCloudInfosByDeviceIds(List<String> deviceIds) {
        List<DeviceCloudInfo> list = new ArrayList<>();
        if (null == deviceIds) {
            return list;
        }
        // Results follow the order of deviceIds, unknown ids are skipped and repeated ids repeat
        // the entry; for ids [A, B, A] with only A cached, the result is [A's info, A's info].
        for (String deviceId : deviceIds) {
            DeviceCloudInfo info = mCacheMap.get(deviceId);
            if (null != info) {
                list.add(info);
            }
        }
        return list;
    }

}
