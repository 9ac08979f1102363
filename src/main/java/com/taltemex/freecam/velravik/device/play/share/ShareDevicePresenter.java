/*
 * Presents the device-sharing screen: it checks a prospective sharer locally and then remotely,
 * sends a share invitation, loads the list of users a device is shared with, and removes a sharer.
 * Each operation subscribes to an rx Observable from the Velravik SDK services and observes it on
 * the Android main thread, so view callbacks run on the UI thread. Results go to the view through
 * the ShareDeviceContract.View callbacks. The view is held only weakly, so most callbacks first
 * check that it is still present.
 */
package com.taltemex.freecam.velravik.device.play.share;

import android.support.annotation.NonNull;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.user.GetUserInfoResult;
import com.velravik.sdk.platform.service.AccountService;
import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.share.DelDeviceSharerResult;
import com.velravik.sdk.platform.share.ListDeviceSharerResult;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResult;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.LsvtApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ShareDevicePresenter implements ShareDeviceContract.Presenter {
    /**
     * Holds the view without keeping it alive; get() returns null once the view has been
     * collected, which is why callbacks test it before use.
     */
    private WeakReference<ShareDeviceContract.View> addSharerViewInterfaceWeakReference;
    private String mDeviceId;
    private ShareDeviceActivity shareDeviceActivity;
    private List<ListDeviceSharerResult.DeviceSharedUserInfo> mDeviceList;

    public ShareDevicePresenter(ShareDeviceContract.View addSharerViewInterface) {
        this.addSharerViewInterfaceWeakReference = new WeakReference<ShareDeviceContract.View>(addSharerViewInterface);
        shareDeviceActivity = new ShareDeviceActivity();
    }

    @Override
    public void start() {
    }

    /**
     * Runs three checks in order and stops at the first that matches: the current account, then
     * the existing sharers, then a remote user lookup. For example, if the logged-in account is
     * "amy" and newSharer is "amy", onShowUserIsYourself fires and no network call is made.
     */
    @Override
    public void checkUser(@NonNull final String newSharer, List<String> oldSharers) {
        //判断是否为自己
        String currentAccount = UserCache.getCache().getUser().getAccountName();
        // Exact, case-sensitive string match against the cached account name.
        if (currentAccount.equals(newSharer)) {
            if (addSharerViewInterfaceWeakReference.get() != null) {
                addSharerViewInterfaceWeakReference.get().onShowUserIsYourself(newSharer);
            }
            return;
        }
        //判断是否已经分享过
        if (oldSharers != null && oldSharers.contains(newSharer)) {
            if (addSharerViewInterfaceWeakReference.get() != null) {
                addSharerViewInterfaceWeakReference.get().onUserIsYourSharer(newSharer);
            }
            return;
        }
        //判断是否用户存在
        AccountService.getService().getUserInfo(61, newSharer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetUserInfoResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Every lookup error, including a network failure, is reported to the view as
                    // a nonexistent user.
                    @Override
                    public void onError(Throwable e) {
                        if (addSharerViewInterfaceWeakReference.get() != null) {
                            addSharerViewInterfaceWeakReference.get().onShowUserNotExisted(newSharer);
                        }
                    }

                    // Any delivered result counts as an existing user; its contents are not
                    // inspected.
                    @Override
                    public void onNext(GetUserInfoResult getUserInfoResult) {
                        if (addSharerViewInterfaceWeakReference.get() != null) {
                            addSharerViewInterfaceWeakReference.get().onUserIsNewSharer(newSharer);
                        }
                    }
                });
    }

    /**
     * Builds a one-element request list whose entry has action 1 and passes it with 51 to
     * shareOrCancelDevices, the same call that cancels shares.
     */
    @Override
    public void shareDevice(String deviceId, String userAccount) {
        List<UserDeviceShareRequest.Share> list = new ArrayList<>();
        UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();

        share.user_name = userAccount;
        share.device_id = deviceId;
        share.action = 1;
        list.add(share);
        ShareService.getInstance().shareOrCancelDevices(51, list)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserDeviceShareResult>() {
                    @Override
                    public void call(UserDeviceShareResult userDeviceShareResult) {
                        List<UserDeviceShareResult.UserDeviceShareResponseEntity> shareDevicesResult = userDeviceShareResult.getShareDevicesResult();

                        // Each entity in the result triggers its own success or failure callback,
                        // so several returned entities mean several view calls.
                        for (UserDeviceShareResult.UserDeviceShareResponseEntity user : shareDevicesResult) {
                            if (user.isSuccessful) {
                                // The text shown comes from string resources, not from the server
                                // response.
                                addSharerViewInterfaceWeakReference.get().onShareDevSuccess(LsvtApplication.get().getString(R.string.share_send_invitation_ok));
                            }else{
                                addSharerViewInterfaceWeakReference.get().onShareDevFailed(LsvtApplication.get().getString(R.string.share_send_invitation_wait));
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    // On a request error the throwable's message is passed on, and it may be null.
                    @Override
                    public void call(Throwable throwable) {
                        if (addSharerViewInterfaceWeakReference.get() != null) {
                            addSharerViewInterfaceWeakReference.get().onShareDevFailed(throwable.getMessage());
                        }
                    }
                });
    }
    /**
     * Passes the result's user infos straight to showShareList; a failed request ends in the empty
     * error action, so the view gets no callback.
     */
    @Override
    public void getShareList(String device_id) {
        ShareService.getInstance().getDeviceSharedUserList(51)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ListDeviceSharerResult>() {
                    @Override
                    public void call(ListDeviceSharerResult listDeviceSharerResult) {
                        List<ListDeviceSharerResult.DeviceSharedUserInfo> infoList = listDeviceSharerResult.getUserInfos();
                        addSharerViewInterfaceWeakReference.get().showShareList(infoList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
    /**
     * Shows loading before the request, and both outcome paths call onLoadFinish before their
     * result callback, so the spinner closes whether the delete succeeds or fails.
     */
    @Override
    public void delShareDev(String sharedUser_name) {
         addSharerViewInterfaceWeakReference.get().onLoading();
        ShareService.getInstance().delDeviceShared(51, sharedUser_name)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DelDeviceSharerResult>() {
                    @Override
                    public void call(DelDeviceSharerResult delDeviceSharerResult) {
                        if (addSharerViewInterfaceWeakReference.get() != null) {
                            addSharerViewInterfaceWeakReference.get().onLoadFinish();
                            addSharerViewInterfaceWeakReference.get().onDeviceDeleted();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (addSharerViewInterfaceWeakReference.get() != null) {
                            addSharerViewInterfaceWeakReference.get().onLoadFinish();
                            addSharerViewInterfaceWeakReference.get().onDeviceDeletedFail();
                        }
                    }
                });
    }
}
