/*
 * Shown by MainUIActivity instead of the QR scan when the phone's location (GPS) is off: adding
 * a camera reads the Wi-Fi name, which needs location on. The prompt opens the system location
 * settings; once location is on and the user comes back, the QR scan opens in place of this
 * screen. No extras and no result.
 */
package com.taltemex.freecam.velravik.main;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;

import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.databinding.ActivityPermissionBinding;
import com.taltemex.freecam.velravik.addDevice.qrcode.QrCodeActivity;

public class PermissionActivity extends BaseActivity {
    private ActivityPermissionBinding binding;

    @Override
    protected int getContentView() {
        return R.layout.activity_permission;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission);
        setBelowSystemBar(binding.rlPermissionTitle);
        binding.btnPermissionReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.permissionRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
    }

    /**
     * Runs on the way back from the location settings too: with GPS now on, the add flow goes on
     * to the QR scan, as MainUIActivity does when GPS is already on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocationManager lm = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startActivity(new Intent(this, QrCodeActivity.class));
            finish();
        }
    }
}
