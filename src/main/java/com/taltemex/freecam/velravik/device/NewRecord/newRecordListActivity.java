/*
 * Shows one device's cloud recordings for a day as a timeline of hourly event counts above a
 * player, with a pop-up menu for screenshot, recording and audio. onCreate wires the views, then
 * resumeData asks the cloud-and-SD presenter for the cloud state. When the service is open,
 * showCloudInfo requests the record list for startTime, and showRecordList counts events per hour
 * and builds the timeline scale. The video presenter drives the player, audio, recording and
 * capture, and is called from the menu, the lifecycle callbacks and the handle*StartVideo
 * callbacks. The flags startAudio, record, isRecording and isVoice are shared by the menu, the
 * exit paths and onStop to decide what must be stopped before leaving.
 */
package com.taltemex.freecam.velravik.device.NewRecord;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.player.SPlayer;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.cache.UserCache;
import com.lordario.SLog;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.record.SDRecordListActivity;
import com.taltemex.freecam.velravik.device.record.adapter.RecordAdapter;
import com.taltemex.freecam.velravik.device.record.bean.CloudRecordInfo;
import com.taltemex.freecam.velravik.device.record.contract.DeviceContract;
import com.taltemex.freecam.velravik.device.record.presenter.impl.CloudAndSdPresenter;
import com.taltemex.freecam.velravik.device.record.presenter.impl.VideoPresenter;
import com.taltemex.freecam.velravik.main.MainUIAdapter;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.CloudDetailState;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;
import com.taltemex.freecam.databinding.ActivityNewRecordListBinding;
import com.taltemex.freecam.introduction.Utils;
import com.taltemex.freecam.introduction.View.TimeLineView;
import com.taltemex.freecam.util.DateTimeUtil;
import com.taltemex.freecam.util.ToastUtil;
import com.taltemex.freecam.view.XCArcMenuView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements three view contracts, so one object receives list results, playback-start callbacks
 * and media-state callbacks; the media-state callbacks are left empty here.
 */
public class newRecordListActivity extends BaseActivity implements DeviceContract.ICloudAndSdView, DeviceContract.ICloudSdPlayView, DeviceContract.ILivePlayView {
    private DeviceContract.ICloudAndSDPresenter cloudAndSDPresenter;
    protected DeviceContract.IVideoPresenter videoPresenter;
    private VideoDataType dataType;
    private ActivityNewRecordListBinding binding;
    private Calendar DataCalendar; //日历
    private int mYear, mMonth, mDay;
    private String device_id, account;
    private long startTime;
    private List<CloudRecordInfo> cloudRecordInfoList;
    private RecordAdapter recordAdapter;
    private DateFormat mDateFormat;
    private SPlayer ssplayer;
    /**
     * startAudio true means audio is off and the next voice tap turns it on, and record tracks the
     * recording toggle. isRecording and isVoice start true and are set false the first time
     * recording or audio starts. Nothing here sets them back, so exit paths read them as "was ever
     * started".
     */
    private boolean startAudio = true, record = false, isRecording = true, isVoice = true;
    private TextView tv_ll, tv_time;
    TextView tv_cloud, tv_sd;
    private DeviceCloudInfo info, userInfo;
    /**
     * Set in showCloudInfo; onConfigurationChanged resizes the player only when it is
     * OPENED_NORMAL or NEAR_EXPIRE.
     */
    CloudDetailState cloudState;
    DisplayMetrics displayMetrics;
    /**
     * Loading dialog built in initDialog; showCloudInfo and showRecordList cancel it.
     */
    private AlertDialog DLoading;
    /**
     * Per-hour count of records with type value 2, rebuilt by showRecordList. It has 30 slots, but
     * only indexes 0 to 23 are ever incremented; the rest stay 0.
     */
    private int[] events;
    private TimeLineView timeLineView;
    TimeLineView tv_main2;
    /**
     * Maps a timeline slot index to a cumulative pixel offset; filled by initTimeLineData and read
     * by onScrollStop at keys 0 and 24.
     */
    private Map<Integer, Integer> map = new HashMap<>();
    private int topPos, bottomPos, indicateLine;
    /**
     * scalePos is the running offset used while filling map; it starts at 0, and initTimeLineData
     * keeps adding to it.
     */
    private int maxScale, minScale, scalePos = 0;
    private Map<Integer, Integer> map_t = new HashMap<>();
    private XCArcMenuView XMview;
    private Context mContext;

