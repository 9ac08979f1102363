/*
 * Reads and sets a device's flood-light on-time as minutes and seconds over the Velravik extend-data
 * channel. onCreate reads the device id, builds the time picker, registers one shared
 * OnExtendDataCallback and looks the device up in DeviceCache. onStart then sends an 8-byte query
 * on channel 4 if the device is online, and the callback parses the matching reply into the text
 * view. Choosing a time in the picker sends an 8-byte set frame on channel 5. loadIntent must run
 * before init, because init registers the callback and fetches mDevice using device_id.
 */
package com.taltemex.freecam.velravik.safeset;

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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.taltemex.freecam.velravik.safeset.pirSetting.PirSettingActivity;
import com.taltemex.freecam.databinding.ActivityFloodlightSetBinding;
import com.taltemex.freecam.introduction.LigheTimePicker;
import com.taltemex.freecam.introduction.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rx.Subscriber;

public class FloodLightActivity extends BaseActivity {
    public static final String PIR_DEVICE_ID = "PIR_DEVICE_ID";
    public static boolean deletesuc = false;



    private Device mDevice;

    private String device_id;
    private boolean pushswitch =false;

    private ActivityFloodlightSetBinding binding;

    RelativeLayout rl_pir;
    RelativeLayout rl_cast_light;
    LigheTimePicker ligheTimePicker;
    TextView tv_light;
    /**
     * Raw minute and second bytes from the latest matching reply. The callback turns them into the
     * zero-padded strings minu and second, which the UI-thread runnable then reads.
     */
    byte min;
    byte sec;
    Button btn_back;
    String minu;
    String second;
    String lastLightText;




    /**
     * Puts the id under PIR_DEVICE_ID, which both loadIntent and onStart read back.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, FloodLightActivity.class);
        intent.putExtra(PIR_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before SetUIBelowSystemBar, which reads binding.rlFloodlightTitle
        // from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_floodlight_set);
        SetUIBelowSystemBar();
        loadIntent();
        initDataPicker();
        init();

         rl_pir = (RelativeLayout) findViewById(R.id.rl_pir_set);
        rl_cast_light = (RelativeLayout) findViewById(R.id.rl_cast_light_set);
        tv_light = (TextView) findViewById(R.id.tv_cast_light);
        btn_back = (Button) findViewById(R.id.btn_floodlight_return);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloodLightActivity.this.finish();
            }
        });
        rl_pir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PirSettingActivity.startActivity(FloodLightActivity.this,device_id);
            }
        });
        rl_cast_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ligheTimePicker.show("1970-01-01");
            }
        });
    }

    /**
     * Looks up the platform "status_bar_height" dimen and sets it as the title bar's top margin.
     * If the resource is missing, resourceId is 0 and the margin stays 0.
     */
    private void SetUIBelowSystemBar() {
        int statusBarHeight = 0;
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.rlFloodlightTitle.getLayoutParams();
        layoutParam.topMargin = statusBarHeight;
        binding.rlFloodlightTitle.setLayoutParams(layoutParam);
    }

    /**
     * Only acts on API 19 and above, since FLAG_TRANSLUCENT_STATUS and the tint both need KitKat.
     */
    public void setTitleColor(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
            // Sets or clears only the translucent bit and leaves the other window flags as they
            // are; setAttributes then applies the changed copy.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void init() {
        // The callback is registered here, before onStart sends the query, so the reply has a
        // listener. mDevice must be non-null by the time getLightTime or setLightTime dereferences
        // it.
        registerCallback(device_id, callback);
        mDevice = DeviceCache.getInstance().getDevice(device_id);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_floodlight_set;
    }

