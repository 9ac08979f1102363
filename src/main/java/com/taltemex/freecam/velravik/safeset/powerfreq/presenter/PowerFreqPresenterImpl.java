/*
 * Sits between the screen and the device. loadData shows loading, fetches the frequency through
 * the model, and reports either the value or an error. setPowerFreq resolves the cached device,
 * sends a set command on channel 1 through the device SDK, and reports success or an error.
 * Results are observed on the Android main thread so the view can touch widgets safely from its
 * callbacks. Each path that shows loading hides it before its final view callback.
 */
package com.taltemex.freecam.velravik.safeset.powerfreq.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.PowerFrequency;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetPowerFreqRequest;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.velravik.safeset.powerfreq.PowerFreqView;
import com.taltemex.freecam.velravik.safeset.powerfreq.model.PowerFreqModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class PowerFreqPresenterImpl implements PowerFreqPresenter {

    PowerFreqModel model;
    PowerFreqView view;

    /**
     * Both collaborators are fixed at construction; the callbacks still check view for null before
     * using it.
     */
    public PowerFreqPresenterImpl(PowerFreqModel model, PowerFreqView view) {
        this.model = model;
        this.view = view;
    }

    @Override
    public void loadData(String deviID) {
        view.showLoading();
        // The Observable comes from the model, so an uncached device reaches onError here rather
        // than throwing.
        model.getPowerFreq(deviID)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<GetPowerFreqResponse>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (view != null) {
                        view.hideLoading();
                        // For the uncached-device case the model errors with null, so there is no
                        // message to read and null is shown.
                        view.showError(e != null ? e.getMessage() : null);
                    }
                }

                @Override
                public void onNext(GetPowerFreqResponse getPowerFreqResponse) {
                    if (view != null) {
                        view.hideLoading();
                        // The frequency is handed over unmapped; the view decides which row it
                        // means.
                        view.onGetPowerFreq(getPowerFreqResponse.getFreq());
                    }
                }
            });
    }

    @Override
    public void setPowerFreq(String mDeivceId, PowerFrequency pw) {
        // If the device is not cached, no request is sent, no loading is shown, and the view gets
        // no callback.
        Device device = model.getDevice(mDeivceId);
        if (device != null) {
            SetPowerFreqRequest request = new SetPowerFreqRequest();
            // Channel 1 and the chosen frequency are the only fields set on the request.
            request.setCh_no(1);
            request.setFreq(pw);
            // Loading is shown only once a request is certain to go out, so every shown loading
            // has a matching hide in onError or onNext.
            view.showLoading();
            Velravik.get().getDeviceSdk().command()
                    .setPowerFreq(device.getCmdDeviceInfo(), request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideLoading();
                                view.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(BaseCmdResponse response) {
                            if (view != null) {
                                view.hideLoading();
                                // Any response that arrives counts as success; its fields are not
                                // read before the reboot dialog opens.
                                view.onSetPowerfreqSucc();

                            }
                        }
                    });
        }
    }
}
