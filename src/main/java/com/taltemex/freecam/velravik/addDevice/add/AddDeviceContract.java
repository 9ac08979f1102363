/*
 * Pairs the device-adding screen with its presenter: the presenter checks a device and then adds
 * it, and it reports each outcome through one View method.
 */
package com.taltemex.freecam.velravik.addDevice.add;

import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

public class AddDeviceContract {

    interface View extends BaseView<Presenter> {
        void onAddDevSuccess();

        void onAddDevFailed(String errorMsg);

        void onDeviceAddedByOther(String delDeviceID, String ownerName);

        void onDeviceAddedByMyself();

        void onDeviceOffline(String devId);

        /**
         * The only outcome after which the View is expected to call addDevice.
         */
        void onDeviceCanAdd(String deviceId);

        void onDeviceIdIllegal(String stringId);

        void onDeviceStatusCheckFailed(String msg);
    }

    interface Presenter extends BasePresenter {
        void addDevice(String device, String alias);

        /**
         * 添加设备前先检测设备状态
         * @param deviceId 设备ID
         */
        void checkDevStatus(String deviceId);
    }

}
