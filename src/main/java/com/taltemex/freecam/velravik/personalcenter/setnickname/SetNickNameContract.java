/*
 * Pairs the nickname screen with its presenter. The view calls setAlias, and the presenter answers
 * through notifySetAliasState with "SUCCESS" or an error description.
 */
package com.taltemex.freecam.velravik.personalcenter.setnickname;

import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

public class SetNickNameContract {
    public interface View extends BaseView<Presenter>{
        void notifySetAliasState(String errorMsg);
    }

    public interface Presenter extends BasePresenter{
        void setAlias(String setAlias);
    }
}
