/*
 * Fills a device-detail view and removes a device from the user's account. loadInfos starts two
 * independent lookups through SettingModel, one for the device record and one for its base info.
 * Each delivers to the view on the main thread in whichever order it finishes. deleteDevice shows
 * loading, reads the device from DeviceCache and picks one of three calls by ownership and
 * sub-device status. It ends with onLoadFinish plus a success or failure callback. The view
 * reference is held for the presenter's lifetime and null-checked before most callbacks.
 */
package com.taltemex.freecam.velravik.device.tempSetPlay.shareDevSet;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.taltemex.freecam.velravik.addDevice.entity.DeviceInfoEntity;
import com.taltemex.freecam.velravik.device.play.shareDevSet.ShareDevSetContract;
import com.taltemex.freecam.velravik.deviceset.model.SettingModel;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ShareDevSetPresenter implements ShareDevSetContract.Presenter {

    DeviceInfoEntity infoEntity;
    Subscription checkObservable;
    ShareDevSetContract.View view;
    SettingModel model;

    public ShareDevSetPresenter(SettingModel model,ShareDevSetContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadInfos(final String deviceId) {
        infoEntity = new DeviceInfoEntity();
        // Results are observed on the main thread because the callbacks update views. Errors go to
        // an empty onError, so those fields simply keep their current text.
        model.getDevice(deviceId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Device>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Device device) {
                        if (view != null) {
                            view.onGetAlias(deviceId, device.getAlias());
                            // The owner text comes from DeviceHelper's derivation, not from a
                            // plain Device field.
                            view.onGetOwner(DeviceHelper.getDeviceOwnerAlias(device));
                        }
                    }
                });

        model.getDeviceBaseInfo(deviceId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeviceBaseInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DeviceBaseInfo deviceBaseInfo) {
                        if (view != null) {
                            view.onGetProducer(deviceBaseInfo.getFactoryName());
                            // The product mode is passed as its toString form, because the view
                            // takes a String.
                            view.onGetProductType(deviceBaseInfo.getProductMode().toString());
                        }
                    }
                });


    }

    @Override
    public void deleteDevice(String deviceId, String mCoreCode) {
        // Loading is shown before branching. The three conditions together cover every device, and
        // each branch ends in onLoadFinish on both success and error.
        view.onLoading();
        // Branch one handles a device the user owns that is not a sub-device. It is deleted
        // through DeviceInfoService.delDevice, and each condition reads the device from the cache
        // again.
        if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId)) && !DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(deviceId))) {
            DeviceInfoService.getDeviceInfoService().delDevice(1, deviceId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserDeviceDelResult>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failure callbacks here call the view without the null check that the
                            // success path uses.
                            view.onLoadFinish();
                            view.onDeviceDeletedFail(); //提示删除失败
                        }

                        @Override
                        public void onNext(UserDeviceDelResult userDeviceDelResult) {
                            if (view != null) {
                                view.onLoadFinish();
                                view.onDeviceDeleted();//提示删除成功
                            }
                        }
                    });

        } else if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId)) && DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(deviceId))) {
            // Branch two handles an owned sub-device, which is removed through its hub. The cached
            // device's hub id is looked up in the cache, and that hub device is installed on a
            // HubFunc before deleteSubDevice runs.
            HubFunc func = new HubFunc();
            try {
                func.install(DeviceCache.getInstance().getDevice(DeviceCache.getInstance().getDevice(deviceId).getHubDeviceId()));
            } catch (NotSupportFuncException e) {
                e.printStackTrace();
            }
            // The first Action1 handles success and the second handles errors, giving the same two
            // outcomes as the Subscriber form above.
            func.deleteSubDevice(1, deviceId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<DeleteSubDeviceResult>() {
                        @Override
                        public void call(DeleteSubDeviceResult deleteSubDeviceResult) {
                            if (view != null) {
                                view.onLoadFinish();
                                view.onDeviceDeleted();//提示删除成功
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (view != null) {
                                view.onLoadFinish();
                                view.onDeviceDeletedFail(); //提示删除失败
                            }
                        }


                    });
        } else if (!DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(deviceId))) {
            // Branch three handles a device that is not the user's own. It uses delSharedDevice
            // instead of delDevice, with the same success and failure reporting.
            DeviceInfoService.getDeviceInfoService().delSharedDevice(1, deviceId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserDeviceShareDelResult>() {
                        @Override
                        public void call(UserDeviceShareDelResult userDeviceDelResult) {
                            if (view != null) {
                                view.onLoadFinish();
                                view.onDeviceDeleted();//提示删除成功
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            view.onLoadFinish();
                            view.onDeviceDeletedFail(); //提示删除失败
                        }
                    });
        }

    }

}
