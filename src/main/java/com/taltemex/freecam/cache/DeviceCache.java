/*
 * Keeps a process-wide, in-memory table of devices keyed by device id. The table is filled from
 * user device list entries, hub sub-device entries or other Device objects. Each of the three
 * updateDevice overloads reuses any cached Device for that id and copies in the incoming fields
 * plus the current user's token and password. It then classifies the device with setDeviceType and
 * narrows its product list with setProductType before storing it. The query methods filter the map
 * values by ownership, online state, product type, device type or hub id. removeDeleteDevice
 * prunes entries missing from a fresh server list, and release drops the map and the singleton
 * together, so the next getInstance starts empty.
 */
package com.taltemex.freecam.cache;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.constraint.IotDeviceConstraint;
import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.GetType;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.ShareType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceCache {
    /**
     * Keyed by device id. Entries are updated in place rather than replaced, so a Device obtained
     * from getDevice keeps seeing later updates for that id. Only release sets this to null; the
     * update methods create a new map if it is null.
     */
    private ConcurrentHashMap<String, Device> mDeviceCacheMap;

    private DeviceCache() {
        mDeviceCacheMap = new ConcurrentHashMap<>();
    }

    /**
     * volatile plus the second null check inside the lock in getInstance make concurrent first
     * calls agree on one instance; release sets it back to null so a later getInstance builds a
     * new one.
     */
    private volatile static DeviceCache mInstance;

    public static DeviceCache getInstance() {
        if (mInstance == null) {
            synchronized (DeviceCache.class) {
                if (mInstance == null) {
                    mInstance = new DeviceCache();
                }
            }
        }
        return mInstance;
    }

    public synchronized boolean updateDevice(UserDeviceListResponse.DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return false;
        }

        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }
        // An existing entry is changed in place; a new Device gets only its id here, and the steps
        // below fill in every other field.
        Device cacheDevice = mDeviceCacheMap.get(deviceInfo.device_id);
        if (cacheDevice == null) {
            cacheDevice = new Device();
            cacheDevice.setDeviceId(deviceInfo.device_id);
        }
        // Every cached device carries the currently logged-in user's token and password as its
        // access credentials, refreshed on each update.
        User author = UserCache.getCache().getUser();
        cacheDevice.setAccessAuth(author.getUserToken(), author.getPassword());
        cacheDevice.setAlias(deviceInfo.like_name);
        // Default type: setDeviceType below overwrites it only when a product type branch matches,
        // so a device whose product list is null or holds none of the listed types stays IPC.
        cacheDevice.setDeviceType(DeviceType.IPC);
        cacheDevice.setSn(deviceInfo.sn);
        cacheDevice.setCollectionType(CollectionType.getCollectionType(deviceInfo.is_like));
        cacheDevice.setGetType(GetType.getGetType(deviceInfo.get_type));
        cacheDevice.setIp(deviceInfo.ipaddr);

        cacheDevice.setOnlineType(OnlineType.getOnlineType(deviceInfo.online));
        cacheDevice.setOwnerAccount(deviceInfo.owner_name);
        cacheDevice.setOwnerAlias(deviceInfo.owner_like_name);
        cacheDevice.setShareType(ShareType.getShareType(deviceInfo.share_type));
        // class_code becomes a list of product types, and a device may have several, e.g. IPC and
        // HUB together; setDeviceType and the single-type filter in getDeviceByProductType both
        // depend on this list.
        cacheDevice.setProductTypes(ProductType.handleDeviceProductCodeArg(deviceInfo.class_code));
        cacheDevice.setChannelNum(deviceInfo.channel_num);
        cacheDevice.setLocation(deviceInfo.location);
        cacheDevice.setSupportNetworkConfigureMethods(NetworkConfigureMethod.handleDeviceNetworkConfigure(deviceInfo
                        .sup_netset));
        cacheDevice.setFeatures(Feature
                .handlerDeviceFeatures(deviceInfo.device_feature));
        // setDeviceType reads the product list as parsed; setProductType then may collapse that
        // list to IPC alone for devices the user does not own.
        setDeviceType(cacheDevice);
        setProductType(cacheDevice);
        cacheDevice.setHubDeviceId(deviceInfo.hub_id);
        // For an existing entry this stores the same object again; only new entries actually
        // change the map.
        mDeviceCacheMap.put(cacheDevice.getDeviceId(), cacheDevice);
        return true;
    }

    public synchronized boolean updateDevice(Device deviceInfo) {
        if (deviceInfo == null) {
            return false;
        }

        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }
        Device cacheDevice = mDeviceCacheMap.get(deviceInfo.getDeviceId());
        if (cacheDevice == null) {
            cacheDevice = new Device();
            cacheDevice.setDeviceId(deviceInfo.getDeviceId());
        }
        User author = UserCache.getCache().getUser();
        cacheDevice.setAccessAuth(author.getUserToken(), author.getPassword());
        cacheDevice.setAlias(deviceInfo.getAlias());
        // The incoming device's own device type is not copied: it is reset to IPC here and
        // recomputed by setDeviceType from the copied product types and features.
        cacheDevice.setDeviceType(DeviceType.IPC);
        cacheDevice.setSn(deviceInfo.getSn());
        cacheDevice.setCollectionType(deviceInfo.getCollectionType());
        cacheDevice.setGetType(deviceInfo.getGetType());
        cacheDevice.setIp(deviceInfo.getIp());

        cacheDevice.setOnlineType(deviceInfo.getOnlineType());
        cacheDevice.setOwnerAccount(deviceInfo.getOwnerAccount());
        cacheDevice.setOwnerAlias(deviceInfo.getOwnerAlias());
        cacheDevice.setShareType(deviceInfo.getShareType());
        cacheDevice.setProductTypes(deviceInfo.getProductTypes());
        cacheDevice.setChannelNum(deviceInfo.getChannelNum());
        cacheDevice.setLocation(deviceInfo.getLocation());
        cacheDevice.setSupportNetworkConfigureMethods(deviceInfo.getSupportNetworkConfigureMethods());
        cacheDevice.setFeatures(deviceInfo.getFeatures());
        setDeviceType(cacheDevice);
        setProductType(cacheDevice);
        cacheDevice.setHubDeviceId(deviceInfo.getHubDeviceId());
        mDeviceCacheMap.put(cacheDevice.getDeviceId(), cacheDevice);
        return true;
    }

    /**
     * 替换代理ipc 的 product type
     */
    private void setProductType(Device cacheDevice) {
        // Only lists containing IPC are touched. For a device the user does not own, the list
        // becomes just IPC, so a shared [IPC, HUB] device no longer matches a HUB query in
        // getDeviceByProductType; own devices keep the parsed list.
        if (cacheDevice.getProductTypes().contains(ProductType.IPC)) {
            boolean isMyDevice = DeviceHelper.isMyDevice(cacheDevice);
            if (!isMyDevice) {
                List<ProductType> productTypes = new ArrayList<>();
                productTypes.add(ProductType.IPC);
                cacheDevice.setProductTypes(productTypes);
            }
        }
    }

    /**
     * 处理被删除设备
     */
    public void removeDeleteDevice(List<UserDeviceListResponse.DeviceInfo> list) {
        if (mDeviceCacheMap == null) {
            return;
        }

        // A null server list is treated as no devices at all, so every entry is cleared.
        if (list == null) {
            mDeviceCacheMap.clear();
            return;
        }

        // Start with every cached id, strike out each id present in the server list, and remove
        // whatever is left. Example: cache {A, B, C} and list [A, C, D] leave [B], so B is removed
        // and D is not added. An empty list removes every entry.
        List<String> copyList = new ArrayList<>(mDeviceCacheMap.keySet());
        for (UserDeviceListResponse.DeviceInfo deviceInfo : list) {
            if (mDeviceCacheMap.containsKey(deviceInfo.device_id)) {
                copyList.remove(deviceInfo.device_id);
            }
        }

        for (String deletedDevId : copyList) {
            mDeviceCacheMap.remove(deletedDevId);
        }
    }

    public void updateRomState(List<RomCheckEntity> romCheckEntities) {
        // Each ROM check result is attached to the cached device with the same id; a null list
        // does nothing.
        if (romCheckEntities == null) {
            return;
        }
        for (RomCheckEntity rom : romCheckEntities) {
            // getDevice returns null for an unknown id. Such ROM entries are skipped.
            Device device = getDevice(rom.deviceId);
            if (device != null) {
                device.setRomInfo(rom);
            }
        }
    }

    /**
     * 设置设备类型 IPC, IPC_HUB, FISH_EYE_IPC
     */
    private void setDeviceType(Device cacheDev) {
        // Branches are tried in order and the first match wins, so IPC takes precedence over NVR,
        // DVR, DOORBELL, VISUAL_GARAGE_DOOR and DV. Example: [IPC, HUB] on an own device gives
        // IPC_HUB; on a shared device it gives FISH_EYE_IPC if the features contain FISH_EYE,
        // otherwise IPC.
        if (cacheDev == null || cacheDev.getProductTypes() == null) {
            return;
        }

        // 如果类型是自己的 ipc + hub 那么设置为 ipc_hub 设备类型
        if (cacheDev.getProductTypes().contains(ProductType.IPC) &&
                cacheDev.getProductTypes().contains(ProductType.HUB) &&
                DeviceHelper.isMyDevice(cacheDev)) {
            cacheDev.setDeviceType(DeviceType.IPC_HUB);
        } else if (cacheDev.getProductTypes().contains(ProductType.IPC) &&
                cacheDev.getFeatures().contains(Feature.FISH_EYE)) {
            cacheDev.setDeviceType(DeviceType.FISH_EYE_IPC);
            // 其余 ipc 设备设置为 ipc 设备类型
        } else if (cacheDev.getProductTypes().contains(ProductType.IPC)) {
            cacheDev.setDeviceType(DeviceType.IPC);
        } else if (cacheDev.getProductTypes().contains(ProductType.NVR)) {
            // With no feature list the type set before the call stays as it is, which from the
            // updateDevice callers is IPC.
            if (cacheDev.getFeatures() == null) {
                return;
            }
            // The multi-channel feature is checked before the no-multi-channel and split features,
            // so a device reporting several of them takes the first match; with none of them it is
            // a plain NVR. The DVR branch below follows the same order.
            if (cacheDev.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_MULTI_CHAN)) {
                cacheDev.setDeviceType(DeviceType.NVR_NO_MIX_MULTI_CHANNEL);
            } else if (cacheDev.getFeatures().contains(Feature.DVR_OR_NVR_NO_MULTI_CHAN)) {
                cacheDev.setDeviceType(DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL);
            } else if (cacheDev.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_SPLIT)) {
                cacheDev.setDeviceType(DeviceType.NVR_SPLIT);
            } else {
                cacheDev.setDeviceType(DeviceType.NVR);
            }
        } else if (cacheDev.getProductTypes().contains(ProductType.DVR)) {
            if (cacheDev.getFeatures() == null) {
                return;
            }
            if (cacheDev.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_MULTI_CHAN)) {
                cacheDev.setDeviceType(DeviceType.DVR_NO_MIX_MULTI_CHANNEL);
            } else if (cacheDev.getFeatures().contains(Feature.DVR_OR_NVR_NO_MULTI_CHAN)) {
                cacheDev.setDeviceType(DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL);
            } else if (cacheDev.getFeatures().contains(Feature.DVR_OR_NVR_TYPE_SPLIT)) {
                cacheDev.setDeviceType(DeviceType.DVR_SPLIT);
            } else {
                cacheDev.setDeviceType(DeviceType.DVR);
            }
        } else if (cacheDev.getProductTypes().contains(ProductType.DOORBELL)) {
            cacheDev.setDeviceType(DeviceType.RING);
        } else if (cacheDev.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
            cacheDev.setDeviceType(DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA);
        } else if (cacheDev.getProductTypes().contains(ProductType.DV)) {
            cacheDev.setDeviceType(DeviceType.DV);
        }
    }


    /**
     * 处理代理设备
     */
    public synchronized boolean updateDevice(SubDeviceListResponse.SubDeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return false;
        }

        if (mDeviceCacheMap == null) {
            mDeviceCacheMap = new ConcurrentHashMap<>();
        }
        Device cacheDevice = mDeviceCacheMap.get(deviceInfo.device_id);
        if (cacheDevice == null) {
            cacheDevice = new Device();
            cacheDevice.setDeviceId(deviceInfo.device_id);
        }
        User author = UserCache.getCache().getUser();
        cacheDevice.setAccessAuth(author.getUserToken(), author.getPassword());
        cacheDevice.setAlias(deviceInfo.like_name);
        cacheDevice.setDeviceType(DeviceType.IPC);
        cacheDevice.setSn(deviceInfo.sn);
        cacheDevice.setCollectionType(CollectionType.getCollectionType(deviceInfo.is_like));
        // Unlike the user-list overload, no get type is set here, so an existing entry keeps its
        // earlier get type and a new one keeps whatever Device starts with.
        cacheDevice.setIp(deviceInfo.ipaddr);

        cacheDevice.setOnlineType(OnlineType.getOnlineType(deviceInfo.online));
        cacheDevice.setOwnerAccount(deviceInfo.owner_name);
        cacheDevice.setOwnerAlias(deviceInfo.owner_like_name);
        cacheDevice.setShareType(ShareType.getShareType(deviceInfo.share_type));
        cacheDevice.setProductTypes(ProductType.handleDeviceProductCodeArg(deviceInfo
                .class_code));
        cacheDevice.setChannelNum(deviceInfo.channel_num);
        cacheDevice.setLocation(deviceInfo.location);
        cacheDevice.setSupportNetworkConfigureMethods(NetworkConfigureMethod.handleDeviceNetworkConfigure(deviceInfo.sup_netset));
        cacheDevice.setFeatures(Feature
                .handlerDeviceFeatures(deviceInfo.device_feature));
        setDeviceType(cacheDevice);
        setProductType(cacheDevice);
        // hub_id links the sub-device to its hub; getSubDeviceList matches on this value.
        cacheDevice.setHubDeviceId(deviceInfo.hub_id);
        mDeviceCacheMap.put(cacheDevice.getDeviceId(), cacheDevice);
        return true;
    }


    public synchronized void updateIotDeviceConstraint(String devId, HashMap<Class<? extends BaseFunc>,
            HashMap<SupportControlCmd, IotDeviceConstraint>> constraintHashMap) {
        // Does nothing when the id is null or not cached; otherwise the given map is stored on the
        // Device as passed.
        if (containDevice(devId)) {
            Device cacheDevice = getDevice(devId);
            cacheDevice.setConstraintHashMap(constraintHashMap);
        }
    }

    /**
     * 将该账号所拥有设备的别名更新为 accountAlias
     */
    public synchronized void updateDeviceAccountAlias(String account, String accountAlias) {
        // Sets the device alias, not the owner alias, on each cached device whose owner account
        // equals account.
        if (mDeviceCacheMap != null && mDeviceCacheMap.values() != null) {
            for (Device device : mDeviceCacheMap.values()) {
                if (device.getOwnerAccount().equals(account)) {
                    device.setAlias(accountAlias);
                }
            }
        }
    }

    public synchronized HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>>
    getIotDeviceConstraintMap(String devId) {
        // Null when the id is null or unknown; otherwise whatever the device holds, which may
        // itself be null if no constraints were set.
        if (containDevice(devId)) {
            Device cacheDevice = getDevice(devId);
            return cacheDevice.getConstraintHashMap();
        }
        return null;
    }

    public synchronized HashMap<SupportControlCmd, IotDeviceConstraint>
    getIotDeviceConstraint(String devId, Class<? extends BaseFunc> funcClz) {
        // Two-level lookup: device id, then function class. Returns null when the device is
        // unknown, has no constraint map, or has no entry for funcClz.
        if (containDevice(devId)) {
            Device cacheDevice = getDevice(devId);
            HashMap<Class<? extends BaseFunc>, HashMap<SupportControlCmd, IotDeviceConstraint>>
                    constraintHashMap = cacheDevice
                    .getConstraintHashMap();
            if (constraintHashMap != null) {
                return constraintHashMap.get(funcClz);
            }
        }
        return null;
    }

    public boolean removeDevice(String deviceId) {
        // True only when an entry was actually removed; false for an unknown id or after release.
        if (mDeviceCacheMap != null && mDeviceCacheMap.remove(deviceId) != null) {
            return true;
        }
        return false;
    }


    public boolean containDevice(String deviceId) {
        // ConcurrentHashMap rejects null keys with a NullPointerException, so a null id is
        // answered false before the lookup.
        return deviceId != null && mDeviceCacheMap.containsKey(deviceId);
    }

    public synchronized Device getDevice(String deviceId) {
        // Null for a null or unknown id.
        return containDevice(deviceId) ? mDeviceCacheMap.get(deviceId) : null;
    }

    public synchronized void updateDeviceAlias(String deviceId, String alias) {
        Device dev = getDevice(deviceId);
        if (dev != null) {
            dev.setAlias(alias);
        }
    }

    public List<Device> getAllDevices() {
        // Returns a new list copied from the current values, so callers may change it without
        // touching the cache; after release it is an empty list.
        return mDeviceCacheMap != null ? new ArrayList<>(mDeviceCacheMap.values()) : new ArrayList<Device>();
    }

    public List<Device> getDeviceByProductType(ProductType productType, boolean onlyMyDevice) {
        // Defaults: online and offline devices alike, with any number of product types.
        return getDeviceByProductType(productType, onlyMyDevice, false);
    }

    public List<Device> getDeviceByProductType(ProductType productType, boolean onlyMyDevice, boolean isOnline) {
        return getDeviceByProductType(productType, onlyMyDevice, isOnline, false);
    }

    /**
     * 根据设备类型来获取设备列表
     *
     * @param productType  type
     * @param onlyMyDevice 是否只要自己设备
     * @param isOnline     是否只要在线设备
     */
    public List<Device> getDeviceByProductType(ProductType productType, boolean onlyMyDevice, boolean isOnline,
                                               boolean isSingProductType) {

        List<Device> devices = new ArrayList<>();
        if (mDeviceCacheMap == null || mDeviceCacheMap.values() == null) {
            return devices;
        }
        for (Device device : mDeviceCacheMap.values()) {

            if (onlyMyDevice && !DeviceHelper.isMyDevice(device)) {
                continue;
            }
            if (isOnline && device.getOnlineType() != OnlineType.ONLINE) {
                continue;
            }

            List<ProductType> productTypes = device.getProductTypes();
            // When isSingProductType is set, devices listing more than one product type are
            // skipped even if productType is among them: [IPC, HUB] is left out, [IPC] is kept.
            // Null product lists never match.
            if (isSingProductType && productTypes != null && productTypes.size() > 1) {
                continue;
            }
            if (productTypes == null || !productTypes.contains(productType)) {
                continue;
            }
            devices.add(device);
        }
        return devices;
    }


    /**
     * 根据设备类型来获取设备列表
     *
     * @param deviceType   type
     * @param onlyMyDevice 是否只要自己设备
     * @param isOnline     是否只要在线设备
     */
    public List<Device> getDeviceByDeviceType(DeviceType deviceType, boolean onlyMyDevice, boolean isOnline) {

        List<Device> devices = new ArrayList<>();
        if (mDeviceCacheMap == null || mDeviceCacheMap.values() == null) {
            return devices;
        }
        for (Device device : mDeviceCacheMap.values()) {

            if (onlyMyDevice && !DeviceHelper.isMyDevice(device)) {
                continue;
            }
            if (isOnline && device.getOnlineType() != OnlineType.ONLINE) {
                continue;
            }

            // Compares the classified type produced by setDeviceType, so a request for
            // DeviceType.NVR does not return devices classified as NVR_SPLIT or the other NVR
            // variants.
            if (deviceType != device.getDeviceType()) {
                continue;
            }

            devices.add(device);
        }
        return devices;
    }

    /**
     * 获取hub子设备列表
     */
    public List<Device> getSubDeviceList(String hubDeviceId) {
        List<Device> list = new ArrayList<>();
        if (hubDeviceId == null || mDeviceCacheMap == null || mDeviceCacheMap.values() == null ||
                mDeviceCacheMap.isEmpty()) {
            return list;
        } else {
            for (Device device : mDeviceCacheMap.values()) {
                // Hub ids are compared ignoring case, and an entry whose own id equals hubDeviceId
                // is left out, so the hub is not listed among its own sub-devices.
                if (hubDeviceId.equalsIgnoreCase(device.getHubDeviceId()) &&
                        !hubDeviceId.equalsIgnoreCase(device.getDeviceId())) {
                    list.add(device);
                }
            }
            return list;
        }
    }

    public boolean isEmpty() {
        return mDeviceCacheMap.isEmpty();
    }

    public synchronized void release() {
        // After this, getInstance builds a fresh instance with a new empty map.
        mDeviceCacheMap.clear();
        mDeviceCacheMap = null;
        mInstance = null;
    }


}
