/*
 * Shows the strength of the current Wi‑Fi connection for the SSID passed under the "wifi" extra.
 * Pressing the check button reads the RSSI while Wi‑Fi is connected, shows it in dB and puts it in
 * a strength tier. The reading is stored in the static PERCENT, and ivRotate turns a needle image
 * by that reading's magnitude as a share of 180 degrees.
 */
package com.taltemex.freecam.velravik.addDevice.airLink;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.taltemex.freecam.R;
import com.taltemex.freecam.databinding.ActivityDetetionBinding;
import com.taltemex.freecam.util.ToastUtil;

/**
 * 自动检测Wifi
 */

public class DetetionActivity extends AppCompatActivity {

    private ActivityDetetionBinding binding;
    private String ssid;

    //Rotate的百分比值
    private static float PERCENT;

    public static void startActivity(Context context, String wifi) {
        Intent it = new Intent(context, DetetionActivity.class);
        it.putExtra("wifi", wifi);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detetion);
        getData();
        initView();
    }

    private void getData() {
        ssid = getIntent().getStringExtra("wifi");
    }

    private void initView() {

        binding.btnDetetion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 执行旋转动画
                checkWifiState();
                // If Wi‑Fi is not connected, checkWifiState does not change PERCENT, so the needle
                // rotates to the previous reading. RSSI is negative, so the sign is dropped: -60
                // becomes 60.
                if (PERCENT != 0) {
                    float PERCENT_ = Math.abs(PERCENT);
                    ivRotate(PERCENT_);
                }
            }
        });

        binding.btnDetetionReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //wifi标题
        binding.tvWifiTitle.setText(ssid);
    }

    //保持WIFI连接才能执行检测
    public boolean isWifiConnect() {
        ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Checks the Wi‑Fi network specifically, not whichever network is active.
        return mWifiInfo.isConnected();
    }

    public void checkWifiState() {
        if (isWifiConnect()) {
            WifiManager mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
            // The RSSI is in dBm and is usually negative, for example -62.
            int rssi = mWifiInfo.getRssi();
            //显示当前DB
            binding.tvDisplayDb.setText("(" + rssi + "db)");
            //(WiFi信号) (差): -100dBm ~ -80dBm,   (弱):-80dBm ~ -70dBm,     (一般):-70dBm ~ -50dBm,    (强):-50dBm ~ 0
            PERCENT = rssi;
            //赋值给Rotate

            if (rssi >= -50 && rssi < 0) {
                binding.tvCurrentDisplay.setText(getString(R.string.detetion_current_strongest));
                binding.tvWarn.setVisibility(View.GONE);
            } else if (rssi >= -70 && rssi < -50) {
                binding.tvCurrentDisplay.setText(getString(R.string.detetion_current_strong));
                binding.tvWarn.setVisibility(View.GONE);
            } else if (rssi >= -80 && rssi < -70) {
                binding.tvCurrentDisplay.setText(getString(R.string.detetion_current_weak));
                binding.tvWarn.setVisibility(View.VISIBLE);
            } else if (rssi < -80) {
                binding.tvCurrentDisplay.setText(getString(R.string.detetion_current_litte_weak));
                // This second setText replaces the first, so this tier shows the same text as the
                // weak tier, with the warning visible.
                binding.tvCurrentDisplay.setText(getString(R.string.detetion_current_weak));
                binding.tvWarn.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.showToast(DetetionActivity.this, getString(R.string.detetion_no_wifi));
        }
    }

    /**
     * @param percent % 0~100%显示
     */
    private void ivRotate(double percent) {
        //百分比，最大为100
        double offset;
        //如果对应是0~100%，这里所对应的就是0-180°
        if (percent > 100) {
            offset = 100;
        } else {
            offset = percent;
        }
        // Every animation starts at 0°, so the needle sweeps from rest on each check. The pivot
        // sits at 74.8% of the width and 50% of the height.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180 * ((int) offset / 100f), Animation.RELATIVE_TO_SELF, 0.748f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        // Keeps the needle at its final angle after the 1500 ms animation ends.
        rotateAnimation.setFillAfter(true);
        binding.ivIndex.startAnimation(rotateAnimation);
    }
}
