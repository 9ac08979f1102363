/*
 * Shows a camera's clock, time zone and daylight switch, and lets the user change them. onCreate
 * reads the device ID from the intent and asks DevTimeSetPresenter to load the camera's time and
 * zone. It then registers an extend-data callback and caches the Device, which onStart needs to
 * query the daylight state on channel 9. The time is held as true epoch seconds in time. The
 * camera reports, and the time picker shows, wall-clock values counted as phone-local seconds, and
 * zoneShift converts between the two. Time changes go out through the presenter, while daylight
 * toggles go out as extend-data frames whose replies reach callback.
 */
package com.taltemex.freecam.velravik.deviceset.devTimeSet;

import android.annotation.TargetApi;
import android.content.Context;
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

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.deviceset.devTimeSet.model.DevTimeModelImpl;
import com.taltemex.freecam.velravik.deviceset.devTimeSet.timeSet.TimeSetActivity;
import com.taltemex.freecam.velravik.deviceset.devTimeSet.timeSet.TimeSetContract;
import com.taltemex.freecam.velravik.deviceset.devTimeSet.timeZoneSet.TimeZoneActivity;
import com.taltemex.freecam.databinding.ActivityDevTimeSetBinding;
import com.taltemex.freecam.util.ToastUtil;

import java.util.Calendar;
import java.util.TimeZone;

import rx.Subscriber;

public class DevTimeSetActivity extends BaseActivity implements DevTimeSetContract.View{


    private ActivityDevTimeSetBinding binding;
    private Device mDevice;

    /**
     * The extra key is prefixed with the class name so it stays distinct from other activities'
     * keys.
     */
    private static final String KEY_DEVICE_ID = DevTimeSetActivity.class.getName() + ".KEY_DEVICE_ID";

