/*
 * Keeps one process-wide map from device id to DeviceCloudInfo, reached through a lazily created
 * singleton. Writers push single entries or lists through updateCache. A device seen for the first
 * time stores the given object itself, and later updates copy fields into that stored object, so
 * every holder of it sees the change. Readers look up by one id or by a list of ids.
 */
package com.taltemex.freecam.velravik.device.record.cache;

import com.velravik.sdk.platform.constant.cloud.UseType;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 存放设备的云信息
 */
public class DeviceCloudCache {

    private static final String TAG = DeviceCloudCache.class.getSimpleName();

    /**
     * volatile is what lets the double-checked locking in getInstance hand other threads a fully
     * built instance.
     */
    private static volatile DeviceCloudCache mInstance;

    private ConcurrentHashMap<String, DeviceCloudInfo> mCacheMap;

    private DeviceCloudCache(){
        mCacheMap = new ConcurrentHashMap<>();
    }

    public static DeviceCloudCache getInstance(){
        if (mInstance == null){
            synchronized (DeviceCloudCache.class){
                if (mInstance == null){
                    mInstance = new DeviceCloudCache();
                }
            }
        }
        return mInstance;
    }

    public void updateCache(DeviceCloudInfo info){
        if (info != null){
            String deviceId = info.getDeviceId();
            DeviceCloudInfo cacheInfo = mCacheMap.get(deviceId);
            if (cacheInfo == null){
                mCacheMap.put(deviceId, info);
            }else{
                // Updates mutate the cached instance in place instead of replacing it. Only this
                // branch recomputes the used flag from the use type, so getCloudInfo() must be
                // non-null here; a first-seen device keeps its flags as supplied.
                cacheInfo.setDevice(info.getDevice());
                cacheInfo.setCloudState(info.getCloudState());
                cacheInfo.setUsed(info.getCloudInfo().getUseType() == UseType.USED);
                cacheInfo.setCloudInfo(info.getCloudInfo());
            }
        }
    }

    public void updateCache(List<DeviceCloudInfo> infos){
        if (infos != null){
            for (DeviceCloudInfo info : infos){
                updateCache(info);
            }
        }
    }

    public DeviceCloudInfo getCloudInfoByDeviceId(String deviceId){
        return mCacheMap.get(deviceId);
    }

    /**
     * Ids with no cached entry are skipped, so the result can be shorter than the input; a null
     * list yields an empty list.
     */
    public List<DeviceCloudInfo> getCloudInfosByDeviceIds(List<String> deviceIds){
        List<DeviceCloudInfo> list = new ArrayList<>();
        if (deviceIds != null){
            for (String deviceId : deviceIds){
                DeviceCloudInfo deviceCloudInfo = mCacheMap.get(deviceId);
                if (deviceCloudInfo != null){
                    list.add(deviceCloudInfo);
                }
            }
        }
        return list;
    }

}
