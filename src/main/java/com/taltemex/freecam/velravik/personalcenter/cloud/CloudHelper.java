/*
 * Builds RxJava streams that pair devices with their cloud-storage subscription and state. For a
 * single device, it can read from DeviceCloudCache, from the SDK's cloud service, or from both in
 * an order chosen by AchieveType; server results for a single device are written back into the
 * cache. For a device list, it groups the devices by service type, issues one pair of server
 * requests per group, and merges the per-group lists. Every server path zips two requests, the
 * user cloud info and the cloud state, and then derives a CloudDetailState from the two answers
 * together.
 */
package com.taltemex.freecam.velravik.personalcenter.cloud;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;
import com.velravik.sdk.utils.LogUtil;
import com.taltemex.freecam.cache.DeviceCloudCache;
import com.taltemex.freecam.constant.AchieveType;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.CloudDetailState;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.functions.FuncN;

public class CloudHelper {

    private static final String TAG = CloudHelper.class.getSimpleName();

    /**
     * CACHE_FIRST and SERVER_FIRST emit only the first non-null result of the two sources, so a
     * null cache entry falls through to the server. DEFAULT emits the cache value, which may be
     * null, followed by the server value. Any other type yields an error stream.
     */
    public static Observable<DeviceCloudInfo> getCloudInfoByDevice(Device device, AchieveType achieveType) {

        if (achieveType == AchieveType.CACHE_ONLY) {
            return getCloudInfoFromCache(device);
        } else if (achieveType == AchieveType.SERVER_ONLY) {
            return getCloudInfoFromServer(device);
        } else if (achieveType == AchieveType.CACHE_FIRST) {
            // concat subscribes to the server stream only after the cache stream completes, and
            // takeFirst unsubscribes once a non-null item arrives, so a cache hit ends the stream
            // after one item.
            return Observable.concat(getCloudInfoFromCache(device), getCloudInfoFromServer(device))
                    .takeFirst(new Func1<DeviceCloudInfo, Boolean>() {
                        @Override
                        public Boolean call(DeviceCloudInfo deviceCloudInfo) {
                            return deviceCloudInfo != null;
                        }
                    });
        } else if (achieveType == AchieveType.SERVER_FIRST) {
            return Observable.concat(getCloudInfoFromServer(device), getCloudInfoFromCache(device))
                    .takeFirst(new Func1<DeviceCloudInfo, Boolean>() {
                        @Override
                        public Boolean call(DeviceCloudInfo deviceCloudInfo) {
                            return deviceCloudInfo != null;
                        }
                    });
        } else if (achieveType == AchieveType.DEFAULT) {
            // Subscribers get up to two items here, and the first may be null when the device has
            // no cache entry.
            return Observable.concat(getCloudInfoFromCache(device), getCloudInfoFromServer(device));
        } else {
            return Observable.error(new Exception("Not support achievetype"));
        }
    }

    private static Observable<DeviceCloudInfo> getCloudInfoFromCache(Device device) {
        // The cache is read when this method is called, not when the stream is subscribed, so the
        // value is a snapshot taken at assembly time.
        return Observable.just(DeviceCloudCache.getInstance().getCloudInfoByDeviceId(device.getDeviceId()));
    }

    /**
     * Converts the devices to their ids (an empty id list for a null input) and looks them up in
     * the cache as a batch.
     */
    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromCache(List<Device> deviceList) {
        return Observable.just(deviceList)
                .map(new Func1<List<Device>, List<String>>() {
                    @Override
                    public List<String> call(List<Device> devices) {
                        List<String> deviceIds = new ArrayList<>();
                        if (devices != null) {
                            for (Device dev : devices) {
                                deviceIds.add(dev.getDeviceId());
                            }
                        }
                        return deviceIds;
                    }
                })
                .map(new Func1<List<String>, List<DeviceCloudInfo>>() {
                    @Override
                    public List<DeviceCloudInfo> call(List<String> devIds) {
                        return DeviceCloudCache.getInstance().getCloudInfosByDeviceIds(devIds);
                    }
                });
    }

    /**
     * Always goes to the server, grouped by service type.
     */
    public static Observable<List<DeviceCloudInfo>> getCloudInoByDevList(List<Device> devices) {
        return getCloudInfosFromServer(devices);
    }

