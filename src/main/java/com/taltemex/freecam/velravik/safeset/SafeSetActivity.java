/*
 * Shows and changes a camera's security settings: motion-detection level, humanoid detection,
 * power-frequency interference, motion area, SD card management and an auto-maintenance setting.
 * onCreate binds the layout, reads the device id and asks a presenter for motion level, humanoid
 * state and firmware version. The presenter answers through the View methods here, which update
 * the seek bar, labels and entry visibility. A five-stop seek bar sends a humanoid flag and a
 * motion level together. On start, an extended-data request goes to an online device; a registered
 * callback writes the reply into the shared autoMainTainData array, which showAutoMainTain then
 * displays.
 */
package com.taltemex.freecam.velravik.safeset;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.lordario.SLog;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.main.MainUIAdapter;
import com.taltemex.freecam.velravik.safeset.model.SafeSetModelImpl;
import com.taltemex.freecam.velravik.safeset.powerfreq.PowerFrequencyActivity;
import com.taltemex.freecam.velravik.safeset.sd_manage.SdManageActivity;
import com.taltemex.freecam.databinding.ActivitySafeSetBinding;
import com.taltemex.freecam.datamodel.CompareVersion;
import com.taltemex.freecam.datamodel.SQLiteData;
import com.taltemex.freecam.datamodel.sqlite.SQLiteDatabaseHelper;

import rx.Subscriber;

/*
    安全设置
 */
public class SafeSetActivity extends BaseActivity implements SafeSetContract.View {

    /**
     * Intent extra under which startActivity stores the device id; loadIntent and onStart read it
     * back.
     */
    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    private String mDeviceId;
    private SafeSetContract.Presenter safePresenter;
    private AlarmLevel motion_dection;
    /**
     * Channel passed to loadData and by the motion dialog's setter; the seek bar path passes 1
     * directly instead.
     */
    private int mChannelSelected = 1;
    private AlarmLevel pir_detection;
    private ActivitySafeSetBinding binding;
    SQLiteDatabaseHelper SQLiteHelp;
    SQLiteDatabase db;
    private Device mDevice;
    private String mRomVersion;
    /**
     * Set by setHumanoidDetectionShow and by seek bar stop 0, and read by the delayed Close
     * handler in onGetMotionDetection.
     */
    private boolean HumanoidDetection;//人形侦测
    /**
     * Holds both the request sent in onStart and the last reply: the callback overwrites index 4,
     * and showAutoMainTain reads that same index, so later sends carry the received value.
     */
    private byte[] autoMainTainData = {0x4C, 0x53, 0x56, 0x54, 0x05, 0x00, 0x00, 0x00};
    /**
     * Threshold compared with the device firmware in onGetFirmWave to decide whether an L800_A
     * device shows the SD card entry.
     */
    private String mFirmWaveVersion = "1.09.06";

    /**
     * Opens the screen for one device; an empty id makes loadIntent finish the activity.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent i = new Intent(context, SafeSetActivity.class);
        i.putExtra(KEY_DEVICE_ID,deviceId);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before SetUIBelowSystemBar and initView, which both read views from
        // it.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_safe_set);
        SetUIBelowSystemBar();
        safePresenter = new SafeSetPresenter(new SafeSetModelImpl(),this);
        // Must come before the presenter calls below, which all pass mDeviceId.
        loadIntent();
        safePresenter.loadData(mDeviceId, mChannelSelected);
        safePresenter.getHumanoidDetectionData(mDeviceId);
        isDisplay();
        initView();
        // Registers the extended-data callback; onStart runs after onCreate, so the callback is in
        // place before the request it handles is sent.
        init();
    }

    /**
     *  边沿到状态栏下方显示
     */
    private void SetUIBelowSystemBar() {
        // Stays 0 when the platform dimen is not found, leaving the title bar at the top edge.
        int statusBarHeight = 0;
        // 获取status_bar_height的值
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires the title bar's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.rlSafeSetTitle.getLayoutParams();
        //设置控件向下移动statusBarHeight距离
        layoutParam.topMargin = statusBarHeight;
        binding.rlSafeSetTitle.setLayoutParams(layoutParam);

    }


    /**
     *  是否显示SD卡型号
     */
    private void isDisplay() {
        // The result arrives in onGetFirmWave, which sets the SD card entry's visibility.
        safePresenter.loadFirmwaveVersion(mDeviceId);
    }

