/*
 * Carries out the device settings actions for a DeviceSetContract.View: it reads a device's alias
 * through the SettingModel and deletes a device through the platform SDK. Deletion picks one of
 * three routes from what DeviceCache reports about the device. Each route ends on the main thread
 * with onLoadFinish followed by onDeviceDeleted or onDeviceDeletedFail. The view passed to the
 * constructor is kept for the presenter's lifetime and receives every result.
 */
package com.taltemex.freecam.velravik.deviceset;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.taltemex.freecam.velravik.deviceset.model.SettingModel;
import com.taltemex.freecam.velravik.main.MainUIAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DeviceSetPresenter implements DeviceSetContract.Presenter {
    private DeviceSetContract.View view;
    private SettingModel model;

    /**
     * Only this constructor sets the model that loadData reads.
     */
    public DeviceSetPresenter(DeviceSetContract.View view, SettingModel model) {
        this.view = view;
        this.model = model;
    }
    /**
     * Leaves model unset; the view is the only collaborator.
     */
    public DeviceSetPresenter(DeviceSetContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {

    }
    @Override
    public void loadData(String devId) {
        // Errors and completion are ignored; each emitted device passes its alias to the view, if
        // one is attached.
        model.getDevice(devId).subscribe(new Subscriber<Device>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Device device) {
                if (view != null) {
                    view.onGetAlias(device.getAlias());
                }
            }
        });
    }

    @Override
    public void deleteDevice(final String deviceId,String coreCode) {
        //自己的设备
        if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId))&& !DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(deviceId))) {
            DeviceInfoService infoService = DeviceInfoService.getDeviceInfoService();
            // observeOn moves the result to the main thread, since the view callbacks update the
            // UI.
            infoService.delDevice(1, deviceId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserDeviceDelResult>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onLoadFinish();
                            view.onDeviceDeletedFail();
                        }

                        @Override
                        public void onNext(UserDeviceDelResult userDeviceDelResult) {
                            if (view != null) {
                                view.onLoadFinish();
                                view.onDeviceDeleted();
                                // Records -2 in the adapter's static position after an own-device
                                // delete succeeds; the sub-device route leaves it untouched.
                                MainUIAdapter.mainPosition = -2;
                            }
                        }
                    });
        }else if(DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId))&& DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(deviceId))){
            //子设备
            HubFunc hubFunc = new HubFunc();
            try {
                // Binds the HubFunc to the parent hub, found through the sub-device's
                // getHubDeviceId; if the hub rejects the function, the exception is printed and
                // deleteSubDevice is still called.
                hubFunc.install(DeviceCache.getInstance().getDevice(DeviceCache.getInstance().getDevice(deviceId).getHubDeviceId()));
            } catch (NotSupportFuncException e) {
                e.printStackTrace();
            }
            // The two Action1 callbacks take the place of onNext and onError.
            hubFunc.deleteSubDevice(1,deviceId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<DeleteSubDeviceResult>() {
                        @Override
                        public void call(DeleteSubDeviceResult deleteSubDeviceResult) {
                            if (view != null) {
                                view.onLoadFinish();
                                view.onDeviceDeleted();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (view != null) {
                                view.onLoadFinish();
                                view.onDeviceDeletedFail();
                            }
                        }
                    });
        }else if (!DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId))){
            //共享设备
            DeviceInfoService infoService = DeviceInfoService.getDeviceInfoService();
            // Uses delSharedDevice instead of delDevice; success handling matches the own-device
            // route, including setting mainPosition to -2.
            infoService.delSharedDevice(1, deviceId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserDeviceShareDelResult>() {
                        @Override
                        public void call(UserDeviceShareDelResult userDeviceShareDelResult) {
                            if (view != null) {
                                view.onLoadFinish();
                                view.onDeviceDeleted();
                                MainUIAdapter.mainPosition = -2;
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            view.onLoadFinish();
                            view.onDeviceDeletedFail();
                        }
                    });
        }
    }
}
