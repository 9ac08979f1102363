/*
 * Wi-Fi help topic "router": which router settings the camera can join (2.4 GHz band, WPA/WPA2,
 * visible name, device limits). Opened from MoreHelpActivity; no extras and no result.
 */
package com.taltemex.freecam.velravik.helpCenter.MoreHelp_Prompt;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;

public class WifiAdapterActivity extends BaseActivity {

    /**
     * Puts the help page's title bar below the status bar and lets its return button close the
     * page.
     */
    static void setUpTitle(final BaseActivity activity, View title, View back) {
        activity.setBelowSystemBar(title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_wifi_adapter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_adapter);
        setUpTitle(this, findViewById(R.id.rl_wifi_adapter_title), findViewById(R.id.btn_wifi_adapter_return));
    }
}
