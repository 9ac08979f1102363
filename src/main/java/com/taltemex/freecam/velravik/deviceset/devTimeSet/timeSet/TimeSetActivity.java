/*
 * Shows a device's date and time and lets the user change each one with a picker dialog. The
 * starting time comes from the launching Intent in seconds. loadIntent turns it into the five
 * year-to-minute fields and fills both labels through the contract's onGetDate and onGetTime,
 * which the picker callbacks also call. No presenter is kept. Whatever the fields hold when the
 * screen closes is handed back to the caller as an activity result.
 */
package com.taltemex.freecam.velravik.deviceset.devTimeSet.timeSet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.databinding.ActivityDeviceTimeBinding;
import com.taltemex.freecam.util.DateTimeUtil;

import java.util.Calendar;

/**
 * 修改设备时间界面
 */


public class TimeSetActivity extends BaseActivity implements TimeSetContract.View,
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Both extra keys carry the class name as a prefix, so they cannot clash with other extras in
     * the Intent.
     */
    private static final String KEY_DEVICE_ID = TimeSetActivity.class.getName()+".KEY_DEVICE_ID";
    private static final String KEY_DEVICE_TIME = TimeSetActivity.class.getName()+".KEY_DEVICE_TIME";

    private ActivityDeviceTimeBinding binding;
    private String mDeivceId;
    /**
     * Current choice. month keeps the zero-based value that DatePicker reports. These five fields
     * are exactly what finish returns.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Device time in milliseconds, set only in loadIntent. Both pickers always open at this value,
     * not at the user's latest choice.
     */
    long time = 0;
    String timeZone = "";
    /**
     * Shown in onCreate and cancelled by whichever of onGetDate or onGetTime runs first.
     */
    private AlertDialog DLoading;  //加载对话框


    /**
     * Starts the screen for a result with request code 0. time is expected in seconds, because
     * loadIntent multiplies it by 1000.
     */
    public static void startActivity(Activity context, String mDeviceId, long time) {
        Intent i = new Intent(context, TimeSetActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        i.putExtra(KEY_DEVICE_TIME, time);
        context.startActivityForResult(i, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_time);
        SetUIBelowSystemBar();
        // The dialog has to exist before loadIntent runs. loadIntent calls onGetDate and
        // onGetTime, which call cancel on it, so a null dialog would throw.
        initDialog();
        DLoading.show();
        loadIntent();
        initView();
    }

    /**
     * Reads the system status_bar_height dimension. If that resource is missing, the id is 0 and
     * the margin stays 0. The cast only works while the title's layout params are RelativeLayout
     * params.
     */
    private void SetUIBelowSystemBar(){
        //使布局下移到状态栏下方
        int statusBarHeight = 0;
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        //设置标题的top margin值
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.rlDeviceTimeTitle.getLayoutParams();
        layoutParam.topMargin = statusBarHeight;
        binding.rlDeviceTimeTitle.setLayoutParams(layoutParam);
    }

    @Override
    protected int getContentView() { return R.layout.activity_device_time; }

    @Override
    protected void initData() { }

    private void initView() {
        //设置标题栏左键点击事件
        binding.velravikSocketTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.velravikSettingDeviceTimeDateRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These locals hide the fields, so the dialog opens at the original device date
                // even after the user has picked another one.
                int year = DateTimeUtil.getYear(time);
                int month = DateTimeUtil.getMonth(time);
                int day = DateTimeUtil.getDayOfMonth(time);
                new DatePickerDialog(TimeSetActivity.this, TimeSetActivity.this,
                        year,
                        month,
                        day).show();
            }
        });
        binding.velravikSettingDeviceTimeTimeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hour = DateTimeUtil.getHour(time);
                int minute = DateTimeUtil.getMinute(time);
                // The true argument selects the 24-hour clock, which matches the HH:mm label.
                new TimePickerDialog(TimeSetActivity.this, TimeSetActivity.this,
                        hour,
                        minute, true).show();
            }
        });
    }

    private void initDialog(){
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        DLoading = new AlertDialog.Builder(this)
                .setView(v)
                .create();
    }
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
        onGetDate(year, month, day);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        this.hour = hourOfDay;
        this.minute = minute;
        onGetTime(hour, this.minute);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID)) {
            finish();
        }
        mDeivceId = deviceID;
        this.time = intent.getLongExtra(KEY_DEVICE_TIME, 0);
        this.time = this.time*1000;

        // Example: an extra of 1000 becomes time 1,000,000 ms, and DateTimeUtil splits that into
        // the five fields.
        this.year = DateTimeUtil.getYear(time);
        this.month = DateTimeUtil.getMonth(time);
        this.day = DateTimeUtil.getDayOfMonth(time);
        this.hour = DateTimeUtil.getHour(time);
        this.minute = DateTimeUtil.getMinute(time);

        // The date is shown before the time because onGetTime reads the year, month and day
        // fields.
        onGetDate(year, month, day);
        onGetTime(hour, minute);
    }
    @Override
    public void setPresenter(TimeSetContract.Presenter presenter) {
    }
    @Override
    public void showMsg(String msg) { }
    @Override
    public void onGetDate(int year, int month, int day) {
        // set(year, month, day) keeps the current time of day, but only the date part is
        // formatted.
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        String timeYMD = DateTimeUtil.getTimeString(c.getTimeInMillis(), "yyyy-MM-dd");

        binding.velravikSettingDeviceTimeDateTv.setText(timeYMD);
        this.DLoading.cancel();  //取消对话框
    }
    @Override
    public void onGetTime(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // Combines the stored date with the given hour and minute. Seconds keep the current value,
        // but the HH:mm format drops them.
        c.set(year, month, day, hour, minute);
        String timeHM = DateTimeUtil.getTimeString(c.getTimeInMillis(), "HH:mm");
        binding.velravikSettingDeviceTimeTimeTv.setText(timeHM);
        this.DLoading.cancel();  //取消对话框
    }

    @Override
    public void finish() {
        Intent i = new Intent();
        i.putExtra("year", year);
        i.putExtra("month", month);
        i.putExtra("day", day);
        i.putExtra("hour", hour);
        i.putExtra("minute", minute);
        i.putExtra("from", this.getClass().getName());
        setResult(Activity.RESULT_OK, i);
        super.finish();
    }
}
