/*
 * Wi-Fi help topic "router": which router settings the camera can join (2.4 GHz band, WPA/WPA2,
 * visible name, device limits). Opened from MoreHelpActivity; no extras and no result.
 */
package com.taltemex.freecam.velravik.helpCenter.MoreHelp_Prompt;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;

public class WifiAdapterActivity extends BaseActivity {

    /**
     * Pushes the help page's title bar down by the status bar height (the margin stays 0 when the
     * platform has no such dimension) and lets its return button close the page.
     */
    static void setUpTitle(final Activity activity, View title, View back) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) title.getLayoutParams();
            lp.topMargin = activity.getResources().getDimensionPixelSize(resourceId);
            title.setLayoutParams(lp);
        }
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
