/*
 * Pairs the airlink screen's view and presenter interfaces, which add nothing to the base
 * contracts.
 */
package com.taltemex.freecam.velravik.addDevice.airLink;

import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

public class AirLinkContract {

    interface View extends BaseView<AirLinkContract.Presenter> {

    }

    interface Presenter extends BasePresenter {

    }

}
