/*
 * Fetches product details for one device from the SettingModel and hands each piece to the View.
 * loadInfos starts two independent subscriptions, the cached device for alias and owner and the
 * platform base info for producer and product mode, so their callbacks can arrive in either order.
 * loadFirmwaveVersion reports the first firmware entry's current version, upgrade flag and newest
 * version. Errors are dropped, which leaves the view unchanged.
 */
package com.taltemex.freecam.velravik.deviceset.product_information;

import android.os.Handler;
import android.os.Looper;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.taltemex.freecam.velravik.addDevice.entity.DeviceInfoEntity;
import com.taltemex.freecam.velravik.deviceset.model.SettingModel;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ProductInformationPresenter implements ProductInformationContract.Presenter {
    SettingModel model;
    DeviceInfoEntity infoEntity;
    ProductInformationContract.View view;
    Subscription checkObservable;

    public ProductInformationPresenter(SettingModel model, ProductInformationContract.View view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void loadInfos(final String deviceId) {
        infoEntity = new DeviceInfoEntity();
        // Items already arrive on the main thread; the extra Handler post moves the view update to
        // a later message on the main looper.
        model.getDevice(deviceId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Device>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final Device device) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.onGetAlias(deviceId, device.getAlias());
                                    view.onGetOwner(DeviceHelper.getDeviceOwnerAlias(device));
                                }
                            }
                        });
                    }
                });

        // When the platform returns no base info, this stream fails with an error rather than
        // completing empty, and the empty onError absorbs that error.
        model.getDeviceBaseInfo(deviceId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DeviceBaseInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final DeviceBaseInfo deviceBaseInfo) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.onGetProducer(deviceBaseInfo.getFactoryName());
                                    // The product mode reaches the view as a string through
                                    // toString.
                                    view.onGetProductType(deviceBaseInfo.getProductMode().toString());
                                }
                            }
                        });

                    }
                });
    }

    @Override
    public void loadFirmwaveVersion(String deviceId) {
        // The error Action1 has to be supplied: in RxJava 1, a subscribe without one throws
        // OnErrorNotImplementedException when an error arrives.
        model.getDeviceFirmwaveVersion(deviceId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<DevFirmwaveInfo>>() {
            @Override
            public void call(List<DevFirmwaveInfo> devFirmwaveInfos) {
                // Only the first entry is used, matching the single device id the model asks
                // about; a null or empty list reports nothing.
                if (devFirmwaveInfos != null && devFirmwaveInfos.size() > 0) {
                    DevFirmwaveInfo devFirmwaveInfo = devFirmwaveInfos.get(0);
                    String version = devFirmwaveInfo.getNewestFirmwaveInfo().getRomVersion();
                    String ext = devFirmwaveInfo.getNewestFirmwaveInfo().getRomChangeLog();
                    // The arguments fill the view's currentVersion, needUpdate and newVersion
                    // parameters; the activity compares the two versions itself.
                    view.onGetDeviceFirmwaveVersion(devFirmwaveInfo.getDeviceId(), devFirmwaveInfo.getCurrentFirmwaveInfo().getRomVersion(), devFirmwaveInfo.isNeedUpgrade(), devFirmwaveInfo.getNewestFirmwaveInfo().getRomVersion());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }
}
