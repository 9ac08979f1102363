/*
 * Pairs a view that receives a password-change state string with a presenter asked to set a new
 * password.
 */
package com.taltemex.freecam.velravik.personalcenter.motifypwd;

import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

public class MotifyPwdContract {
    public interface View extends BaseView<Presenter> {
        /**
         * The state arrives as a plain string, so its values are not constrained here.
         */
        void notifyModifyPwdState(String State);
    }

    public interface Presenter extends BasePresenter {
        void modifyPwd(String newpwd);
    }
}
