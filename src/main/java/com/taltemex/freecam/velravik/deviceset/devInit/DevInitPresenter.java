/*
 * Sends reboot and reset commands through the Velravik device SDK for a device looked up in
 * DeviceCache, and hands the outcome to the view on the Android main thread. Each command shows
 * loading first. The result callback hides loading, then calls onRestartSucc or onResetSucc on
 * success, or showError with the exception message on failure. If the device id is not cached,
 * nothing is sent and the view is never called.
 */
package com.taltemex.freecam.velravik.deviceset.devInit;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DevInitPresenter  implements DevInitContract.Presenter{

    /**
     * Set only by the constructor. The result callbacks still check it for null before use.
     */
    DevInitContract.View view;

    public DevInitPresenter(DevInitContract.View view) {
        this.view = view;
    }
    @Override
    public void start() {

    }
    @Override
    public void restartDevice(String devId, int chanNO) {
        // When the device is not cached, the method does nothing at all, not even showing loading.
        final Device device = getDevice(devId);
        if (device != null){
            DeviceRebootRequest request = new DeviceRebootRequest();
            request.setCh_no(chanNO);
            view.showLoading();
            // observeOn moves the success and error callbacks onto the main thread, because they
            // update the UI.
            Velravik.get().getDeviceSdk().command()
                    .deviceReboot(device.getCmdDeviceInfo(), request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseCmdResponse>() {
                        @Override
                        public void call(BaseCmdResponse baseCmdResponse) {
                            if (view != null){
                                view.hideLoading();
                                view.onRestartSucc();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (view != null){
                                view.hideLoading();
                                view.showError(throwable.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Returns null when DeviceCache holds no device for this id.
     */
    private Device getDevice(String devId) {
        return DeviceCache.getInstance().getDevice(devId);
    }

    @Override
    public void reset(String devId, int chanNO) {
        final Device device = getDevice(devId);
        if (device != null){
            DeviceResetRequest request = new DeviceResetRequest();
            request.setCh_no(chanNO);
            view.showLoading();
            // Same flow as restartDevice, but with a full Subscriber: onNext reports success and
            // onError reports failure.
            Velravik.get().getDeviceSdk().command()
                    .deviceReset(device.getCmdDeviceInfo(), request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        // Nothing to do on completion, because onNext has already hidden loading
                        // and reported success.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null){
                                view.hideLoading();
                                view.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {
                            if (view != null){
                                view.hideLoading();
                                view.onResetSucc();
                            }
                        }
                    });
        }
    }
}
