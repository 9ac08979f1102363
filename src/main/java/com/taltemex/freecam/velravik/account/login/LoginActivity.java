/*
 * Drives the login and registration screen as the view half of a presenter pair. It reads saved
 * credentials, shows consent dialogs on first use, and forwards user input to the LoginContract
 * presenter, which reports back through the notify and show callbacks. One layout holds both
 * modes: model_flag records which mode is active and decides which country-code label the show and
 * hide callbacks touch. Registration runs in a fixed order: send a code, enter the passwords and
 * code, verify, create the account, then show the finish panel. Country codes come back from
 * CountryActivity through onActivityResult.
 */
package com.taltemex.freecam.velravik.account.login;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.velravik.cloud.dialog.LoadingDialog;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.utils.MetaDataUtil;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.account.country.CountryActivity;
import com.taltemex.freecam.velravik.account.forget.ForgetPwdActivity;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.taltemex.freecam.velravik.personalcenter.about.PrivacyPolicyActivity;
import com.taltemex.freecam.databinding.ActivityLoginBinding;
import com.taltemex.freecam.introduction.ToastUtils;
import com.taltemex.freecam.util.ToastUtil;

import java.util.Locale;

public class LoginActivity extends BaseActivity implements LoginContract.View {
    /**
     * Holds the data-binding view tree built in onCreate; every view access goes through it, so it
     * must be set before the listeners or initView run.
     */
    private ActivityLoginBinding binding;
    private String user;
    /**
     * Remember-password flag read from preferences and passed to login: 0 fills the saved password
     * and shows bg_remember_pwd, and 1 leaves the password empty and shows bg_remember_no_pwd.
     */
    private int ISREMEMBER = 0;
    /**
     * Visibility toggles for the three password fields; true means the text is currently shown,
     * and each click flips the value.
     */
    private boolean SHOWPWD = false;
    private boolean SHOWREGISTERPWD = false;
    private boolean SHOWREINPUTREGISTERPWD = false;

    /**
     * Assigned only in setPresenter; the click and text listeners call it without a null check.
     */
    private LoginContract.Presenter mPresenter;

    /**
     * Registration inputs captured at click time: the account when a code is sent, and the
     * passwords and code when verification is requested. Later steps reuse these values, not the
     * live fields.
     */
    private String RegisterAccount;
    private String RegisterPwd;
    private String ReInputPwd;
    private String VereyCode;

    /**
     * Starts empty and is replaced by the presenter's current code or by the CountryActivity
     * result; its phone code feeds the + labels and verification.
     */
    private CountryCode countryCode = new CountryCode();

    /**
     * 0 is login mode and 1 is registration mode; it is set by showLoginView and by the register
     * button.
     */
    private int model_flag = 0;
    private AlertDialog dialog_new;

