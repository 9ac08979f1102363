/*
 * Password-change screen. On each tap it reads the old, new and confirmation fields and checks the
 * old one against the password stored in the "user_data" preferences. It also checks that the two
 * new entries match and are not empty, and only then hands the new password to MotifyPwdPresenter.
 * The presenter answers through notifyModifyPwdState. On "SUCCESS" the screen broadcasts an exit
 * action, opens LoginActivity, stores login_status 1 and finishes; any other string is shown as a
 * toast.
 */
package com.taltemex.freecam.velravik.personalcenter.motifypwd;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.account.login.LoginActivity;
import com.taltemex.freecam.databinding.ActivityChangePwdBinding;
import com.taltemex.freecam.util.ToastUtil;

public class MotifyPwdActivity extends BaseActivity implements MotifyPwdContract.View {

    /**
     * Created in onCreate; SetUIBelowSystemBar and initViews both dereference it, so they must run
     * after it is assigned.
     */
    private ActivityChangePwdBinding binding;
    /**
     * Built in onCreate from this view; setPresenter can replace it afterwards.
     */
    private MotifyPwdContract.Presenter motifyPwdPresenter;

    /**
     * These three are refilled from the input fields on every tap of the change button.
     */
    String old_pwd;
    String new_pwd;
    String sure_pwd;

    @Override
    protected int getContentView() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before SetUIBelowSystemBar and initViews, since both read views through
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_pwd);
        SetUIBelowSystemBar();
        motifyPwdPresenter = new MotifyPwdPresenter(this);
        initViews();
    }

    @Override
    protected void initData() {

    }

    /**
     * Pushes the title bar down by the status-bar height so it sits below the bar. If the platform
     * "status_bar_height" dimen is not found (id 0), the margin stays 0; if it resolves to, say,
     * 72 px, the title gets a 72 px top margin. The cast requires the title's parent to be a
     * RelativeLayout.
     */
    private void SetUIBelowSystemBar() {
        int statusBarHeight = 0;
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.rlResetPwdTitle.getLayoutParams();
        layoutParam.topMargin = statusBarHeight;
        binding.rlResetPwdTitle.setLayoutParams(layoutParam);
    }

    /**
     * Acts only on API 19 and above; on older versions the status bar is left as is.
     */
    public void setTitleColor() {
        if (Build.VERSION.SDK_INT >= 19) {
            //使状态栏透明
            setTranslucentStatus(true);
            //创建状态栏的管理实例
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            //激活状态栏
            tintManager.setStatusBarTintEnabled(true);
            //设置状态栏颜色
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);
        }

    }

    /**
     * Sets or clears only the translucent-status bit and keeps every other window flag. For
     * example, clearing applies flags & ~bits, which leaves all other set bits unchanged.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The edited attributes take effect only once they are passed back to the window.
        win.setAttributes(winParams);
    }

    private void initViews() {
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The checks run in order. If all three conditions hold, the request is sent. Otherwise a
        // wrong old password is reported first, then a mismatched confirmation. If the old
        // password is right and both new fields are empty and equal, no branch matches and nothing
        // is shown.
        binding.btnChangePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                old_pwd = binding.etInputOldPwd.getText().toString();
                new_pwd = binding.etInputNewPwd.getText().toString();
                sure_pwd = binding.etInputNewPwdAgain.getText().toString();
                SharedPreferences sp = getSharedPreferences("user_data", Context.MODE_PRIVATE);
                // Defaults to "" when nothing is stored, so an empty old-password field then
                // counts as correct.
                String pwd = sp.getString("password", "");
                if (old_pwd.equals(pwd) && new_pwd.equals(sure_pwd) && !new_pwd.isEmpty()) {
                    // Re-reads the field instead of using new_pwd; both hold the same text at this
                    // point.
                    motifyPwdPresenter.modifyPwd(binding.etInputNewPwd.getText().toString());
                } else if (!old_pwd.equals(pwd)) {
                    ToastUtil.showToast(MotifyPwdActivity.this, R.string.java_mpa_old_pwd_incorrect);
                } else if (old_pwd.equals(pwd) && !new_pwd.equals(sure_pwd)) {
                    ToastUtil.showToast(MotifyPwdActivity.this, R.string.java_mpa_pwd_different);
                }
            }
        });
    }

    @Override
    public void setPresenter(MotifyPwdContract.Presenter presenter) {
        this.motifyPwdPresenter = presenter;
    }

    @Override
    public void showMsg(String msg) {

    }

    /**
     * Relies on the presenter sending the literal "SUCCESS" for success; any other value is
     * treated as message text and shown to the user.
     */
    @Override
    public void notifyModifyPwdState(String State) {
        if (State.equals("SUCCESS")) {
            Toast.makeText(this.getApplicationContext(), this.getString(R.string.change_pwd_success), Toast.LENGTH_SHORT).show();
            // Broadcasts the com.exit.MainUIActivity action so that receivers registered for it
            // are notified before login opens.
            Intent intent = new Intent();
            intent.setAction("com.exit.MainUIActivity");
            sendBroadcast(intent);
            Intent toLogin = new Intent(MotifyPwdActivity.this, LoginActivity.class);
            startActivity(toLogin);
            // commit writes synchronously, so login_status is saved before the activity finishes.
            SharedPreferences.Editor editor = mContext.getSharedPreferences("user_data", Context.MODE_PRIVATE).edit();
            editor.putInt("login_status", 1);
            editor.commit();
            finish();
        } else {
            Toast.makeText(this.getApplicationContext(), State, Toast.LENGTH_SHORT).show();
        }
    }
}
