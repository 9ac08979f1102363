/*
 * Shows a two-choice list, 50Hz and 60Hz, for one device and keeps it in step with that device's
 * power frequency. On create it reads the device id from the intent, builds a presenter around a
 * model and itself as the view, and asks for the current value. The reply arrives in
 * onGetPowerFreq, which marks the matching row. A tap on a row goes through onSelect to the
 * presenter. A successful save opens a dialog whose button closes the screen. The intent must be
 * read before loading, because the id it yields is passed to every presenter call.
 */
package com.taltemex.freecam.velravik.safeset.powerfreq;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velravik.sdk.device.constant.PowerFrequency;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.deviceset.devTimeSet.timeZoneSet.SingleCheckAdapter;
import com.taltemex.freecam.velravik.deviceset.devTimeSet.timeZoneSet.TimeZoneContract;
import com.taltemex.freecam.velravik.safeset.powerfreq.model.PowerFreqModelImpl;
import com.taltemex.freecam.velravik.safeset.powerfreq.presenter.PowerFreqPresenter;
import com.taltemex.freecam.velravik.safeset.powerfreq.presenter.PowerFreqPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the list's row-selection callback, so both device replies
 * and user taps land here.
 */
public class PowerFrequencyActivity extends BaseActivity implements PowerFreqView, TimeZoneContract.OnSingleCheckSelectCallback {

    /**
     * Created in onCreate after the device id is known; onSelect relies on it already existing.
     */
    PowerFreqPresenter mPresenter;

    /**
     * Filled by loadIntent from the "deviceId" extra and passed unchanged to both loadData and
     * setPowerFreq.
     */
    private String mDeivceId;

    ListView powerLv;

    Button btn_power,btn_saved;
    RelativeLayout rl_power_title;
    /**
     * Puts the id under the "deviceId" key, the same key loadIntent reads back.
     */
    public static void startActivity(Activity activity, String deviceId){
        Intent intent = new Intent(activity, PowerFrequencyActivity.class);
        intent.putExtra("deviceId",deviceId);
        activity.startActivity(intent);
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_power_frequency;
    }

    @Override
    protected void initData() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_frequency);
        // Needs rl_power_title, which initView looks up.
        initView();
        SetUIBelowSystemBar();
        loadIntent();
        mPresenter = new PowerFreqPresenterImpl(new PowerFreqModelImpl(),this);
        // The result is delivered through the main-thread scheduler, so onGetPowerFreq runs after
        // this method has set the adapter below.
        mPresenter.loadData(mDeivceId);
        // Row order is a contract: index 0 is 50Hz and index 1 is 60Hz, matching the mapping in
        // onGetPowerFreq and onSelect.
        List<String> list = new ArrayList<>();
        list.add("50Hz");
        list.add("60Hz");
        // Passing the activity as the callback routes row taps to onSelect.
        powerLv.setAdapter(new SingleCheckAdapter(PowerFrequencyActivity.this,list,0,this));

    }
    //设置view在状态栏以下展现
    private void SetUIBelowSystemBar(){
        // The status bar height is looked up by its system resource name; if no such resource
        // exists the id is 0 and the top margin stays 0.
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires rl_power_title's parent to be a RelativeLayout; any other parent gives
        // a ClassCastException here.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) rl_power_title.getLayoutParams();
        // Pushing the title bar down by the status bar height, e.g. 24px, keeps it from sitting
        // under the bar.
        layoutParam.topMargin = statusBarHeight;
        rl_power_title.setLayoutParams(layoutParam);

    }
    private void initView() {
        rl_power_title=(RelativeLayout)findViewById(R.id.rl_power_title);
        powerLv = (ListView)findViewById(R.id.velravik_setting_device_power_freq_lv);
        btn_power=(Button)findViewById(R.id.btn_power_back);
        // The back button only closes the screen; it does not save anything.
        btn_power.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * An absent intent or an empty id calls finish() so the screen closes without a device to work
     * on.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if(intent == null)
            finish();
        String deviceID = intent.getStringExtra("deviceId");
        if(TextUtils.isEmpty(deviceID))
            finish();
        mDeivceId = deviceID;
    }
    //处理标题栏的颜色
    public void setTitleColor() {
        if (Build.VERSION.SDK_INT >= 19) {
            //激活设置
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
            winParams.flags |= bits;
        } else {
            // Clearing with &= ~bits removes just this one bit.
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void showError(String err) {
        Toast.makeText(this,err,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetPowerFreq(PowerFrequency powerFrequency) {
        // The null check covers a call before the adapter is set; the cast assumes the
        // SingleCheckAdapter installed in onCreate.
        ListAdapter adapter = powerLv.getAdapter();
        if(adapter != null){
            SingleCheckAdapter scAdapter = (SingleCheckAdapter) adapter;
            // _60HZ selects row 1; any other value, _50HZ or null included, selects row 0.
            scAdapter.setSelectItem(powerFrequency == PowerFrequency._60HZ ? 1 : 0);
        }
    }

    @Override
    public void onSetPowerfreqSucc() {
        // A fresh dialog is built for each successful save.
        AlertDialog.Builder dialog_viewBuilder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View dialog_view = View.inflate(this, R.layout.dialog_power_reboot, null);
        dialog_viewBuilder.setView(dialog_view);
        Button btnDialogSure = (Button) dialog_view.findViewById(R.id.btn_comfirm);
        // Not cancelable, so back or an outside tap cannot close it; only the confirm button does,
        // and that also finishes the activity.
        final AlertDialog dialog_init = dialog_viewBuilder.setCancelable(false).create();

        dialog_init.show();
        btnDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_init.dismiss();
                finish();
            }
        });
    }

    @Override
    public void onSelect(View view, String item, int position) {

        // Position 0 gives _50HZ and any other position gives _60HZ; tapping "60Hz" at position 1
        // sends _60HZ.
        PowerFrequency pw = (position == 0) ? PowerFrequency._50HZ : PowerFrequency._60HZ;

        // The command goes out on the tap itself, with no separate save step.
        mPresenter.setPowerFreq(mDeivceId, pw);
    }
}
