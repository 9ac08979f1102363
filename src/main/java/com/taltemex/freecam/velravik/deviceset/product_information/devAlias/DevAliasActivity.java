/*
 * Screen for renaming a device: it reads the device id from the launching intent, asks the
 * presenter for the cached device on every resume to prefill the text field, and on confirm sends
 * the typed alias to the presenter. The presenter answers through onGetAlias, onRenameSucc and
 * onRenameFail. The binding must exist before the title margin and listeners are set, so
 * setContentView runs first among the view steps.
 */
package com.taltemex.freecam.velravik.deviceset.product_information.devAlias;

import android.annotation.TargetApi;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.deviceset.product_information.devAlias.model.RenameModelImpl;
import com.taltemex.freecam.velravik.main.MainUIAdapter;
import com.taltemex.freecam.databinding.ActivityDevaliasBinding;
import com.taltemex.freecam.util.ToastUtil;

public class DevAliasActivity extends BaseActivity implements
        DevAliasContract.View {
    /**
     * The value "DEVICE_ID" is also the key of the result extra set when the rename succeeds.
     */
    public static final String KEY_ID = "DEVICE_ID";
    /**
     * Read from the "dev_id" extra; it stays null if that extra is missing, and is then passed as
     * null to loadData and reName.
     */
    private String mDeviceId;
    private DevAliasContract.Presenter mPresenter;
    private ActivityDevaliasBinding binding;
    private String mPendingAlias;

    @Override
    protected void onCreate(@Nullable Bundle saved) {
        super.onCreate(saved);

        // Created before the layout, so it exists before any click or onResume can use it.
        mPresenter = new DevAliasPresenter(new RenameModelImpl(), this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_devalias);
        SetUIBelowSystemBar();
        setListerView();
        loadIntent();

    }

    /**
     * Pushes the title bar down by the status bar height so it is not drawn under it; if the
     * platform has no status_bar_height dimen the id is 0 and the margin stays 0. The cast needs
     * the title's parent to be a RelativeLayout.
     */
    private void SetUIBelowSystemBar() {

        int statusBarHeight1 = 0;

        //获取status_bar_height资源的ID
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }

        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.rlDevaliasTitle.getLayoutParams();
        layoutParam.topMargin = statusBarHeight1;
        binding.rlDevaliasTitle.setLayoutParams(layoutParam);
    }

    /**
     * On API 19 and above, makes the status bar translucent and tints it with
     * colorTitleTransparent.
     */
    public void setTitleColor() {
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);
        }
    }

    /**
     * Sets or clears only the translucent-status bit and keeps the other window flags;
     * setAttributes is what applies the change.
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
        win.setAttributes(winParams);
    }

    private void setListerView() {
        binding.btnDevaliasReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Sends the rename; RESULT_OK with the typed text under "DEVICE_ID" is returned only
        // when onRenameSucc reports success.
        binding.btnNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPendingAlias = binding.etInputUser.getText().toString();
                mPresenter.reName(mDeviceId, mPendingAlias);
            }
        });
    }

    /**
     * A missing intent closes the screen; finishing inside onCreate means onResume is not reached.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceId = intent.getStringExtra("dev_id");
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so coming back to the screen reloads the alias and overwrites any
        // text already typed.
        mPresenter.loadData(mDeviceId);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_devalias;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter(DevAliasContract.Presenter presenter) {

    }

    @Override
    public void showMsg(String message) {

    }


    @Override
    public void onGetAlias(String alias) {
        // Puts the cursor after the last character; alias must not be null, or length() throws.
        binding.etInputUser.setText(alias);
        binding.etInputUser.setSelection(alias.length());
    }

    @Override
    public void onRenameSucc() {
        ToastUtil.showToast(this, R.string.java_daa_rename_success);
        // Sets the shared static field to -2 before closing.
        MainUIAdapter.mainPosition=-2;
        Intent intent=new Intent();
        intent.putExtra("DEVICE_ID",mPendingAlias);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onRenameFail() {
        ToastUtil.showToast(this, R.string.java_daa_rename_fail);
    }
}
