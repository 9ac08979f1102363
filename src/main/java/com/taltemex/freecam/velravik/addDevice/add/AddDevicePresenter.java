/*
 * Runs the two-step add flow against the device model and reports each outcome to the View on the
 * Android main thread. checkDevStatus fetches the device's added and online info, and handleStatus
 * turns it into at most one View callback. Only the onDeviceCanAdd path leads the View to call
 * addDevice. The model exists only after start(), which AddDeviceActivity's setPresenter calls
 * back from this constructor, so both network calls depend on that order.
 */
package com.taltemex.freecam.velravik.addDevice.add;

import android.content.Context;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.velravik.addDevice.add.model.AddDeviceModelImpl;
import com.taltemex.freecam.velravik.main.MainUIAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class AddDevicePresenter implements AddDeviceContract.Presenter {
    private AddDeviceContract.View mView;
    private AddDeviceModelImpl addDeviceModel;
    private Context mContext;

    public AddDevicePresenter(Context context, AddDeviceContract.View view) {
        mContext = context;
        mView = view;
        // AddDeviceActivity's setPresenter calls start() back, so addDeviceModel exists before
        // this constructor returns.
        mView.setPresenter(this);
    }

    @Override
    public void checkDevStatus(final String deviceId) {
        // Results arrive on the main thread; errors that are not a PlatformApiError are reported
        // to the View as a network error.
        addDeviceModel.checkDeviceState(deviceId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceAddedOnlineInfoV4>() {
                    @Override
                    public void call(DeviceAddedOnlineInfoV4 deviceAddedOnlineInfoV4) {
                        handleStatus(deviceAddedOnlineInfoV4);
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof PlatformApiError) {
                            if (mView != null) {
                                mView.onDeviceStatusCheckFailed(((PlatformApiError) throwable).getErrorDescription());
                            }
                        } else if (mView != null) {
                            mView.onDeviceStatusCheckFailed(LsvtApplication.get().getString(R.string.java_lp_net_error));
                        }
                    }
                });
    }

    @Override
    public void addDevice(String device,String alias) {
        addDeviceModel.addDevice(device,alias)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddDeviceResult>() {
                    @Override
                    public void call(AddDeviceResult addDeviceResult) {
                        if (mView != null) {
                            mView.onAddDevSuccess();
                            // Set only on a successful add, after the View has been told.
                            MainUIAdapter.mainPosition = -2;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof PlatformApiError) {
                            if (mView != null) {
                                mView.onAddDevFailed(((PlatformApiError) throwable).getErrorDescription());
                            }
                        } else if (mView != null) {
                            mView.onAddDevFailed(LsvtApplication.get().getString(R.string.java_lp_net_error));
                        }
                    }
                }, new Action0() {
                    // Completion needs no extra step.
                    @Override
                    public void call() {
                    }
                });
    }

    @Override
    public void start() {
        // Created here and nowhere else; calling checkDevStatus or addDevice before start() would
        // dereference a null model.
        addDeviceModel = new AddDeviceModelImpl();
    }

    private void handleStatus(DeviceAddedOnlineInfoV4 status) {
        // Checks run in order: unknown ID first, then ownership, then online state. Example: a
        // device that exists, is not added and is ONLINE reaches onDeviceCanAdd, while the same
        // device OFFLINE reaches onDeviceOffline.
        if (status.getExistedState() == ExistedState.ID_NOT_EXISTED) {

            if (mView != null) {
                mView.onDeviceIdIllegal(LsvtApplication.get().getString(R.string.java_adp_dev_not_exist));
            }

        } else {
            AddedState addedState = status.getAddedState();
            if (addedState == AddedState.OTHER_ADDED) {

                if (mView != null) {
                    mView.onDeviceAddedByOther(status.getDeviceId(), status.getOwnerName());
                }

            } else if (addedState == AddedState.SELF_ADDED) {

                if (mView != null) {
                    mView.onDeviceAddedByMyself();
                }

            } else {
                OnlineType onlineType = status.getOnlineType();
                // An online type other than OFFLINE, OTHER or ONLINE matches no branch, so the
                // View gets no callback.
                if (onlineType == OnlineType.OFFLINE || onlineType == OnlineType.OTHER) {
                    if (mView != null) {
                        mView.onDeviceOffline(status.getDeviceId());
                    }
                } else if (onlineType == OnlineType.ONLINE) {
                    if (mView != null) {
                        mView.onDeviceCanAdd(status.getDeviceId());
                    }
                }
            }
        }

    }
}
