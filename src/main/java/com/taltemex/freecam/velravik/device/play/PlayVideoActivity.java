/*
 * Shows the live stream of one camera and drives its controls: recording, snapshots, speaker,
 * push-to-talk, the light and siren, picture quality and a firmware-update prompt. onCreate reads
 * the device from the intent and caches, builds the presenter, then wires every portrait and
 * full-screen button to a small set of Set* methods, which update the shared boolean flags and
 * call the presenter or the device SDK. Light and siren commands are eight-byte arrays sent on
 * extend-data channels, and the state the device reports comes back through the one-shot callback.
 * The lifecycle methods re-prepare the player in onResume, release it in onPause, and register the
 * snapshot broadcast receiver only while the screen is resumed.
 */
package com.taltemex.freecam.velravik.device.play;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velravik.player.SPlayer;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.lordario.SLog;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.play.shareDevSet.ShareDevSetActivity;
import com.taltemex.freecam.velravik.deviceset.product_information.firmwave.FirmWaveActivity;
import com.taltemex.freecam.velravik.localfile.ShowAllImageActivity;
import com.taltemex.freecam.velravik.localfile.ShowAllVideoActivity;
import com.taltemex.freecam.velravik.main.MainUIAdapter;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;
import com.taltemex.freecam.databinding.ActivityPlayVideoBinding;
import com.taltemex.freecam.datamodel.CompareVersion;
import com.taltemex.freecam.datamodel.SQLiteData;
import com.taltemex.freecam.datamodel.sqlite.SQLiteDatabaseHelper;
import com.taltemex.freecam.introduction.RippleBackground;
import com.taltemex.freecam.util.ToastUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 观看视频的界面
 */

public class PlayVideoActivity extends BaseActivity implements PlayVideoContract.View {

    /**
     * Read by SetShowCapture when a recording stops, to build the preview image path; no code in
     * this class ever writes it.
     */
    public static String RECORD_PATH  = "";