    /**
     * 设置沉浸式状态栏
     */
    public void setTitleColor(){
        if (Build.VERSION.SDK_INT >= 19) {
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
        // Only this bit is touched: on ORs it in, off masks it out, and other window flags are
        // kept.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * Registration uses mDeviceId, so loadIntent must already have run.
     */
    private void init() {
        registerCallback(mDeviceId, callback);
        mDevice = DeviceCache.getInstance().getDevice(mDeviceId);
    }


    private void initView() {
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the shared MainUIAdapter.mainPosition before closing.
                MainUIAdapter.mainPosition = -3;
                finish();
            }
        });
        // 移动侦测
        binding.rlMdSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is passed to selectWhich while no motion level has been received yet.
                int which = -1;
                if (motion_dection != null) {
                    which = motion_dection.getIntVal();
                }
                AlarmDialog.create(mContext, getResources().getString(R.string.setting_security_motion))
                        .setOnDialogCallback(new AlarmDialog.OnDialogCallback() {
                            @Override
                            public void onRadioChosen(AlarmDialog dialog, int which, AlarmLevel alarmLevel) {
                            }

                            @Override
                            public void onEnsure(AlarmDialog dialog, int which, AlarmLevel alarmLevel) {
                                dialog.dismiss();
                                // Any level except the one for value 0 turns humanoid detection
                                // off, shows the motion area entry and sets the switch image to
                                // off; the value-0 level only hides the area entry. Both cases
                                // then send the level on mChannelSelected.
                                if (alarmLevel != AlarmLevel.Close){
                                    safePresenter.setHumanoidDetection(false);
                                    binding.rlMotionAreaSet.setVisibility(View.VISIBLE);
                                    binding.ivHumanoidDetectionSwitch.setBackgroundResource(R.drawable.bg_motion_off);
                                }else{
                                    binding.rlMotionAreaSet.setVisibility(View.GONE);
                                }
                                safePresenter.setMotionDetectionLevel(mDeviceId, alarmLevel, mChannelSelected);
                            }
                        })
                        .selectWhich(which)
                        .show();
            }
        });

        //防工频干扰
        binding.rlPowerSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PowerFrequencyActivity.startActivity(SafeSetActivity.this,mDeviceId);
            }
        });

        //移动区域设置
        binding.rlMotionAreaSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DivisionAreaActivity.startActivity(SafeSetActivity.this,mDeviceId);
            }
        });

        //设置方式
        binding.seekBarSetting.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Stops map as: 0 humanoid on with motion Close; 1 both off; 2, 3 and 4 humanoid
                // off with Low, Medium and High. For example, releasing at 3 sends false and
                // Medium on channel 1 and shows the area entry.
                int progress = seekBar.getProgress();
                if (progress == 0) {
                    safePresenter.setHumanoidDetection(true);
                    safePresenter.setMotionDetectionLevel(mDeviceId, AlarmLevel.Close, 1);
                    // Only this stop updates the flag; stops 1 to 4 leave HumanoidDetection as it
                    // was.
                    HumanoidDetection = true;
                    binding.tvCurrentState.setText(R.string.new_sec_content_humanoid);
                } else if (progress == 1) {
                    safePresenter.setHumanoidDetection(false);
                    safePresenter.setMotionDetectionLevel(mDeviceId, AlarmLevel.Close, 1);
                    binding.rlMotionAreaSet.setVisibility(View.GONE);
                    binding.tvCurrentState.setText(R.string.new_sec_content_off);
                } else if (progress == 2) {
                    safePresenter.setHumanoidDetection(false);
                    safePresenter.setMotionDetectionLevel(mDeviceId, AlarmLevel.Low, 1);
                    binding.rlMotionAreaSet.setVisibility(View.VISIBLE);
                    binding.tvCurrentState.setText(R.string.new_sec_content_low);
                } else if (progress == 3) {
                    safePresenter.setHumanoidDetection(false);
                    safePresenter.setMotionDetectionLevel(mDeviceId, AlarmLevel.Medium, 1);
                    binding.rlMotionAreaSet.setVisibility(View.VISIBLE);
                    binding.tvCurrentState.setText(R.string.new_sec_content_mid);
                } else if (progress == 4) {
                    safePresenter.setHumanoidDetection(false);
                    safePresenter.setMotionDetectionLevel(mDeviceId, AlarmLevel.High, 1);
                    binding.rlMotionAreaSet.setVisibility(View.VISIBLE);
                    binding.tvCurrentState.setText(R.string.new_sec_content_high);
                }
            }
        });
        //自动维护
        binding.rlAntoMaintain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoMainTainDialog.create(mContext, getResources().getString(R.string.lbl_automatic_restart), autoMainTainData)
                        .setOnDialogCallback(new AutoMainTainDialog.OnDialogCallback() {
                            @Override
                            public void onRadioChosen(AutoMainTainDialog dialog, int which, byte[] data) {
                            }

                            @Override
                            public void onEnsure(AutoMainTainDialog dialog, int position, byte[] data) {
                                dialog.dismiss();
                                sendAutoMainTain(data);
                                autoMainTainData[4] = data[4];
                                showAutoMainTain();
                            }
                        })
                        .show();
            }
        });
        //TF存储卡设置
        binding.rlSdmanagerSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdManageActivity.startActivity(SafeSetActivity.this, mDeviceId);
            }
        });

    }

    private void loadIntent() {
        Intent i = getIntent();
        // Closes the screen when there is no intent or no device id.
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

    }

    @Override
    protected void onDestroy() {
        unregisterCallback(mDeviceId, callback);
        safePresenter.release();
        super.onDestroy();
    }

    @Override
    protected void onStart() {

        // Runs on every start, so returning from a sub-screen reloads the humanoid state; onCreate
        // already requested it once.
        safePresenter.getHumanoidDetectionData(mDeviceId);

        String deviceID = getIntent().getStringExtra(KEY_DEVICE_ID);
        Device m_Device = DeviceCache.getInstance().getDevice(deviceID);
        if (m_Device != null) {
            // The request goes out only when the device is cached and not offline; otherwise
            // tvAuto keeps its layout text.
            if (m_Device.getOnlineType() != OnlineType.OFFLINE) {
                sendAutoMainTain(autoMainTainData);
            }
        }
        super.onStart();
    }

    private void showAutoMainTain() {
        // Called from the extended-data callback, so the text change is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Values 0, 1 and 2 pick auto_close, auto_week and auto_month; any other value
                // leaves the text. Before a reply, index 4 still holds the request's 0x05, so
                // nothing is set.
                if (autoMainTainData[4] == 0) {
                    binding.tvAuto.setText(R.string.auto_close);
                } else if (autoMainTainData[4] == 1) {
                    binding.tvAuto.setText(R.string.auto_week);
                } else if (autoMainTainData[4] == 2) {
                    binding.tvAuto.setText(R.string.auto_month);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_safe_set;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter(SafeSetContract.Presenter presenter) {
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
        // Four known codes get localized texts; any other string is shown as received. err must
        // not be null.
        if (err.equals("1004")) {
            Toast.makeText(this,getResources().getString(R.string.device_error_code_1004),Toast.LENGTH_SHORT).show();
        }else if(err.equals("8009")){
            Toast.makeText(this,getResources().getString(R.string.device_error_code_8009),Toast.LENGTH_SHORT).show();
        }else if(err.equals("3001")){
            Toast.makeText(this,getResources().getString(R.string.device_error_code_3001),Toast.LENGTH_SHORT).show();
        }else if (err.equals("8005")){
            Toast.makeText(this,getResources().getString(R.string.device_error_code_8005),Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(this,err,Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Accepts only an 8-byte reply whose first four bytes equal those of autoMainTainData and whose
     * last byte is 0x17, the channel the request uses, then copies byte 4 and unregisters, so the
     * humanoid-detection replies that arrive meanwhile don't end it.
     */
    final OnExtendDataCallback callback = new OnExtendDataCallback() {
        @Override
        public void onRecieve(String s, MsgType msgType, byte[] bytes) {
            if (bytes[0] == 0x4C && bytes[1] == 0x53 && bytes[2] == 0x56 && bytes[3] == 0x54 && bytes.length == 8 && bytes[7] == 0x17) {
                SLog.e("data[4]------------------" + bytes[4]);
                autoMainTainData[4] = bytes[4];
                showAutoMainTain();
                unregisterCallback(s,this);
            }
        }
    };

    private void sendAutoMainTain(byte[] send){
        SendExtendDataRequest request = new SendExtendDataRequest();
        String deviceID = getIntent().getStringExtra(KEY_DEVICE_ID);
        // onStart calls this only after its own lookup returned a non-null device.
        Device m_Device = DeviceCache.getInstance().getDevice(deviceID);
        // 0x17 is the value the callback expects in the reply's last byte.
        request.setCh_no(0x17);
        request.setData(send);
        Velravik.get().getDeviceSdk().command()
                .sendExtendData(m_Device.getCmdDeviceInfo(), request)
                .subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only error 3001 drops the callback; other errors leave it registered for
                        // a later reply.
                        if ("3001".equals(e.getMessage())){
                            showMsg(getResources().getString(R.string.device_error_code_3001));
                            unregisterCallback(m_Device.getDeviceId(),callback);
                        }
                    }

                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                    }
                });
    }


    /**
     * Levels outside these four keep the alarm_level_close default.
     */
    private int getAlarmLevelString(AlarmLevel alarmLevel) {
        int array = R.string.alarm_level_close;
        switch (alarmLevel) {
            case Close:
                array = R.string.alarm_level_close;
                break;
            case Low:
                array = R.string.alarm_level_low;
                break;
            case Medium:
                array = R.string.alarm_level_medium;
                break;
            case High:
                array = R.string.alarm_level_high;
                break;
        }
        return array;
    }

    @Override
    public void onGetPirDetection(AlarmLevel pir_detection) {
        if (pir_detection != null) {
            this.pir_detection = pir_detection;
        }
    }

    /**
     *  获取设备软件版本
     * @param romVersion
     */
    @Override
    public void onGetFirmWave(String romVersion) {
         // Looks up the device type for mDeviceId in Cb_table of the local Camb.db.
         SQLiteHelp = new SQLiteDatabaseHelper(mContext, "Camb.db", null, SQLiteData.SQLVERSION);
         db = SQLiteHelp.getWritableDatabase();
        Cursor cursor = db.query("Cb_table", new String[]{"type"}, "id_name=?", new String[]{mDeviceId},null,null,null);
        mRomVersion = romVersion;
        if (cursor.moveToNext()) {
            String dev_Type = cursor.getString(cursor.getColumnIndex("type"));
            SLog.e("device Type = " + dev_Type + ";");
            // Only type L800_A with a compare result of -1 hides the SD card entry; if no row
            // matches, visibility stays unchanged.
            int result = CompareVersion.compareVersion(mRomVersion,mFirmWaveVersion);
            if (dev_Type.equals("L800_A") && result == -1){
                binding.rlSdmanagerSet.setVisibility(View.GONE);
            }else{
                binding.rlSdmanagerSet.setVisibility(View.VISIBLE);
            }
        }
        db.close();
        cursor.close();
    }

    @Override
    public void setHumanoidDetectionShow(byte datum) {
        if (datum == 0x00) {
            HumanoidDetection = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setHumanoidDetectionClose();
                }
            });
        } else {

            HumanoidDetection = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setHumanoidDetectionOpen();
                }
            });
        }
    }
    /**
     * Hides the motion area entry, as seek bar stop 0 does.
     */
    private void setHumanoidDetectionOpen() {
        binding.ivHumanoidDetectionSwitch.setBackgroundResource(R.drawable.bg_motion_on);
        binding.rlMotionAreaSet.setVisibility(View.GONE);
        binding.tvCurrentState.setText(R.string.new_sec_content_humanoid);
    }

    private void setHumanoidDetectionClose() {
        binding.ivHumanoidDetectionSwitch.setBackgroundResource(R.drawable.bg_motion_off);

    }



    @Override
    public void onGetMotionDetection(AlarmLevel motion_detection) {
        // String.valueOf turns null into "null" before the null check; the branches compare enum
        // names.
        String motionDetetion = String.valueOf(motion_detection);
        if (motion_detection != null) {
            motion_dection = motion_detection;
            binding.tvMd.setText(getAlarmLevelString(motion_detection));
            if (motionDetetion.equals("Close")) {
                // Waits 1.5 s on a background thread, giving setHumanoidDetectionShow time to set
                // HumanoidDetection; if it is still false, the bar moves to stop 1 (off).
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1500);
                            if (!HumanoidDetection) {
                                binding.seekBarSetting.setProgress(1);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.tvCurrentState.setText(R.string.new_sec_content_off);
                                    }
                                });
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else if (motionDetetion.equals("Low")) {
                binding.seekBarSetting.setProgress(2);
                binding.tvCurrentState.setText(R.string.new_sec_content_low);
            } else if (motionDetetion.equals("Medium")) {
                binding.seekBarSetting.setProgress(3);
                binding.tvCurrentState.setText(R.string.new_sec_content_mid);
            } else if (motionDetetion.equals("High")) {
                binding.seekBarSetting.setProgress(4);
                binding.tvCurrentState.setText(R.string.new_sec_content_high);
            }
            // Value 0 hides the motion area entry whichever branch ran above.
            if (motion_detection.getIntVal() == 0) {
                binding.rlMotionAreaSet.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Callbacks are keyed by device id in the SDK's extended-data dispatcher; unregisterCallback
     * removes the same pair.
     */
    private void registerCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk()
                .cbDispatcher()
                .extendDispatcher()
                .register(deviceId, callback);
    }

    private void unregisterCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk()
                .cbDispatcher()
                .extendDispatcher()
                .unregister(deviceId, callback);
    }
}
