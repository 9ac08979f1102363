/*
 * Shows a screen where the user types a new account nickname, moves the title row below the status
 * bar, and on confirm hands the text to SetNickNamePresenter and closes at once. The presenter
 * reports the outcome later through notifySetAliasState, which turns it into a toast.
 */
package com.taltemex.freecam.velravik.personalcenter.setnickname;

import android.annotation.TargetApi;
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
import com.taltemex.freecam.databinding.ActivitySetnicknameBinding;
import com.taltemex.freecam.util.ToastUtil;

public class SetNickNameActivity extends BaseActivity implements SetNickNameContract.View {
    private ActivitySetnicknameBinding binding;
    private SetNickNamePresenter setNickNamePresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_setnickname;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the next two calls, because both reach their views through
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setnickname);
        SetUIBelowSystemBar();
        // Created before initViews so that the confirm button's listener always has a presenter to
        // call.
        setNickNamePresenter = new SetNickNamePresenter(this);
        initViews();

    }

    @Override
    protected void initData() {

    }

    /**
     * Looks up the platform dimension named status_bar_height. When it is absent the id is 0 and
     * the title row keeps a top margin of 0. The cast assumes the title row sits in a
     * RelativeLayout.
     */
    private void SetUIBelowSystemBar() {
        int statusBarHeight = 0;
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.rlNicknameTitle.getLayoutParams();
        layoutParam.topMargin = statusBarHeight;
        binding.rlNicknameTitle.setLayoutParams(layoutParam);
    }


    /**
     * Acts only on KitKat (API 19) and above, where the translucent status flag exists. There it
     * makes the status bar see-through and tints it with colorTitleTransparent.
     */
    public void setTitleColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent bit and leaves the other window flags as they were.
        // The change applies only once the attributes are written back below.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void initViews() {
        binding.btnNicknameReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetNickNameActivity.this.finish();
            }
        });

        binding.btnNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity finishes right after starting the request, so the outcome arrives
                // after this screen is gone.
                setNickNamePresenter.setAlias(binding.etInputUser.getText().toString());
                SetNickNameActivity.this.finish();
            }
        });
    }


    @Override
    public void setPresenter(SetNickNameContract.Presenter presenter) {

    }

    @Override
    public void showMsg(String errorMsg) {

    }

    @Override
    public void notifySetAliasState(String errorMsg) {
        // "SUCCESS" is the marker the presenter sends when the change succeeds; any other value is
        // an error description and is shown as it is. errorMsg must not be null, because equals is
        // called on it.
        if (errorMsg.equals("SUCCESS")) {
            ToastUtil.showToast(getApplicationContext(), R.string.set_alias_success);
        } else {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }
}
