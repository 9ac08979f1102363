/*
 * Keeps one process-wide map of device entities keyed by device ID, merging repeated reports of
 * the same device into a single stored object. Search results come in through updateSearchDevList,
 * which passes each entry to updateDevInfo. Readers take a snapshot list with
 * getDeviceInfoEntityList and can order it with sortList, while clear empties the map.
 */
package com.taltemex.freecam.velravik.addDevice.util;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.taltemex.freecam.velravik.addDevice.entity.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DevInfoEntityCache {

    /**
     * A concurrent map keeps reads and updates from different threads from corrupting it; it
     * rejects null keys, so every entity passed in needs a non-null device ID.
     */
    private Map<String, DeviceInfoEntity> mCacheMap;
    private static DevInfoEntityCache mInstance = null;

    private DevInfoEntityCache() {
        mCacheMap = new ConcurrentHashMap<>();
    }

    public static final DevInfoEntityCache getInstance() {
        if (mInstance == null) {
            synchronized (DevInfoEntityCache.class) {
                if (mInstance == null) {
                    mInstance = new DevInfoEntityCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * An entity already cached under the ID is updated in place, so references held elsewhere see
     * the change; otherwise a new entity built from the argument is stored, not the caller's
     * object. Null input is ignored.
     */
    public void updateDevInfo(DeviceInfoEntity deviceInfoEntity) {
        if (deviceInfoEntity != null) {
            DeviceInfoEntity existDeviceInfoEntity = mCacheMap.get(deviceInfoEntity.getDeviceId());
            if (existDeviceInfoEntity != null) {
                existDeviceInfoEntity.update(deviceInfoEntity);
            } else {
                existDeviceInfoEntity = new DeviceInfoEntity(deviceInfoEntity);
            }
            mCacheMap.put(deviceInfoEntity.getDeviceId(), existDeviceInfoEntity);
        }
    }

    public void updateSearchDevList(List<DeviceInfoEntity> devList) {
        if (devList != null) {


            for (DeviceInfoEntity deviceInfoEntity : devList) {
                updateDevInfo(deviceInfoEntity);
            }


        }
    }

    /**
     * Returns a new list on each call, in the map's iteration order, so callers can sort or edit
     * it without touching the map, though the entities inside are shared.
     */
    public List<DeviceInfoEntity> getDeviceInfoEntityList() {
        return new ArrayList<>(mCacheMap.values());
    }

    public DeviceInfoEntity getDeviceInfoEntity(String devid) {
        return mCacheMap.get(devid);
    }

    /**
     * Sorts in place by added-state number, then online-type number, both ascending, then by
     * lowercase device ID char by char, shorter first on a shared prefix; "cam1" against "Cam10"
     * match on four chars, and 4 - 5 = -1 puts cam1 first. Both states must be non-null.
     */
    public void sortList(List<DeviceInfoEntity> list) {
        Collections.sort(list, new Comparator<DeviceInfoEntity>() {
            @Override
            public int compare(DeviceInfoEntity lhs, DeviceInfoEntity rhs) {
                int retval = -1;
                AddedState laddState = lhs.getAddedState();
                AddedState raddState = rhs.getAddedState();

                if (laddState.getNum() >= raddState.getNum()) {
                    if (laddState.getNum() > raddState.getNum()) {
                        retval = 1;
                    } else {
                        OnlineType lonlineType = lhs.getOnlineType();
                        OnlineType ronlineType = rhs.getOnlineType();
                        if (lonlineType.getNum() <= ronlineType.getNum()) {
                            if (lonlineType.getNum() >= ronlineType.getNum()) {

                                String ldeviceId = lhs.getDeviceId().toLowerCase(); // 只对小写进行比较
                                String rdeviceId = rhs.getDeviceId().toLowerCase();
                                int len = Math.min(ldeviceId.length(), rdeviceId.length());
                                for (int i = 0; i < len; i++) {
                                    int c = ldeviceId.charAt(i) - rdeviceId.charAt(i);
                                    if (c != 0) {
                                        return c;
                                    }
                                }
                                retval = ldeviceId.length() - rdeviceId.length();
                            } else {
                                retval = 1;
                            }
                        }
                    }
                }
                return retval;
            }
        });
    }

    public void clear() {
        if (mCacheMap.size() > 0) {
            mCacheMap.clear();
        }
    }
}
