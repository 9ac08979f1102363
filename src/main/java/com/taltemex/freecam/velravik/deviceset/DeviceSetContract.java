/*
 * Pairs the device settings presenter, which loads a device and deletes it with a core code, with
 * the view callbacks for alias, deletion result and loading state.
 */
package com.taltemex.freecam.velravik.deviceset;

import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

public class DeviceSetContract {
    public interface Presenter extends BasePresenter {

        void loadData(String devId);

        void deleteDevice(String deviceId,String coreCode);
    }

    public interface View extends BaseView<Presenter> {
        void onGetAlias(String alias);
        void onDeviceDeleted();
        void onDeviceDeletedFail();
       void onLoading();
       void onLoadFinish();
    }
}
