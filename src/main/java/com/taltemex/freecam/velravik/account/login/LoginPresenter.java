/*
 * Drives the account screen by turning view input into login, verification-code and
 * account-creation requests and reporting each outcome back to the view on the main thread, as
 * "SUCCESS" or an error text. start() creates the model objects, so it must run before
 * getCurrentCountryCode, LoginToVelravik, createAccount or the send-code path use them.
 * checkVerifyCode calls the account service directly, and the forgot-password code request builds
 * a new ForgotModelImpl on each call. A Handler countdown, shared through mCount, ticks once a
 * second after showTime() and tells the view when a code may be requested again. A successful
 * login also writes the account details to the "user_data" preferences.
 */
package com.taltemex.freecam.velravik.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLoginResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.platform.result.v5.userreg.VerifyUserNameResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.velravik.account.country.model.ObtainCountryModelImpl;
import com.taltemex.freecam.velravik.account.forget.model.ForgotModelImpl;
import com.taltemex.freecam.velravik.account.login.model.ILoginModel;
import com.taltemex.freecam.velravik.account.login.model.ISendVerifyCodeModel;
import com.taltemex.freecam.velravik.account.login.model.ISetPasswordModel;
import com.taltemex.freecam.velravik.account.login.model.LoginModelImpl;
import com.taltemex.freecam.velravik.account.login.model.SendVerifycodeModelImpl;
import com.taltemex.freecam.velravik.account.login.model.SetPasswordModelImpl;
import com.taltemex.freecam.introduction.PatternMatchUtil;
import com.taltemex.freecam.notifycation.NotificationManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LoginPresenter implements LoginContract.Presenter {
    /**
     * Length of the resend countdown in ticks; with the 1000 ms repost in mRunnable, 60 ticks take
     * about a minute.
     */
    private int DEFAULT_TIME = 60;
    private Context mContext;
    private LoginContract.View mView;
    /**
     * sendtype values that sendVerifycode branches on; any other value sends no request at all.
     */
    public static int REGIST_SEND_CODE = 1;
    public static int FORGOT_SEND_CODE = 2;
    private ISetPasswordModel setPasswordModel;
    private ObtainCountryModelImpl obtainCountryModel;
    private ISendVerifyCodeModel sendVerifyCodeModel;
    private ILoginModel loginModel;
    private int LoginStatus;

    /**
     * The presenter registers itself with the view here, but the models stay null until start()
     * runs.
     */
    public LoginPresenter(Context context,LoginContract.View view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }


    @Override
    public void start() {
        // Each call replaces all four models with fresh instances.
        setPasswordModel = new SetPasswordModelImpl();
        obtainCountryModel = new ObtainCountryModelImpl();
        sendVerifyCodeModel = new SendVerifycodeModelImpl();
        loginModel = new LoginModelImpl();

    }

    @Override
    public void verifyAccountType(String account) {
        if (TextUtils.isEmpty(account)) {
            mView.hideCountry();
        } else if (PatternMatchUtil.isNumber(account)) {
            mView.showCountryCode();
        } else {
            mView.hideCountry();
        }

    }
    @Override
    public void getCurrentCountryCode() {
        // Every entry flagged as default is reported to the view, once for each, in list order.
        obtainCountryModel.obtainCountryCodelist().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CountryCodeResult>() {
            @Override
            public void call(CountryCodeResult result) {
                for (int i = 0; i < result.getCountryCodes().size(); i++) {
                    if (result.getCountryCodes().get(i).isDefault()) {
                        if (mView != null) {
                            mView.noyifyCurrentCountryCode(result.getCountryCodes().get(i));
                        }
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void LoginToVelravik(final String account, final String pwd, final int remeber) {
        // Both fields must be non-empty, or an error message is shown and no request is sent;
        // whitespace alone still passes this check.
        if (account.equals("") || pwd.equals("")) {
            mView.showMsg(mContext.getResources().getString(R.string.java_lp_acc_pwd_notnull));
        } else {
            //cancel all notifications
            NotificationManager.getInstance().cancelAllNotifications();
            // The progress bar shown here is hidden again in both the success and the error
            // callback.
            mView.showSendVerifycodeProgressBar();
            loginModel.login(account, pwd).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserLoginResult>() {
                @Override
                public void call(UserLoginResult loginV4Result) {
                    mView.hideSendVerifycodeProgressBar();
                        // Success runs these steps in order: store the user name on the
                        // application, install push, show the success message, notify the view,
                        // then persist the credentials.
                        LsvtApplication.get().setUsername(account);
                        PushUtils.installPush(LsvtApplication.mContext,"",false);
                        mView.showMsg(mContext.getResources().getString(R.string.java_lp_login_success));
                        mView.notifyloginResult("SUCCESS");
                        SavaUserMsg(account,pwd,remeber);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    mView.hideSendVerifycodeProgressBar();
                    // Platform API errors pass the server's description to the view; any other
                    // throwable is reported with the generic network-error string.
                    if (throwable instanceof PlatformApiError) {
                        mView.notifyloginResult(((PlatformApiError) throwable).getErrorDescription());
                    } else {
                        throwable.getMessage();
                        mView.notifyloginResult(mContext.getResources().getString(R.string.java_lp_net_error));
                    }
                }
            });
        }
    }

    /**
     * Writes account, password, the remember flag and a login_status of 0 to the private
     * "user_data" preferences; commit() writes synchronously on the calling thread.
     */
    private void SavaUserMsg(String account,String pwd,int remeber){
        SharedPreferences sp = mContext.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("account",account);
        editor.putString("password",pwd);
        editor.putInt("login_status",0);
        editor.putInt("remember_pwd",remeber);
        editor.commit();
    }

    @Override
    public void verifyAccountLegal(String account, int sendtype, CountryCode countrycode, String corecode, boolean resend) {
        if (TextUtils.isEmpty(account)) {
            mView.showMsg(mContext.getResources().getString(R.string.java_lp_acc_notnull));
        } else if (PatternMatchUtil.isEmailAddress(account)) {
            sendVerifycode(account, UserType.EMAIL, countrycode, sendtype, corecode, resend);
        } else if (PatternMatchUtil.isNumber(account)) {
            sendVerifycode(account, UserType.PHONE, countrycode, sendtype, corecode, resend);
        } else {
            mView.showMsg(mContext.getResources().getString(R.string.java_lp_acc_wrong));
        }
    }

    @Override
    public void showTime() {
        // Resets the counter and posts the runnable with no delay, so the view shows 59 at once.
        mCount = DEFAULT_TIME;
        mHandler.post(mRunnable);
    }

    @Override
    public void checkVerifyCode(String userName, String phoneCode, VerifyType verifyType, String verificationCode) {
        // Result strings follow the same convention as login: "SUCCESS", the API error
        // description, or the network-error string.
        AccountService.getService().checkVerifyCode(1, userName, phoneCode, verificationCode, verifyType).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<VerifyUserNameResult>() {
            @Override
            public void call(VerifyUserNameResult verifyUserNameResult) {
                //验证码校验成功
                if (mView != null) {
                    mView.notifyCheckVerifyCodeResult("SUCCESS");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                if (throwable instanceof PlatformApiError && mView != null) {
                    mView.notifyCheckVerifyCodeResult(((PlatformApiError) throwable).getErrorDescription());
                } else if (mView != null) {
                    mView.notifyCheckVerifyCodeResult(mContext.getResources().getString(R.string.java_lp_net_error));
                }
            }
        });
    }

    @Override
    public void createAccount(String userName, String passWord, String verificationCode, CountryCode phoneCode) {

        // phoneCode must be non-null; only its phone-code string is sent to the model.
        setPasswordModel.createAccount(userName, passWord, verificationCode, phoneCode.getPhoneCode()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserRegCheckResult>() {
            @Override
            public void call(UserRegCheckResult checkRegistV2Result) {
                if (mView != null) {
                    mView.notifyCreateAccountResult("SUCCESS");
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (throwable instanceof PlatformApiError) {
                    if (mView != null) {
                        mView.notifyCreateAccountResult(((PlatformApiError) throwable).getErrorDescription());
                    }
                } else if (mView != null) {
                    mView.notifyCreateAccountResult(mContext.getResources().getString(R.string.java_lp_net_error));
                }
            }
        });
    }


    /**
     * Seconds left in the countdown, set by showTime() and decremented by mRunnable.
     */
    private int mCount;

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that constructs the
     * presenter; mRunnable runs on that thread.
     */
    private Handler mHandler = new Handler();

    // Counts down the resend delay once per second
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops the countdown when the hosting Activity is finishing, so no further view
            // updates are made for a closing screen.
            if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
                mHandler.removeCallbacks(this);
                return;
            }
            // Trace: 60 becomes 59 and shows "59" followed by the second string, then reposts;
            // when 1 becomes 0, the reagain text is shown with the first argument true and the
            // chain stops.
            mCount -= 1;
            if (mCount == 0) {
                //已经倒计时结束
                mHandler.removeCallbacks(this);
                mView.setverifyCodeMsgShow(true, mContext.getResources().getString(R.string.reagain));
            } else {
                mView.setverifyCodeMsgShow(false, mCount+mContext.getResources().getString(R.string.second));
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Registration codes go through sendVerifyCodeModel, which works out the user type itself;
     * forgot-password codes pass the type chosen by verifyAccountLegal.
     */
    private void sendVerifycode(String account, UserType type, CountryCode countrycode, final int sendtype, String corecode, final boolean resend) {
        if (mView != null) {
            mView.showSendVerifycodeProgressBar();
        }
        if (sendtype == REGIST_SEND_CODE) {
            sendVerifyCodeModel.sendVerifyCode(account, countrycode.getPhoneCode(), countrycode.getRegionCode(), corecode).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserRegResult>() {
                @Override
                public void call(UserRegResult registGetVerificationCodeResult) {

                    if (mView != null) {

                        // Only the registration path also shows a "SUCCESS" message before
                        // reporting the result.
                        mView.showMsg("SUCCESS");
                        mView.hideSendVerifycodeProgressBar();
                        mView.sendVerifycodeResult("SUCCESS", sendtype, resend);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (throwable instanceof PlatformApiError) {
                        if (mView != null) {
                            mView.sendVerifycodeResult(((PlatformApiError) throwable).getErrorDescription(), sendtype, resend);
                            mView.hideSendVerifycodeProgressBar();
                        }
                    } else if (mView != null) {
                        mView.sendVerifycodeResult(mContext.getResources().getString(R.string.java_lp_net_error), sendtype, resend);
                        mView.hideSendVerifycodeProgressBar();
                    }
                }
            });
        } else if (sendtype == FORGOT_SEND_CODE) {
            // A new forgot model is created for each request rather than kept in a field.
            new ForgotModelImpl().sendForgotPwdCode(account, type, countrycode.getPhoneCode()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserForgetPwdResult>() {
                @Override
                public void call(UserForgetPwdResult userForgetPwdResult) {
                    if (mView != null) {
                        mView.hideSendVerifycodeProgressBar();
                        mView.sendVerifycodeResult("SUCCESS", sendtype, resend);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (mView != null) {
                        // Error text is picked the same way as in the other handlers, then the
                        // progress bar is hidden.
                        mView.sendVerifycodeResult(throwable instanceof PlatformApiError ? ((PlatformApiError) throwable).getErrorDescription() : mContext.getResources().getString(R.string.java_lp_net_error), sendtype, resend);
                        mView.hideSendVerifycodeProgressBar();
                    }
                }
            });
        }

    }


}
