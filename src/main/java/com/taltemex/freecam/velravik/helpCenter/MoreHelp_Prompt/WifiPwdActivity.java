/*
 * Wi-Fi help topic "password": shows the correct and the wrong way to enter the router password.
 * Opened from MoreHelpActivity; no extras and no result.
 */
package com.taltemex.freecam.velravik.helpCenter.MoreHelp_Prompt;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.databinding.ActivityWifiPwdBinding;

public class WifiPwdActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_wifi_pwd;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWifiPwdBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_wifi_pwd);
        WifiAdapterActivity.setUpTitle(this, binding.rlWifiPwdTitle, binding.btnPwdReturn);
    }
}
