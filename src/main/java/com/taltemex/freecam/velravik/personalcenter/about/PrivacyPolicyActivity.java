/*
 * Shows the privacy policy, the same bundled page that the login screen's consent dialog shows,
 * in the phone's language. Opened from the about screen and from the login screen; no extras and
 * no result.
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
import com.taltemex.freecam.databinding.ActivityPrivacyPolicyBinding;

import java.util.Locale;

public class PrivacyPolicyActivity extends BaseActivity {
    private ActivityPrivacyPolicyBinding binding;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
    }

    /**
     * The bundled asset page "Velravik_&lt;name&gt;_&lt;lang&gt;.html" for the phone's language,
     * with the same choice as the login dialogs: zh, de and fr have their own page, every other
     * language gets the English one.
     */
    static String assetPage(String name) {
        String lan = Locale.getDefault().getLanguage();
        if (!lan.equals("zh") && !lan.equals("de") && !lan.equals("fr")) {
            lan = "en";
        }
        return "file:///android_asset/html/Velravik_" + name + "_" + lan + ".html";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy);
        setBelowSystemBar(binding.rlPrivacyTitle);
        binding.btnPrivacyReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.wvPrivacyPolicy.loadUrl(assetPage("privacy_agreement"));
    }
}
