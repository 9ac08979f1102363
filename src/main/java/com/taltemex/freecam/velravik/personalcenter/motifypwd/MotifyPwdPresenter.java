/*
 * Connects the password screen to the model. modifyPwd subscribes to the model's Observable and
 * moves delivery to the Android main thread. It then turns the outcome into one string for the
 * view: "SUCCESS" when a result arrives, the error description for a PlatformApiError, or the
 * localized network-error text for any other failure. Each callback checks for a null view before
 * reporting.
 */
package com.taltemex.freecam.velravik.personalcenter.motifypwd;

import com.velravik.sdk.platform.result.user.ModifyPasswordResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.velravik.personalcenter.model.IModifyPwdModel;
import com.taltemex.freecam.velravik.personalcenter.model.ModifyPwdModelImpl;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MotifyPwdPresenter implements MotifyPwdContract.Presenter {

    private MotifyPwdContract.View modifyPwdView;
    private IModifyPwdModel modifyPwdModel;

    /**
     * Creates the concrete ModifyPwdModelImpl itself and does not call setPresenter on the view.
     */
    public MotifyPwdPresenter(MotifyPwdContract.View modifyPwdView) {
        this.modifyPwdView = modifyPwdView;
        modifyPwdModel = new ModifyPwdModelImpl();
    }

    @Override
    public void start() {

    }

    @Override
    public void modifyPwd(final String newpwd) {
        // observeOn moves delivery to the main thread because notifyModifyPwdState shows toasts
        // and starts activities.
        modifyPwdModel.modifyPwd(newpwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ModifyPasswordResult>() {
                               @Override
                               public void call(ModifyPasswordResult modifyPasswordResult) {
                                   // Any emitted result counts as success; its content is not
                                   // inspected.
                                   if (MotifyPwdPresenter.this.modifyPwdView != null) {
                                       MotifyPwdPresenter.this.modifyPwdView.notifyModifyPwdState("SUCCESS");
                                   }
                               }
                           }

                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Platform errors carry their own description for the toast; every
                                // other throwable becomes the generic network-error message.
                                if (throwable instanceof PlatformApiError) {
                                    if (MotifyPwdPresenter.this.modifyPwdView != null) {
                                        MotifyPwdPresenter.this.modifyPwdView.notifyModifyPwdState(((PlatformApiError) throwable).getErrorDescription());
                                    }

                                } else if (MotifyPwdPresenter.this.modifyPwdView != null) {
                                    MotifyPwdPresenter.this.modifyPwdView.notifyModifyPwdState(LsvtApplication.get().getString(R.string.java_lp_net_error));
                                }
                            }
                        });
    }

}