    /**
     * The extra keys "device_id" and "data_type" must match what initData reads; type travels as a
     * Serializable extra.
     */
    public static void startActivity(Context context, String device_id, VideoDataType type) {
        Intent intent = new Intent();
        intent.setClass(context, newRecordListActivity.class);
        intent.putExtra("device_id", device_id);
        intent.putExtra("data_type", type);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout is inflated through data binding, so binding must exist before
        // SetUIBelowSystemBar and the other binding users run.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_record_list);
        SetUIBelowSystemBar();
        userInfo = new DeviceCloudInfo();
        DataCalendar = Calendar.getInstance();
        mDateFormat = SimpleDateFormat.getDateInstance();
        // Order matters. The dialog must exist before presenter callbacks can cancel it, and
        // initData finds tv_main2 and creates both presenters before initView and resumeData use
        // them.
        initDialog();
        initData();
        initView();
        xcArc();
        resumeData();
        // Screen metrics are captured last; resumeData1 reads displayMetrics.widthPixels to size
        // the player.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

    }


    private void SetUIBelowSystemBar() {
        //status_bar_height 就是对应状态栏的高度
        int result = 0;
        // Looks up the platform dimension by name. An id of 0 means it was not found, which leaves
        // the top margin at 0.
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.rlPlayCloudVideoTitle.getLayoutParams();
        layoutParam.topMargin = result;
        binding.rlPlayCloudVideoTitle.setLayoutParams(layoutParam);

    }


    /**
     * Parses s as epoch milliseconds and formats it in the default time zone; a non-numeric s
     * makes new Long throw NumberFormatException. For s = "0" in a UTC zone, the result is
     * "1970-01-01 00:00:00".
     */
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * The dialog is only created here and shown elsewhere; cancel calls are made on this instance.
     */
    private void initDialog() {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        DLoading = new AlertDialog.Builder(this).setView(layout).create();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_record_list;
    }

    @Override
    public void initData() {
        tv_main2 = (TimeLineView) findViewById(R.id.timelineview);
        tv_time = (TextView) findViewById(R.id.tv_time);
        ssplayer = (SPlayer) findViewById(R.id.sp_player);
        device_id = getIntent().getStringExtra("device_id");
        dataType = (VideoDataType) getIntent().getSerializableExtra("data_type");
        // The logged-in account name is passed as the capture owner in the screenshot menu item.
        account = UserCache.getCache().getUser().getAccountName();
        // Both presenters get the dataType from the intent, and the video presenter also gets the
        // SPlayer view it drives.
        cloudAndSDPresenter = new CloudAndSdPresenter(this, dataType);
        videoPresenter = new VideoPresenter(this, dataType, ssplayer);
    }

    private void initTimeLineData() {
        // The first slot is indicateLine wide. Each later slot is one min_pos wide when the
        // previous hour has no events, or events times min_pos otherwise, so map holds cumulative
        // right edges. If dip2px gave 120 for both, with events[0]=0 and events[1]=3, then
        // map[0]=120, map[1]=240 and map[2]=240+360=600.
        int min_pos = Utils.dip2px(mContext, 60f);
        indicateLine = Utils.dip2px(mContext, 60f);
        SLog.e("min_pos = " + min_pos + " ; indicateLine = " + indicateLine);
        for (int i = 0; i < 30; i++) {
            if (i == 0) {
                scalePos = scalePos + indicateLine;
            } else if (events[i - 1] == 0) {
                scalePos = scalePos + min_pos;
            } else {
                scalePos = scalePos + (events[i - 1] * min_pos);
            }
            map.put(i, scalePos);
        }
        String time = Utils.stampToDate(System.currentTimeMillis());
        SLog.e("**********initData******************");
        // Hands the offsets, the counts and the current time string to the timeline view, which
        // draws and scrolls the scale.
        tv_main2.initData(map, events, time);
    }


