/*
 * Defines both sides of the system-message screen. The view receives loaded message lists and
 * share-answer outcomes, and the presenter loads up to count messages from a utcTime cursor.
 */
package com.taltemex.freecam.velravik.message.system;

import android.support.annotation.NonNull;

import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;
import com.taltemex.freecam.velravik.message.system.model.SystemMessage;

import java.util.List;

public class SystemMessageContract {

    public interface View extends BaseView<Presenter> {
        void onLoadSystemMessage(@NonNull List<SystemMessage> messageList);
        void onHandleSuccess();
        void onHandleFailed(String errorDescription);
    }

    public interface Presenter extends BasePresenter {

        void loadSystemMessage(long utcTime, int count);
    }
}
