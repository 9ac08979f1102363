/*
 * Presenter of the airlink screen. The contract adds nothing to the base ones, so it only attaches
 * itself to the view, which then starts it; like the other presenters' start, there is nothing to
 * load up front.
 */
package com.taltemex.freecam.velravik.addDevice.airLink;

import android.content.Context;

public class AirLinkPresenter implements AirLinkContract.Presenter {

    public AirLinkPresenter(Context context, AirLinkContract.View view) {
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }
}
