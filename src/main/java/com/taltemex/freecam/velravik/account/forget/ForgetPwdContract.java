/*
 * Pairs the password-reset screen with its presenter. The View receives results as callbacks, and
 * the Presenter handles account classification, code sending, the countdown, the code check and
 * the reset.
 */
package com.taltemex.freecam.velravik.account.forget;

import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.taltemex.freecam.base.BasePresenter;
import com.taltemex.freecam.base.BaseView;

public class ForgetPwdContract {
    /**
     * The calls run in order: send the code, check the code, then change the password only after
     * the check succeeds.
     */
    interface Presenter extends BasePresenter{

        void getCurrentCountryCode();

        void verifyAccountType(String account);

        void verifyAccountLegal(String account, CountryCode countryCode, String coreCode, boolean resend);

        void showTime();

        void checkVerifyCode(String userName, String phoneCode, VerifyType verify_type, String verifyCode);

        void changePwd(String inputForgetAccount, String newPwd, String newPwdAgain, String code, CountryCode countryCode);
    }

    /**
     * Result callbacks receive the string SUCCESS on success, or an error description otherwise.
     */
    interface View extends BaseView<Presenter>{

        void noyifyCurrentCountryCode(CountryCode code);

        void hideCountry();

        void showCountryCode();

        void sendVerifycodeResult(String result,boolean resend);

        void setverifyCodeMsgShow(boolean visible,String show);

        void notifyCheckVerifyCodeResult(String result);

        void notifyChangePwdResult(String result);
    }
}
