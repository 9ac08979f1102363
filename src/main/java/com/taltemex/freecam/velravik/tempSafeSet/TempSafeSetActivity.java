/*
 * Screen for a camera's security settings: motion detection level, humanoid detection on or off, a
 * motion area page and a temperature setting. Motion and humanoid state go through a
 * TempSafeSetContract presenter, which is asked for data on every resume and answers through
 * onGetMotionDetection and setHumanoidDetectionShow. The temperature setting bypasses the
 * presenter: onStart sends tempQuery to an online device on extend-data channel 19, the registered
 * callback copies bytes 4–6 of a matching reply into tempSettings, and the temperature dialog edits
 * those bytes before sendTemp writes them on channel 20.
 */
package com.taltemex.freecam.velravik.tempSafeSet;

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
import android.widget.Toast;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.safeset.AlarmDialog;
import com.taltemex.freecam.velravik.tempSafeSet.model.SafeSetModelImpl;
import com.taltemex.freecam.databinding.ActivityTempSafeSetBinding;

import rx.Subscriber;

public class TempSafeSetActivity extends BaseActivity implements TempSafeSetContract.View {
    /**
     * Intent extra key under which startActivity passes the device id that loadIntent reads back.
     */
    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    private TempSafeSetContract.Presenter safePresenter;
    private ActivityTempSafeSetBinding binding;
    private String mDeviceId;
    /**
     * Channel passed to the presenter when loading and setting motion detection; nothing here
     * changes it.
     */
    private int mChannelSelected = 1;
    /**
     * Last level reported by the presenter; it preselects the motion dialog, which gets -1 while
     * this is still null.
     */
    private AlarmLevel motion_dection;
    /**
     * Local copy of the humanoid detection switch, set from presenter data and flipped by its row.
     */
    private boolean HumanoidDetection = false;
    /**
     * Fixed payload that getTemp sends on channel 19 to ask the device for its temperature
     * settings.
     */
    private byte[] tempQuery = new byte[]{0x4c, 0x53, 0x56, 0x54, 6, 9, 0, 0};
    /**
     * Temperature settings buffer: the first four bytes match tempQuery, bytes 4–6 are filled from
     * the device reply and then from the dialog, and the whole array is shown in TempDialog and
     * sent by sendTemp.
     */
    private byte[] tempSettings = new byte[]{0x4c, 0x53, 0x56, 0x54, 0, 0, 0, 0};
    /**
     * Looked up from DeviceCache in init; onStart and both send methods read it.
     */
    private Device mDevice;



