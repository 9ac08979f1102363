/*
 * Wi-Fi help topic "signal": shows the camera near the router (good) and far from it (poor), with
 * the signal between them blinking. Opened from MoreHelpActivity, from the LAN search screen and
 * from the smart-link waiting screen; no extras and no result.
 */
package com.taltemex.freecam.velravik.helpCenter.MoreHelp_Prompt;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.databinding.ActivityWifiSignalBinding;

public class WifiSignalActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_wifi_signal;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWifiSignalBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_wifi_signal);
        WifiAdapterActivity.setUpTitle(this, binding.rlWifiSignal, binding.btnSignalReturn);
        // The near case blinks fast and the far case slowly, standing for a strong and a weak
        // signal.
        binding.ivAnimationDistanceCorrect.startAnimation(blink(400));
        binding.ivAnimationDistanceError.startAnimation(blink(1200));
    }

    private static Animation blink(long millis) {
        Animation animation = new AlphaAnimation(1f, 0.1f);
        animation.setDuration(millis);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }
}
