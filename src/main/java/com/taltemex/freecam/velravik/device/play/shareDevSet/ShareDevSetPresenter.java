/*
 * Presenter for a device detail screen that shows the device's details and removes the device from
 * the user's list. loadInfos starts two independent requests through SettingModel: one returns the
 * Device record, which gives the alias and owner, and one returns DeviceBaseInfo, which gives the
 * factory name and product mode. Each request pushes its fields to the view on the main thread as
 * it arrives, so the view must accept them in either order. deleteDevice picks one of three
 * removal calls from the cached Device's ownership and sub-device flags. Every path shows loading
 * first and then closes it with onLoadFinish before reporting success or failure.
 */
package com.taltemex.freecam.velravik.device.play.shareDevSet;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.taltemex.freecam.velravik.addDevice.entity.DeviceInfoEntity;
import com.taltemex.freecam.velravik.deviceset.model.SettingModel;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ShareDevSetPresenter implements ShareDevSetContract.Presenter {

    /**
     * Screen to notify; the success callbacks test it for null before calling it.
     */
    ShareDevSetContract.View view;

    /**
     * Supplies the Observables for the device record and base info that loadInfos subscribes to.
     */
    SettingModel model;

    Subscription checkObservable;

    DeviceInfoEntity infoEntity;

    public ShareDevSetPresenter(SettingModel model, ShareDevSetContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void start() {

    }

    /**
     * Errors and completion from either request produce no view call, so a failed lookup leaves
     * the matching fields on screen unchanged.
     */
    @Override
    public void loadInfos(final String deviceId) {
        infoEntity = new DeviceInfoEntity();
        model.getDevice(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Device>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Device device) {
                        // The alias is sent together with the id it was requested for, and the
                        // owner alias is derived from the same Device by DeviceHelper.
                        if (view != null) {
                            view.onGetAlias(deviceId, device.getAlias());
                            // 设备拥有者信息
                            view.onGetOwner(DeviceHelper.getDeviceOwnerAlias(device));
                        }
                    }
                });

        model.getDeviceBaseInfo(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeviceBaseInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(DeviceBaseInfo deviceBaseInfo) {
                        // The factory name and product mode come from the second request,
                        // independent of the Device callback above, so they may reach the view
                        // before or after the alias.
                        if (view != null) {
                            // 生产者信息
                            view.onGetProducer(deviceBaseInfo.getFactoryName());

                            // 设备类型
                            view.onGetProductType(deviceBaseInfo.getProductMode().toString());
                        }
                    }
                });
    }

    /**
     * The branch is chosen from the Device held in DeviceCache for deviceId, which is looked up
     * again in each condition. The three conditions cover every combination of isMyDevice and
     * isSubDevice, so exactly one request is started per call.
     */
    @Override
    public void deleteDevice(final String deviceId, final String coreCode) {

        // Loading is shown before branching so that each asynchronous callback can close it with
        // onLoadFinish.
        view.onLoading();
        if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId))
                && !DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(deviceId))) {//删除自己的普通设备
            // Own stand-alone device: removed with delDevice. onNext reports onDeviceDeleted and
            // onError reports onDeviceDeletedFail, both after onLoadFinish.
            DeviceInfoService.getDeviceInfoService().delDevice(1, deviceId)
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
                            }
                        }
                    });
        } else if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId))
                && DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(deviceId))) {//删除智能设备里的关联子设备
            // A sub-device is removed through its hub. HubFunc is installed on the Device that the
            // cache holds under the sub-device's getHubDeviceId, and deleteSubDevice is then sent
            // with the sub-device's own id.
            HubFunc func = new HubFunc();
            try {
                func.install(DeviceCache.getInstance().getDevice(DeviceCache.getInstance().getDevice(deviceId).getHubDeviceId()));
            } catch (NotSupportFuncException e) {
                e.printStackTrace();
            }
            // The first Action1 handles success and the second handles failure; both close loading
            // first, matching the other branches.
            func.deleteSubDevice(1, deviceId)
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
        } else if (!DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId))) {//删除的是别人分享给自己的设备
            // Device belonging to another user: this path calls delSharedDevice, and its two
            // callbacks report the result the same way as the other branches.
            DeviceInfoService.getDeviceInfoService().delSharedDevice(1, deviceId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserDeviceShareDelResult>() {
                        @Override
                        public void call(UserDeviceShareDelResult userDeviceShareDelResult) {
                            if (view != null) {
                                view.onLoadFinish();
                                view.onDeviceDeleted();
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
