/*
 * Pairs the cloud-state screen's view callbacks with its presenter. The presenter loads per-device
 * cloud info for a device list, and the view receives the list, a failure message or a completion
 * signal.
 */
package com.taltemex.freecam.velravik.personalcenter.cloud;

import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;

import java.util.List;

public class CloudStateContract {
    public interface View extends BaseView<Presenter> {
        void onLoadCloudStateFailed(String msg);

        void onShowCloudState(List<DeviceCloudInfo> infoList);

        void onShowCloudStateComplete();
    }

    public interface Presenter extends BasePresenter {
        void loadCloudState(List<Device> devList);
    }
}
