/*
 * Implements the reset flow behind the screen. Accounts are classified by pattern as email or
 * phone number, and the matching code request goes through the forgot model. The code is checked
 * with the account service, and the reset goes through the set-password model. Each asynchronous
 * result is delivered on the Android main thread and turned into a SUCCESS or error-description
 * string for the view. A Handler-driven runnable counts the resend label down once per second.
 * start must be called before anything else because it creates the models.
 */
package com.taltemex.freecam.velravik.account.forget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.result.v5.userreg.VerifyUserNameResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.account.country.model.ObtainCountryModelImpl;
import com.taltemex.freecam.velravik.account.forget.model.ForgotModelImpl;
import com.taltemex.freecam.velravik.account.forget.model.IForgotModel;
import com.taltemex.freecam.velravik.account.login.model.ISetPasswordModel;
import com.taltemex.freecam.velravik.account.login.model.SetPasswordModelImpl;
import com.taltemex.freecam.introduction.PatternMatchUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ForgetPwdPresenter implements ForgetPwdContract.Presenter{

    private Context mContext;
    private ForgetPwdContract.View mView;
    private ObtainCountryModelImpl obtainCountryModel;
    private IForgotModel iForgotModel;
    private ISetPasswordModel setPasswordModel;
    /**
     * Countdown length in seconds; mCount holds the remaining value while the runnable is running.
     */
    private int DEFAULT_TIME = 60;
    private int mCount;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the presenter.
     */
    private Handler mHandler = new Handler();


    public ForgetPwdPresenter(Context context, ForgetPwdContract.View view) {
        mContext = context;
        mView = view;
        // Hands itself to the view at once, and the screen's setPresenter in turn calls start and
        // getCurrentCountryCode.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        obtainCountryModel = new ObtainCountryModelImpl();
        iForgotModel = new ForgotModelImpl();
        setPasswordModel = new SetPasswordModelImpl();
    }

    @Override
    public void getCurrentCountryCode()
    {
        obtainCountryModel.obtainCountryCodelist().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CountryCodeResult>() {
            @Override
            public void call(CountryCodeResult countryCodeResult) {
                for(int i = 0;i<countryCodeResult.getCountryCodes().size();i++)
                {
                    // Every entry flagged as default is sent to the view, so if several are
                    // flagged the last one wins; if none are, the view keeps its empty
                    // CountryCode.
                    if(countryCodeResult.getCountryCodes().get(i).isDefault()) {
                        if(mView != null)
                        {
                            mView.noyifyCurrentCountryCode(countryCodeResult.getCountryCodes().get(i));
                        }
                    }
                }
            }
        }, new Action1<Throwable>() {
            // Failures are ignored, which leaves the view's country code unchanged.
            @Override
            public void call(Throwable throwable) {
                //获取国家代码错误
            }
        });
    }


    @Override
    public void verifyAccountType(String account) {
        // Empty input and input that PatternMatchUtil does not accept as a number both hide the
        // prefix; only numeric input shows it.
        if(TextUtils.isEmpty(account))
        {
            mView.hideCountry();
        }else if(PatternMatchUtil.isNumber(account))
        {
            mView.showCountryCode();
        }else {
            mView.hideCountry();
        }
    }

    @Override
    public void verifyAccountLegal(String account, CountryCode countryCode, String coreCode, boolean resend) {
        if (TextUtils.isEmpty(account)) {

            mView.showMsg(mContext.getResources().getString(R.string.java_fpp_acc_notnull));

        }else {
            // Email is tested before number, so an account accepted by both checks is sent as
            // EMAIL; anything matching neither gets the wrong-account message and no request is
            // made.
            if (PatternMatchUtil.isEmailAddress(account)) {
                sendVerifycode(account, UserType.EMAIL,countryCode,coreCode,resend);
            } else if (PatternMatchUtil.isNumber(account)) {
                sendVerifycode(account, UserType.PHONE,countryCode,coreCode,resend);

            } else {

                mView.showMsg(mContext.getResources().getString(R.string.java_fpp_acc_wrong));
            }
        }
    }

    @Override
    public void showTime() {
        mCount = DEFAULT_TIME;
        // The first run happens right away and decrements to 59, then reposts every 1000 ms.
        // Starting at 60, the label reads 59, 58, down to 1 with the button disabled; about 59
        // seconds later mCount reaches 0 and the button is re-enabled with the retry text.
        mHandler.post(mRunnable);
    }

    @Override
    public void checkVerifyCode(String userName, String phoneCode, VerifyType verify_type, String verifyCode) {
        AccountService.getService()
                .checkVerifyCode(
                        1, userName, phoneCode, verifyCode,
                        verify_type
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VerifyUserNameResult>() {
                    @Override
                    public void call(VerifyUserNameResult verifyUserNameResult) {
                        if(mView != null)
                        {
                            mView.notifyCheckVerifyCodeResult("SUCCESS");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(mView != null)
                        {
                            // The error's description becomes the result string, which the view
                            // shows as a toast.
                            mView.notifyCheckVerifyCodeResult(throwable instanceof PlatformApiError ? ((PlatformApiError) throwable).getErrorDescription() : mContext.getResources().getString(R.string.java_lp_net_error));

                        }
                    }
                });
    }

    @Override
    public void changePwd(String inputForgetAccount, String newPwd, String newPwdAgain, String code, CountryCode countryCode) {
        // Sends the account, new password, code and the country's phone code; on success the view
        // receives SUCCESS and closes itself.
        setPasswordModel.forgotPwdResetAccount(inputForgetAccount,newPwd,code,countryCode.getPhoneCode()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserForgetPwdCheckResult>() {
            @Override
            public void call(UserForgetPwdCheckResult userForgetPwdCheckResult) {
                if(mView != null)
                {
                    mView.notifyChangePwdResult("SUCCESS");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if(mView != null)
                {
                    mView.notifyChangePwdResult(throwable instanceof PlatformApiError ? ((PlatformApiError) throwable).getErrorDescription() : mContext.getResources().getString(R.string.java_lp_net_error));

                }
            }
        });
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                mHandler.removeCallbacks(this);
                return;
            }
            mCount--;
            if (mCount == 0) {
                // At zero the callback is removed and not reposted, which ends the countdown.
                mHandler.removeCallbacks(this);
                mView.setverifyCodeMsgShow(true,mContext.getResources().getString(R.string.reagain));
            } else {
                mView.setverifyCodeMsgShow(false,mCount+mContext.getResources().getString(R.string.second));
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    private void sendVerifycode(String account, UserType phoneType, CountryCode countrycode, String coreCode, boolean resend) {
        // The country's phone code is sent even for email accounts; the resend flag is only passed
        // back so the view knows whether to switch panels.
        iForgotModel.sendForgotPwdCode(account, phoneType, countrycode.getPhoneCode()
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserForgetPwdResult>() {
                    @Override
                    public void call(UserForgetPwdResult result) {
                        if(mView != null)
                        {
                            mView.sendVerifycodeResult("SUCCESS",resend);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(mView != null)
                        {
                            mView.sendVerifycodeResult(throwable instanceof PlatformApiError ? ((PlatformApiError) throwable).getErrorDescription() : mContext.getResources().getString(R.string.java_lp_net_error),resend);

                        }
                    }
                });
    }
}
