/*
 * Loads the signed-in user's nickname and portrait URL for the personal-center screen. getUserInfo
 * subscribes to the user-info model, moves the result to the Android main thread and passes the
 * alias and photo URL to the view held in personalView. The class also carries a weakly held view,
 * a logout model and a context for a logout path built like LogoutPresenter's. The constructor
 * sets all of them.
 */
package com.taltemex.freecam.velravik.personalcenter;

import android.content.Context;

import com.velravik.sdk.platform.result.user.GetUserInfoResult;
import com.velravik.sdk.platform.result.user.LogoutResult;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.velravik.personalcenter.model.LogoutModel;
import com.taltemex.freecam.velravik.personalcenter.model.LogoutModelImpl;
import com.taltemex.freecam.velravik.personalcenter.model.UserInfoModelImpl;

import java.lang.ref.WeakReference;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PersonalCenterPresenter implements PersonalCenterContract.Presenter {
    /**
     * Strong reference set by the constructor; getUserInfo reports to this view.
     */
    private PersonalCenterContract.View personalView;
    WeakReference<PersonalCenterContract.View> view;
    private UserInfoModelImpl userInfoModel;
    private LogoutModel logoutModel;
    private Context mContext;
    /**
     * Returns the weakly held view, or throws IllegalAccessException with a localized message when
     * it is empty.
     */
    private PersonalCenterContract.View getView() throws IllegalAccessException {

        if (view.get() == null) {
            throw new IllegalAccessException(mContext.getResources().getString(R.string.illagel_access));
        } else {
            return view.get();
        }
    }
    public PersonalCenterPresenter(PersonalCenterContract.View personalView) {
        this.personalView=personalView;
        userInfoModel=new UserInfoModelImpl();
        view=new WeakReference<>(personalView);
        logoutModel=new LogoutModelImpl();
        mContext=LsvtApplication.getContext();
    }

    @Override
    public void start() {

    }

    /**
     * Each call starts a new subscription. The result arrives on the main thread and is passed on
     * only while personalView is non-null.
     */
    @Override
    public void getUserInfo(String username) {
        userInfoModel.getUserInfo(username)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetUserInfoResult>() {
                               @Override
                               public void call(GetUserInfoResult getUserInfoResult) {
                                   if (personalView!=null){
                                       personalView.notifyGetUserInfoState(getUserInfoResult.getUserInfo().getAlias(),getUserInfoResult.getUserInfo().getPhotoUrl());
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            // Failures are dropped, so the screen keeps whatever nickname and
                            // portrait it already shows.
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
    }

    /**
     * Follows the same flow as LogoutPresenter.logout: it checks the fields, shows loading, and on
     * either outcome hides loading and reports "SUCCESS".
     */
    @Override
    public void logout() {
        if (logoutModel == null || view == null) {
            throw new NullPointerException(mContext.getResources().getString(R.string.null_pointer));
        }
        try {
            getView().showLoading();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        logoutModel.logout()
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
