/*
 * Drives a two-step password reset screen. The user types an account, which the presenter
 * classifies to show or hide the phone country prefix. The next button asks the presenter to send
 * a verification code. On success the account panel is swapped for the code-and-new-password panel
 * while a countdown runs on the resend label. Submitting checks the two passwords locally, then
 * the presenter verifies the code and, only if that reports SUCCESS, resets the password, after
 * which the screen closes. Presenter callbacks report outcomes as the string SUCCESS or as an
 * error description that is shown as a toast.
 */
package com.taltemex.freecam.velravik.account.forget;

import android.annotation.TargetApi;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.utils.MetaDataUtil;
import com.lordario.SLog;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.account.country.CountryActivity;
import com.taltemex.freecam.databinding.ActivityForgotPwdBinding;
import com.taltemex.freecam.introduction.ToastUtils;

public class ForgetPwdActivity extends BaseActivity implements ForgetPwdContract.View {

    private ActivityForgotPwdBinding binding;
    private ForgetPwdContract.Presenter mPresenter;
    /**
     * Account captured when the next button is pressed; the resend label, the code check and the
     * reset all use this captured value rather than the current field text.
     */
    private String ForgetAccount;
    private String code;
    private String newPwd;
    private String newPwdAgain;
    /**
     * Starts as an empty CountryCode so it is never null before the presenter delivers the default
     * one; until then its phone code may be absent.
     */
    private CountryCode countryCode = new CountryCode();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_forgot_pwd);
        SetUIBelowSystemBar();
        SetOnClickedListener();
    }

    public void setTitleColor(){
        // Translucent status and tinting are applied only on API 19 and above.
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
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears just the translucent-status bit, leaving the window's other flags as
            // they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    private void SetUIBelowSystemBar(){
        // Looks up the platform's status bar height dimension; if the id lookup returns 0, the
        // margin falls back to 0.
        final int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");

        final int statusBarHeight = resourceId > 0 ? getApplicationContext().getResources().getDimensionPixelSize(resourceId) : 0;

        // The cast requires the title bar's parent to be a RelativeLayout; pushing the title down
        // by the status bar height keeps it from sitting under the bar.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.rlForgotTitle.getLayoutParams();
        layoutParam.topMargin = statusBarHeight;
        binding.rlForgotTitle.setLayoutParams(layoutParam);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_forgot_pwd;
    }

    @Override
    protected void initData() {
        // The presenter's constructor calls back setPresenter, so creating it is enough to wire
        // both sides together.
        new ForgetPwdPresenter(this,this);
    }



    @Override
    public void setPresenter(ForgetPwdContract.Presenter presenter) {
        mPresenter = presenter;
        // start must run first because it creates the models that getCurrentCountryCode and every
        // later presenter call use.
        mPresenter.start();
        mPresenter.getCurrentCountryCode();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showMessage(mContext,msg);
    }

    @Override
    public void noyifyCurrentCountryCode(CountryCode code) {
        countryCode = code;
    }

    @Override
    public void hideCountry() {
        binding.tvShowCountryCode.setVisibility(View.GONE);
    }

    @Override
    public void showCountryCode() {
        binding.tvShowCountryCode.setVisibility(View.VISIBLE);
        // Text is only updated when a region code is present; otherwise the label keeps whatever
        // text it already had.
        if(countryCode.getRegionCode() != null)
        {
            binding.tvShowCountryCode.setText("+"+countryCode.getPhoneCode());
        }

    }

    @Override
    public void sendVerifycodeResult(String result,boolean resend) {
        // resend false means this was the first send, so the account panel is replaced by the
        // change-password panel; a resend only refreshes the message and restarts the countdown.
        if(result.equals("SUCCESS"))
        {
            if(!resend)
            {
                binding.rlGetForgetAccount.setVisibility(View.GONE);
                binding.rlChangePwd.setVisibility(View.VISIBLE);
            }

            binding.tvShowInputCodeMsg.setText(getResources().getString(R.string.code_send)+ForgetAccount);

            mPresenter.showTime();

        }else {
            showMsg(result);
        }
    }

    @Override
    public void setverifyCodeMsgShow(boolean enabled,String msg) {
        binding.tvSendCodeForForget.setEnabled(enabled);
        binding.tvSendCodeForForget.setText(msg);
    }

    @Override
    public void notifyCheckVerifyCodeResult(String result) {
        if(result.equals("SUCCESS"))
        {
            // The code passed, so the reset uses the code and passwords captured when the submit
            // button was pressed.
            mPresenter.changePwd(ForgetAccount,newPwd,newPwdAgain,code,countryCode);
        }else {
            showMsg(result);
            SLog.e("验证码是否正确111："+result);
        }
    }

    @Override
    public void notifyChangePwdResult(String result) {
        if(result.equals("SUCCESS"))
        {
            showMsg(getResources().getString(R.string.java_fpa_change_success));
            finish();
        }else {
            showMsg(result);
        }
    }


    private void showCountryCodeView()
    {
        Intent intent = new Intent(this, CountryActivity.class);
        // Passes the current selection to the country list; request code 1 identifies the result
        // that comes back.
        intent.putExtra("COUNTRYCODE",countryCode);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The country list hands the pick back under the key it was given.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            countryCode = (CountryCode) data.getSerializableExtra("COUNTRYCODE");
            showCountryCode();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    


    private void SetOnClickedListener()
    {
        binding.etInputForgetAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reclassifies the whole field text on every change, so the presenter must already be
            // set before the user can type.
            mPresenter.verifyAccountType(binding.etInputForgetAccount.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.tvShowCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryCodeView();
            }
        });


        binding.btnNextSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetAccount = binding.etInputForgetAccount.getText().toString();
                mPresenter.verifyAccountLegal(ForgetAccount,countryCode,MetaDataUtil.getCoreCode(ForgetPwdActivity.this),false);
            }
        });

        binding.tvSendCodeForForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resends to the account stored by the next button, so the code goes to that value
                // even if the field has since changed.
                mPresenter.verifyAccountLegal(ForgetAccount,countryCode,MetaDataUtil.getCoreCode(ForgetPwdActivity.this),true);
            }
        });
        
        binding.btnCancelForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.btnStartChangePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            code = binding.etInputCodeForForget.getText().toString();
            newPwd = binding.etInputNewPwd.getText().toString();
            newPwdAgain = binding.etInputNewPwdAgain.getText().toString();
                // Blocks submission when either field is empty or the two differ, e.g. abc and
                // abd, or two empty fields; only matching non-empty passwords reach the server
                // code check.
                if(newPwd.equals("") || newPwdAgain.equals("") || !newPwd.equals(newPwdAgain))
                {
                    showMsg(getResources().getString(R.string.pwd_different));
                }else {
                    mPresenter.checkVerifyCode(ForgetAccount,countryCode.getPhoneCode(),VerifyType.USER_FIND_PWD_VERIFY,code);
                }

            }
        });

    }
}