    /**
     * Starts this screen for one device; the id must be non-empty or loadIntent finishes the
     * activity.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent i = new Intent(context, TempSafeSetActivity.class);
        i.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist first because initView attaches listeners to its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_temp_safe_set);
        safePresenter = new TempSafeSetPresenter(new SafeSetModelImpl(), this);
        // initView only attaches listeners, which read mDeviceId at click time; loadIntent must
        // run before init, which registers the callback and looks up the device by that id.
        initView();
        loadIntent();
        init();
    }

    /**
     * Applies a translucent, tinted status bar on Android 4.4 and later; older versions keep the
     * default bar.
     */
    public void setTitleColor(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);//通知栏所需颜色
        }
    }
    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS on the window; writing the params back with
     * setAttributes makes the change take effect.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    /**
     * Registers the extend-data callback during onCreate, before onStart can send the channel 19
     * request, so the reply has a receiver.
     */
    private void init() {
        registerCallback(mDeviceId, callback);
        mDevice = DeviceCache.getInstance().getDevice(mDeviceId);


    }
    private void initView() {
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.rlMdSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is passed to selectWhich when no level has been reported yet.
                int which = -1;
                if (motion_dection != null) {
                    which = motion_dection.getIntVal();
                }
                AlarmDialog.create(mContext, getResources().getString(R.string.setting_security_motion))
                        .setOnDialogCallback(new AlarmDialog.OnDialogCallback() {
                            @Override
                            public void onRadioChosen(AlarmDialog dialog, int position, AlarmLevel alarmLevel) {

                            }

                            @Override
                            public void onEnsure(AlarmDialog dialog, int position, AlarmLevel alarmLevel) {
                                dialog.dismiss();
                                // Choosing any level other than level 0 turns humanoid detection
                                // off on the device, shows the motion area row again and sets the
                                // switch icon to off.
                                if (alarmLevel != AlarmLevel.Close) {
                                    HumanoidDetection = false;
                                    safePresenter.setHumanoidDetection(false);
                                    binding.rlMotionAreaSet.setVisibility(View.VISIBLE);
                                    binding.ivHumanoidDetectionSwitch.setBackgroundResource(R.drawable.bg_motion_off);
                                }
                                // The chosen level is always sent, level 0 included, on the fixed
                                // channel.
                                safePresenter.setMotionDetectionLevel(mDeviceId,
                                        alarmLevel,
                                        mChannelSelected);

                            }
                        })
                        .selectWhich(which)
                        .show();


            }
        });

        binding.rlFloodlightSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int which = 2;
                // The dialog gets the live tempSettings array, so it starts from the last settings read
                // from the device.
                TempDialog.create(TempSafeSetActivity.this, getResources().getString(R.string.xml_temp), tempSettings)
                        .setOnDialogCallback(new TempDialog.OnDialogCallback() {
                            @Override
                            public void onRadioChosen(TempDialog dialog, int position, byte[] sendDate1) {

                            }

                            @Override
                            public void onEnsure(TempDialog dialog, int currPosition, byte[] sendDate) {
                                dialog.dismiss();
                                // Only bytes 4–6 are taken from the dialog's result; the first
                                // four bytes and the last byte of tempSettings stay as they were.
                                tempSettings[4]=sendDate[4];
                                tempSettings[5]=sendDate[5];
                                tempSettings[6]=sendDate[6];

                                sendTemp(tempSettings);


                            }
                        })
                        .selectWhich(which)
                        .show();

            }
        });

        binding.rlMotionAreaSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the area page for the same device.
                TempDivisionAreaActivity.startActivity(TempSafeSetActivity.this,mDeviceId);
            }
        });
        binding.rlHumanoidDetectionSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the local state and icon; turning it on also hides the motion area row,
                // matching setHumanoidDetectionOpen. The new state is then sent through the
                // presenter.
                if (HumanoidDetection){
                    HumanoidDetection = false;
                    binding.ivHumanoidDetectionSwitch.setBackgroundResource(R.drawable.bg_motion_off);
                }else{
                    HumanoidDetection = true;
                    binding.ivHumanoidDetectionSwitch.setBackgroundResource(R.drawable.bg_motion_on);
                    binding.rlMotionAreaSet.setVisibility(View.GONE);
                }
                safePresenter.setHumanoidDetection(HumanoidDetection);
            }
        });
    }
    /**
     * Reads the device id from the start intent and finishes the activity when the extra is
     * missing or empty.
     */
    private void loadIntent() {
        Intent i = getIntent();
        if (i == null) {
            finish();
        }
        String deviceID = i.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID)) {
            finish();
        }
        mDeviceId = deviceID;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes both settings each time the screen returns to the front; results arrive
        // through onGetMotionDetection and setHumanoidDetectionShow.
        safePresenter.loadData(mDeviceId, mChannelSelected);
        safePresenter.getHumanoidDetectionData(mDeviceId);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_safe_set;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter(TempSafeSetContract.Presenter presenter) {
        this.safePresenter = presenter;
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

    @Override
    public void showError(String err) {
        // Four known device error codes map to localized messages; any other text, for example
        // "5000", is shown as it is.
        if (err.equals("1004")) {
            Toast.makeText(this, this.getResources().getString(R.string.device_error_code_1004), Toast.LENGTH_SHORT).show();
        } else if (err.equals("8009")) {
            Toast.makeText(this, this.getResources().getString(R.string.device_error_code_8009), Toast.LENGTH_SHORT).show();
        } else if (err.equals("3001")) {
            Toast.makeText(this, this.getResources().getString(R.string.device_error_code_3001), Toast.LENGTH_SHORT).show();
        } else if (err.equals("8005")) {
            Toast.makeText(this, this.getResources().getString(R.string.device_error_code_8005), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
        }

    }





    /**
     * Maps Low, Medium and High to their labels; every other level falls through to the close
     * label. A null level would make the switch throw NullPointerException, which
     * onGetMotionDetection avoids by checking first.
     */
    private int getAlarmLevelString(AlarmLevel alarmLevel) {

        int i = R.string.alarm_level_close;
        switch (alarmLevel) {
            case Low:
                i = R.string.alarm_level_low;
                break;
            case Medium:
                i = R.string.alarm_level_medium;
                break;
            case High:
                i = R.string.alarm_level_high;
                break;
            default:
                break;

        }
        return i;
    }

    /**
     * 设置人形检测开关状态
     * @param humanoidDetectionData 0 for off, anything else for on
     */
    @Override
    public void setHumanoidDetectionShow(final byte humanoidDetectionData) {
        // Zero means off and any other value on; either way the view change is posted to the UI
        // thread with runOnUiThread, so this may be called from any thread.
        if (humanoidDetectionData == 0) {
            //人形含测-->关
            HumanoidDetection = false;
            new Thread(){
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setHumanoidDetectionClose();
                        }
                    });
                }
            }.start();

        } else {
            //人形含测-->开
            HumanoidDetection = true;
            new Thread(){
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setHumanoidDetectionOpen();
                        }
                    });
                }
            }.start();
        }
    }
    /**
     * 人形检测开
     */
    private void setHumanoidDetectionOpen() {
        // Turning humanoid detection on hides the motion area row; the off path leaves its
        // visibility unchanged.
        binding.ivHumanoidDetectionSwitch.setBackgroundResource(R.drawable.bg_motion_on);
        binding.rlMotionAreaSet.setVisibility(View.GONE);
    }

    /**
     * 人形检测关
     */
    private void setHumanoidDetectionClose() {
        binding.ivHumanoidDetectionSwitch.setBackgroundResource(R.drawable.bg_motion_off);
    }
    @Override
    public void onGetMotionDetection(AlarmLevel motion_detection) {
        // Null reports are ignored, keeping the last known level and label.
        if (motion_detection != null) {
            motion_dection = motion_detection;
            binding.tvMd.setText(getAlarmLevelString(motion_detection));
        }
    }
    @Override
    protected void onStart() {
        // The settings request is sent only to a device that is not offline.
        if (mDevice.getOnlineType() != OnlineType.OFFLINE) {
            unregisterCallback(mDeviceId, callback);
            registerCallback(mDeviceId, callback);
            getTemp(tempQuery);
        }
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        unregisterCallback(mDeviceId, callback);
        safePresenter.release();
        super.onDestroy();
    }
    /**
     * Writes temperature settings on extend-data channel 20. Success is ignored; on error the
     * shared callback is unregistered.
     */
    private void sendTemp(byte[] sendDate){
        SendExtendDataRequest request = new SendExtendDataRequest();
        request.setCh_no(20);
        request.setData(sendDate);
        // Send the data.
        Velravik.get().getDeviceSdk()
                .command()
                .sendExtendData(mDevice.getCmdDeviceInfo(), request)
                .subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        unregisterCallback(mDevice.getDeviceId(), callback);
                    }

                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                    }
                });

    }
    /**
     * Asks for the temperature settings on channel 19; the answer comes back through the
     * registered callback, not onNext. A 3001 error message is routed to showMsg, and any error
     * unregisters the callback.
     */
    private void getTemp(byte[] send) {

        SendExtendDataRequest request = new SendExtendDataRequest();
        request.setCh_no(19);
        request.setData(send);
        // Send the data.
        Velravik.get().getDeviceSdk()
                .command()
                .sendExtendData(mDevice.getCmdDeviceInfo(), request)
                .subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("3001".equals(e.getMessage())) {
                            showMsg(getResources().getString(R.string.device_error_code_3001));
                        }
                        unregisterCallback(mDevice.getDeviceId(), callback);
                    }

                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                    }
                });
    }
    /**
     * Registers the callback with the device SDK's extend-data dispatcher for this device id.
     */
    private void registerCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(deviceId, callback);
    }

    /**
     * Unregister callback.
     *
     * @param deviceId pass deviceId corresponding to the callback
     * @param callback once unused, call this method to release memory.
     */
    private void unregisterCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(deviceId, callback);
    }

    /**
     * Handles extend-data replies for this device. Only an 8-byte reply that starts with the same
     * four bytes as tempQuery and has byte 4 of at least 5 updates tempSettings bytes 4–6; for example, a
     * reply ending in 5,2,1,0 leaves tempSettings with its first four bytes, then 5,2,1,0. The matching
     * reply unregisters the callback; the humanoid-detection replies (byte 4 of 0 or 1) don't.
     */
    final OnExtendDataCallback callback = new OnExtendDataCallback() {
        @Override
        public void onRecieve(String deviceId, MsgType msgType, byte[] bytes) {

            // "LSVT" header reply: keep the temperature settings bytes
            if ((bytes.length) == 8 && bytes[0] == 0x4c && bytes[1] == 0x53 && bytes[2] == 0x56 && bytes[3] == 0x54 && bytes[4] >= 5) {
                tempSettings[4] = bytes[4];
                tempSettings[5] = bytes[5];
                tempSettings[6] = bytes[6];
                unregisterCallback(deviceId, this);
            }
        }
    };

}
