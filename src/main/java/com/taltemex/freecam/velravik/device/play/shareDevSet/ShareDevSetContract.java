/*
 * Defines the shared-device settings screen's contract: the presenter loads device details and
 * deletes the device, while the view receives each detail and the delete outcome through its
 * callbacks, with onLoading and onLoadFinish around the work.
 */
package com.taltemex.freecam.velravik.device.play.shareDevSet;

import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

public class ShareDevSetContract {
    public interface View extends BaseView<Presenter>{
        void onDeviceDeleted();

        void onDeviceDeletedFail();
        void onGetProductType(String productType);

        void onGetProducer(String producer);

        void onGetAlias(String deviceId,String name);

        void onGetOwner(String owerAccount);

        void onLoading();

        void onLoadFinish();
    }

    public interface Presenter extends BasePresenter {
        /**
         * 加载数据
         */
        void loadInfos(String deviceId);

        /**
         * 删除设备
         */
        void deleteDevice(String deviceId, String coreCode);
    }
}
