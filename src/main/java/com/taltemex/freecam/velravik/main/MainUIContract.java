/*
 * Declares the main screen's contract: a View that shows the device list, empty, error, loading,
 * update-point and guide states, and a Presenter that starts and loads devices from the remote
 * side.
 */
package com.taltemex.freecam.velravik.main;

import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

import java.util.List;

public class MainUIContract {


    interface View extends BaseView<Presenter> {


        void onLoadFinish();

        void showDeviceListPage(List<Device> devices);

        void showEmptyPage();

        void showError(String e);

        void showLoading();

        void onLoading();

        void hideLoading();

        void showPoint(boolean hasNewVersion);

        void showMainGuide();

        void StartService();
    }


    interface Presenter extends BasePresenter {


        @Override
        void start();


        /**
         * Results come back through the View methods, such as showDeviceListPage or showEmptyPage.
         */
        void loadDevicesRemote();
    }
}
