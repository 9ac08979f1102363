/*
 * Pairs the presenter and view of the device sharing screen. The presenter checks accounts, shares
 * a device, lists shares and deletes them. The view receives one callback for each outcome, plus
 * loading start and finish.
 */
package com.taltemex.freecam.velravik.device.play.share;

import android.support.annotation.NonNull;

import com.velravik.sdk.platform.share.ListDeviceSharerResult;
import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

import java.util.List;

public class ShareDeviceContract {
    public interface Presenter extends BasePresenter{
        /**
         * The view passes the accounts of earlier sharers as usersList; userString must not be
         * null.
         */
        void checkUser(@NonNull String userString, List<String> usersList);
        void shareDevice(String deviceId, String account);
        void getShareList(String deviceId);
        void delShareDev(String acc); 
    }
    public interface View extends BaseView<Presenter>{
        void onShowUserNotExisted(String userAccount);
        void onShowUserIsYourself(String userAccount);
        void onUserIsYourSharer(String userAccount);
        void onUserIsNewSharer(String userAccount);
        void onShareDevSuccess(String msg);
        void onShareDevFailed(String msg);
        void showShareList(List<ListDeviceSharerResult.DeviceSharedUserInfo> sharerList); 
        void onDeviceDeleted();
        void onDeviceDeletedFail(); 
        void onLoading();
        void onLoadFinish(); 
    }
}