    SQLiteDatabaseHelper SQLiteHelp;
    private String account;
    private Device mDevice;
    private ActivityPlayVideoBinding binding;
    private PlayVideoContract.Presenter videoPresenter;
    CaptureBroadcastReceiver captureBroadcastReceiver;
    /**
     * True after a snapshot and false after a recording ends; SetGoCaptureOrRecord uses it to
     * choose between the image gallery and the video gallery.
     */
    private boolean record_capture = true;
    private List<DeviceCloudInfo> mDatas = new ArrayList<>();
    boolean Light = false;
    /**
     * Speaker state, toggled by SetCameraVoice and read by the configuration-change and ripple
     * code to decide which talk animation is shown.
     */
    private volatile boolean voice = false;
    private boolean record = false;
    private boolean flash = false;
    /**
     * Set once, on the first onResume that stops audio, so that later onResume calls do not stop
     * audio again and onDestroy does not stop it a second time.
     */
    private boolean audioStop = false;
    private boolean capture = false;
    /**
     * Starts true and is cleared the first time recording starts. It is never set back, so after
     * any recording in this session both exit paths call stopRecord before finishing.
     */
    private boolean neverRecorded = true;
    /**
     * True means high quality is in effect. onGetVideoQuality sets it from the device's reported
     * value (100 gives true, 10 gives false), and the clarity toggle flips it after each switch.
     */
    private boolean isSwitch;
    private boolean isLandscape;
    /**
     * Version compared against the current firmware only for devices whose stored type is
     * "L800_A"; see onGetDeviceFirmwaveVersion.
     */
    private String notUpdateWaveVersion = "1.10.00";
    private String mNewFirwaveVersion;
    private String mCurrentVersion;
    private int mVideiQuality;
    /**
     * Payload for the light command sent on channel 6. Bytes 0 to 3 are the same fixed header the
     * callback checks in replies, and byte 4 is rewritten to 0 or 1 before each send to carry the
     * requested state.
     */
    byte[] LightSend = {0x4c, 0x53, 0x56, 0x54, 0x01, 0x00, 0x00, 0x00};
    /**
     * Payload for the siren command sent on channel 15, with the same header; byte 4 holds 0 or 1
     * and is cleared whenever the light is switched on, because the two are kept exclusive.
     */
    byte[] FlashSend = {0x4c, 0x53, 0x56, 0x54, 0x00, 0x00, 0x00, 0x00};
    /**
     * Last state byte (data[4]) received from the device: 0 means both off, 1 means the light is
     * on and 2 means the siren is on.
     */
    byte playVideo_data;
    protected String device_id;
    protected String device_num;
    protected int device_position;
    private TextView tvShowDevIsOffline;
    private TextView tvClaritySwitching;
    private RippleBackground rippleBackground;
    private RippleBackground rippleBackground_full;
    private AnimationDrawable flashLight;
    private AnimationDrawable flashLightFull;
    String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Request code passed to requestPermissions when the audio or storage permission is missing.
     */
    private int REQUEST_CODE_PERMISSION = 0x99;
    /**
     * Total bytes this app's uid had received at the previous sample, so each sample can subtract
     * it to get the bytes received since then.
     */
    private long total_data; // 以字节为单位
    private int uid = -1;
    private Handler nHandler;
    /**
     * Runs once per second. It reschedules itself before sampling, so the loop keeps running even
     * if the sample or the message send takes time, and it hands the byte delta to nHandler as a
     * what==1 message.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            nHandler.postDelayed(this, 1000);
            Message msg = nHandler.obtainMessage();
            msg.what = 1;
            msg.arg1 = getNetSpeed();
            nHandler.sendMessage(msg);
        }
    };
    Bitmap bitmap;
    SQLiteDatabase db;
    private long baseTimer;
    private String[] areas;

    /**
     * 定义一个计时器
     */
    Handler RecordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A zero baseTimer means no start time was recorded, so the first tick uses the
            // current time; SetCameraRecord normally sets baseTimer just before sending the first
            // tick.
            if (0 == baseTimer) {
                baseTimer = SystemClock.elapsedRealtime();
            }
            // The elapsed seconds are split into minutes and seconds, and whole hours are dropped.
            // For example, 3725 s gives 3725 % 3600 / 60 = 2 and 3725 % 60 = 5, which shows
            // "02:05".
            int time = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000);
            String mm = new DecimalFormat("00").format(time % 3600 / 60);
            String ss = new DecimalFormat("00").format(time % 60);
            binding.tvShowRecordTime.setText(mm + ":" + ss);
            binding.tvrShowRecordTime.setText(mm + ":" + ss);
            // Schedules the next tick in one second. The loop only ends when SetCameraRecord or
            // onDestroy clears this handler with removeCallbacksAndMessages(null).
            sendMessageDelayed(Message.obtain(this, 0), 1000);
        }
    };
    private String dev_Type;
    /**
     * Used for post and postDelayed throughout the activity. It holds the activity only through a
     * weak reference, and onDestroy clears its pending work.
     */
    private final MyHandler mHandler = new MyHandler(this);


    @Override
    protected int getContentView() {
        return R.layout.activity_play_video;
    }

    @Override
    public void setPresenter(PlayVideoContract.Presenter presenter) {
        videoPresenter = presenter;
        videoPresenter.start();
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showCaptureState(MediaState state, String filepath) {
    }

    @Override
    public void showVideoState(String id, MediaState state) {
    }

    /**
     * Returns null when the file cannot be opened. The caller wraps the result in a BitmapDrawable
     * whatever it is, and it also catches OutOfMemoryError for large images.
     */
    public Bitmap getLoacalBitmap(String url) {
        Bitmap bitmap = null;
        try {
            FileInputStream fis = new FileInputStream(url);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            opts.inSampleSize = 4;
            BitmapFactory.decodeFile(url, opts);
            bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must exist before SetUIBelowSystemBar and netSpeedInit, because both reach views
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_play_video);
        SetUIBelowSystemBar();
        netSpeedInit();
        // initData creates the presenter and loads mDevice. Everything below, including the two
        // presenter loads and setListerView (which reads mDevice.getAlias), depends on it having
        // run first.
        initData();
        initPlayView();
        if (mDevice == null) {
            return;
        }
        // Sends the state query for the light and siren; the answer arrives later through
        // callback, which updates the light and siren buttons.
        getLightState();
        areas = getResources().getStringArray(R.array.play_video);
        videoPresenter.loadFirmwaveVersion(device_id);
        videoPresenter.loadVideoQuality(device_id, mDevice);
        setListerView();
    }

    private int getNetSpeed() {
        // Both readings come from TrafficStats for the same uid. The result is the number of bytes
        // received since the previous call, and the new total becomes the next baseline.
        long traffic_data = TrafficStats.getUidRxBytes(uid) - total_data;
        total_data = TrafficStats.getUidRxBytes(uid);
        return (int) traffic_data;
    }

    /**
     * 流量接收速度初始化的方法
     */
    private void netSpeedInit() {
        uid = getPackageUid();
        total_data = TrafficStats.getUidRxBytes(uid);
        nHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Formats bytes per second as a whole part and one tenth digit. The remainder
                    // is 0 to 1023, and dividing it by 103 gives at most 9. For example, 2560
                    // gives 2 and then 512 / 103 = 4, shown as "2.4Kb/s".
                    binding.tvShowDataFlow.setText(msg.arg1 / 1024 + "." + (msg.arg1 % 1024) / 103 + "Kb/s");
                }
            }
        };

        // Sampling only starts when the package uid was found; with -1 the speed text is never
        // updated.
        if (uid != -1) {
            nHandler.postDelayed(mRunnable, 1000);
        }

    }

    private int getPackageUid() {
        int uid = -1;
        try {
            // Looks up this app by its fixed package name to get the uid whose received bytes
            // TrafficStats reports.
            ApplicationInfo ai = getPackageManager().getApplicationInfo("com.taltemex.freecam", PackageManager.GET_ACTIVITIES);
            uid = ai.uid;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return uid;
    }

    private void SetUIBelowSystemBar() {
        // Reads the platform's status bar height resource, and uses 0 when it is not defined. The
        // title bar is then pushed down by that many pixels so it sits below the system bar.
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }

        SLog.e("height = " + height);
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) binding.rlPlayVideoTitle.getLayoutParams();
        layoutParam.topMargin = height;
        binding.rlPlayVideoTitle.setLayoutParams(layoutParam);
    }


    private void requestMissingPermissions() {
        // Cleared first so that repeated onStart calls do not stack up entries from earlier
        // checks.
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this,permissions[i]) != PackageManager.PERMISSION_GRANTED) {

                mPermissionList.add(permissions[i]);
            }
        }
        // A request is made only when at least one permission is missing. The list actually
        // requested comes from getDeniedPermissions, not from mPermissionList.
        if (!mPermissionList.isEmpty()) {
            List<String> needPermissions = getDeniedPermissions(permissions);
            ActivityCompat.requestPermissions(this, needPermissions.toArray(new String[needPermissions.size()]), REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    protected void initData() {
        // The device id comes from the intent extra "device_id". mDevice is null when the cache
        // has no such device, and initPlayView then finishes the activity.
        account = UserCache.getCache().getUser().getAccountName();
        device_id = getIntent().getStringExtra("device_id");
        mDevice = DeviceCache.getInstance().getDevice(device_id);
        device_num = getIntent().getStringExtra("device_num");

        // Starts the background database lookup that fills dev_Type; that field stays null until
        // the query finishes.
        getDeviceType();

        // The presenter is built here with the player view and the online-camera data type. Every
        // later call on videoPresenter depends on this line having run.
        SPlayer Spplayer = (SPlayer) findViewById(R.id.sp_player);
        // 在线设备播放数据源
        videoPresenter = new PlayVideoPresenter(this, VideoDataType.ONLINE_IPC, Spplayer);
    }

    /**
     * 获取设备类型
     */
    private void getDeviceType() {
        // Opens the local database on the calling thread. Only the query runs on a new thread, and
        // it writes dev_Type without any synchronisation with the UI thread.
        SQLiteHelp = new SQLiteDatabaseHelper(mContext, "Camb.db", null, SQLiteData.SQLVERSION);
        db = SQLiteHelp.getWritableDatabase();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Looks up the "type" column of the row whose id_name equals device_id. If no row
                // matches, dev_Type keeps its previous value.
                Cursor cursor = db.query("Cb_table", new String[]{"type"}, "id_name=?", new String[]{device_id}, null, null, null);
                if (cursor.moveToNext()) {
                    dev_Type = cursor.getString(cursor.getColumnIndex("type"));
                }
                cursor.close();
                db.close();
            }
        }).start();
    }

    /**
     * 判断设备是否离线,如果离线的话界面显示不同
     */
    private void initPlayView() {
        tvShowDevIsOffline = (TextView) findViewById(R.id.tv_show_dev_is_offline);
        tvClaritySwitching = (TextView) findViewById(R.id.tv_clarity_switching);
        rippleBackground = (RippleBackground) findViewById(R.id.ripple);
        rippleBackground_full = (RippleBackground) findViewById(R.id.ripple_full_screen);

        // Offline devices show the offline label and hide the clarity switch and the light button;
        // online devices show both. Any other online type changes nothing here.
        if (mDevice != null && !mDevice.equals("")) {
            if (mDevice.getOnlineType().equals(OnlineType.OFFLINE)) {
                MainUIAdapter.mainPosition = - 4;
                tvShowDevIsOffline.setVisibility(View.VISIBLE);
                tvClaritySwitching.setVisibility(View.INVISIBLE);
                binding.rlPlayVideoControl.setVisibility(View.GONE);
                binding.btnLightControl.setVisibility(View.GONE);

            } else if (mDevice.getOnlineType().equals(OnlineType.ONLINE)) {
                tvShowDevIsOffline.setVisibility(View.GONE);
                tvClaritySwitching.setVisibility(View.VISIBLE);
                binding.rlPlayVideoControl.setVisibility(View.VISIBLE);
                binding.btnLightControl.setVisibility(View.VISIBLE);
            }
        } else {
            // 设备为空时关闭界面
            finish();
        }

    }

    /**
     * 设置监听,根据是否为分享的设备来处理是否显示分享按钮
     */
    private void setListerView() {
        binding.tvPlayVideoTitle.setText(mDevice.getAlias());
        /**
         * 点击返回的时候抓拍一张图片保存
         */
        binding.btnPalyReturn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pressing return first asks for a snapshot, flagged true (the back-key path
                // passes the same flag). The finish waits 500 ms, giving that capture and the
                // optional stopRecord time to run before the activity closes.
                videoPresenter.capture(true, account, device_id);

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (! neverRecorded) {
                            videoPresenter.stopRecord();
                        }
                        finish();
                    }
                }, 500);
            }
        });

        // device_num must not be null here, because a Java switch on a null String throws. "1"
        // hides the share button and "2" shows it; any other value leaves the layout default.
        switch (device_num) {
            case "1":
                // 自己的设备
                binding.btnDelShare.setVisibility(View.GONE);
                break;
            case "2":
                // 分享的设备
                binding.btnDelShare.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // 分享按钮
        binding.btnDelShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消分享
                ShareDevSetActivity.startActivity(PlayVideoActivity.this, device_id);
            }
        });

        // The two talk buttons have separate touch listeners, and each one only acts in its own
        // orientation.
        binding.btnTalk.setOnTouchListener(new talkListener());
        binding.btnTalkScreenAll.setOnTouchListener(new screenallListener());

        binding.tvClaritySwitching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stream is stopped, and any recording is ended, before the quality changes.
                // The switch itself is posted, and startVideo runs right after the quality request
                // is sent, without waiting for its response.
                if (! isSwitch) {
                    videoPresenter.stopVideo();
                    if (record) {
                        videoPresenter.stopRecord();
                        binding.tvShowRecordTime.setVisibility(View.GONE);
                        binding.btnRecord.setBackgroundResource(R.drawable.record_black);
                        binding.tvShowRecordTime.setVisibility(View.GONE);
                        record = false;
                    }

                    // isSwitch is flipped inside the posted task, so a second tap before that task
                    // runs still sees the old value.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onClickHd();
                            isSwitch = true;
                            videoPresenter.startVideo();
                        }
                    });
                } else if (isSwitch) {
                    videoPresenter.stopVideo();
                    if (record) {
                        videoPresenter.stopRecord();
                        binding.tvShowRecordTime.setVisibility(View.GONE);
                        binding.btnRecord.setBackgroundResource(R.drawable.record_black);
                        binding.tvShowRecordTime.setVisibility(View.GONE);
                        record = false;
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onClickSd();
                            isSwitch = false;
                            videoPresenter.startVideo();
                        }
                    });
                }
            }
        });

        // 录像
        binding.layoutRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraRecord();
            }
        });
        binding.btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraRecord();
            }
        });
        // 拍照
        binding.layoutCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraCapture();
            }
        });
        binding.btnCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraCapture();
            }
        });
        // 警笛
        binding.layoutAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraAlarm();
            }
        });

        binding.btnAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraAlarm();
            }
        });
        // 扬声器
        binding.layoutVoiceControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraVoice();
            }
        });
        binding.btnVoiceControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraVoice();
            }
        });
        // 灯
        binding.rlLightControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraLight();
            }
        });
        binding.btnLightControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraLight();
            }
        });

        // 控制全屏按钮事件
        // 声音
        binding.rlControlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraVoice();
            }
        });
        binding.ivControlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraVoice();
            }
        });
        binding.btnControlVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraVoice();
            }
        });
        // 拍照
        binding.rlControlCutPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraCapture();
            }
        });
        binding.ivControlCutPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraCapture();
            }
        });
        binding.btnControlCutPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraCapture();
            }
        });

        // 录像
        binding.rlControlRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraRecord();
            }
        });
        binding.ivControlRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraRecord();
            }
        });
        binding.btnControlRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraRecord();
            }
        });
        // 显示录像时间
        binding.tvrShowRecordTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraRecord();
            }
        });

        // 警笛
        binding.rlControlAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraAlarm();
            }
        });
        binding.ivControlAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraAlarm();
            }
        });
        binding.btnControlAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCameraAlarm();
            }
        });

        // 点击查看拍照和录像
        binding.ivShowSavedLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetGoCaptureOrRecord();
            }
        });
    }

    /**
     * 点击全屏下边的图片跳转到拍摄或者摄影界面
     */
    private void SetGoCaptureOrRecord() {
        // record_capture tells which gallery to open: the image list after a snapshot, the video
        // list after a recording.
        if (record_capture) {
            ShowAllImageActivity.startActivity(this);
        } else {
            ShowAllVideoActivity.startActivity(this);
        }
    }

    /**
     * 开始或停止录像
     */
    private void SetCameraRecord() {
        // Toggles on the record flag. Stopping resets both timer labels to "00:00", stops the tick
        // loop and shows the newest recording's preview. Starting records the base time and
        // schedules the first tick one second later.
        if (record) {
            videoPresenter.stopRecord();
            record = false;
            binding.btnRecord.setBackgroundResource(R.drawable.record_black);
            binding.btnControlRecord.setBackgroundResource(R.drawable.record_white);
            binding.tvrShowRecordTime.setVisibility(View.GONE);
            binding.tvShowRecordTime.setVisibility(View.GONE);
            binding.tvrShowRecordTime.setText("00:00");
            binding.tvShowRecordTime.setText("00:00");
            RecordHandler.removeCallbacksAndMessages(null);
            // Clearing record_capture points the saved-media thumbnail at the video gallery, and
            // SetShowCapture(true) derives the preview from RECORD_PATH.
            record_capture = false;
            SetShowCapture(true);

        } else {
            videoPresenter.startRecord();
            record = true;
            // neverRecorded is cleared on every start but never set back, so the exit paths always call
            // stopRecord after a recording has happened.
            neverRecorded = false;
            binding.btnRecord.setBackgroundResource(R.drawable.recording_new);
            binding.btnControlRecord.setBackgroundResource(R.drawable.recording_new);
            binding.tvrShowRecordTime.setVisibility(View.VISIBLE);
            binding.tvShowRecordTime.setVisibility(View.VISIBLE);
            // The base time is reset on each start, so the displayed duration begins at zero for
            // every recording.
            baseTimer = SystemClock.elapsedRealtime();
            RecordHandler.sendMessageDelayed(Message.obtain(RecordHandler, 0), 1000);
        }
    }

    /**
     * 拍照
     */
    private void SetCameraCapture() {
        // The capture is flagged false, unlike the exit-time capture. The preview that follows
        // reads whatever path the broadcast receiver last saved for this device.
        videoPresenter.capture(false, account, device_id);
        record_capture = true;
        capture = true;
        SetShowCapture(false);
    }

    /**
     * 点击拍照之后在底部显示照片的动画
     * @param isfromRecord 区分拍照和录像动画
     */
    private void SetShowCapture(boolean isfromRecord) {
        String fileName;
        if (isfromRecord) {
            // The recording path is cut at its last dot and ".png" is appended. For example,
            // "clip.mp4" becomes "clip.png". The play overlay is shown only for recordings.
            fileName = RECORD_PATH.substring(0, RECORD_PATH.lastIndexOf('.')) + ".png";
            binding.ivShowSavePlay.setVisibility(View.VISIBLE);
        } else {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("screenshot", Context.MODE_PRIVATE);
            // Reads the path that CaptureBroadcastReceiver stored under this device id, with an
            // empty default when none has been saved yet.
            fileName = sharedPreferences.getString(device_id, "");
            binding.ivShowSavePlay.setVisibility(View.GONE);
        }
        SLog.e("screenshot = " + fileName);
        // The thumbnail is shown only when a non-empty path was found; otherwise nothing on screen
        // changes.
        if (! fileName.isEmpty() && ! fileName.equals("") && fileName != null) {
            try {
                bitmap = getLoacalBitmap(fileName);
                Drawable drawable = new BitmapDrawable(bitmap);
                binding.rlShowSavedLive.setVisibility(View.VISIBLE);
                binding.ivShowSavedLive.setImageDrawable(drawable);
                // The thumbnail fades from full to 20 percent opacity over 3 s and keeps the faded
                // state. The timer below then clears the animation and hides the thumbnail.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.2f);
                alphaAnimation.setDuration(3 * 1000);
                alphaAnimation.setFillAfter(true);
                binding.ivShowSavedLive.startAnimation(alphaAnimation);
                if (isfromRecord) {
                    binding.ivShowSavePlay.startAnimation(alphaAnimation);
                }
                // A 3 s countdown that matches the fade length. Only onFinish does work: it clears
                // both animations and hides the thumbnail and the play overlay.
                CountDownTimer timer = new CountDownTimer(3 * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        binding.ivShowSavedLive.clearAnimation();
                        binding.ivShowSavePlay.clearAnimation();
                        binding.rlShowSavedLive.setVisibility(View.GONE);
                        binding.ivShowSavePlay.setVisibility(View.GONE);
                    }
                };
                timer.start();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开关灯
     */
    private void SetCameraLight() {
        // Light and siren are kept exclusive. Turning the light on also switches the siren flag
        // and payload off, although it does not stop the siren's running animation.
        if (Light) {
            binding.btnLightControl.setBackgroundResource(R.drawable.icon_new_light_close);
            LightSend[4] = 0x00;
            Light = false;
        } else {
            binding.btnLightControl.setBackgroundResource(R.drawable.icon_new_light_open);
            binding.btnControlAlarm.setBackgroundResource(R.drawable.alarm_white);
            LightSend[4] = 0x01;
            Light = true;
            if (flash) {
                binding.btnAlarm.setBackgroundResource(R.drawable.bg_flash_light_black);
                FlashSend[4] = 0x00;
                flash = false;
            }
        }
        // init re-registers the extend-data callback before each send, because the callback
        // unregisters itself after every message it receives.
        init();
        setLightOpen();
    }

    /**
     * 开关扬声器
     */
    private void SetCameraVoice() {
        // The speaker flag, the presenter audio stream and the system speakerphone are toggled
        // together. When turning on, the ripple that is shown depends on the current orientation.
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (voice) {
            videoPresenter.stopAudio();
            voice = false;
            assert audioManager != null;
            audioManager.setSpeakerphoneOn(false);
            binding.btnVoiceControl.setBackgroundResource(R.drawable.silence_black);
            binding.btnControlVoice.setBackgroundResource(R.drawable.silence_white);
            rippleBackground_full.setVisibility(View.GONE);
            binding.ripple.setVisibility(View.GONE);
        } else {
            videoPresenter.startAudio();
            voice = true;
            assert audioManager != null;
            audioManager.setSpeakerphoneOn(true);
            binding.btnVoiceControl.setBackgroundResource(R.drawable.audio_black);
            binding.btnControlVoice.setBackgroundResource(R.drawable.audio_white);

            // Only one of the two ripples is visible at a time, chosen by isLandscape, which
            // onConfigurationChanged keeps up to date.
            if (isLandscape) {
                rippleBackground_full.setVisibility(View.VISIBLE);
                binding.ripple.setVisibility(View.GONE);
            } else {
                binding.ripple.setVisibility(View.VISIBLE);
                rippleBackground_full.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 开关警笛
     */
    private void SetCameraAlarm() {
        // Stopping calls stop on both animations that were created when the siren was turned on.
        // Those fields are only set on a turn-on path, either here or in the callback.
        if (flash) {
            flashLight.stop();
            flashLightFull.stop();
            FlashSend[4] = 0x00;
            binding.btnControlAlarm.setBackgroundResource(R.drawable.alarm_white);
            binding.btnAlarm.setBackgroundResource(R.drawable.bg_flash_light_black);
            flash = false;
        } else {
            // Turning the siren on forces the light off in the UI, the payload and the flag,
            // before the siren animation starts.
            if (Light) {
                binding.btnLightControl.setBackgroundResource(R.drawable.icon_new_light_close);
                LightSend[4] = 0x00;
                Light = false;
            }
            binding.btnAlarm.setBackgroundResource(R.drawable.falsh_light_new);
            // The animation is read back from the view's background right after the resource is
            // set, and it is then started on both the portrait and the full-screen buttons.
            flashLight = (AnimationDrawable) binding.btnAlarm.getBackground();
            flashLight.start();
            binding.btnControlAlarm.setBackgroundResource(R.drawable.falsh_light_new);
            flashLightFull = (AnimationDrawable) binding.btnControlAlarm.getBackground();
            flashLightFull.start();
            FlashSend[4] = 0x01;
            flash = true;
        }
        // Re-registers the one-shot callback, then sends FlashSend on channel 15 with byte 4
        // already set.
        init();
        setFlashLightOpen();
    }

    /**
     * 获取视频数据并且加载
     */
    private void initPlayer() {
        // The player width is the screen width at a 16:9 ratio, with a single window. The data
        // source is the device id.
        DisplayMetrics displayMetrics = getDisplayMetrics();
        videoPresenter.initPlay(displayMetrics.widthPixels, 16f / 9f, ScreenType.One);
        videoPresenter.setData(device_id);

        // Offline devices never start the stream. For online ones, prepare and start are posted
        // 200 ms later instead of being called directly.
        if (mDevice != null && ! mDevice.equals("")) {
            if (mDevice.getOnlineType() != OnlineType.OFFLINE) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoPresenter.prepare();
                        videoPresenter.startVideo();
                    }
                }, 200);
            }
        }
    }

    @NonNull
    protected DisplayMetrics getDisplayMetrics() {
        // Returns the default display's metrics, excluding system decorations, which is different
        // from the getRealMetrics call used on rotation.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        assert windowManager != null;
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    @SuppressLint("NewApi")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics metric = new DisplayMetrics();
        // Real metrics include the system bars, so the sizes below use the full physical screen.
        getWindowManager().getDefaultDisplay().getRealMetrics(metric);

        int windowwidth = metric.widthPixels;
        int windowheight = metric.heightPixels;
        float factor;

        // 横屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape hides the title, shows the full-screen control bar, turns the background
            // black and sizes the player to the screen height at 16:9. For example, a height of
            // 1080 gives a width of 1920.
            isLandscape = true;
            binding.rlPlayVideoTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.width = windowheight * 16 / 9;
            layoutParams.height = windowheight;
            binding.layoutControlCamera.setVisibility(View.VISIBLE);
            binding.llAll.setBackgroundColor(getResources().getColor(R.color.black));
            binding.rlPlayVideo.setLayoutParams(layoutParams);
            // In landscape the presenter receives the screen's own aspect ratio; in portrait it
            // receives 16:9.
            factor = (float) metric.widthPixels / metric.heightPixels;
            setFullScreen(this);

            if (voice) {
                rippleBackground_full.setVisibility(View.VISIBLE);
                binding.ripple.setVisibility(View.VISIBLE);
                binding.tvHoldToTalk.setVisibility(View.VISIBLE);
            } else {
                rippleBackground_full.setVisibility(View.GONE);
                binding.ripple.setVisibility(View.GONE);
                binding.tvHoldToTalk.setVisibility(View.GONE);
            }

        } else {
            // 竖屏
            isLandscape = false;
            binding.rlPlayVideoTitle.setVisibility(View.VISIBLE);
            binding.layoutControlCamera.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.width = windowwidth;
            // Portrait height is width × 9 / 16 with integer division. For example, 1080 wide
            // gives 9720 / 16 = 607 pixels.
            layoutParams.height = windowwidth * 9 / 16;
            binding.llAll.setBackgroundColor(getResources().getColor(R.color.white));
            binding.rlPlayVideo.setLayoutParams(layoutParams);

            factor = 16f / 9f;
            cancelFullScreen(this);
            if (voice) {
                rippleBackground_full.setVisibility(View.GONE);
                binding.ripple.setVisibility(View.VISIBLE);
                binding.tvHoldToTalk.setVisibility(View.VISIBLE);
            } else {
                rippleBackground_full.setVisibility(View.GONE);
                binding.ripple.setVisibility(View.GONE);
                binding.tvHoldToTalk.setVisibility(View.GONE);
            }
        }
        // The presenter is always resized with the full screen width, together with the factor
        // chosen for the orientation.
        videoPresenter.resize(windowwidth, factor);

        // One second after a rotation, orientation goes back to the sensor. This releases the
        // portrait lock that onBackPressed sets, so the screen can rotate freely again.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }, 1000);
    }

    protected void setFullScreen(Activity context) {
        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void cancelFullScreen(Activity context) {
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onBackPressed() {
        // Back in landscape only forces portrait; a second back press, in portrait, runs the
        // normal back handling.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 注册需要的回调
     */
    private void init() {
        // The same callback instance is registered every time, and it removes itself after
        // handling one message.
        registerCallback(device_id, callback);
    }

    /**
     * 打开灯光操作
     */
    private void setLightOpen() {
        try {
            SendExtendDataRequest request = new SendExtendDataRequest();
            // The device is looked up again from the intent extra rather than taken from mDevice.
            // If it is missing, nothing is sent.
            String send_dev_id = getIntent().getStringExtra("device_id");
            final Device device = DeviceCache.getInstance().getDevice(send_dev_id);

            if (device != null) {
                //define according to callback.
                request.setCh_no(6);
                //define according to callback.
                request.setData(LightSend);
                // Sends LightSend on channel 6. Only an error is handled, and it removes the
                // callback, because no reply is expected after a failed send.
                Velravik.get().getDeviceSdk().command().sendExtendData(device.getCmdDeviceInfo(), request)
                        .subscribe(new Subscriber<BaseCmdResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                unregisterCallback(device.getDeviceId(), callback);
                            }

                            @Override
                            public void onNext(BaseCmdResponse response) {

                            }
                        });
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取灯光状态操作
     */
    private void getLightState() {
        try {
            init();
            // The query uses the same header with a zero state byte on channel 18. The device's
            // answer arrives in callback and sets Light, flash and the buttons.
            byte[] sendData = {0x4c, 0x53, 0x56, 0x54, 0x00, 0x00, 0x00, 0x00};
            SendExtendDataRequest request = new SendExtendDataRequest();

            String send_dev_id = getIntent().getStringExtra("device_id");
            final Device device = DeviceCache.getInstance().getDevice(send_dev_id);

            if (device != null) {
                //define according to callback.
                request.setCh_no(18);
                //define according to callback.
                request.setData(sendData);
                Velravik.get().getDeviceSdk().command().sendExtendData(device.getCmdDeviceInfo(), request)
                        .subscribe(new Subscriber<BaseCmdResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                unregisterCallback(device.getDeviceId(), callback);
                            }

                            @Override
                            public void onNext(BaseCmdResponse response) {

                            }
                        });
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启警笛操作
     */
    private void setFlashLightOpen() {
        // No try block here, unlike the light methods; this method only checks for a missing
        // device.
        String send_dev_id = getIntent().getStringExtra("device_id");
        final Device device = DeviceCache.getInstance().getDevice(send_dev_id);
        if (device != null) {
            SendExtendDataRequest request = new SendExtendDataRequest();
            //define according to callback.
            request.setCh_no(15);
            //define according to callback.
            request.setData(FlashSend);
            Velravik.get().getDeviceSdk().command().sendExtendData(device.getCmdDeviceInfo(), request)
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the callback is removed, keyed by mDevice's id instead of
                            // the looked-up device.
                            unregisterCallback(mDevice.getDeviceId(), callback);
                        }

                        @Override
                        public void onNext(BaseCmdResponse response) {

                        }
                    });
        }

    }

    /**
     * 本地注册回调接口的方法
     *
     * @param deviceId Device ID
     * @param callback Callback
     */
    private void registerCallback(String deviceId, OnExtendDataCallback callback) {
        // Registrations are keyed by device id in the SDK's extend-data dispatcher.
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(deviceId, callback);
    }

    /**
     * 本地注销回调接口的实现方法
     *
     * @param deviceId Device ID
     * @param callback Callback
     */
    private void unregisterCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(deviceId, callback);
    }

    /**
     * 开灯的回调,通过返回的data来确定灯是否打开
     */
    final OnExtendDataCallback callback = new OnExtendDataCallback() {

        @Override
        public void onRecieve(String deviceId, MsgType type, byte[] data) {
            // Only eight-byte replies that start with the same header as the sent payloads are
            // handled. In every case the callback unregisters itself afterwards.
            if (data[0] == 0x4c && data[1] == 0x53 && data[2] == 0x56 && data[3] == 0x54 && data.length == 8) {
                playVideo_data = data[4];
                // A state byte of 0 clears both flags but does not change any button image or stop
                // a running siren animation.
                if (playVideo_data == 0) {
                    Light = false;
                    flash = false;
                } else if (playVideo_data == 0x01) {
                    Light = true;
                    flash = false;
                    // The button update runs on the UI thread through runOnUiThread, because this
                    // callback may be called from the SDK's own thread.
                    new Thread() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    binding.btnLightControl.setBackgroundResource(R.drawable.icon_new_light_open);
                                }
                            });
                        }
                    }.start();
                    // The payloads are synced to the reported state, so the next toggle sends the
                    // opposite value.
                    LightSend[4] = 0x01;
                    FlashSend[4] = 0x00;
                } else if (playVideo_data == 0x02) {
                    Light = false;
                    flash = true;
                    new Thread() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    binding.btnAlarm.setBackgroundResource(R.drawable.falsh_light_new);
                                    flashLight = (AnimationDrawable) binding.btnAlarm.getBackground();
                                    flashLight.start();
                                    binding.btnControlAlarm.setBackgroundResource(R.drawable.falsh_light_new);
                                    flashLightFull = (AnimationDrawable) binding.btnControlAlarm.getBackground();
                                    flashLightFull.start();
                                }
                            });
                        }
                    }.start();
                    FlashSend[4] = 0x01;
                    LightSend[4] = 0x00;
                }
            }
            // Unregistering after every message, whether matched or not, makes each registration
            // last for a single reply.
            unregisterCallback(deviceId, this);
        }
    };

    /**
     * 注册广播的方法
     */
    private void registerReceiver() {
        // The null check makes registration happen only once per resume, and unRegisterReceiver
        // sets the field back to null so the next onResume registers again.
        if (captureBroadcastReceiver == null) {
            captureBroadcastReceiver = new CaptureBroadcastReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(captureBroadcastReceiver, new IntentFilter("Action_Screent_Shot"));
        }
    }

    /**
     * 注销广播的方法
     */
    private void unRegisterReceiver() {
        // Called from onPause, so snapshot paths are recorded only while the screen is in the
        // foreground.
        if (captureBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(captureBroadcastReceiver);
            captureBroadcastReceiver = null;
        }
    }

    /**
     * 当点击切换清晰度的时候设置显示的问题
     * @param videoQuality 视频的转态
     */
    @Override
    public void onGetVideoQuality(int videoQuality) {
        // Only 10 (standard) and 100 (high) are recognised. Any other value is stored but leaves
        // isSwitch and the label unchanged.
        mVideiQuality = videoQuality;
        switch (videoQuality) {
            case 10:
                isSwitch = false;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvClaritySwitching.setText(getResources().getString(R.string.xml_apv_sd));// 标清
                    }
                });
                break;
            case 100:
                isSwitch = true;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        binding.tvClaritySwitching.setText(getResources().getString(R.string.java_pva_high_quality));// 高清

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 发送请求给设备来设置标清
     */
    public void onClickSd() {
        // Sends quality 10 on channel 1. The label and the toast change only after the device
        // replies successfully, and errors are ignored.
        String sd_dev_id = getIntent().getStringExtra("device_id");
        final Device device = DeviceCache.getInstance().getDevice(sd_dev_id);
        if (device != null) {
            SetVideoRequest setVideoRequest = new SetVideoRequest();
            setVideoRequest.setCh_no(1);
            setVideoRequest.setVideo_quality(10);
            // The request runs on a new thread and the result is delivered on the main thread; the
            // label is still posted through mHandler.
            Velravik.get().getDeviceSdk().command().setVideo(device.getCmdDeviceInfo(), setVideoRequest)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<SetVideoResponse>() {
                        @Override
                        public void call(SetVideoResponse setVideoResponse) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.tvClaritySwitching.setText(getResources().getString(R.string.xml_apv_sd));// 标清
                                }
                            });
                            ToastUtil.showToast(PlayVideoActivity.this, getResources().getString(R.string.java_pva_switch_save_flow));// 已切换至标清,节省流量.
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * 发送请求给设备来设置高清
     */
    public void onClickHd() {
        String hd_dev_id = getIntent().getStringExtra("device_id");

        final Device device = DeviceCache.getInstance().getDevice(hd_dev_id);
        if (device != null) {
            SetVideoRequest setVideoRequest = new SetVideoRequest();
            setVideoRequest.setCh_no(1);
            // Sends quality 100 on channel 1, which is the value onGetVideoQuality maps to high
            // quality.
            setVideoRequest.setVideo_quality(100);
            Velravik.get().getDeviceSdk().command().setVideo(device.getCmdDeviceInfo(), setVideoRequest)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<SetVideoResponse>() {
                        @Override
                        public void call(SetVideoResponse setVideoResponse) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    binding.tvClaritySwitching.setText(getResources().getString(R.string.java_pva_high_quality));// 高清
                                }
                            });
                            ToastUtil.showToast(PlayVideoActivity.this, getResources().getString(R.string.java_pva_switch_high_quality));// 已切换高清.

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * The check runs 1500 ms after the result arrives, which gives the background type lookup time
     * to fill dev_Type. If it is still null, the non-"L800_A" branch is taken. The dialog appears
     * only when an upgrade is needed, the user has never declined it for this device, and the
     * device is the user's own.
     */
    @Override
    public void onGetDeviceFirmwaveVersion(final String deviceId, final String currentVersion, final boolean needUpgrade, final String newVersion) {
        // 获取固件也是通过返回的needUpdate来确定是否有新版本需要更新的,mCurrentVersion为当前的版本号,mNewFirwaveVersion为服务器上的最新版本号

        mHandler.postDelayed(new Runnable() {
            public void run() {
                mNewFirwaveVersion = newVersion;
                mCurrentVersion = currentVersion;

                // notUpdateWaveVersion is a non-empty constant, so in practice only an empty
                // newVersion skips the whole check.
                if (! "".equals(mNewFirwaveVersion) && ! "".equals(notUpdateWaveVersion)) {
                    final int result = CompareVersion.compareVersion(mCurrentVersion, mNewFirwaveVersion);
                    int notUpdateResult;
                    //-1则代表有新版本需要更新
                    if ("L800_A".equals(dev_Type)) {
                        notUpdateResult = CompareVersion.compareVersion(mCurrentVersion, notUpdateWaveVersion);
                    } else {
                        // For every type other than "L800_A", notUpdateResult is fixed at 1, so
                        // only the current-versus-new comparison decides.
                        notUpdateResult = 1;
                    }
                    if (needUpgrade) {
                        SharedPreferences pref = mContext.getSharedPreferences("NEW_FIRMWARE_VERSION", MODE_PRIVATE);
                        // 如果本地没有选择不更新,并且是自己的设备,就弹框提示更新
                        if (pref.getInt(device_id, 0) == 0 && device_num.equals("1")) {
                            // Both branches need result == -1. Together they accept
                            // notUpdateResult of 1 or 0, so for "L800_A" the dialog is shown only
                            // when the current version does not compare as -1 against
                            // notUpdateWaveVersion.
                            if ((result == - 1 && notUpdateResult == 1) || (result == - 1 && notUpdateResult == 0)) {
                                showUpdateDialog();
                            }
                        }
                    }
                }
            }
        }, 1500);
    }

    /**
     * 显示固件更新的对话框
     */
    private void showUpdateDialog() {
        // The dialog cannot be cancelled from outside, so it can only be left through one of its
        // two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View view = View.inflate(this, R.layout.dialog_new_firmwave, null);
        builder.setView(view);
        final Button btnDialogSure = (Button) view.findViewById(R.id.btn_go_update_firmwave);
        final Button btnDialogCancel = (Button) view.findViewById(R.id.btn_cancel_update_firmwave);

        final AlertDialog dialog_updata = builder.setCancelable(false).create();
        dialog_updata.show();
        btnDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_updata.cancel();
                FirmWaveActivity.startActivity(mContext, device_id);
            }
        });

        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining stores 1 under the device id. The pref.getInt(device_id, 0) == 0 check
                // then stops the dialog for that device from then on.
                SharedPreferences.Editor editor = mContext.getSharedPreferences("NEW_FIRMWARE_VERSION", MODE_PRIVATE).edit();
                editor.putInt(device_id, 1);
                editor.commit();
                dialog_updata.cancel();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        requestMissingPermissions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here means that every return to the screen goes back through initPlayer in
        // onResume.
        videoPresenter.release();
        unRegisterReceiver();
        SLog.e("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver();
        // The player is set up and started on every onResume, because onPause releases it each
        // time.
        initPlayer();
        // Audio is stopped only on the first resume. After that, audioStop stays true, so later
        // resumes keep whatever speaker state the user chose.
        if (! audioStop) {
            videoPresenter.stopAudio();
            audioStop = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SLog.e("onDestroy");
        // stopAudio runs here only if the first onResume never did it. Clearing mHandler drops any
        // pending delayed start, finish or rotation task.
        if (! audioStop) {
            videoPresenter.stopAudio();
        }
        if (voice) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(false);
        }
        mHandler.removeCallbacksAndMessages(null);
        nHandler.removeCallbacksAndMessages(null);
        RecordHandler.removeCallbacksAndMessages(null);
        unregisterCallback(device_id, callback);
    }

    @Override
    protected void onStop() {

        super.onStop();
        SLog.e("onStop");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape the back key goes to onBackPressed, which returns to portrait.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                onBackPressed();
                return true;
            }
            videoPresenter.capture(true, account, device_id);

            // Both branches finish after 500 ms; the only difference is that stopRecord is called
            // first once a recording has ever been started.
            if (! neverRecorded) {
                videoPresenter.stopRecord();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * handle 的发送消息处理处理
     * 先用WeakReference弱引用Activity
     */
    private static class MyHandler extends Handler {
        /**
         * A weak reference, so that pending posts do not keep a finished activity reachable
         * through this handler.
         */
        private final WeakReference<PlayVideoActivity> mActivity;

        public MyHandler(PlayVideoActivity activity) {
            mActivity = new WeakReference<PlayVideoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }


    /**
     * 拍照录像广播接受者
     */
    public class CaptureBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The snapshot path comes from the "Extra_File_Path" extra of the
            // "Action_Screent_Shot" local broadcast.
            String capture_path = intent.getStringExtra("Extra_File_Path");
            if (capture) {
                capture = false;
            }
            SharedPreferences sp = getSharedPreferences("screenshot", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Stored under the current device id, where SetShowCapture(false) and the next
            // session's preview read it; each snapshot overwrites the previous one.
            editor.putString(device_id, capture_path);
            editor.commit();
        }
    }

    /**
     * 全屏对讲的时候对讲状态的改变
     */
    class screenallListener implements View.OnClickListener, View.OnTouchListener {

        @Override
        public void onClick(View view) {

        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            // Pressing starts talking and mutes playback, and releasing does the reverse. Both
            // branches apply only in landscape, so the same touch in portrait does nothing here.
            if (action == MotionEvent.ACTION_DOWN && isLandscape) {
                rippleBackground_full.startRippleAnimation();
                videoPresenter.startTalk();
                videoPresenter.stopAudio();
            } else if (action == MotionEvent.ACTION_UP && isLandscape) {
                rippleBackground_full.stopRippleAnimation();
                videoPresenter.stopTalk();
                videoPresenter.startAudio();
            }
            // Returning false leaves the event to the button's own touch handling.
            return false;
        }
    }

    /**
     * 竖屏对讲的时候对讲状态的改变
     */
    class talkListener implements View.OnClickListener, View.OnTouchListener {

        @Override
        public void onClick(View view) {

        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            // Portrait counterpart of the full-screen listener. It also swaps the hint text
            // between "release to talk" and "hold to talk".
            if (action == MotionEvent.ACTION_DOWN && ! isLandscape) {
                rippleBackground.startRippleAnimation();
                videoPresenter.startTalk();
                videoPresenter.stopAudio();
                binding.tvHoldToTalk.setText(R.string.xml_apv_release_to_talk);

            } else if (action == MotionEvent.ACTION_UP && ! isLandscape) {
                rippleBackground.stopRippleAnimation();
                videoPresenter.stopTalk();
                videoPresenter.startAudio();
                binding.tvHoldToTalk.setText(R.string.xml_apv_hold_to_talk);
            }
            return false;
        }
    }
}
