/*
 * Implements the settings model by wrapping three sources as RxJava Observables: the local device
 * cache, the platform device-info service, and the firmware checker run for the logged-in account.
 * Where a service takes a list of ids, each call builds a one-element list. Callers subscribe and
 * choose the thread.
 */
package com.taltemex.freecam.velravik.deviceset.model;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.cache.DeviceCache;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SettingModelImpl implements SettingModel {
    @Override
    public Observable<Device> getDevice(String deviceId){
        // The cache is read when getDevice is called, not when someone subscribes, so a later
        // change to the cache is not seen by an Observable already returned.
        return Observable.just(DeviceCache.getInstance().getDevice(deviceId));
    }

    @Override
    public Observable<DeviceBaseInfo> getDeviceBaseInfo(String deviceId){
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(deviceId);

        // The service answers with a list. flatMap narrows it to the first entry, or turns a null
        // or empty list into an error, so subscribers get onError rather than no item at all.
        return Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(729, deviceIds).flatMap(new Func1<DeviceBaseInfoResultV4, Observable<DeviceBaseInfo>>() {
            @Override
            public Observable<DeviceBaseInfo> call(DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                List<DeviceBaseInfo> list = deviceBaseInfoResultV4.getDeviceBaseInfoList();
                if(list !=null && !list.isEmpty()){
                    return Observable.just(list.get(0));
                }else{
                    return Observable.error(new Throwable("get device base info fail"));
                }
            }
        });
    }

    @Override
    public Observable<List<DevFirmwaveInfo>> getDeviceFirmwaveVersion(String deviceId){
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(deviceId);

        // Needs a logged-in user in UserCache for the account name. The upgrade type is derived
        // from the device id.
        return FirmwaveChecker.checkFirmwave(LsvtApplication.get(), UserCache.getCache().getUser().getAccountName(), deviceIds, UpgradeTypeUtil.getUpgradeType(deviceId));

    }
}
