/*
 * Uploads a new account portrait from a file path through the portrait model and reports "SUCCESS"
 * or a platform error description to the view on the main thread. It also offers two checks the
 * view can call before taking a picture: whether camera 0 opens, and whether a permission is
 * granted for a process.
 */
package com.taltemex.freecam.velravik.personalcenter.setportrait;

import android.content.Context;
import android.hardware.Camera;

import com.velravik.sdk.platform.result.user.SetAccountPortraitResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.velravik.personalcenter.model.ISetPortraitModel;
import com.taltemex.freecam.velravik.personalcenter.model.SetPortraitModelImpl;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SetPortRaitPresenter implements SetPortRaitContract.Presenter  {
    private ISetPortraitModel setPortraitModel;
    private SetPortRaitContract.View setPortraitView;
    /**
     * These match the -1 and 0 that Context.checkPermission returns, so its result can be compared
     * with them directly.
     */
    public static final int PERMISSION_DENIED = -1; // 权限拒绝
    public static final int PERMISSION_GRANTED = 0; // 权限授予

    public SetPortRaitPresenter(SetPortRaitContract.View setPortraitView) {
        this.setPortraitView = setPortraitView;
        setPortraitModel = new SetPortraitModelImpl();
    }

    @Override
    public void start() {

    }

    @Override
    public void setPortrait(String path) {
        setPortraitModel.setPortrait(path)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetAccountPortraitResult>() {
                    @Override
                    public void call(SetAccountPortraitResult setAccountPortraitResult) {
                        if (setPortraitView != null) {
                            setPortraitView.notifySetPortraitState("SUCCESS");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Other throwables pass the network error text.
                        if (throwable instanceof PlatformApiError) {
                            if (setPortraitView != null) {
                                setPortraitView.notifySetPortraitState(((PlatformApiError) throwable).getErrorDescription());
                            }
                        } else if (setPortraitView != null) {
                            setPortraitView.notifySetPortraitState(LsvtApplication.get().getString(R.string.java_lp_net_error));
                        }
                    }
                });
    }

    @Override
    public boolean checkCameraCanUse() {
        // Any failure while opening or setting up camera 0 counts as not usable. For example, if
        // the camera is held elsewhere, open throws and the method returns false.
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open(0);
            mCamera.setDisplayOrientation(90);
        } catch (Exception e) {
            canUse = false;
        }
        // The camera is released straight after the probe, so it stays free for the real capture.
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }

    @Override
    public int checkSelfPermission(Context c, String permission, int pid, int uid, String packageName) {
        if (c.checkPermission(permission, pid, uid) == PERMISSION_DENIED) {
            return PERMISSION_DENIED;
        }
        // When no package name is given, the uid must own at least one package. A uid with none is
        // reported as denied even though the permission check passed.
        if (packageName == null) {
            String[] packages = c.getPackageManager().getPackagesForUid(uid);
            if (packages == null || packages.length <= 0) {
                return PERMISSION_DENIED;
            }
            String opPackageName = packages[0];
        }
        return  PERMISSION_GRANTED;
    }
}