    /**
     * Groups devices by getServiceType, for example two IPC cameras and one NVR become an IPCAM
     * group of two and a DVR_NVR group of one, and builds one server stream per group. The HashMap
     * means group order does not follow the input order.
     */
    private static List<Observable<List<DeviceCloudInfo>>> classifyGetCloudInfoByDevList(List<Device> deviceList) {
        Map<ServiceType, List<Device>> multiServviceMap = new HashMap<>();
        List<Observable<List<DeviceCloudInfo>>> obserList = new ArrayList<>();
        if (deviceList != null) {
            for (Device dev : deviceList) {
                List<Device> devices = multiServviceMap.get(getServiceType(dev));
                if (devices == null) {
                    devices = new ArrayList<>();
                    multiServviceMap.put(getServiceType(dev), devices);
                }
                devices.add(dev);
            }
        }
        // A null or empty input leaves the map empty, so the returned list of streams is empty.
        for (ServiceType serviceType : multiServviceMap.keySet()) {

            obserList.add(getCloudInfosFromServerByServiceType(multiServviceMap.get(serviceType), serviceType));
        }
        return obserList;

    }

    private static Observable<DeviceCloudInfo> getCloudInfoFromServer(final Device device) {
        // zip waits for both server answers and combines them with the device into one
        // DeviceCloudInfo per emission.
        return Observable.zip(Observable.just(device),
                Velravik.get().getCloudService()
                        .getUserCloudInfo(1, getServiceType(device), createDevChannels(Arrays.asList(device)),
                                true),
                Velravik.get().getCloudService()
                        .getCloudState(1, createDevChannels(Arrays.asList(device))),
                new Func3<Device, GetUserCloudInfoResult, GetCloudStateResult, DeviceCloudInfo>() {
                    @Override
                    public DeviceCloudInfo call(Device device, GetUserCloudInfoResult getUserCloudInfoResult, GetCloudStateResult getCloudStateResult) {
                        DeviceCloudInfo deviceCloudInfo = new DeviceCloudInfo();
                        // Only the first entry of each result is read, because the request names
                        // exactly one device channel.
                        UserCloudInfo userCloudInfo = getUserCloudInfoResult.getUserCloudInfoList().get(0);
                        deviceCloudInfo.setDevice(device);
                        // The used flag comes straight from the use type; the detail state below
                        // also takes the expiry time into account.
                        deviceCloudInfo.setUsed(userCloudInfo.getUseType() == UseType.USED);
                        deviceCloudInfo.setCloudState(getCloudDetailState(getCloudStateResult.getCloudStates().get(0).getCloudState(), getUserCloudInfoResult.getUserCloudInfoList().get(0)));
                        deviceCloudInfo.setCloudInfo(userCloudInfo);
                        deviceCloudInfo.setDeviceId(device.getDeviceId());
                        LogUtil.d(TAG, "getCloudInfoFromServer : result coming");
                        return deviceCloudInfo;
                    }
                })
                .doOnNext(new Action1<DeviceCloudInfo>() {
                    @Override
                    public void call(DeviceCloudInfo cloudInfo) {
                        LogUtil.d(TAG, "getCloudInfoFromServer : updateCache");
                        // Each server result for a single device replaces the cache entry, so
                        // later CACHE_FIRST calls can be answered without a request.
                        DeviceCloudCache.getInstance().updateCache(cloudInfo);
                    }
                });
    }

    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromServer(List<Device> deviceList) {
        // Emits once all group streams have emitted, and concatenates their lists in the order the
        // groups were built.
        return Observable.zip(classifyGetCloudInfoByDevList(deviceList), new FuncN<List<DeviceCloudInfo>>() {
            @Override
            public List<DeviceCloudInfo> call(Object... objects) {
                List<DeviceCloudInfo> dciList = new ArrayList<>();
                for (Object object : objects) {
                    dciList.addAll((List<DeviceCloudInfo>) object);
                }

                return dciList;
            }
        });
    }

    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromServerByServiceType(final List<Device> deviceList, ServiceType serviceType) {
        return Observable.zip(Observable.just(deviceList),
                Velravik.get().getCloudService()
                        .getUserCloudInfo(1, serviceType, createDevChannels(deviceList),
                                true),
                Velravik.get().getCloudService()
                        .getCloudState(1, createDevChannels(deviceList)),
                new Func3<List<Device>, GetUserCloudInfoResult, GetCloudStateResult, List<DeviceCloudInfo>>() {
                    @Override
                    public List<DeviceCloudInfo> call(List<Device> devices, GetUserCloudInfoResult getUserCloudInfoResult, GetCloudStateResult getCloudStateResult) {
                        // Keyed by device id: a device listed twice yields one entry, and every
                        // device gets an entry even if the server returns nothing for it.
                        Map<String, DeviceCloudInfo> deviceCloudInfoMap = new HashMap<>();
                        if (devices != null) {
                            for (Device dev : devices) {
                                DeviceCloudInfo deviceCloudInfo = deviceCloudInfoMap.get(dev.getDeviceId());
                                if (deviceCloudInfo == null) {
                                    deviceCloudInfo = new DeviceCloudInfo();
                                    deviceCloudInfo.setDevice(dev);
                                    deviceCloudInfo.setDeviceId(dev.getDeviceId());
                                }
                                deviceCloudInfoMap.put(dev.getDeviceId(), deviceCloudInfo);
                            }
                        }
                        // Cloud info and states for ids not in the request map are ignored.
                        if (getUserCloudInfoResult.getUserCloudInfoList() != null) {
                            for (UserCloudInfo cloudInfo : getUserCloudInfoResult.getUserCloudInfoList()) {
                                DeviceCloudInfo deviceCloudInfo = deviceCloudInfoMap.get(cloudInfo.getDeviceId());
                                if (deviceCloudInfo != null) {
                                    deviceCloudInfo.setCloudInfo(cloudInfo);
                                }


                            }
                        }

                        // This loop must run after the cloud info loop, because
                        // getCloudDetailState reads the cloud info already attached to each entry;
                        // run earlier, it would see null and report NOT_OPEN or OPENED_NORMAL.
                        if (getCloudStateResult.getCloudStates() != null) {
                            for (CloudStateInfo stateInfo : getCloudStateResult.getCloudStates()) {
                                DeviceCloudInfo deviceCloudInfo = deviceCloudInfoMap.get(stateInfo.getDeviceId());
                                if (deviceCloudInfo != null) {
                                    deviceCloudInfo.setCloudState(getCloudDetailState(stateInfo.getCloudState(), deviceCloudInfo.getCloudInfo()));
                                }
                            }
                        }

                        LogUtil.d(TAG, "getCloudInfoFromServer : result coming");
                        // The output order follows the HashMap, not the request list.
                        return new ArrayList<>(deviceCloudInfoMap.values());
                    }
                })
                .doOnNext(new Action1<List<DeviceCloudInfo>>() {
                    @Override
                    public void call(List<DeviceCloudInfo> deviceCloudInfos) {
                        // list results are not cached here
                    }
                });
    }

