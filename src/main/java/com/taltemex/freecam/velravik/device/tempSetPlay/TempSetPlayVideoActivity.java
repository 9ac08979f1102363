/*
 * Shows a live camera feed for one device, with stream quality switching, listen and push-to-talk
 * audio, snapshots, recording, and a temperature label polled from the device. onCreate reads the
 * device id from the intent, builds the presenter around the SPlayer view, sets the offline or
 * online layout and starts the temperature poll. onResume prepares and starts playback, and onPause
 * releases it. Each temperature query registers an extend-data callback and sends a request; the
 * callback shows the reply and unregisters itself, and a one-shot Timer repeats the query through
 * the handler every minute. The fields voice, record and isLandscape hold toggle state shared by
 * the menu handlers, the talk listeners and the orientation handler.
 */
package com.taltemex.freecam.velravik.device.tempSetPlay;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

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
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.cache.DeviceCache;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.play.shareDevSet.ShareDevSetActivity;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;
import com.taltemex.freecam.databinding.ActivityTempPlayVideoBinding;
import com.taltemex.freecam.util.ToastUtil;
import com.taltemex.freecam.view.XCArcMenuView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TempSetPlayVideoActivity extends BaseActivity implements TempSetPlayVideoContract.View {

    @Override
    protected int getContentView() {
        return R.layout.activity_play_video;
    }


    /**
     * Drives the SPlayer for every playback, audio, talk, record and capture call. It is created
     * in initData and may be replaced through setPresenter.
     */
    private TempSetPlayVideoContract.Presenter videoPresenter;
    private ActivityTempPlayVideoBinding binding;

    private List<DeviceCloudInfo> mDatas = new ArrayList<>();
    protected String device_id;
    /**
     * Device from DeviceCache, looked up again in init() before each temperature query;
     * its command info addresses the extend-data request.
     */
    private Device mDevice;
    /**
     * Last quality reported by the presenter; 10 means SD and 100 means HD, the same values sent
     * by onClickSd and onClickHd.
     */
    private int qualityVideo;
    /**
     * True while device audio is playing. onConfigurationChanged reads it to decide which talk
     * controls to show after a rotation.
     */
    private volatile boolean voice = false;
    /**
     * True between startRecord and stopRecord. A quality switch stops an active recording before
     * restarting the stream.
     */
    private boolean record = false;
    /**
     * Replaced on every startTime call, so stopTime can cancel only the most recently scheduled
     * timer.
     */
    private Timer timer = null;
    private TimerTask task = null;

    /**
     * Runs on the thread that created the activity. A message with arg1 == 1 comes from the timer
     * task; it sends another temperature query and re-arms the 60-second timer, so polling repeats
     * once a minute until stopTime. Any other arg1 is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1:
                    getTemp();
                    startTime();
                    break;
            }
        }
    };

    // 是否是横屏标识
    private boolean isLandscape;
    /**
     * Intent extra: "1" hides the delete-share button and "2" shows it; any other value leaves the
     * layout default.
     */
    protected String device_num;
    protected int device_position;
    /**
     * Items of the quality dialog, loaded from R.array.play_video; index 0 selects SD and index 1
     * selects HD.
     */
    private String[] areas;
    CaptureBroadcastReceiver captureBroadcastReceiver;
    /**
     * Device from the app's DeviceCache, used for the online state, the title alias and the
     * quality commands; it is looked up separately from mDevice.
     */
    protected Device device;
    private XCArcMenuView XMview;
    private String account;

    /**
     * The order matters: initData must run first, because initPlayView, setListerView and getTemp
     * all read device, device_id or videoPresenter. getTemp followed by startTime sends one query
     * now and schedules the next one for a minute later. Playback itself does not start here; it
     * starts in onResume.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_temp_play_video);
        initData();
        initPlayView();
        initDataCast();
        xcArc();
        getTemp();
        startTime();
        areas = getResources().getStringArray(R.array.play_video);
        setListerView();
        setTitleColor();
        videoPresenter.loadVideoQuality(device_id);
    }


    /**
     * The status bar tint is applied only on API 19 and above, because FLAG_TRANSLUCENT_STATUS
     * needs that level.
     */
    public void setTitleColor(){
        if (Build.VERSION.SDK_INT  >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparentAll);
        }
    }

    /**
     * Sets or clears only the translucent-status bit with a mask, so the window's other flags are
     * kept.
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

    @Override
    protected void initData() {

        account = UserCache.getCache().getUser().getAccountName();
        device_id = getIntent().getStringExtra("device_id");
        device = DeviceCache.getInstance().getDevice(device_id);
        device_num = getIntent().getStringExtra("device_num");
        SPlayer Spplayer = (SPlayer) findViewById(R.id.sp_player);
        // The presenter gets the ONLINE_IPC data type and the SPlayer found by id in the current
        // layout.
        videoPresenter = new TempSetPlayVideoPresenter( this, VideoDataType.ONLINE_IPC,Spplayer);
    }

    /**
     * Only OFFLINE and ONLINE change the views; any other online type leaves the layout defaults.
     * When offline, the menu, quality switch and temperature views are hidden and the offline
     * notice is shown.
     */
    private void initPlayView() {
        if (device.getOnlineType() == OnlineType.OFFLINE){
            binding.arcmenu2.setVisibility(View.GONE);
            binding.tvShowDevIsOffline.setVisibility(View.VISIBLE);
            binding.tvClaritySwitching.setVisibility(View.INVISIBLE);
            binding.tvTemp.setVisibility(View.INVISIBLE);
            binding.ivTemp.setVisibility(View.INVISIBLE);
        } else if (device.getOnlineType() == OnlineType.ONLINE) {
            binding.arcmenu2.setVisibility(View.VISIBLE);
            binding.tvShowDevIsOffline.setVisibility(View.GONE);
            binding.tvClaritySwitching.setVisibility(View.VISIBLE);
            binding.tvTemp.setVisibility(View.VISIBLE);
            binding.ivTemp.setVisibility(View.VISIBLE);
        }
    }

    private void setListerView() {

        binding.tvPlayVideoTitle.setText(device.getAlias());
        binding.btnPalyReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures a frame with the true flag, then finishes 500 ms later, so the capture
                // call is issued before the activity closes.
                videoPresenter.capture(true, account, device_id);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                },500);
            }
        });
        // device_num must not be null here, because a Java switch on a null String throws
        // NullPointerException.
        switch(device_num) {
            case "1":
                binding.btnDelShare.setVisibility(View.GONE);
                break;
            case "2":
                binding.btnDelShare.setVisibility(View.VISIBLE);
                break;
        }
        binding.btnDelShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareDevSetActivity.startActivity(TempSetPlayVideoActivity.this, device_id);
            }
        });
        // Both talk buttons use touch listeners that return false, so the touch event is not
        // consumed.
        binding.btnTalk.setOnTouchListener(new talkListener());
        binding.btnTalkScreenAll.setOnTouchListener(new screenallListener());

        binding.tvClaritySwitching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(TempSetPlayVideoActivity.this).setTitle(R.string.java_pva_option_item).
                        setItems(areas, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both choices follow the same steps: stop any active recording
                                // and reset its menu icon, stop the video, send the quality
                                // command, then restart the video 2000 ms later. For example,
                                // choosing index 1 while recording stops the recording, sets
                                // record to false, sends quality 100, and restarts playback after
                                // two seconds.
                                switch (which) {
                                    case 0:
                                        if (record) {
                                            videoPresenter.stopRecord();
                                            binding.tvShowControlMsg.setVisibility(View.GONE);
                                            // Child 2 of the arc menu gets the record-end
                                            // background, matching what the record item shows
                                            // after a manual stop.
                                            XMview.getChildAt(2).setBackgroundResource(R.drawable.bg_record_end);
                                            record  = false;
                                        }
                                        videoPresenter.stopVideo();
                                        onClickSd();
                                        // The restart is timed by a fixed delay and does not wait
                                        // for the setVideo response to arrive.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                videoPresenter.startVideo();
                                            }
                                        }, 2000);
                                        dialog.dismiss();
                                        break;
                                    case 1:
                                        if (record) {
                                            videoPresenter.stopRecord();
                                            binding.tvShowControlMsg.setVisibility(View.GONE);
                                            XMview.getChildAt(2).setBackgroundResource(R.drawable.bg_record_end);
                                            record  = false;
                                        }
                                        videoPresenter.stopVideo();
                                        onClickHd();
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                videoPresenter.startVideo();
                                            }
                                        }, 2000);
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        }).show();
            }
        });
    }

    /**
     * 询问温度
     */
    private void getTemp() {
        // init registers the reply callback before the request is sent, so a quick reply is not
        // missed. It also refreshes mDevice, which the send below depends on.
        init();
        SendExtendDataRequest request = new SendExtendDataRequest();
        // Sent on channel 21 with an 8-byte payload: four header bytes followed by four zero
        // bytes. The callback accepts only replies that start with the same four header bytes.
        request.setCh_no(21);
        byte[] temp_ = { 0x4C,0x53,0x56,0x54, 0x00, 0x00, 0x00, 0x00};
        request.setData(temp_);
        Velravik.get().getDeviceSdk().command().sendExtendData(mDevice.getCmdDeviceInfo(), request)
                .subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a send error no reply is expected, so the callback is removed here.
                        // On success, the callback removes itself when it receives a message.
                        unregisterCallback(mDevice.getDeviceId(), callback);
                    }

                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {

                    }
                });

    }
    /**
     * 接收消息
     */
    final OnExtendDataCallback callback = new OnExtendDataCallback() {
        @Override
        public void onRecieve(String deviceId, MsgType msgType, byte[] msg) {
            // Accepts only 8-byte messages whose first four bytes match the request header. Byte 4
            // is read as a signed Java byte and shown with the degree Celsius sign; for example
            // 0x19 becomes "25℃", and 0xFF would show as "-1℃".
            if (msg.length == 8 && msg[0] == 0x4C && msg[1] == 0x53 && msg[2] == 0x56 && msg[3] == 0x54) {
                int temp = msg[4];
                final String temp_ = temp + "\u2103";
                // The callback can arrive off the main thread, so the label is updated through
                // runOnUiThread.
                new Thread() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.tvTemp.setText(temp_);
                            }
                        });
                    };
                }.start();
            }
            // Removes the callback after the first message for this device, whether it matched or
            // not; the next getTemp registers it again.
            unregisterCallback(deviceId, this);

        }
    };

    private void xcArc() {

        // Used only to switch the speakerphone on and off, together with the voice toggle.
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        XMview = ((XCArcMenuView) findViewById(R.id.arcmenu2));
        XMview.setOnMenuItemClickListener(new XCArcMenuView.OnMenuItemClickListener() {

            @Override
            public void onClick(View view, int pos) {
                // Dispatches on the view's String tag; tags other than "voice", "cut" and "record"
                // are ignored. A null tag would throw inside the switch.
                String tag = (String) view.getTag();
                switch(tag) {
                    case "voice":
                        // Turning audio off hides every talk control and shows the temperature
                        // again. Turning it on shows the full-screen talk button in landscape, or
                        // the talk button and hint in portrait; either way the temperature is
                        // hidden.
                        if (voice) {
                            videoPresenter.stopAudio();
                            voice = false;
                            assert audioManager != null;
                            audioManager.setSpeakerphoneOn(false);
                            view.setBackgroundResource(R.drawable.bg_voice_close);
                            binding.btnTalkScreenAll.setVisibility(View.GONE);
                            binding.btnTalk.setVisibility(View.GONE);
                            binding.tvHoldToTalk.setVisibility(View.GONE);
                            binding.tvTemp.setVisibility(View.VISIBLE);
                            binding.ivTemp.setVisibility(View.VISIBLE);
                        } else {
                            videoPresenter.startAudio();
                            voice = true;
                            assert audioManager != null;
                            audioManager.setSpeakerphoneOn(true);
                            view.setBackgroundResource(R.drawable.bg_voice_open);
                            if(isLandscape) {
                                binding.btnTalkScreenAll.setVisibility(View.VISIBLE);
                                binding.tvTemp.setVisibility(View.GONE);
                                binding.ivTemp.setVisibility(View.GONE);

                            }else {
                                binding.btnTalk.setVisibility(View.VISIBLE);
                                binding.tvHoldToTalk.setVisibility(View.VISIBLE);
                                binding.btnTalkScreenAll.setVisibility(View.GONE);
                                binding.tvTemp.setVisibility(View.GONE);
                                binding.ivTemp.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case "cut":
                        // Capture with the false flag. The toast then shows the path currently
                        // stored by CaptureBroadcastReceiver under this device id, or "" if none
                        // has been stored yet.
                        videoPresenter.capture(false, account, device_id);
                        SharedPreferences sharedPreferences = getSharedPreferences("screenshot",Context.MODE_PRIVATE);
                        String path = sharedPreferences.getString(device_id, "");
                        ToastUtil.showToast(TempSetPlayVideoActivity.this, getString(R.string.java_pva_screenshot_success) + path);
                        break;
                    case "record":
                        // Toggles recording and keeps the icon and the control message in step
                        // with the record flag.
                        if (record) {
                            videoPresenter.stopRecord();
                            record  = false;
                            view.setBackgroundResource(R.drawable.bg_record_end);
                            binding.tvShowControlMsg.setVisibility(View.GONE);
                        } else {
                            videoPresenter.startRecord();
                            record = true;
                            view.setBackgroundResource(R.drawable.bg_record_start);
                            binding.tvShowControlMsg.setVisibility(View.VISIBLE);
                        }
                        break;
                }

            }
        });

    }

    /**
     * Sets up the player at full screen width with a 16:9 aspect and a single window. An offline
     * device gets its data set but is never prepared or started. For other devices, playback
     * starts 200 ms after prepare.
     */
    private void initPlayer() {
        DisplayMetrics displayMetrics = getDisplayMetrics();
        videoPresenter.initPlay(displayMetrics.widthPixels, 16f / 9f, ScreenType.One);
        videoPresenter.setData(device_id);
        if (device.getOnlineType() != OnlineType.OFFLINE) {
            videoPresenter.prepare();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoPresenter.startVideo();
                }
            }, 200);
        }
    }

    @NonNull
    protected DisplayMetrics getDisplayMetrics() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        assert windowManager != null;
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * In landscape the video fills the screen and the factor is width/height, e.g. 1920x1080 gives
     * 1.777. In portrait the height is width*9/16 with integer division, e.g. 1080 gives 607, and
     * the factor is fixed at 16/9. After one second the requested orientation returns to SENSOR,
     * which undoes the forced portrait set in onBackPressed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics displayMetrics = getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int hight = displayMetrics.heightPixels;
        float factor;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            binding.rlPlayVideoTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.width = width;
            layoutParams.height = hight;
            binding.rlPlayVideo.setLayoutParams(layoutParams);
            factor = (float) displayMetrics.widthPixels / displayMetrics.heightPixels;
            setFullScreen(this);
            // In landscape with audio on, all three talk views are shown; in portrait only the
            // full-screen talk button is hidden.
            if (voice) {
                binding.btnTalkScreenAll.setVisibility(View.VISIBLE);
                binding.btnTalk.setVisibility(View.VISIBLE);
                binding.tvHoldToTalk.setVisibility(View.VISIBLE);
            } else {
                binding.btnTalkScreenAll.setVisibility(View.GONE);
                binding.btnTalk.setVisibility(View.GONE);
                binding.tvHoldToTalk.setVisibility(View.GONE);
            }
        } else {
            isLandscape = false;
            binding.rlPlayVideoTitle.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.width = width;
            layoutParams.height = width * 9 / 16;
            binding.rlPlayVideo.setLayoutParams(layoutParams);
            factor = 16f / 9f;
            cancelFullScreen(this);
            if (voice) {
                binding.btnTalkScreenAll.setVisibility(View.GONE);
                binding.btnTalk.setVisibility(View.VISIBLE);
                binding.tvHoldToTalk.setVisibility(View.VISIBLE);
            } else {
                binding.btnTalkScreenAll.setVisibility(View.GONE);
                binding.btnTalk.setVisibility(View.GONE);
                binding.tvHoldToTalk.setVisibility(View.GONE);
            }
        }
        videoPresenter.resize(width, factor);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }, 1000);
    }

    /**
     * Hides the status bar for landscape playback; cancelFullScreen clears the same flag again for
     * portrait.
     */
    protected void setFullScreen(Activity activity) {
        Window window = activity.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void cancelFullScreen(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    /**
     * In landscape, back rotates to portrait instead of leaving; onConfigurationChanged later
     * gives control of orientation back to the sensor.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Schedules a single run 60000 ms from now on a new Timer thread. The task only posts a
     * message, so getTemp and the next startTime run on the handler's thread.
     */
    private void startTime() {
        timer = new Timer();
        task = new TimerTask() {
            public void run() {
                Message message = handler.obtainMessage();
                message.arg1 = 1;
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, 60000);
    }

    /**
     * Cancels the current timer and drops its pending task, which ends the polling chain.
     */
    private void stopTime() {
        timer.cancel();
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
     * The null check prevents registering twice. The receiver is registered in onResume and
     * unregistered in onPause.
     */
    private void registerReceiver() {
        if (captureBroadcastReceiver == null){
            captureBroadcastReceiver = new CaptureBroadcastReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(captureBroadcastReceiver,new IntentFilter("Action_Screent_Shot"));
        }

    }

    private void unRegisterReceiver() {
        if (captureBroadcastReceiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(captureBroadcastReceiver);
            captureBroadcastReceiver = null;
        }
    }

    /**
     * Stores the file path from each "Action_Screent_Shot" broadcast in the "screenshot"
     * preferences under device_id, which is where the cut action reads it. commit writes
     * synchronously.
     */
    public class CaptureBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String capture_path = intent.getStringExtra("Extra_File_Path");
            SharedPreferences sp = getSharedPreferences("screenshot",Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(device_id, capture_path);
            editor.commit();
        }
    }

    /**
     * On press, it starts talk, stops device audio, and disables menu child 1 with the
     * voice-closed background, then switches the hint text. On release it reverses every step.
     */
    class talkListener implements View.OnClickListener, View.OnTouchListener {

        @Override
        public void onClick(View v) {

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                videoPresenter.startTalk();
                videoPresenter.stopAudio();
                XMview.getChildAt(1).setEnabled(false);
                XMview.getChildAt(1).setBackgroundResource(R.drawable.bg_voice_close);
                binding.tvHoldToTalk.setText(R.string.xml_apv_release_to_talk);
            } else if (action == MotionEvent.ACTION_UP) {
                videoPresenter.stopTalk();
                videoPresenter.startAudio();
                XMview.getChildAt(1).setEnabled(true);
                XMview.getChildAt(1).setBackgroundResource(R.drawable.bg_voice_open);
                binding.tvHoldToTalk.setText(R.string.xml_apv_hold_to_talk);
            }
            return false;
        }
    }

    /**
     * Same press and release sequence as talkListener, for the landscape button, but without
     * updating the hint text.
     */
    class screenallListener implements View.OnClickListener, View.OnTouchListener{

        @Override
        public void onClick(View v) {

        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                videoPresenter.startTalk();
                videoPresenter.stopAudio();
                XMview.getChildAt(1).setBackgroundResource(R.drawable.bg_voice_close);
                XMview.getChildAt(1).setEnabled(false);
            } else if (action == MotionEvent.ACTION_UP) {
                videoPresenter.stopTalk();
                videoPresenter.startAudio();
                XMview.getChildAt(1).setBackgroundResource(R.drawable.bg_voice_open);
                XMview.getChildAt(1).setEnabled(true);
            }
            return false;
        }
    }

    /**
     * Must run before each request: it registers the callback for device_id and refreshes mDevice
     * from DeviceCache.
     */
    private void init() {
        registerCallback(device_id, callback);
        mDevice = DeviceCache.getInstance().getDevice(device_id);

    }
    /**
     * Reads the same device_id extra that initData has already read.
     */
    private void initDataCast() {
        device_id = getIntent().getStringExtra("device_id");
    }

    /**
     * Registers with the SDK's extend-data dispatcher, keyed by device id; unregisterCallback
     * removes the same pair.
     */
    private void registerCallback(String devId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(devId, callback);
    }

    private void unregisterCallback(String devId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(devId, callback);
    }


    /**
     * Replaces the presenter and calls start on it right away.
     */
    @Override
    public void setPresenter(TempSetPlayVideoContract.Presenter presenter) {
        this.videoPresenter = presenter;
        this.videoPresenter.start();
    }

    /**
     * Only 10 (SD) and 100 (HD) update the label; any other value is stored but not shown.
     */
    @Override
    public void onGetVideoQuality(int videoQuality){
        qualityVideo = videoQuality;
        switch (qualityVideo){
            case 10:
                binding.tvClaritySwitching.setText(getResources().getString(R.string.xml_apv_sd));
                break;
            case 100:
                binding.tvClaritySwitching.setText(getResources().getString(R.string.java_pva_high_quality));
                break;
        }
    }

    /**
     * Requests quality 10 on channel 1. The command runs on a new thread and the result is
     * delivered on the main thread. On success the label and a toast show SD; errors are ignored
     * and the label is left as it was.
     */
    public void onClickSd(){
        SetVideoRequest setVideoRequest = new SetVideoRequest();
        setVideoRequest.setCh_no(1);
        setVideoRequest.setVideo_quality(10);
        Velravik.get().getDeviceSdk().command().setVideo(device.getCmdDeviceInfo(), setVideoRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetVideoResponse>() {
                    @Override
                    public void call(SetVideoResponse setVideoResponse) {
                        binding.tvClaritySwitching.setText(getResources().getString(R.string.xml_apv_sd));
                        ToastUtil.showToast(TempSetPlayVideoActivity.this, getResources().getString(R.string.xml_apv_sd));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Same as onClickSd with quality 100; on success it shows the high-quality label and the
     * switch toast.
     */
    public void onClickHd(){
        SetVideoRequest setVideoRequest = new SetVideoRequest();
        setVideoRequest.setCh_no(1);
        setVideoRequest.setVideo_quality(100);
        Velravik.get().getDeviceSdk().command().setVideo(device.getCmdDeviceInfo(), setVideoRequest)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetVideoResponse>() {
                    @Override
                    public void call(SetVideoResponse setVideoResponse) {
                        binding.tvClaritySwitching.setText(getResources().getString(R.string.java_pva_high_quality));
                        ToastUtil.showToast(TempSetPlayVideoActivity.this, getResources().getString(R.string.java_pva_switch_high_quality));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Releases the player and the receiver; onResume rebuilds both when the activity returns.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoPresenter.release();
        unRegisterReceiver();
    }

    /**
     * Registers the capture receiver, builds and starts the player, then stops device audio so
     * playback begins without sound.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver();
        initPlayer();
        videoPresenter.stopAudio();
    }

    /**
     * Stops device audio, cancels the pending temperature timer and removes the extend-data
     * callback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPresenter.stopAudio();
        if (voice) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(false);
        }
        stopTime();
        unregisterCallback(device_id, callback);
    }

    /**
     * In landscape, back goes to onBackPressed. Otherwise back captures a frame with the true flag
     * and finishes 500 ms later. Back is reported as handled; all other keys go to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandled = true;
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    onBackPressed();
                    break;
                }
                videoPresenter.capture(true, account, device_id);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                },500);
                break;
            default:
                isHandled = super.onKeyDown(keyCode, event);
                break;
        }
        return isHandled;
    }
}
