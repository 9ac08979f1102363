/*
 * Full-screen player for the video tied to an alert message, with snapshot, local recording and
 * speaker audio buttons. onCreate reads the device id, video data type and PushMsg from the
 * intent, builds a VideoPresenter over the SPlayer view and a CloudAndSdPresenter, then asks the
 * latter for playback info according to the data type. For cloud playback, the result comes back
 * through handleCloudStartVideo, which loads, prepares and starts the video. Presenter callbacks
 * report media state, and once a clip is running the page closes itself after 119 seconds. A local
 * broadcast receiver, registered only between onResume and onPause, stores each snapshot path per
 * device.
 */
package com.taltemex.freecam.velravik.message.device.playmsg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.velravik.player.SPlayer;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.message.device.impl.CloudAndSdPresenter;
import com.taltemex.freecam.velravik.message.device.impl.VideoPresenter;
import com.taltemex.freecam.databinding.ActivityMsgRecordPlayBinding;
import com.taltemex.freecam.util.ToastUtil;

public class PlayMsgRecordActivity extends BaseActivity implements PlayMsgRecordContract.ICloudSdPlayView, PlayMsgRecordContract.ILivePlayView {
    ActivityMsgRecordPlayBinding binding;
    private SPlayer splayer;
    private PushMsg pushMsg;
    private PlayMsgRecordContract.ICloudAndSDPresenter cloudAndSDPresenter;
    private PlayMsgRecordContract.IVideoPresenter videoPresenter;
    /**
     * Gates only the success toast in CaptureBroadcastReceiver; the snapshot path is saved whether
     * or not it is set.
     */
    private boolean capture = false;// 截图控制
    /**
     * true means the next record click starts recording; false means it stops.
     */
    private boolean play_record = true;// 播放录制控制
    /**
     * Starts true and turns false once recording starts; the return button and the back key call
     * stopRecord only while it is false.
     */
    private boolean isRecording = true;// 录像开关控制
    /**
     * true means audio is off and the next voice click turns it on.
     */
    private boolean voiceSwitch = true;// 声音播放控制

    private String account;
    String device_id;
    /**
     * Falls back to 0 when the intent has no timestamp extra, which is the case for intents built
     * by startActivity below.
     */
    long timestamp;
    VideoDataType dataType;
    /**
     * The extra keys here must match those read in init; VideoDataType and PushMsg travel as
     * Serializable extras and are read back with getSerializableExtra.
     */
    public static void startActivity(Context context, String deviceId, VideoDataType videoDataType, PushMsg pushMsg) {
        Intent intent = new Intent();
        intent.putExtra("device_id", deviceId);
        intent.putExtra("data_type", videoDataType);
        intent.putExtra("push_msg", pushMsg);
        intent.setClass(context, PlayMsgRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before SetUIBelowSystemBar, which moves a view through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_msg_record_play);
        SetUIBelowSystemBar();

        // init must run before resumeData, which uses the presenters init creates and the intent
        // values it reads.
        init();
        initView();
        resumeData();
    }

    /**
     * Moves the title bar down by the status bar height so it is not covered by the system bar; if
     * the platform dimen is not found, the id is 0 and the margin stays 0.
     */
    private void SetUIBelowSystemBar() {
        int statusBarHeight = 0;
        int result = 0;
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        statusBarHeight = result;

        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.rlSdVideoTitle.getLayoutParams();
        layoutParam.topMargin = statusBarHeight;
        binding.rlSdVideoTitle.setLayoutParams(layoutParam);
    }

