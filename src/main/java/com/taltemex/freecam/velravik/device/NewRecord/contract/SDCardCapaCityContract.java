/*
 * Pairs a presenter and a view for SD-card handling. The presenter takes a device id, plus a
 * channel for formatting or restarting. The view receives SD base info, SD status, loading and
 * error signals, and a call after a successful format.
 */
package com.taltemex.freecam.velravik.device.NewRecord.contract;

import android.content.Context;

import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

public class SDCardCapaCityContract {
    public interface Presenter extends BasePresenter {

        void onGetSDState(String device_id);

        void onGetSDStatus(String device_id);

        void formatSd(String device_id, int channel);

        void restartDevice(String device_id, int channel);
    }

    public interface View extends BaseView<Presenter> {
        Context getContext();

        void showError(String msg);

        void showLoading();

        void hideLoading();

        void showSDState(GetBaseInfoResponse getBaseInfoResponse);

        void showSDStatus(GetSdcStatusResponse getSdcStatusResponse);

        void onFormatSDSucc();
    }
}
