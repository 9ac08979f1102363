/*
 * Runs the account logout for the personal-center screen. logout() shows the view's loading state
 * and subscribes to the model's logout stream, with results delivered on the Android main thread.
 * On either outcome it then hides loading and reports the state to the view. The view is held only
 * weakly, so every access goes through getView(), which throws a checked exception once the screen
 * has been collected. Each caller catches and prints that exception, so a logout that completes
 * after the screen is gone ends without touching any UI.
 */
package com.taltemex.freecam.velravik.personalcenter;

import com.velravik.sdk.platform.result.user.LogoutResult;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.velravik.personalcenter.model.LogoutModel;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LogoutPresenter implements PersonalCenterContract.LogoutPresenter {

    /**
     * Weak so that a pending logout request does not keep a finished screen in memory.
     */
    WeakReference<PersonalCenterContract.View> view;
    LogoutModel model;

    public LogoutPresenter(PersonalCenterContract.View view, LogoutModel model) {
        this.view = new WeakReference<>(view);
        this.model = model;
    }

    /**
     * Never returns null: it returns the live view, or throws IllegalAccessException with a
     * localized message once the referent has been cleared.
     */
    private PersonalCenterContract.View getView() throws IllegalAccessException {
        if (view.get() == null) {
            throw new IllegalAccessException(LsvtApplication.getContext().getResources().getString(R.string.illagel_access));
        } else {
            return view.get();
        }
    }

    @Override
    public void logout() {
        // The constructor always fills both fields, so this only fires if they are later set to
        // null; it checks the reference wrapper, not the screen it points to.
        if (model == null || view == null) {
            throw new NullPointerException(LsvtApplication.getContext().getResources().getString(R.string.null_pointer));
        }
        try {
            getView().showLoading();
        } catch (IllegalAccessException e) {
           e.printStackTrace();
        }
        model.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LogoutResult>() {
                    @Override
                    public void call(LogoutResult logoutResult) {
                        try {
                            getView().hideLoading();
                            if (getView()!=null){
                                getView().hideLoading();
                                getView().notifyLogoutState("SUCCESS");
                            }
                        } catch (IllegalAccessException e) {
                           e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    // Failure follows the same path as success, so the view receives "SUCCESS"
                    // either way.
                    @Override
                    public void call(Throwable throwable) {
                        try {
                            getView().hideLoading();
                            if (getView()!=null){
                                getView().hideLoading();
                                getView().notifyLogoutState("SUCCESS");
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
