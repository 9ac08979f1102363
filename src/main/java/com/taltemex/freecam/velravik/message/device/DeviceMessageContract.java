/*
 * Groups the presenter, view and row-click interfaces for the device message page. The presenter
 * loads pages of warning messages and checks cloud status, and the view receives the results or a
 * failure text.
 */
package com.taltemex.freecam.velravik.message.device;

import android.support.annotation.NonNull;

import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;
import com.taltemex.freecam.velravik.message.device.model.WarningMessage;

import java.util.List;

public class DeviceMessageContract {

    public interface Presenter extends BasePresenter {
        /**
         * Asks for at most num messages ending at endTime in milliseconds. The activity passes 30
         * and either a time ahead of now or its earliest time.
         */
        void loadWarningMessage(String deviceId, long endTime, int num);
        void checkCloudInfo(String deviceId);
    }

    public interface View extends BaseView<Presenter> {
        /**
         * The list is never null. An empty list means there are no messages or no older page.
         */
        void onLoadWarningMessage(@NonNull List<WarningMessage> messages);
        void onHandleFailed(String msg);
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(android.view.View view, WarningMessage warningMessage);
    }
}