    private String mDeivceId;
    private DevTimeSetContract.Presenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Loading starts before the layout exists. It ends when the presenter's getTime result
        // arrives or when a daylight reply carries 1 or 2.
        showLoading();
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_dev_time_set);
        SetUIBelowSystemBar();
        setListerView();
        // mDeivceId must be set here, before loadData and init use it.
        loadIntent();
        mPresenter = new DevTimeSetPresenter(new DevTimeModelImpl(),this);
        mPresenter.loadData(mDeivceId);
        // init fills mDevice, which onStart reads after onCreate returns.
        init();

    }

    /**
     * Other screens start this one through this method, passing the device ID that loadIntent
     * reads back.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, DevTimeSetActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }
    /**
     * Sets the title bar's top margin to the platform status_bar_height, or to 0 when that
     * resource is not found. The title bar's layout params must be RelativeLayout params.
     */
    private void SetUIBelowSystemBar() {
        int statusBarHeight = 0;
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams)binding.rlDevTimeTitle.getLayoutParams();
        layoutParam.topMargin = statusBarHeight;
        binding.rlDevTimeTitle.setLayoutParams(layoutParam);
    }


    /**
     * From KitKat (API 19) on, makes the status bar translucent and tints it; earlier versions are
     * left untouched.
     */
    public void setTitleColor(){
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager=new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);  //通知栏所需颜色
        }
    }


    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS in the window attributes. The change takes effect
     * only once the attributes are passed back through setAttributes.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on){
        Window win=getWindow();
        WindowManager.LayoutParams winParams=win.getAttributes();
        final int bits=WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if(on) {
            winParams.flags |= bits;
        }else{
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Registers callback before onStart sends the daylight query, so the reply can be received. It
     * also takes the Device from DeviceCache for later commands.
     */
    private void init() {

        registerCallback(mDeivceId,callback);
        mDevice = DeviceCache.getInstance().getDevice(mDeivceId);
    }
    /**
     * Reads the device ID put in by startActivity, and calls finish when the intent is null or the
     * ID is empty.
     */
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
    }
    private void setListerView() {
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.rlDevTimeSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the camera's wall-clock as phone-local seconds so the picker shows the
                // camera's time. Example: camera at GMT+08:00, phone at GMT+00:00, time 1700000000
                // is passed as 1700028800.
                TimeSetActivity.startActivity(DevTimeSetActivity.this,mDeivceId,time + zoneShift(time));
            }
        });

        binding.rlDevTimeZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current zone ID to the zone picker; its choice comes back through
                // onActivityResult.
                TimeZoneActivity.startActivity(DevTimeSetActivity.this, mDeivceId, timeZone);
            }
        });

        binding.ivDaylightSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Byte 4 of the frame is the state the reply callback reads: 1 on, 2 off.
                if(lightswitch){
                    sendRequset(new byte[]{0x4C, 0x53, 0x56, 0x54, 2, 0, 0, 0});
                    // The switch state and icon change at once, without waiting for the camera to
                    // reply.
                    lightswitch = false;
                    binding.ivDaylightSwitch.setBackgroundResource(R.drawable.bg_motion_off);

                }else{
                    sendRequset(new byte[]{0x4C, 0x53, 0x56, 0x54, 1, 0, 0, 0});
                    lightswitch = true;
                    binding.ivDaylightSwitch.setBackgroundResource(R.drawable.bg_motion_on);
                }
            }
        });

        binding.rlDevTimeSynchro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Syncs to the phone's clock: the current epoch seconds are sent with the zone
                // already shown.
                time = System.currentTimeMillis() / 1000L;
                mPresenter.setTime(mDeivceId, time, timeZone);
            }
        });

        binding.velravikSocketTitleEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the stored time, which a TimeSetActivity result may have replaced,
                // together with the current zone.
                mPresenter.setTime(mDeivceId,time,timeZone);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dev_time_set;
    }

    @Override
    protected void initData() {

    }


    /**
     * Left empty; the presenter is built directly in onCreate.
     */
    @Override
    public void setPresenter(TimeSetContract.Presenter presenter) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    /**
     * The message is ignored, so a failure only ends loading through hideLoading.
     */
    @Override
    public void showError(String err) {

    }

    @Override
    public void onGetTimeZone(String zone) {
        // Keeps only the text before the first space, so "GMT+08:00 extra" becomes "GMT+08:00".
        timeZone = zone.split("[ ]")[0];
        binding.tvDevTimezoneShow.setText(timeZone);
    }

    /**
     * The presenter calls onGetTimeZone before this method, so zoneShift already uses the camera's
     * zone. Example: camera at GMT+08:00, phone at GMT+00:00, a reported 1700028800 becomes
     * 1700000000.
     */
    @Override
    public void onGetTime(long time) {
        // The camera counts its local time as the phone counts its own; time keeps the instant.
        this.time = time - zoneShift(time);
    }

    /** Seconds by which the camera's zone is ahead of the phone's at the given time. */
    private long zoneShift(long seconds) {
        // Offsets are taken at the given instant, so daylight saving is included. An ID that
        // TimeZone does not recognise resolves to GMT.
        return (TimeZone.getTimeZone(timeZone).getOffset(seconds * 1000L)
                - TimeZone.getDefault().getOffset(seconds * 1000L)) / 1000L;
    }

    @Override
    public void onSetTimeSucc() {
        ToastUtil.showToast(getApplicationContext(), R.string.java_dtsa_set_success);
    }


    /**
     * Camera time as true epoch seconds; it stays 0 until onGetTime or a picker result sets it.
     */
    long time = 0L;
    /**
     * The camera's zone ID as passed to TimeZone.getTimeZone, filled in by onGetTimeZone.
     */
    String timeZone = "";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled. The "from" extra tells which picker
        // answered.
        if (data != null && resultCode == RESULT_OK) {
            String from = data.getStringExtra("from");
            if (TextUtils.equals(from, TimeZoneActivity.class.getName())) {
                String tZone = data.getStringExtra("timeZone");
                onGetTimeZone(tZone);
            } else if (TextUtils.equals(from, TimeSetActivity.class.getName())) {
                // Builds the picked wall-clock time in the camera's zone, so the result is the
                // true instant. Months are zero-based, as Calendar expects. The milliseconds left
                // over from getInstance are dropped by the division.
                Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
                c.set(data.getIntExtra("year", 1970), data.getIntExtra("month", 0), data.getIntExtra("day", 1),
                        data.getIntExtra("hour", 0), data.getIntExtra("minute", 0), 0);
                time = c.getTimeInMillis() / 1000L;
            }
        }
    }

    @Override
    protected void onStart() {
        // The daylight query goes out only when the device is not offline. The query frame carries
        // 0 where the set frames carry 1 or 2.
        if(mDevice.getOnlineType() != OnlineType.OFFLINE)
        getDayLight(new byte[]{0x4C, 0x53, 0x56, 0x54, 0, 0, 0, 0});
        super.onStart();
    }

    /**
     * Sends the frame on channel 9 and ignores the response object; the reply arrives through
     * callback. A send error unregisters callback, so no reply is handled after that.
     */
    private void getDayLight(byte[] senddaylight) {

        SendExtendDataRequest request = new SendExtendDataRequest();
        request.setCh_no(9);
        request.setData(senddaylight);
        Velravik.get().getDeviceSdk().command().sendExtendData(mDevice.getCmdDeviceInfo(), request).subscribe(new Subscriber<BaseCmdResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                unregisterCallback(mDevice.getDeviceId(), callback);
            }

            @Override
            public void onNext(BaseCmdResponse response) {

            }
        });
    }

    /**
     * The daylight state last shown on the switch; a click flips it immediately.
     */
    private boolean lightswitch;
    /**
     * State byte from the latest matching reply. It is written on the SDK callback thread and read
     * later on the UI thread.
     */
    byte day_time;
    /**
     * Receives the extend-data messages for the device registered in init.
     */
    final OnExtendDataCallback callback = new OnExtendDataCallback() {
        @Override
        public void onRecieve(String s, MsgType msgType, byte[] bytes) {

            // Reply header "LSVT" followed by the daylight state in byte 4
            if ((bytes.length==8)&&(bytes[0] == 76)&&(bytes[1] == 83) &&(bytes[2] == 86)&&(bytes[3] ==84)) {
                day_time = bytes[4];
                // Waits one second on a background thread, then updates the switch on the UI
                // thread. Values other than 1 or 2 change nothing and leave loading shown.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(1000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (day_time == 1) {
                                        lightswitch = true;
                                        binding.ivDaylightSwitch.setBackgroundResource(R.drawable.bg_motion_on);
                                        hideLoading();
                                    }else if (day_time == 2) {
                                        lightswitch = false;
                                        binding.ivDaylightSwitch.setBackgroundResource(R.drawable.bg_motion_off);
                                        hideLoading();
                                    }
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }.start();
            }

            // Unregisters after the first message of any shape, so later messages are handled only
            // if the callback is registered again.
            unregisterCallback(s, this);
        }
    };

    /**
     * Sends the daylight switch command over extend data channel 10.
     */
    private void sendRequset(byte[] sendDeta) {

        SendExtendDataRequest request = new SendExtendDataRequest();
        request.setCh_no(10);
        request.setData(sendDeta);
        Velravik.get().getDeviceSdk().command().sendExtendData(mDevice.getCmdDeviceInfo(), request).subscribe(new Subscriber<BaseCmdResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

                // A failed send unregisters the reply callback, as the query path does.
                unregisterCallback(mDevice.getDeviceId(), callback);

            }



            @Override
            public void onNext(BaseCmdResponse response) {


            }
        });
    }

    /**
     * Routes extend-data messages for deviceId to the given callback through the SDK's extend
     * dispatcher; unregisterCallback removes that route.
     */
    private void registerCallback(String deviceId,OnExtendDataCallback callback){
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(deviceId,callback);
    }

    private void unregisterCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(deviceId,callback);
    }

}
