/*
 * Groups the two interfaces that link the login screen to its presenter: the View receives results
 * and display changes, and the Presenter receives user actions.
 */
package com.taltemex.freecam.velravik.account.login;

import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

public class LoginContract {
    /**
     * Results arrive as strings; the shown View treats the literal SUCCESS as success and any
     * other text as a message.
     */
    interface View extends BaseView<Presenter> {
        //显示地区代码
        void showCountryCode();

        //隐藏地区代码
        void hideCountry();

        void noyifyCurrentCountryCode(CountryCode countryCode);

        void showSendVerifycodeProgressBar();

        void hideSendVerifycodeProgressBar();

        /**
         * resend false means a first send, which lets the View switch panels; true keeps the
         * current panel.
         */
        void sendVerifycodeResult(String result, int sendType, boolean resend);

        void setverifyCodeMsgShow(boolean bool, String msg);

        void notifyCheckVerifyCodeResult(String result);

        void notifyCreateAccountResult(String result);

        void notifyloginResult(String result);

        void showMainView();
    }

    interface Presenter extends BasePresenter{
        void getCurrentCountryCode();

        void LoginToVelravik(String account, String password, int remember);

        void verifyAccountLegal(String account, int sendCodeType, CountryCode countryCode, String coreCode,boolean resent);

        void checkVerifyCode(String account, String countrycode, VerifyType verifyType, String verifyCode);

        /**
         * The shown View calls this only after checkVerifyCode reports SUCCESS, using the account,
         * password and code it captured earlier.
         */
        void createAccount(String registerAccount, String registerPwd, String verifyCode, CountryCode countryCode);

        void showTime();

        void verifyAccountType(String account);
    }
}
