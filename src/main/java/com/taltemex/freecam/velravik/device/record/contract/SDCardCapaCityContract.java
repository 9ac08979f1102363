/*
 * Declares a view and presenter pair for a device's SD card screen. Each presenter request takes a
 * device id. The view gets loading and error calls, the SD base info and status responses, and a
 * no-argument notice after formatting.
 */
package com.taltemex.freecam.velravik.device.record.contract;

import android.content.Context;

import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

public class SDCardCapaCityContract {
    /**
     * BaseView is parameterised with this Presenter, tying the two together.
     */
    public interface View extends BaseView<Presenter>{
        Context getContext();
        void showLoading();
        void hideLoading();
        void showError(String message);
        void showSDState(GetBaseInfoResponse response);
        void showSDStatus(GetSdcStatusResponse response);

        void onFormatSDSucc();
    }
    public interface Presenter extends BasePresenter{
        void onGetSDStatus(String deviceId);
        void onGetSDState(String deviceId);
        /**
         * channel is sent as the format request's channel number.
         */
        void formatSd(String deviceId,int channel);
        /**
         * channel is sent as the restart request's channel number.
         */
        void restartDevice(String devId, int channel);
    }
}