    @Override
    protected void initData() {

    }
    private void loadIntent()
    {
        Intent intent = getIntent();
        if (intent == null)
        {
            finish();
        }
        String deviceID = intent.getStringExtra(PIR_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID))
        {
            finish();
        }
        device_id = deviceID;
    }

    @Override
    protected void onStart() {

        // Reads the id from the intent again instead of using device_id. If the device isn't
        // cached or is offline, no query is sent and the text view is left unchanged.
        String dev_id = getIntent().getStringExtra(PIR_DEVICE_ID);
        Device flood_mDevice = DeviceCache.getInstance().getDevice(dev_id);

        if ( flood_mDevice != null ) {
            if (flood_mDevice.getOnlineType() != OnlineType.OFFLINE) {
                // "LSVT" header followed by zeroed minute/second fields to query the light time
                byte[] timebytes = {0x4c,0x53,0x56,0x54,0,0,0,0};
                // Registers the one-shot callback again for this query.
                unregisterCallback(device_id, callback);
                registerCallback(device_id, callback);
                // Goes out as a channel 4 request; the answer comes back through callback, not
                // through the subscriber.
                getLightTime(timebytes);
            }
        }
        super.onStart();


    }

    final OnExtendDataCallback callback = new OnExtendDataCallback()
    {
        @Override
        public void onRecieve(String deviceId, MsgType type, byte[] data)
        {

            // Accepts only 8-byte frames that start with the same four header bytes as the query.
            // For example, data[4]=5 and data[5]=30 give minu "05" and second "30", which display
            // as "05" + minute label + "30" + second label.
            if (data.length == 8 && data[0] == 0x4c && data[1] == 0x53 && data[2] == 0x56 && data[3] == 0x54) {
                min=data[4];
                sec=data[5];

                if (min<10){
                    minu="0"+min;
                }
                else{
                    minu=""+min;
                }
                if (sec<10){
                    second="0"+sec;
                }
                else{
                    second=""+sec;
                }

                // setText has to run on the UI thread, so the text update is posted through
                // runOnUiThread.
                Thread thread= new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        FloodLightActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_light.setText(""+minu+ getResources().getString(R.string.minute)+""+second+getResources().getString(R.string.second));
                            }
                        });

                    }
                };
                thread.start();

                // Only the matching reply ends the listening; onStart registers again.
                unregisterCallback(deviceId,this);
            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterCallback(device_id, callback);
        super.onDestroy();
    }
    private void registerCallback(String deviceId, OnExtendDataCallback callback){
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(deviceId, callback);
    }
    private void unregisterCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(deviceId, callback);
    }
    private void getLightTime(byte[] sendtime){

        SendExtendDataRequest request = new SendExtendDataRequest();
        // Channel 4 reads the light time; setLightTime uses channel 5 to write it.
        request.setCh_no(4);
        request.setData(sendtime);
        Velravik.get().getDeviceSdk().command().sendExtendData(mDevice.getCmdDeviceInfo(), request).subscribe(new Subscriber<BaseCmdResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                String error=e.getMessage();
                // Only an error whose message is exactly "3001" shows a toast and unregisters the
                // callback; any other error is ignored. onNext does nothing because the data
                // itself arrives through callback.
                if ("3001".equals(error)) {
                    showMsg(getResources().getString(R.string.device_error_code_3001));
                    unregisterCallback(mDevice.getDeviceId(), callback);
                }

            }

            @Override
            public void onNext(BaseCmdResponse baseCmdResponse) {

            }
        });
    }

    private void setLightTime(byte[] send){
        SendExtendDataRequest request = new SendExtendDataRequest();
        // Channel 5 carries the new time. Any error restores the previously shown time.
        request.setCh_no(5);
        request.setData(send);
        Velravik.get().getDeviceSdk().command().sendExtendData(mDevice.getCmdDeviceInfo(), request).subscribe(new Subscriber<BaseCmdResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                final String error = e.getMessage();
                FloodLightActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_light.setText(lastLightText);
                        if ("3001".equals(error)) {
                            showMsg(getResources().getString(R.string.device_error_code_3001));
                        } else {
                            showMsg(getResources().getString(R.string.device_error_code_8009));
                        }
                    }
                });
            }

            @Override
            public void onNext(BaseCmdResponse baseCmdResponse) {

            }
        });
    }
    private void initDataPicker()
    {
        // Formats the current moment as the picker's upper bound, with "2010-01-01 00:00" as the
        // lower bound. Locale.CHINA fixes the digits and pattern output regardless of the device
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        String now = sdf.format(new Date());

        ligheTimePicker = new LigheTimePicker(this, new LigheTimePicker.ResultHandler()
        {

            @Override
            public void handle(String time)
            {

                // The picker returns "yyyy-MM-dd HH:mm", and its hour and minute fields are reused
                // as minutes and seconds. For example, "2010-01-01 02:30" gives min "02" and sec
                // "30", which become the bytes 2 and 30 in the frame. A choice of "00:00" only
                // shows a toast and sends nothing.
                String newTime = time.split(" ")[1];
                String min = newTime.split(":")[0];
                String sec = newTime.split(":")[1];

                if (min.equals("00") && sec.equals("00")){
                    Toast.makeText(FloodLightActivity.this, R.string.java_fla_light_time, Toast.LENGTH_SHORT).show();
                }
                else {
                    lastLightText = tv_light.getText().toString();
                    tv_light.setText(""+min + getResources().getString(R.string.minute)+""+sec+getResources().getString(R.string.second));
                    int x = Integer.parseInt(min);
                    int y = Integer.parseInt(sec);


                    byte a=(byte)x;
                    byte b=(byte)y;

                    // Same 8-byte layout as the query, with the chosen minute and second in bytes
                    // 4 and 5 and the last two bytes left at zero.
                    byte[] send = {0x4c,0x53,0x56,0x54,a,b,0,0};

                    setLightTime(send);
                }

            }
        }, "2010-01-01 00:00", now);
        ligheTimePicker.setIsLoop(true);
    }
    /**
     * Thin wrapper so the subscriber's error branch can show a message through ToastUtils with
     * this activity as the context.
     */
    protected void showMsg(String msg) {
        ToastUtils.showMessage(this, msg);
}}
