/*
 * Defines both sides of the device search screen: the presenter starts and stops a device search
 * and a smart-add that takes Wi-Fi details, and the view gets start and stop notices and
 * found-device lists.
 */
package com.taltemex.freecam.velravik.addDevice.search;

import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;
import com.taltemex.freecam.velravik.addDevice.entity.DeviceInfoEntity;
import com.taltemex.freecam.velravik.addDevice.entity.WifiInfoEntity;

import java.util.List;

public class SearchContract {
    interface Presenter extends BasePresenter {
        void startSearchDevice();

        void stopSearchDevice();

        void startSmartAdd(WifiInfoEntity entity);

        void stopSmartAdd();
    }

    interface View extends BaseView<Presenter> {
        void onStartSearchingDevice();

        void onStopSearchingDevice();

        void onSearchDeviceInfoResultBack(List<DeviceInfoEntity> list);
    }

}
