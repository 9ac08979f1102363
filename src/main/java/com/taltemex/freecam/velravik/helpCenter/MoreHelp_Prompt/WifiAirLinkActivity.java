/*
 * Wi-Fi help topic "camera not found": what to check when the camera did not join after the Wi-Fi
 * data was sent (pairing mode, distance and volume, password, 2.4 GHz, router distance). Opened
 * from the Wi-Fi password screen's help link and from the LAN search's failure dialog; no extras
 * and no result.
 */
package com.taltemex.freecam.velravik.helpCenter.MoreHelp_Prompt;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;

public class WifiAirLinkActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_wifi_air_link;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_air_link);
        WifiAdapterActivity.setUpTitle(this, findViewById(R.id.rl_wifi_air_link_title),
                findViewById(R.id.btn_wifi_air_link_return));
    }
}