    private void initView() {
        binding.btnSysMsgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops audio or recording if either was ever started, then closes the screen.
                if (!isVoice) {
                    videoPresenter.stopAudio();
                }
                if (!isRecording) {
                    videoPresenter.stopRecord();
                }
                finish();
            }
        });
        tv_cloud = (TextView) findViewById(R.id.cloud_title);
        tv_sd = (TextView) findViewById(R.id.sd_title);

        tv_sd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sd.setBackgroundResource(R.color.time_gray);
                dataType = VideoDataType.DISK;
                videoPresenter.stopVideo();
                // Sets the shared static position before launching the SD list screen; this
                // activity then finishes, so the SD screen replaces it.
                MainUIAdapter.mainPosition = -3;
                SDRecordListActivity.startActivity(newRecordListActivity.this, device_id, VideoDataType.DISK);
                finish();
            }
        });


        tv_main2.setOnScrollListener(new TimeLineView.OnScrollListener() {
            @Override
            public void onScroll(final String time, int x) {
                //在主线程里更新显示的时间
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_time.setText(time);
                    }
                });
            }

            @Override
            public void onScrollStop(final String time, final int postion) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clamps the label at both ends: a stop at or left of map[0] minus
                        // indicateLine shows 00:00:00, and one at or past the slot-24 edge shows
                        // 24:00:00. With map[0]=120 and indicateLine=120, any position of 0 or
                        // less shows 00:00:00. map must already be filled by initTimeLineData.
                        if (postion <= (map.get(0) - indicateLine)) {
                            tv_time.setText("00:00:00");
                        } else if (postion >= (map.get(24) - indicateLine)) {
                            tv_time.setText("24:00:00");
                        } else {
                            tv_time.setText(time);
                        }
                    }
                });
            }
        });

    }

    private void xcArc() {
        final AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        XMview = (XCArcMenuView) findViewById(R.id.arcmenu2);
        XMview.setOnMenuItemClickListener(new XCArcMenuView.OnMenuItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // Menu items are told apart by their String view tag, so each item's tag must be a
                // non-null "cut", "record" or "voice"; any other tag does nothing.
                String tag = (String) view.getTag();
                switch (tag) {
                    case "cut":
                        videoPresenter.capture(false, account, device_id);
                        // The toast appends the value stored under device_id in the "screenshot"
                        // preferences, read right after capture is requested; the suffix is empty
                        // if nothing is stored.
                        SharedPreferences preferences = getSharedPreferences("screenshot", Activity.MODE_PRIVATE);
                        String value = preferences.getString(device_id, "");
                        ToastUtil.showToast(newRecordListActivity.this, getString(R.string.java_lrla_screenshot_successed) + value);
                        break;
                    case "record":
                        // Toggles recording. Starting also clears isRecording so the exit paths
                        // stop it, and the control message is visible only while recording.
                        if (record) {
                            videoPresenter.stopRecord();
                            record = false;
                            view.setBackgroundResource(R.drawable.bg_record_end);
                            binding.tvShowControlMsg.setVisibility(View.GONE);
                        } else {
                            videoPresenter.startRecord();
                            record = true;
                            isRecording = false;
                            view.setBackgroundResource(R.drawable.bg_record_start);
                            binding.tvShowControlMsg.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "voice":
                        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                        // startAudio true means audio is currently off. Turning it on routes sound
                        // to the speakerphone and clears isVoice for the exit paths.
                        if (startAudio) {
                            videoPresenter.startAudio();
                            assert audioManager != null;
                            audioManager.setSpeakerphoneOn(true);
                            view.setBackgroundResource(R.drawable.bg_voice_open);
                            startAudio = false;
                            isVoice = false;
                        } else {
                            view.setBackgroundResource(R.drawable.bg_voice_close);
                            videoPresenter.stopAudio();
                            startAudio = true;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void resumeData() {
        // Today's midnight and date parts are computed before the presenter call, because
        // showCloudInfo later requests the list for startTime.
        getTime();
        cloudAndSDPresenter.setData(device_id);
        // The screen starts in cloud mode and marks the cloud tab as selected.
        dataType = VideoDataType.CLOUD;
        cloudAndSDPresenter.getCloudState();
        binding.cloudTitle.setBackgroundResource(R.color.time_gray);
    }

    private void getTime() {
        Calendar calendar = Calendar.getInstance();
        // Sets midnight of today in local time. mMonth converts Calendar's 0-based month to 1 to
        // 12, so March gives 3.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        startTime = calendar.getTimeInMillis();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    //选择日期
    private void showDataPickerDialog(final Calendar dataCalendar) {
        int year = dataCalendar.get(Calendar.YEAR);
        int month = dataCalendar.get(Calendar.MONTH);
        int day = dataCalendar.get(Calendar.DAY_OF_MONTH);
        // The chosen date is written into the calendar passed in, but updateDataChange reads
        // DataCalendar, so callers must pass DataCalendar for the choice to take effect.
        DatePickerDialog dateDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                dataCalendar.set(Calendar.YEAR, year);
                dataCalendar.set(Calendar.MONTH, monthOfYear);
                dataCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDataChange();
            }
        }, year, month, day);
        DatePicker datePicker = dateDialog.getDatePicker();
        // The upper limit is now plus one day, so tomorrow is the latest date that can be chosen.
        datePicker.setMaxDate((new Date()).getTime() + DateUtils.DAY_IN_MILLIS);
        dateDialog.show();
    }


    private void updateDataChange() {
        // Stops playback and greys the player, then requests page 1 of cloud records starting at
        // the new day's midnight.
        videoPresenter.stopVideo();
        ssplayer.setBackgroundResource(R.color.dark_grey);
        DataCalendar.set(Calendar.HOUR_OF_DAY, 0);
        DataCalendar.set(Calendar.MINUTE, 0);
        DataCalendar.set(Calendar.SECOND, 0);
        DataCalendar.set(Calendar.MILLISECOND, 0);
        mYear = DataCalendar.get(Calendar.YEAR);
        mMonth = DataCalendar.get(Calendar.MONTH) + 1;
        mDay = DataCalendar.get(Calendar.DAY_OF_MONTH);
        startTime = DataCalendar.getTimeInMillis();
        cloudAndSDPresenter.getCloudRecordList(startTime, 1);
    }


    @Override
    public void showSDState(GetBaseInfoResponse response) {
        // Any reported SD size of 0 or more leads to a request for page 1 of SD records for the
        // current mYear, mMonth and mDay.
        if (response.getSdc_size() >= 0) {
            cloudAndSDPresenter.getSDRecordList(mYear, mMonth, mDay, 1);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showCloudInfo(DeviceCloudInfo info) {
        // A failed cloud state query reports null: only the loading dialog is closed.
        if (info == null) {
            DLoading.cancel();
            return;
        }
        userInfo = info;
        cloudState = info.getCloudState();
        // Only an open or nearly expiring service fetches records. Any other state closes the
        // loading dialog and shows that cloud is not open.
        switch (cloudState) {
            case NEAR_EXPIRE:
            case OPENED_NORMAL:
                cloudAndSDPresenter.getCloudRecordList(startTime, 1);
                break;
            default:
                DLoading.cancel();
                ToastUtil.showToast(this, R.string.dev_not_yet_open_cloud);
                break;
        }
    }

    private void resumeData1(long time) {
        videoPresenter.setData(device_id);
        cloudAndSDPresenter.setData(device_id);
        // Sets up the player at full screen width, a 16:9 ratio and one window before asking for
        // playback info at time; displayMetrics must already be set by onCreate.
        videoPresenter.initPlay(displayMetrics.widthPixels, 16f / 9f, ScreenType.One);//(int screenWidth, float ratio, ScreenType screenType)
        dataType = VideoDataType.CLOUD;
        cloudAndSDPresenter.getCloudPlayerInfo(time, 1);
        SLog.e("拖动1111111111111");
    }

    private static String getTimesmorning() {
        Calendar cal = Calendar.getInstance();
        // Returns midnight of today, formatted as yyyy-MM-dd HH:mm:ss in the default zone.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);
        Date beginOfDate = cal.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(beginOfDate);
    }


    @Override
    public void showRecordList(ArrayList<CloudRecordInfo> recordInfoList) {
        SLog.e("111111111111111111111111111");
        DLoading.cancel();
        cloudRecordInfoList = recordInfoList;

        SLog.e("recordInfoList " + recordInfoList.size());

        //获取视频段列表刻度点 每个小时视频数量
        events = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        for (int i = 0; i < recordInfoList.size(); i++) {
            CloudRecordInfo recordInfo = cloudRecordInfoList.get(i);
            int value = recordInfo.getRecordType().getValue();
            // The hour comes from the formatted start time: "yyyy-MM-dd 13:45:00" splits on the
            // space to "13:45:00" and then on the colon to "13".
            String mTime1 = DateTimeUtil.getTimeString(recordInfoList.get(i).getStartTime(), "yyyy-MM-dd HH:mm:ss");
            String mTime2 = mTime1.split("[ ]")[1];
            String mTime = mTime2.split("[:]")[0];

            // Only records with record type value 2 are counted, each adding one to the bucket for
            // its start hour; other types are skipped.
            if (mTime.equals("00") && value == 2) events[0] += 1;
            else if (mTime.equals("01") && value == 2) events[1] += 1;
            else if (mTime.equals("02") && value == 2) events[2] += 1;
            else if (mTime.equals("03") && value == 2) events[3] += 1;
            else if (mTime.equals("04") && value == 2) events[4] += 1;
            else if (mTime.equals("05") && value == 2) events[5] += 1;
            else if (mTime.equals("06") && value == 2) events[6] += 1;
            else if (mTime.equals("07") && value == 2) events[7] += 1;
            else if (mTime.equals("08") && value == 2) events[8] += 1;
            else if (mTime.equals("09") && value == 2) events[9] += 1;
            else if (mTime.equals("10") && value == 2) events[10] += 1;
            else if (mTime.equals("11") && value == 2) events[11] += 1;
            else if (mTime.equals("12") && value == 2) events[12] += 1;
            else if (mTime.equals("13") && value == 2) events[13] += 1;
            else if (mTime.equals("14") && value == 2) events[14] += 1;
            else if (mTime.equals("15") && value == 2) events[15] += 1;
            else if (mTime.equals("16") && value == 2) events[16] += 1;
            else if (mTime.equals("17") && value == 2) events[17] += 1;
            else if (mTime.equals("18") && value == 2) events[18] += 1;
            else if (mTime.equals("19") && value == 2) events[19] += 1;
            else if (mTime.equals("20") && value == 2) events[20] += 1;
            else if (mTime.equals("21") && value == 2) events[21] += 1;
            else if (mTime.equals("22") && value == 2) events[22] += 1;
            else if (mTime.equals("23") && value == 2) events[23] += 1;
        }
        SLog.e("initTimeLineData...................");
        // Rebuilds the timeline offsets from the new counts and passes them to the view.
        initTimeLineData();
        return;
    }


    @Override
    public void selectDateTime(long time) {


    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(String err) {

    }


    @Override
    public void showSDStatus(GetSdcStatusResponse response) {

    }


    @Override
    public void handleCloudStartVideo(CloudRecordDevice device, int beingPlayingIndex) {
        final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Only index 0 starts playback; any other index shows a cloud-playback failure toast.
        // Audio follows the last choice: with startAudio true the speakerphone stays off and audio
        // is stopped, otherwise both are turned on. The menu becomes visible either way.
        if (beingPlayingIndex == 0) {
            videoPresenter.setCloudPlayData(device);
            videoPresenter.prepare();
            videoPresenter.startVideo();
            if (startAudio) {
                assert audioManager != null;
                audioManager.setSpeakerphoneOn(false);
                binding.arcmenu2.setVisibility(View.VISIBLE);
                videoPresenter.stopAudio();
            } else {
                assert audioManager != null;
                audioManager.setSpeakerphoneOn(true);
                binding.arcmenu2.setVisibility(View.VISIBLE);
                videoPresenter.startAudio();
            }
        } else {
            ToastUtil.showToast(LsvtApplication.mContext, R.string.java_rla_cloud_play_failure);
        }
    }
    @Override
    public void handleSDStartVideo(SdRecordDevice device) {
        // Uses the same set-data, prepare, start order as the cloud path, without the audio
        // handling.
        videoPresenter.setSDRecordData(device);
        videoPresenter.prepare();
        videoPresenter.startVideo();
    }

    @Override
    public void showVideoState(String deviceName, MediaState state) {
    }

    @Override
    public void showAudioState(MediaState state) {
    }

    @Override
    public void showTalkState(MediaState state) {
    }

    @Override
    public void showRecordState(MediaState state, String filePath, String fileName) {
    }

    @Override
    public void showCaptureState(MediaState state, String filePath) {
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases the player whenever the screen leaves the foreground.
        videoPresenter.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoPresenter.stopVideo();
        // Audio takes priority. While audio is on, only audio is stopped here; otherwise recording
        // is stopped if it was ever started.
        if (!startAudio) {
            videoPresenter.stopAudio();
        } else {
            if (!isRecording) {
                videoPresenter.stopRecord();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // In landscape, the back key is handed to onBackPressed, which switches to
                // portrait. Otherwise it is consumed and finishes the screen. Before that, audio
                // is stopped if it was ever started, and recording is stopped if it was ever
                // started.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    onBackPressed();
                    return true;
                }
                if (!isVoice) {
                    videoPresenter.stopAudio();
                    if (!isRecording) {
                        videoPresenter.stopRecord();
                    }
                    finish();
                } else {
                    if (!isRecording) {
                        videoPresenter.stopRecord();
                        finish();
                    } else {
                        finish();
                    }
                }
                return true;
            default:

                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics displayMetrics = getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int hight = displayMetrics.heightPixels;

        // In landscape, hides the title, sizes the player container to the whole screen, sets the
        // full-screen flag and resizes the video to the screen ratio; 2160x1080 gives 2.0.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            binding.rlPlayCloudVideoTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            layoutParams.width = width;
            layoutParams.height = hight;   //调节高度播放视频窗口
            binding.rlPlayCloudVideo.setLayoutParams(layoutParams);

            float ratio = (float) displayMetrics.widthPixels / displayMetrics.heightPixels;
            setFullScreen(newRecordListActivity.this);
            if (cloudState != null) switch (cloudState) {
                case OPENED_NORMAL:
                    videoPresenter.resize(width, ratio);
                    break;
                case NEAR_EXPIRE:
                    videoPresenter.resize(width, ratio);
                    break;
                default:
                    break;
            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            binding.rlPlayCloudVideoTitle.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            layoutParams.width = width;
            // Portrait keeps 16:9 with integer division, so a width of 1080 gives 1080*9/16 = 607.
            layoutParams.height = width * 9 / 16;   //调节高度播放视频窗口
            binding.rlPlayCloudVideo.setLayoutParams(layoutParams);

            float ratio = (float) 16 / 9;
            cancelFullScreen(newRecordListActivity.this);
            if (cloudState != null) switch (cloudState) {
                case OPENED_NORMAL:
                    videoPresenter.resize(width, ratio);
                    break;
                case NEAR_EXPIRE:
                    videoPresenter.resize(width, ratio);
                    break;
                default:
                    break;
            }
        }
        // One second later, orientation returns to sensor control, which undoes the forced
        // portrait from onBackPressed so the device can rotate again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);// 4
            }
        }, 1000);
    }

    /**
     * Setting FLAG_FULLSCREEN hides the status bar in landscape; cancelFullScreen clears the same
     * flag in portrait.
     */
    protected void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void cancelFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first switches to portrait instead of leaving the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    @NonNull
    protected DisplayMetrics getDisplayMetrics() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }
}
