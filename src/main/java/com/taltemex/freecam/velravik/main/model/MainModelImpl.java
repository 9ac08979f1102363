/*
 * Implements MainModel on top of the Velravik SDK. getDevices requests the device list and passes it
 * on unchanged, writing each device into DeviceCache as a side effect so other screens can later
 * look devices up by id. logout delegates to the account service.
 */
package com.taltemex.freecam.velravik.main.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.taltemex.freecam.cache.DeviceCache;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MainModelImpl implements MainModel {

    @Override
    public Observable<List<Device>> getDevices() {
        // The Observable is cold, so the SDK request and the cache updates happen each time it is
        // subscribed, not when getDevices is called.
        return Velravik.get().getPlatformDeviceService()
                .getDeviceList(1890, 1, Integer.MAX_VALUE)
                .flatMap(new Func1<GetDeviceListResult, Observable<List<Device>>>() {
                    @Override
                    public Observable<List<Device>> call(GetDeviceListResult getDeviceListResult) {
                        List<String> ids = new ArrayList<>();
                        List<Device> devices = getDeviceListResult.getDeviceList();
                        // A null or empty result skips the caching loop but is still emitted as
                        // is, so subscribers may receive null.
                        if (devices != null && !devices.isEmpty()) {
                            for (Device device : devices) {
                                ids.add(device.getDeviceId());
                                //更新缓存
                                DeviceCache.getInstance().updateDevice(device);
                            }
                        }
                        return Observable.just(devices);
                    }
                });
    }

    @Override
    public Observable<UserLogoutResult> logout() {
        // Returns the SDK's logout Observable directly. Nothing here clears DeviceCache.
        return AccountService.getService().logout(1);
    }
}
