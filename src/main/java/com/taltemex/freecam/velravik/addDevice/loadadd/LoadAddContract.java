/*
 * Groups the view and presenter interfaces that the Wi-Fi waiting screen and its presenter use to
 * talk to each other.
 */
package com.taltemex.freecam.velravik.addDevice.loadadd;

import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;
import com.taltemex.freecam.velravik.addDevice.entity.DeviceInfoEntity;
import com.taltemex.freecam.velravik.addDevice.entity.WifiInfoEntity;

import java.util.List;

public class LoadAddContract {
    interface View extends BaseView<Presenter> {

        public void onStartSearchingDevice();

        public void onStopSearchingDevice();

        public void onSearchDeviceInfoResultBack(List<DeviceInfoEntity> list);

        /**
         * The activity treats true as a switch to its result layout and false as showing the
         * search layout.
         */
        public void controlView(boolean b);

    }

    interface Presenter extends BasePresenter {

        /**
         * Starts sending the given Wi-Fi name and password; stopSmartAdd ends it, and
         * stopSearchDevice ends the search that startSearchDevice begins.
         */
        void startSmartAdd(WifiInfoEntity entity);

        void stopSmartAdd();

        void startSearchDevice();

        void stopSearchDevice();


    }
}
