/*
 * Presenter for the device-sharing screen: it checks a typed account, sends a share request,
 * fetches the sharer list and deletes a sharer, each through a platform service that returns an
 * observable. Every result is observed on the Android main thread and passed to the view held by a
 * weak reference. Every view call except the onLoading call in delShareDev first checks that the
 * view is still reachable, so a closed screen receives nothing. checkUser and shareDevice are used
 * in that order: the view's onUserIsNewSharer reply is what leads to shareDevice.
 */
package com.taltemex.freecam.velravik.device.tempSetPlay.share;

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
import com.taltemex.freecam.velravik.device.play.share.ShareDeviceContract;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ShareDevicePresenter implements ShareDeviceContract.Presenter {
    /**
     * Holding the view weakly lets the activity be collected while a request is still pending.
     */
    private WeakReference<ShareDeviceContract.View> addSharerViewInterfaceWeakReference;
    private List<ListDeviceSharerResult.DeviceSharedUserInfo> mDeviceList;
    private String mDeviceId;
    private com.taltemex.freecam.velravik.device.play.share.ShareDeviceActivity shareDeviceActivity;

    public ShareDevicePresenter(ShareDeviceContract.View view) {
        addSharerViewInterfaceWeakReference = new WeakReference<ShareDeviceContract.View>(view);
        shareDeviceActivity = new com.taltemex.freecam.velravik.device.play.share.ShareDeviceActivity();
    }

    @Override
    public void start() {

    }

    @Override
    public void checkUser(@NonNull final String newSharer, List<String> oldSharers) {
        String currentAccount = UserCache.getCache().getUser().getAccountName();
        // Checks run in a fixed order and stop at the first match: if the current account is "a1",
        // typing "a1" gives onShowUserIsYourself even when "a1" is also an old sharer, and no
        // network request is made.
        if (currentAccount.equals(newSharer)) {
            if (addSharerViewInterfaceWeakReference.get() != null) {
                addSharerViewInterfaceWeakReference.get().onShowUserIsYourself(newSharer);
            }
            return;
        }
        // A null list skips this check, so the account goes straight to the remote lookup.
        if (oldSharers != null && oldSharers.contains(newSharer)) {
            if (addSharerViewInterfaceWeakReference.get() != null) {
                addSharerViewInterfaceWeakReference.get().onUserIsYourSharer(newSharer);
            }
            return;
        }
        // Any error from the lookup, not only an unknown account, is reported to the view as a
        // user that does not exist.
        AccountService.getService().getUserInfo(61, newSharer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetUserInfoResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (addSharerViewInterfaceWeakReference.get() != null) {
                            addSharerViewInterfaceWeakReference.get().onShowUserNotExisted(newSharer);
                        }
                    }

                    @Override
                    public void onNext(GetUserInfoResult getUserInfoResult) {
                        if (addSharerViewInterfaceWeakReference.get() != null) {
                            addSharerViewInterfaceWeakReference.get().onUserIsNewSharer(newSharer);
                        }
                    }
                });
    }

    @Override
    public void shareDevice(String deviceId, String userAccount) {
        List<UserDeviceShareRequest.Share> shares = new ArrayList<>();
        // Builds a request with a single entry for this account and device.
        UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
        share.user_name = userAccount;
        share.device_id = deviceId;
        share.action = 1;
        shares.add(share);

        ShareService.getInstance().shareOrCancelDevices(51, shares)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserDeviceShareResult>() {
                    @Override
                    public void call(UserDeviceShareResult userDeviceShareResult) {
                        List<UserDeviceShareResult.UserDeviceShareResponseEntity> shareDevicesResult = userDeviceShareResult.getShareDevicesResult();
                        if (addSharerViewInterfaceWeakReference.get() == null) {
                            return;
                        }
                        // The view is called once per returned entry, so an empty result list
                        // tells the view nothing, and several entries would make several calls,
                        // the first success closing the screen.
                        for (UserDeviceShareResult.UserDeviceShareResponseEntity entity : shareDevicesResult) {
                            if (entity.isSuccessful) {
                                // 真正分享成功
                                addSharerViewInterfaceWeakReference.get().onShareDevSuccess(LsvtApplication.get().getString(R.string.share_send_invitation_ok));
                            } else {
                                // 分享成功，但等待接收者确认
                                addSharerViewInterfaceWeakReference.get().onShareDevFailed(LsvtApplication.get().getString(R.string.share_send_invitation_wait));
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (addSharerViewInterfaceWeakReference.get() != null) {
                            // The throwable's message is shown as the failure text.
                            addSharerViewInterfaceWeakReference.get().onShareDevFailed(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getShareList(String deviceId) {
        // The whole sharer list is handed to the view, which picks out the sharers of its own
        // device.
        ShareService.getInstance().getDeviceSharedUserList(51).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ListDeviceSharerResult>() {
                    @Override
                    public void call(ListDeviceSharerResult listDeviceSharerResult) {
                        List<ListDeviceSharerResult.DeviceSharedUserInfo> infoList = listDeviceSharerResult.getUserInfos();
                        if (addSharerViewInterfaceWeakReference.get() != null) {
                            addSharerViewInterfaceWeakReference.get().showShareList(infoList);
                        }
                    }
                }, new Action1<Throwable>() {
                    // A failed fetch is dropped, so the view keeps whatever list it showed before
                    // and gets no error callback.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void delShareDev(String sharedAccount) {
        // The loading indicator is shown before the request; both outcomes below call onLoadFinish
        // before their result callback, so it is dismissed either way.
        addSharerViewInterfaceWeakReference.get().onLoading();


        ShareService
                .getInstance()
                .delDeviceShared(51, sharedAccount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DelDeviceSharerResult>() {
                               @Override
                               public void call(DelDeviceSharerResult delDeviceSharerResult) {
                                   // This checks the target of the reference, which is null once
                                   // the view is collected.
                                   if (addSharerViewInterfaceWeakReference.get() != null) {
                                       addSharerViewInterfaceWeakReference.get().onLoadFinish();
                                       // On the activity, onDeviceDeleted shows a toast and
                                       // requests the list again.
                                       addSharerViewInterfaceWeakReference.get().onDeviceDeleted();
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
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