    /**
     * The first match wins in the order IPC, DVR or NVR, doorbell, garage door. A device listing
     * both IPC and DOORBELL is therefore IPCAM, and a device with no product types, or only other
     * types, maps to ALL.
     */
    private static ServiceType getServiceType(Device dev) {
        if (dev.getProductTypes() != null) {
            if (dev.getProductTypes().contains(ProductType.IPC)) {
                return ServiceType.IPCAM;
            } else if (dev.getProductTypes().contains(ProductType.DVR) || dev.getProductTypes().contains(ProductType.NVR)) {
                return ServiceType.DVR_NVR;
            } else if (dev.getProductTypes().contains(ProductType.DOORBELL)) {
                return ServiceType.DOORBELL;
            } else if (dev.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
                return ServiceType.GARAGE_DOOR;
            } else {
                return ServiceType.ALL;
            }
        } else {
            return ServiceType.ALL;
        }
    }

    /**
     * Every device is requested on channel 1, and a null list yields no channels.
     */
    private static List<DeviceChannel> createDevChannels(List<Device> devList) {
        List<DeviceChannel> list = new ArrayList<>();
        if (devList != null) {
            for (Device dev : devList) {
                DeviceChannel channel = new DeviceChannel(dev.getDeviceId(), 1);
                list.add(channel);
            }
        }
        return list;
    }

    /**
     * NOT_OPEN counts as HAS_EXPIRED when the user had used the service before. For an open
     * service, the expiry time is compared with the current clock in milliseconds.
     */
    private static CloudDetailState getCloudDetailState(CloudState cloudState, UserCloudInfo cloudInfo) {
        if (cloudState == CloudState.NOT_SUPPERT) {
            return CloudDetailState.NOT_SUPPORT;
        } else if (cloudState == CloudState.NOT_OPEN) {
            if (cloudInfo != null && cloudInfo.getUseType() == UseType.USED) {
                return CloudDetailState.HAS_EXPIRED;
            } else {
                return CloudDetailState.NOT_OPEN;
            }
        } else {
            if (cloudInfo == null) {
                return CloudDetailState.OPENED_NORMAL;
            } else {
                if (cloudInfo.getExpireTime() < System.currentTimeMillis()) {
                    return CloudDetailState.HAS_EXPIRED;
                } else if (cloudInfo.getExpireTime() < System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000) {
                    return CloudDetailState.NEAR_EXPIRE;
                } else {
                    return CloudDetailState.OPENED_NORMAL;
                }
            }
        }
    }
}
