/*
 * Pairs the product-information presenter and view. The presenter starts the info and firmware
 * loads for a device id, and the view receives each result through its own callback, one per
 * displayed field.
 */
package com.taltemex.freecam.velravik.deviceset.product_information;

import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

public class ProductInformationContract {
    public interface Presenter extends BasePresenter {
        void loadInfos(String deviceId);
        void loadFirmwaveVersion(String deviceId);
    }

    public interface View extends BaseView<Presenter> {
        void onGetOwner(String owerAccount);

        void onGetAlias(String deviceId, String name);

        void onGetProducer(String producer);

        void onGetProductType(String productType);

        void onGetDeviceFirmwaveVersion(String deviceId, String currentVersion, boolean needUpdate, String newVersion);
    }
}
