/*
 * Sends a new account alias through the alias model and reports the outcome to the view on the
 * Android main thread. It passes "SUCCESS" on success, or the platform's error description when a
 * PlatformApiError occurs.
 */
package com.taltemex.freecam.velravik.personalcenter.setnickname;

import com.velravik.sdk.platform.result.user.SetAccountAliasResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.velravik.personalcenter.model.ISetAliasModel;
import com.taltemex.freecam.velravik.personalcenter.model.SetAliasModelImpl;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SetNickNamePresenter implements  SetNickNameContract.Presenter {
    private ISetAliasModel iSetAliasModel;
    private SetNickNameContract.View setAliasView;

    public SetNickNamePresenter(SetNickNameContract.View setAliasView) {
        this.setAliasView = setAliasView;
        iSetAliasModel = new SetAliasModelImpl();
    }

    @Override
    public void start() {

    }

    @Override
    public void setAlias(String alias) {
        // observeOn moves both callbacks to the main thread, so the view may touch widgets and
        // show toasts inside them.
        iSetAliasModel.setAlias(alias)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetAccountAliasResult>() {
                    @Override
                    public void call(SetAccountAliasResult setAccountAliasResult) {
                        // The result object itself is unused; only the fact that the call
                        // succeeded is passed on.
                        if (setAliasView != null) {
                            setAliasView.notifySetAliasState("SUCCESS");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A PlatformApiError passes its description; any other throwable passes
                        // the network error text, so the view always hears the outcome.
                        if (throwable instanceof PlatformApiError) {
                            if (setAliasView != null) {
                                setAliasView.notifySetAliasState(((PlatformApiError) throwable).getErrorDescription());
                            }
                        } else if (setAliasView != null) {
                            setAliasView.notifySetAliasState(LsvtApplication.get().getString(R.string.java_lp_net_error));
                        }
                    }
                });
    }
}