    /**
     * These point at the views of whichever dialog findViewCheck bound last, so the privacy and
     * agreement dialogs share them one after the other.
     */
    RelativeLayout rl_dialog;
    Button btn_dialog;
    Button btn_cancel_dialog;
    WebView webView;
    private AlertDialog user_dialog;
    int isOpen = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the next three calls, because all of them read views
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        SetUIBelowSystemBar();
        setOnClickListener();
        initView();

    }

    /**
     * 设置UI界面处于状态栏下方
     */
    private void SetUIBelowSystemBar() {
        // Looks up the platform status_bar_height dimension by name; an id of 0 means it was not
        // found, and the margin then stays 0.
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        // The cast assumes ivLogo sits in a RelativeLayout; the logo is pushed down by exactly the
        // status bar height, for example 72 px on a device that reports 72.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.ivLogo.getLayoutParams();
        layoutParam.topMargin = height;
        binding.ivLogo.setLayoutParams(layoutParam);
    }

    public void setTitleColor() {
        // API 19 is the first level with a translucent status flag, so older versions keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);//通知栏所需颜色
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Sets or clears only this bit and leaves the other window flags as they were; the
        // attributes must be written back for the change to take effect.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 初始化登录界面的参数
     */
    private void initView() {
        // Missing keys default to empty strings and 0, so a first run yields an empty account and
        // triggers the privacy dialog in ShowUserMsg.
        SharedPreferences pref = mContext.getSharedPreferences("user_data", MODE_PRIVATE);
        String UserAccount = pref.getString("account", "");
        String UserPassword = pref.getString("password", "");
        ISREMEMBER = pref.getInt("remember_pwd", 0);
        ShowUserMsg(UserAccount, UserPassword);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        // Only constructs the presenter; mPresenter is set later, when setPresenter is called, and
        // this method keeps no reference to the instance.
        new LoginPresenter(this, this);
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        // Stores the presenter before starting it, because the listeners and callbacks that follow
        // reach it through mPresenter.
        mPresenter = presenter;
        //开启监听
        mPresenter.start();
        mPresenter.getCurrentCountryCode();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showMessage(mContext, msg);
    }

    /**
     * 显示用户的账号密码
     *
     * @param account
     * @param pwd
     */
    private void ShowUserMsg(String account, String pwd) {
        // An empty saved account is treated as first use: only the consent dialogs are shown and
        // no fields are filled.
        if (account.equals("")) {
            showPrivacyDialog();
        } else {
            binding.etInputUser.setText(account);
            // A value other than 0 or 1 leaves the icon unchanged and the password field empty.
            if (ISREMEMBER == 0) {
                binding.ivSelectRememberPwd.setBackgroundResource(R.drawable.bg_remember_pwd);
                binding.etInputPwd.setText(pwd);
            } else if (ISREMEMBER == 1) {
                binding.ivSelectRememberPwd.setBackgroundResource(R.drawable.bg_remember_no_pwd);
            }
        }
    }

    /**
     * 显示地区代码
     */
    private void showCountryCodeView() {
        // Passes the current selection so the picker can start from it; request code 1 is not
        // checked when the result returns.
        Intent intent = new Intent(LoginActivity.this, CountryActivity.class);
        intent.putExtra("COUNTRYCODE", countryCode);
        startActivityForResult(intent, 1);
    }

    @Override
    public void hideCountry() {
        // model_flag chooses which screen's country label is hidden; in login mode the password
        // field is cleared as well.
        if (model_flag == 0) {
            binding.tvNationalNum.setVisibility(View.GONE);
            binding.etInputPwd.setText("");
        } else if (model_flag == 1) {
            binding.tvRegisterAccount.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCountryCode() {
        if (model_flag == 0) {
            binding.tvNationalNum.setVisibility(View.VISIBLE);
            // The + label is rewritten only when a region code exists, so phone code 86 shows as
            // +86; otherwise the previous text stays.
            if (countryCode.getRegionCode() != null) {
                binding.tvNationalNum.setText("+" + countryCode.getPhoneCode());
            }
        } else if (model_flag == 1) {
            binding.tvRegisterAccount.setVisibility(View.VISIBLE);
            if (countryCode.getRegionCode() != null) {
                binding.tvRegisterAccount.setText("+" + countryCode.getPhoneCode());
            }

        }

    }

    @Override
    public void noyifyCurrentCountryCode(CountryCode code) {
        // Replaces the object outright; the labels are not refreshed here, only on the next
        // showCountryCode.
        countryCode = code;
    }

    @Override
    public void showSendVerifycodeProgressBar() {
        // Creates a new default dialog on each call; hideSendVerifycodeProgressBar dismisses
        // whatever LoadingDialog.getDialog returns.
        LoadingDialog.createDefault(this).show();
    }


    @Override
    public void hideSendVerifycodeProgressBar() {
        // getDialog can return null when no dialog is held, and the check avoids calling dismiss
        // on null.
        LoadingDialog dialog = LoadingDialog.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void sendVerifycodeResult(String result, int sendtype, boolean resend) {
        // Only the exact string SUCCESS counts as success; any other result is shown as a toast
        // message.
        if (result.equals("SUCCESS")) {
            // On the first send, the account panel gives way to the code panel; a resend stays on
            // the code panel and only refreshes the message.
            if (!resend) {
                binding.rlGetRegisterAccount.setVisibility(View.GONE);
                binding.rlVerificationCode.setVisibility(View.VISIBLE);
            }
            binding.tvShowSendMsg.setText(getResources().getString(R.string.code_send) + RegisterAccount);
            // The resend label's enabled state and text are set through setverifyCodeMsgShow.
            mPresenter.showTime();
        } else {
            showMsg(result);
        }
    }

    @Override
    public void setverifyCodeMsgShow(boolean bool, String msg) {
        binding.tvResendVerificationCode.setEnabled(bool);
        binding.tvResendVerificationCode.setText(msg);
    }

    @Override
    public void notifyCheckVerifyCodeResult(String result) {
        if (result.equals("SUCCESS")) {
            showMsg(getResources().getString(R.string.java_la_verification_success));
            // Account creation uses the values captured when the verify button was pressed, so
            // edits made after that are not sent.
            mPresenter.createAccount(RegisterAccount, RegisterPwd, VereyCode, countryCode);
        } else if (result.equals(getResources().getString(R.string.java_la_net_error))) {
            showMsg(getResources().getString(R.string.java_la_net_error_retry));
        } else {
            showMsg(getResources().getString(R.string.java_la_verification_fail));
        }
    }

    @Override
    public void notifyCreateAccountResult(String result) {
        // Only SUCCESS changes the screen; any other result leaves the code panel showing and is
        // shown as a message.
        if (result.equals("SUCCESS")) {
            showMsg(getResources().getString(R.string.java_la_register_success));
            binding.rlVerificationCode.setVisibility(View.GONE);
            binding.rlFinishRegister.setVisibility(View.VISIBLE);
        } else {
            showMsg(result);
        }
    }

    @Override
    public void notifyloginResult(String result) {
        // Specific failures are recognized by comparing result with localized resource strings, so
        // the presenter must report those exact texts for the friendlier messages to appear.
        if (result.equals("SUCCESS")) {
            showMainView();
        } else if (result.equals(getResources().getString(R.string.java_la_net_error))) {  //网络错误
            showMsg(getResources().getString(R.string.java_la_net_error_retry));
        } else if (result.equals(getResources().getString(R.string.java_la_not_register_code))) {
            showMsg(getResources().getString(R.string.java_la_acc_not_register));
        } else {
            showMsg(result);
        }
    }

    @Override
    public void showMainView() {
        Intent intent = new Intent(this, MainUIActivity.class);
        startActivity(intent);
        // finish removes the login screen, so Back from the main screen does not return here.
        finish();
    }

    private void showForgetView() {
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        startActivity(intent);
    }


    /**
     * 显示登录操作界面
     */
    private void showLoginView() {
        // Switching back leaves the register sub-panels as they were; the register button resets
        // them when registration is opened again.
        binding.rlLoginOperation.setVisibility(View.VISIBLE);
        binding.rlRegisterAccount.setVisibility(View.GONE);
        binding.btnRegister.setTextColor(getResources().getColor(R.color.colorTextGrey));
        binding.btnLogin.setTextColor(getResources().getColor(R.color.colorText));
        model_flag = 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result is read as a country pick, shown on the label of the panel that opened
        // the picker (model_flag).
        if (resultCode == RESULT_OK) {
            countryCode = (CountryCode) data.getSerializableExtra("COUNTRYCODE");
            showCountryCode();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置点击监听
     */
    private void setOnClickListener() {
        //登录界面的控件监听
        setLoginListeners();
        //注册界面的监听
        setRegisterListeners();
    }

    /**
     * 注册的控件事件监听
     */
    private void setRegisterListeners() {
        // Opening registration always starts at the account step and hides the code and finish
        // panels left from an earlier attempt.
        binding.btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.rlLoginOperation.setVisibility(View.GONE);
                binding.rlRegisterAccount.setVisibility(View.VISIBLE);
                binding.rlGetRegisterAccount.setVisibility(View.VISIBLE);
                binding.rlVerificationCode.setVisibility(View.GONE);
                binding.rlFinishRegister.setVisibility(View.GONE);
                binding.btnRegister.setTextColor(getResources().getColor(R.color.colorText));
                binding.btnLogin.setTextColor(getResources().getColor(R.color.colorTextGrey));
                model_flag = 1;
                isOpen = 1;
            }
        });
        binding.etGetRegisterAccoung.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every keystroke and passes the full current text, not just the changed
                // part.
                mPresenter.verifyAccountType(binding.etGetRegisterAccoung.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.tvRegisterAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryCodeView();
            }
        });
        binding.tvPrivacyBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyPolicyActivity.startActivity(LoginActivity.this);

            }
        });
        binding.btnSendVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is captured here and the resend button reuses it, so editing the
                // field after sending has no effect on later steps.
                RegisterAccount = binding.etGetRegisterAccoung.getText().toString();
                // false marks a first send, which lets sendVerifycodeResult switch panels on
                // success.
                mPresenter.verifyAccountLegal(RegisterAccount, LoginPresenter.REGIST_SEND_CODE, countryCode, MetaDataUtil.getCoreCode(LoginActivity.this), false);
            }
        });
        binding.btnCancelRegisterA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoginView();
            }
        });
        binding.tvResendVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true marks a resend, so a successful result keeps the code panel in place.
                mPresenter.verifyAccountLegal(RegisterAccount, LoginPresenter.REGIST_SEND_CODE, countryCode, MetaDataUtil.getCoreCode(LoginActivity.this), true);
            }
        });
        binding.ivShowRegisterPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true flag means the text is visible; clicking hides it again and swaps the eye
                // icon.
                if (SHOWREGISTERPWD) {
                    binding.etInputRegisterPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    binding.ivShowRegisterPwd.setBackgroundResource(R.drawable.bg_hide_pwd);
                    SHOWREGISTERPWD = false;
                } else {
                    binding.etInputRegisterPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    binding.ivShowRegisterPwd.setBackgroundResource(R.drawable.bg_show_pwd);
                    SHOWREGISTERPWD = true;
                }
            }
        });
        binding.ivShowReinputPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SHOWREINPUTREGISTERPWD) {
                    binding.etReinputPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    binding.ivShowReinputPwd.setBackgroundResource(R.drawable.bg_hide_pwd);
                    SHOWREINPUTREGISTERPWD = false;
                } else {
                    binding.etReinputPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    binding.ivShowReinputPwd.setBackgroundResource(R.drawable.bg_show_pwd);
                    SHOWREINPUTREGISTERPWD = true;
                }
            }
        });
        binding.btnVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterPwd = binding.etInputRegisterPwd.getText().toString();
                ReInputPwd = binding.etReinputPwd.getText().toString();
                VereyCode = binding.etInputVerificationCode.getText().toString();
                // A mismatch, such as abc123 against abc124, shows a toast and skips verification
                // entirely.
                if (RegisterPwd.equals(ReInputPwd)) {
                    // Verification sends only the phone code string, while createAccount later
                    // receives the whole CountryCode object.
                    mPresenter.checkVerifyCode(RegisterAccount, countryCode.getPhoneCode(), VerifyType.USER_REGIST_VERIFY, VereyCode);
                } else {
                    ToastUtil.showToast(LoginActivity.this, getResources().getString(R.string.java_la_pwd_dif));
                }
            }
        });
        binding.btnAfterRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a finished registration, the user returns to the login panel to sign in.
                showLoginView();
            }
        });
    }

    /**
     * Shown only when no account was saved; the dialog can't be cancelled, so the user must choose
     * accept or decline.
     */
    private void showPrivacyDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this,
                R.style.AlertDialog);
        View dialogView = View.inflate(this, R.layout.dialog_privacy_policy, null);
        dialogBuilder.setView(dialogView);
        // Rebinds the shared view fields to this dialog before they are used below.
        findViewCheck(dialogView);
        dialog_new = dialogBuilder.setCancelable(false).create();
        dialog_new.show();
        // The language picks the bundled asset page; Dutch and any language not listed fall back
        // to the English page.
        String lan = Locale.getDefault()
                .getLanguage();  //判断是哪种语言
        if (lan.equals("zh")) {
            webView.loadUrl("file:///android_asset/html/Velravik_privacy_agreement_zh.html");
        } else if (lan.equals("en")) {
            webView.loadUrl("file:///android_asset/html/Velravik_privacy_agreement_en.html");
        } else if (lan.equals("de")) {
            webView.loadUrl("file:///android_asset/html/Velravik_privacy_agreement_de.html");
        } else if (lan.equals("fr")) {
            webView.loadUrl("file:///android_asset/html/Velravik_privacy_agreement_fr.html");
        } else if (lan.equals("nl")) {
            webView.loadUrl("file:///android_asset/html/Velravik_privacy_agreement_en.html");
        } else {
            webView.loadUrl("file:///android_asset/html/Velravik_privacy_agreement_en.html");
        }
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting leads straight to the user-agreement dialog, which rebinds the shared
                // fields to its own views.
                dialog_new.dismiss();
                showUserAgrreementDialog();
            }
        });
        btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_new.dismiss();
                // Declining closes the whole login screen, not just the dialog.
                finish();
            }
        });
    }

    /**
     * Second consent step, built the same way as the privacy dialog and with the same language
     * fallback.
     */
    private void showUserAgrreementDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this,
                R.style.AlertDialog);
        View dialogView = View.inflate(this, R.layout.dialog_user_agreement, null);
        dialogBuilder.setView(dialogView);
        findViewCheck(dialogView);
        user_dialog = dialogBuilder.setCancelable(false).create();
        user_dialog.show();
        String lan = Locale.getDefault()
                .getLanguage();  //判断是哪种语言
        if (lan.equals("zh")) {
            webView.loadUrl("file:///android_asset/html/Velravik_user_agreement_zh.html");
        } else if (lan.equals("en")) {
            webView.loadUrl("file:///android_asset/html/Velravik_user_agreement_en.html");
        } else if (lan.equals("de")) {
            webView.loadUrl("file:///android_asset/html/Velravik_user_agreement_de.html");
        } else if (lan.equals("fr")) {
            webView.loadUrl("file:///android_asset/html/Velravik_user_agreement_fr.html");
        } else if (lan.equals("nl")) {
            webView.loadUrl("file:///android_asset/html/Velravik_user_agreement_en.html");
        } else {
            webView.loadUrl("file:///android_asset/html/Velravik_user_agreement_en.html");
        }
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting only dismisses the dialog; nothing is stored here, so a later launch
                // with no saved account shows both dialogs again.
                user_dialog.dismiss();

            }
        });
        btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user_dialog.dismiss();
                finish();
            }
        });

    }

    /**
     * Looks up views by id in the given dialog layout; both dialog layouts must define all four
     * ids, or the fields become null.
     */
    private void findViewCheck(View dialogView) {
        rl_dialog = dialogView.findViewById(R.id.rl_dialog);
        btn_dialog = dialogView.findViewById(R.id.btn_dialog_next);
        btn_cancel_dialog = dialogView.findViewById(R.id.btn_dialog_cancel);
        webView = dialogView.findViewById(R.id.wb_privacy_policy);
    }

    /**
     * 登录的界面监听事件
     */
    private void setLoginListeners() {
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoginView();
            }
        });
        binding.etInputUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs the same per-keystroke account check as the register screen, using the
                // login field.
                mPresenter.verifyAccountType(binding.etInputUser.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.tvNationalNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryCodeView();
            }
        });
        binding.ivSeePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SHOWPWD) {
                    binding.etInputPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    binding.ivSeePwd.setBackgroundResource(R.drawable.bg_hide_pwd);
                    SHOWPWD = false;
                } else {
                    binding.etInputPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    binding.ivSeePwd.setBackgroundResource(R.drawable.bg_show_pwd);
                    SHOWPWD = true;
                }
            }
        });
        binding.btnLoginVelravik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the raw field text and the current remember flag; no empty check is done
                // before the call.
                mPresenter.LoginToVelravik(binding.etInputUser.getText().toString(),
                        binding.etInputPwd.getText().toString(), ISREMEMBER);
            }
        });
        binding.ivSelectRememberPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between 0 and 1 with the same icon mapping as ShowUserMsg, where 0 fills
                // the saved password.
                if (ISREMEMBER == 0) {
                    binding.ivSelectRememberPwd.setBackgroundResource(R.drawable.bg_remember_no_pwd);
                    ISREMEMBER = 1;
                } else {
                    binding.ivSelectRememberPwd.setBackgroundResource(R.drawable.bg_remember_pwd);
                    ISREMEMBER = 0;
                }
            }
        });
        binding.tvForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reset flow as a separate screen; the login screen stays underneath
                // because finish is not called.
                showForgetView();
            }
        });

    }

}