    private void initView() {
        // 取得音频管理对象
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        binding.btnSysMsgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any recording before closing, using the same isRecording test as the back
                // key.
                if (!isRecording)
                    videoPresenter.stopRecord();

                finish();
            }
        });
        binding.btnCut.setOnClickListener(new View.OnClickListener() {//截图按钮
            @Override
            public void onClick(View v) {
                capture = true;
                videoPresenter.capture(true,account,device_id);
            }
        });
        binding.btnVideo.setOnClickListener(new View.OnClickListener() {//录像按钮
            @Override
            public void onClick(View v) {
                // Toggles on play_record: the first click starts recording and shows the control
                // message, and the next click stops recording and hides it.
                if (play_record) {
                    videoPresenter.startRecord();
                    binding.tvShowControlMsg.setVisibility(View.VISIBLE);
                    binding.btnVideo.setBackgroundResource(R.drawable.bg_record_start);
                    play_record = false;
                    isRecording = false;
                } else {
                    videoPresenter.stopRecord();
                    binding.tvShowControlMsg.setVisibility(View.GONE);
                    binding.btnVideo.setBackgroundResource(R.drawable.bg_record_end);
                    play_record = true;
                    isRecording = true;
                }
            }
        });

        binding.btnVoice.setOnClickListener(new View.OnClickListener() {//声音按钮
            @Override
            public void onClick(View v) {
                // Sends audio to the speakerphone while playback audio is on, and turns the
                // speakerphone off again when audio stops.
                if (voiceSwitch) {
                    videoPresenter.startAudio();

                    assert audioManager != null;
                    // 设置声音播放模式
                    audioManager.setSpeakerphoneOn(true);
                    binding.btnVoice.setBackgroundResource(R.drawable.bg_voice_open);
                    voiceSwitch = false;
                } else {
                    videoPresenter.stopAudio();

                    assert audioManager != null;
                    audioManager.setSpeakerphoneOn(false);
                    binding.btnVoice.setBackgroundResource(R.drawable.bg_voice_close);
                    voiceSwitch = true;

                }
            }
        });

        binding.btnAllScream.setOnClickListener(new View.OnClickListener() {//全屏按钮
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_msg_record_play;
    }

    @Override
    protected void initData() {
    }

    private void init() {
        splayer = (SPlayer) findViewById(R.id.sp_player_msg);

        // timestamp drives the CLOUD and DISK lookups; pushMsg drives the CLOUD_SINGLE lookup and
        // the clip check in showVideoState.
        device_id = getIntent().getStringExtra("device_id");
        dataType = (VideoDataType) getIntent().getSerializableExtra("data_type");
        timestamp = getIntent().getLongExtra("timestamp", 0);
        pushMsg = (PushMsg) getIntent().getSerializableExtra("push_msg");
        // Needs a logged-in user in UserCache; the account name is sent with each snapshot
        // request.
        account = UserCache.getCache().getUser().getAccountName();
        videoPresenter = new VideoPresenter(this, dataType, splayer);
        cloudAndSDPresenter = new CloudAndSdPresenter(this, dataType);
    }

    /**
     * Sets the device on both presenters and sizes the player from the screen width in pixels with
     * a 16:9 ratio before any playback info is requested. A data type other than CLOUD, DISK or
     * CLOUD_SINGLE requests nothing, so nothing plays.
     */
    private void resumeData() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int windowWidth = dm.widthPixels;

        videoPresenter.setData(device_id);
        cloudAndSDPresenter.setData(device_id);
        videoPresenter.initPlay(windowWidth, 16.0f / 9.0f, ScreenType.One);
        if (dataType == VideoDataType.CLOUD) {
            // The cloud and SD lookups both receive 1 as their second argument.
            cloudAndSDPresenter.getCloudPlayerInfo(timestamp, 1);
        } else if (dataType == VideoDataType.DISK) {
            cloudAndSDPresenter.getSDPlayerInfo(timestamp, 1);
        } else if (dataType == VideoDataType.CLOUD_SINGLE) {
            cloudAndSDPresenter.getCloudPlayerInfoByPushMsg(pushMsg);
        }
    }

    @Override
    public void showVideoState(String deviceId, MediaState state) {
        // Each RUNNING report for a clip message queues another delayed close message, and this
        // code removes none of them.
        if (state == MediaState.RUNNING && isClipsMsg(pushMsg)) {
            Message msg = new Message();
            msg.what = 1;
            timerHandler.sendMessageDelayed(msg, 119000);//119秒后关闭页面
        }
    }

    /**
     * Treats a message as a clip when its record path contains "clips"; a null message or an empty
     * path gives false.
     */
    private boolean isClipsMsg(PushMsg pushMsg) {
        if (pushMsg != null) {
            String recordFilepath = pushMsg.getRecordPath();
            if (!TextUtils.isEmpty(recordFilepath)) {
                return recordFilepath.contains("clips");
            }
        }
        return false;
    }

    /**
     * Created with the no-argument Handler constructor when the field is initialized, so it is
     * bound to the looper of the thread that creates the activity; a message with what 1 finishes
     * the page.
     */
    public Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                finish();
            }
        }
    };

    @Override
    public void showAudioState(MediaState state) {

    }

    @Override
    public void showTalkState(MediaState state) {

    }

    @Override
    public void showRecordState(MediaState state, String time, String filepath) {

    }

    @Override
    public void showCaptureState(MediaState state, String filepath) {
    }

    @Override
    public void handleCloudStartVideo(CloudRecordDevice cloudRecordDevice, int errorCode) {
        // errorCode 0 means success: the play data must be set first, then prepare, then
        // startVideo, in that order. Any other code shows a failure toast and plays nothing.
        if (errorCode == 0) {
            videoPresenter.setCloudPlayData(cloudRecordDevice);
            videoPresenter.prepare();
            videoPresenter.startVideo();
        } else {
            ToastUtil.showToast(LsvtApplication.mContext,"播放云录像失败");
        }
    }

    @Override
    public void handleSDStartVideo(SdRecordDevice sdRecordDevice) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back is always consumed (the method returns true) and finishes the page, stopping a
        // recording first when isRecording is false; all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isRecording) {
                finish();
            } else {
                videoPresenter.stopRecord();
                finish();
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the page leaves the foreground; onResume only re-registers the
        // receiver.
        videoPresenter.stopVideo();
        unRegisterReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver();
    }

    @Override
    protected void onDestroy() {
        if (!voiceSwitch) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setSpeakerphoneOn(false);
            }
        }
        super.onDestroy();
    }

    CaptureBroadcastReceiver captureBroadcastReceiver;

    /**
     * The null check keeps repeated onResume calls from registering twice; unRegisterReceiver
     * clears the field so the next onResume registers a new receiver.
     */
    private void registerReceiver() {
        if (captureBroadcastReceiver == null) {
            captureBroadcastReceiver = new CaptureBroadcastReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(captureBroadcastReceiver,
                    new IntentFilter("Action_Screent_Shot"));
        }
    }

    private void unRegisterReceiver() {
        if (captureBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(captureBroadcastReceiver);
            captureBroadcastReceiver = null;
        }
    }

    public class CaptureBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The path arrives in the Extra_File_Path extra of the Action_Screent_Shot local
            // broadcast and is null if that extra is absent.
            final String capture_path = intent.getStringExtra("Extra_File_Path");
            // The toast appears only while capture is set, and capture is then cleared, so later
            // broadcasts stay silent until it is set again.
            if (capture) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(PlayMsgRecordActivity.this, getBaseContext().getResources().getString(R.string.java_pva_screenshot_success) + capture_path);
                    }
                });
                capture = false;
            }
            //将截图保存在sharepreferences中
            SharedPreferences sp = getSharedPreferences("screenshot", MODE_PRIVATE);
            // Stores the latest snapshot path under the device id in the screenshot preferences,
            // replacing any earlier path; commit writes synchronously.
            SharedPreferences.Editor editor = sp.edit();// 获取编辑器
            editor.putString(device_id, capture_path);
            editor.commit();// 提交修改
        }

    }
}
