/*
 * Loads cloud status for a device list and reports it to the view. The fetch is subscribed on the
 * io scheduler and observed on the Android main thread, so every view callback runs on the UI
 * thread.
 */
package com.taltemex.freecam.velravik.personalcenter.cloud;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.throwable.PlatformApiError;
import com.taltemex.freecam.constant.AchieveType;
import com.taltemex.freecam.velravik.until.CloudHelper;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CloudStatePresenter implements CloudStateContract.Presenter {

    private CloudStateContract.View mView;

    public CloudStatePresenter(CloudStateContract.View cloudStateView) {
        mView = cloudStateView;
    }

    /**
     * Nothing is set up here; loading starts only through loadCloudState.
     */
    @Override
    public void start() {

    }

    @Override
    public void loadCloudState(List<Device> devList) {
        CloudHelper.getCloudInoByDevList(devList, AchieveType.SERVER_ONLY).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<DeviceCloudInfo>>() {
            @Override
            public void call(List<DeviceCloudInfo> deviceCloudInfos) {
                if (mView != null) {
                    mView.onShowCloudState(deviceCloudInfos);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A PlatformApiError reports its description through onLoadCloudStateFailed. Any
                // other error only calls onShowCloudStateComplete, so the view stops loading
                // without a message. An error ends the stream, so after any error the completion
                // action below does not run.
                if (throwable instanceof PlatformApiError) {
                    if (mView != null) {
                        mView.onLoadCloudStateFailed(((PlatformApiError) throwable).getErrorDescription());
                    }
                } else {
                    if (mView != null) {
                        mView.onShowCloudStateComplete();
                    }
                }
            }
        }, new Action0() {
            @Override
            public void call() {
                if (mView != null) {
                    mView.onShowCloudStateComplete();
                }
            }

        });
    }
}
