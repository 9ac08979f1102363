/*
 * Shows the user agreement, the same bundled page that the login screen's second consent dialog
 * shows, in the phone's language. Opened from the about screen; no extras and no result.
 */
package com.taltemex.freecam.velravik.personalcenter.about;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.databinding.ActivityUserAgreementBinding;

public class UserAgreementActivity extends BaseActivity {
    private ActivityUserAgreementBinding binding;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserAgreementActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_agreement);
        setBelowSystemBar(binding.rlAgreementTitle);
        binding.btnAgreementReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.wvUserAgreement.loadUrl(PrivacyPolicyActivity.assetPage("user_agreement"));
    }
}
