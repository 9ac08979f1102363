/*
 * Lists time-zone names and lets the user pick one, starting with the zone passed in the launching
 * Intent. A presenter built with the time-zone model is asked to load the list, and onGetTimeZones
 * receives it and binds it to a SingleCheckAdapter with the matching row checked. Row taps update
 * the timeZone field, and finish hands that field back as the activity result.
 */
package com.taltemex.freecam.velravik.deviceset.devTimeSet.timeZoneSet;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.deviceset.devTimeSet.model.DeviceTimeZoneModelImpl;
import com.taltemex.freecam.databinding.ActivityDeviceTimeZoneBinding;

import java.util.List;

/**
 * 时区的列表显示界面
 */


public class TimeZoneActivity extends BaseActivity implements TimeZoneContract.View {
    private static final String KEY_DEVICE_ID = TimeZoneActivity.class.getName()+".KEY_DEVICE_ID";
    private static final String KEY_DEVICE_ZONE = TimeZoneActivity.class.getName()+".KEY_DEVICE_ZONE";

    private ActivityDeviceTimeZoneBinding binding;
    private TimeZonePresenter mPresenter;
    /**
     * Selected zone name. It starts as the Intent extra, changes on every row tap, and is returned
     * by finish.
     */
    String timeZone;

    public static void startActivity(Activity context, String mDeviceId, String timeZone) {
        Intent i = new Intent(context, TimeZoneActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        i.putExtra(KEY_DEVICE_ZONE, timeZone);
        context.startActivityForResult(i, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_time_zone);

        SetUIBelowSystemBar();

        // loadIntent has to run before loadData so that timeZone is set when the list arrives and
        // its row can be checked.
        loadIntent();
        mPresenter = new TimeZonePresenter(new DeviceTimeZoneModelImpl(), this);
        mPresenter.loadData();

        //设置标题栏左键点击事件
        binding.velravikSocketTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //设置顶部边距
    private void SetUIBelowSystemBar(){
        //使布局下移到状态栏下方
        int statusBarHeight = 0;
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        //设置标题的top margin值
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.rlDevTimeZoneTitle.getLayoutParams();
        layoutParam.topMargin = statusBarHeight;
        binding.rlDevTimeZoneTitle.setLayoutParams(layoutParam);
    }

    /**
     * Runs only on API 19 or later, the level setTranslucentStatus targets. It makes the status
     * bar translucent and tints it with colorTitleTransparent.
     */
    public void setTitleColor() {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {

        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears just the translucent-status bit and leaves the other window flags as
            // they are.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves timeZone null, so findZonePosition checks row 0 unless the
            // list holds a null entry.
            this.timeZone = intent.getStringExtra(KEY_DEVICE_ZONE);
        } else {
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_device_time_zone;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setPresenter(TimeZoneContract.Presenter presenter) {
    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void onGetTimeZones(List<String> zones) {
        // The index is found before the adapter is built because the adapter takes it as its first
        // checked row.
        final int which = findZonePosition(zones, timeZone);
        binding.velravikSettingDeviceTimeZoneLv.setAdapter(new SingleCheckAdapter(this,
                zones,
                which,
                new TimeZoneContract.OnSingleCheckSelectCallback() {
                    @Override
                    public void onSelect(android.view.View item, String timezone, int position) {
                        // Only the field changes here. The adapter moves the check mark itself,
                        // and the value leaves this screen through finish.
                        timeZone = timezone;
                    }
                }));
        // Scrolls to the checked row so it is visible when the list opens.
        binding.velravikSettingDeviceTimeZoneLv.smoothScrollToPosition(which);
        binding.velravikSettingDeviceTimeZoneLv.postInvalidate();
    }

    /**
     * Returns the index of the first entry equal to timeZone. For example, a match on the third
     * entry gives 2. TextUtils.equals treats two nulls as equal. A null or empty list, or no
     * match, gives 0.
     */
    private int findZonePosition(List<String> zones, String timeZone) {
        if (zones == null || zones.isEmpty()) return 0;
        for (int i = 0; i < zones.size(); i++) {
            String zone = zones.get(i);
            if (TextUtils.equals(zone, timeZone)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void finish() {
        // Always returns RESULT_OK with the current zone, even when nothing was tapped. "from"
        // tells the caller which screen answered, since the time screen also uses request code 0.
        Intent i = new Intent();
        i.putExtra("timeZone", timeZone);
        i.putExtra("from", TimeZoneActivity.class.getName());
        setResult(Activity.RESULT_OK, i);
        super.finish();
    }
}
