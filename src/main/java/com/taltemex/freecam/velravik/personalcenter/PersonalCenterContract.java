/*
 * Groups the personal-center MVP contracts: View for the screen's callbacks, Presenter for user
 * info and logout, and a separate LogoutPresenter with logout alone, which LogoutPresenter
 * implements and the activity uses.
 */
package com.taltemex.freecam.velravik.personalcenter;

import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

public class PersonalCenterContract {

    public interface View extends BaseView<Presenter> {
        void hideLoading();
        void notifyGetUserInfoState(String nickName,String photoUrl);
        void notifyLogoutState(String state);
        void showError(String err);
        void showLoading();
    }
    public interface Presenter extends BasePresenter {
        void getUserInfo(String username);
        void logout();
    }
    public interface LogoutPresenter{
        void logout();
    }

}
