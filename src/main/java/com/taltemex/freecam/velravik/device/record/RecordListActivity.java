/*
 * Plays back one camera's cloud recordings for a chosen day and draws them on a scrollable time
 * ruler. onCreate reads the device id and data type from the intent and builds a list presenter
 * and a video presenter. resumeData asks for the cloud service state. showCloudInfo either
 * requests that day's record list or shows a purchase panel. showRecordList marks each segment on
 * the ruler and starts playback at the first one through resumeData1, whose answer returns in
 * handleCloudStartVideo. Picking a date or releasing the ruler restarts playback from a new time,
 * and the audio and record flags are shared by the menu, the back handlers and the lifecycle
 * methods.
 */
package com.taltemex.freecam.velravik.device.record;

import android.annotation.SuppressLint;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.player.SPlayer;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.lordario.SLog;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.record.adapter.RecordAdapter;
import com.taltemex.freecam.velravik.device.record.bean.CloudRecordInfo;
import com.taltemex.freecam.velravik.device.record.contract.DeviceContract;
import com.taltemex.freecam.velravik.device.record.presenter.impl.CloudAndSdPresenter;
import com.taltemex.freecam.velravik.device.record.presenter.impl.VideoPresenter;
import com.taltemex.freecam.velravik.main.MainUIAdapter;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.CloudDetailState;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;
import com.taltemex.freecam.velravik.until.ClassCodeUtil;
import com.taltemex.freecam.velravik.until.ServiceTypeUtil;
import com.taltemex.freecam.databinding.ActivityRecordListBinding;
import com.taltemex.freecam.introduction.TimeScaleView;
import com.taltemex.freecam.util.DateTimeUtil;
import com.taltemex.freecam.util.ToastUtil;
import com.taltemex.freecam.view.XCArcMenuView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view for both presenters, through the DeviceContract interfaces, and as the scroll
 * listener of the time ruler; the presenters call back into the show and handle methods below.
 */
public class RecordListActivity extends BaseActivity implements DeviceContract.ICloudAndSdView,
        DeviceContract.ICloudSdPlayView, DeviceContract.ILivePlayView, TimeScaleView.OnScrollListener {

    private ActivityRecordListBinding binding;
    /**
     * Set from the intent extra in initData and passed to both presenters and to every
     * StateMonitor call.
     */
    private String device_id;
    /**
     * Starts as the intent value but is overwritten with CLOUD by resumeData and resumeData1;
     * onDestroy reads it to decide whether cloudPlayer is stopped.
     */
    private VideoDataType dataType;
    private String account;
    private DeviceContract.ICloudAndSDPresenter cloudAndSDPresenter;
    /**
     * The day picked in the date dialog; it starts at the current moment and is moved to midnight
     * in updateDataChange.
     */
    private Calendar DataCalendar;
    private DateFormat mDateFormat;
    /**
     * True while audio is off, so the next tap on the voice item starts it; handleCloudStartVideo
     * reads it to reapply the audio choice to a new stream.
     */
    private boolean startAudio = true;
    /**
     * True while a local recording is running; the record menu item toggles it.
     */
    private boolean record = false;
    /**
     * Becomes false once a recording has been started and no shown code sets it back to true, so
     * exit paths call stopRecord whenever a recording was ever begun.
     */
    private boolean neverRecorded = true;
    /**
     * False once audio has been started at least once; the back handlers then call stopAudio
     * before finishing.
     */
    private boolean audioNeverStarted = true;
    /**
     * mMonth is 1-based, unlike Calendar.MONTH, and all three describe the day whose records are
     * shown; onScrollFinish and showSDState build on them.
     */
    private int mYear, mMonth, mDay;
    private RecordAdapter recordAdapter;
    private List<CloudRecordInfo> cloudRecordInfoList;
    private XCArcMenuView XMview;
    private AlertDialog DLoading;
    DisplayMetrics displayMetrics;
    /**
     * Midnight of the shown day in epoch milliseconds, passed to getCloudRecordList.
     */
    private long startTime;
    /**
     * Replaced by the presenter's result in showCloudInfo; the purchase button reads its device.
     */
    private DeviceCloudInfo userInfo;
    /**
     * Stays null until showCloudInfo runs; onConfigurationChanged switches on it to decide whether
     * the player is resized.
     */
    CloudDetailState cloudState;
    TextView tv_cloud;
    TextView tv_sd;
    TimeScaleView tv_main2;
    /**
     * Selects the raw CloudRecordPlayback path in handleCloudStartVideo and gates cleanup in
     * onDestroy; this class never assigns it.
     */
    private boolean mObtainData = false;

    /**
     * 视频播放器
     */
    protected DeviceContract.IVideoPresenter videoPresenter;
    /**
     * The extra keys "device_id" and "data_type" must match what initData reads back.
     */
    public static void startActivity(Context context, String id, VideoDataType dataType) {
        Intent intent = new Intent();
        intent.setClass(context, RecordListActivity.class);
        intent.putExtra("device_id", id);
        intent.putExtra("data_type", dataType);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding must exist before SetUIBelowSystemBar reads its title view, and the
        // presenters built in initData must exist before initView, xcArc and resumeData use them.
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_record_list);
        SetUIBelowSystemBar();
        userInfo=new DeviceCloudInfo();

        DataCalendar = Calendar.getInstance();
        mDateFormat = DateFormat.getDateInstance();

        initDialog();
        // The loading dialog shown here is dismissed in showCloudInfo when there is no cloud
        // service, or in showRecordList once a list arrives.
        DLoading.show();
        initData();
        initView();
        xcArc();
        resumeData();
        // displayMetrics is filled only here at the end of onCreate, and resumeData1 reads its
        // width, so playback must not be started before this point.
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);

        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);


    }
    /**
     * Pushes the title bar below the status bar by setting its top margin to the platform
     * "status_bar_height" dimension; when that resource is not found the id is 0 and the margin
     * stays 0.
     */
    private void SetUIBelowSystemBar() {
        int result = 0;
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        SLog.e("height = "+ result);
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) binding.rlPlayCloudVideoTitle.getLayoutParams();
        layoutParam.topMargin = result;
        binding.rlPlayCloudVideoTitle.setLayoutParams(layoutParam);
    }
    /**
     * Turns a decimal string of epoch milliseconds into "yyyy-MM-dd HH:mm:ss" in the device's
     * default time zone; for example "0" gives "1970-01-01 00:00:00" when the zone is UTC, and a
     * non-numeric string throws NumberFormatException from new Long.
     */
    public static String stampToDate(String  s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
    /**
     * 初始化dialog
     */
    private void initDialog() {
        View subForm = LayoutInflater.from(RecordListActivity.this).inflate(R.layout.dialog_loading, null);
        DLoading = new AlertDialog.Builder(RecordListActivity.this)
                .setView(subForm)
                .create();
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_record_list;
    }

    @Override
    public void initData() {//播放界面
        tv_main2 = (TimeScaleView) findViewById(R.id.tv_main2);
        // Makes this activity receive onScroll and onScrollFinish from the ruler.
        tv_main2.setScrollListener(this);
        ssplayer = (SPlayer) this.findViewById(R.id.sp_player);
        device_id = getIntent().getStringExtra("device_id");
        dataType = (VideoDataType) getIntent().getSerializableExtra("data_type");
        // Reads the account name of the cached logged-in user, which capture later uses when
        // saving screenshots.
        account = UserCache.getCache().getUser().getAccountName();
        cloudAndSDPresenter = new CloudAndSdPresenter(this, dataType);
        // The video presenter drives the SPlayer found above; both presenters get the data type as
        // it was when the activity started.
        videoPresenter = new VideoPresenter(this, dataType, ssplayer);

    }
    private void initView() {
        binding.btnSysMsgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because audioNeverStarted and neverRecorded only flip to false, audio and recording are
                // stopped here if they were ever started, before leaving the screen.
                if (!audioNeverStarted) {
                    videoPresenter.stopAudio();
                }
                if (!neverRecorded) {
                    videoPresenter.stopRecord();
                }

                finish();
            }
        });
        tv_cloud=(TextView)findViewById(R.id.cloud_title);
        tv_sd=(TextView)findViewById(R.id.sd_title);
        // The SD tab leaves this screen: it stops the current video, sets
        // MainUIAdapter.mainPosition, opens SDRecordListActivity for the same device with DISK
        // data and finishes this activity.
        tv_sd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sd.setBackgroundResource(R.color.time_gray);
                dataType = VideoDataType.DISK;
                videoPresenter.stopVideo();
                MainUIAdapter.mainPosition = -3;
                SDRecordListActivity.startActivity(RecordListActivity.this,device_id,VideoDataType.DISK);
                finish();

            }
        });
        binding.btnSelectData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDataPickerDialog(DataCalendar);
            }
        });
        binding.tvPurchaseGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads userInfo.getDevice(); the purchase panel holding this button is made
                // visible only in showCloudInfo, after userInfo has been replaced by the
                // presenter's result.
                OrderDetailWebViewActivity.startActivityForAddService(RecordListActivity.this, userInfo.getDevice().getDeviceId(),
                        ServiceTypeUtil.getServiceType(userInfo.getDevice()), userInfo.getDevice().getAlias(),
                        ClassCodeUtil.convertClassCode(userInfo.getDevice().getDeviceType()),false,0);
            }
        });
    }
    private void xcArc() {
        XMview = (XCArcMenuView) findViewById(R.id.arcmenu2);
        // 设置 MenuItem 的点击事件
        XMview.setOnMenuItemClickListener(new XCArcMenuView.OnMenuItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                switch ((String) view.getTag()) {
                    case "voice":

                        AudioManager audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                        // startAudio true means audio is off: the first tap starts audio, turns
                        // the speakerphone on and marks audioNeverStarted; the next tap stops audio again.
                        if (startAudio) {
                            videoPresenter.startAudio();
                            assert audiomanage != null;
                            audiomanage.setSpeakerphoneOn(true);
                            view.setBackgroundResource(R.drawable.bg_voice_open);
                            startAudio = false;
                            audioNeverStarted = false;
                        } else {
                            view.setBackgroundResource(R.drawable.bg_voice_close);
                            videoPresenter.stopAudio();
                            startAudio = true;
                        }
                        break;
                    case "cut":
                        // Asks the presenter for a screenshot, then shows the path stored under
                        // this device id in the "screenshot" preferences, or an empty path if none
                        // is stored.
                        videoPresenter.capture(false, account, device_id);
                        SharedPreferences screenshotPrefs = getSharedPreferences("screenshot", MODE_PRIVATE);
                        String imgPath = screenshotPrefs.getString(device_id, "");
                        ToastUtil.showToast(RecordListActivity.this, getString(R.string.java_screen_success) + imgPath);
                        break;
                    case "record":

                        // A running recording is stopped and its on-screen notice hidden;
                        // otherwise a recording is started, neverRecorded is cleared for the exit
                        // paths and the notice is shown.
                        if (record) {
                            videoPresenter.stopRecord();
                            record = false;
                            view.setBackgroundResource(R.drawable.bg_record_end);

                            binding.tvShowControlMsg.setVisibility(View.GONE);
                        } else {
                            videoPresenter.startRecord();
                            record = true;
                            neverRecorded = false;
                            view.setBackgroundResource(R.drawable.bg_record_start);

                            binding.tvShowControlMsg.setVisibility(View.VISIBLE);

                        }
                        break;
                }
            }
        });


    }

    @SuppressLint("ResourceAsColor")
    private void resumeData() {//中转
        getTime();
        cloudAndSDPresenter.setData(device_id);
        dataType = VideoDataType.CLOUD;
        cloudAndSDPresenter.getCloudState();
        binding.cloudTitle.setTextColor(getResources().getColor(R.color.color_00b9f0));
    }
    /**
     * Sets startTime to today at 00:00:00 and fills the day fields; for example on the 5th of
     * March mMonth is 2 + 1 = 3 and the button reads "5/3", day before month.
     */
    private long getTime(){

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long c_time = calendar.getTimeInMillis();
        startTime=c_time;

        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        binding.btnSelectData.setText(mDay+"/"+mMonth);
        return c_time;
    }
    /**
     * Opens a date dialog on the given calendar's current day; DatePicker and Calendar both use
     * 0-based months, so the values pass through unchanged.
     */
    private void showDataPickerDialog(final Calendar dataCalendar) {
        int m_year = dataCalendar.get(Calendar.YEAR);
        int m_month = dataCalendar.get(Calendar.MONTH);
        int m_day = dataCalendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int m_year, int m_month, int m_day) {
                        //将用户选择的时间赋值到日历
                        dataCalendar.set(Calendar.YEAR, m_year);
                        dataCalendar.set(Calendar.MONTH, m_month);
                        dataCalendar.set(Calendar.DAY_OF_MONTH, m_day);
                        updateDataChange();
                    }
                }, m_year, m_month, m_day);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, so the latest day that can be picked is one day
        // after now; the product fits in an int.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime() + 24 * 60 * 60 * 1000); //设置最大选择时间
        datePickerDialog.show();
    }
    /**
     * 切换录像日期
     */
    private void updateDataChange() {

        // Stops the current stream and greys the player before the new day's list arrives, then
        // moves DataCalendar to midnight so startTime is that day's 00:00:00.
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
        binding.btnSelectData.setText(mDay+"/"+mMonth);
        // The ruler is cleared before requesting the new list, because showRecordList only adds
        // segments and never removes old ones.
        tv_main2.clearData();
        cloudAndSDPresenter.getCloudRecordList(startTime, 1);//中转
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String text) {

    }

    @Override
    public void showSDState(GetBaseInfoResponse baseInfoResponse) {

        // Any reported SD size of zero or more triggers a request for that day's SD list, with the
        // 1-based month held in mMonth.
        if (baseInfoResponse.getSdc_size() >= 0) {

            cloudAndSDPresenter.getSDRecordList(mYear, mMonth, mDay, 1);//中转
        }
    }

    @Override
    public void showCloudInfo(DeviceCloudInfo deviceCloudInfo) {
        // A failed cloud state query reports null: only the loading dialog is closed.
        if (deviceCloudInfo == null) {
            DLoading.cancel();
            return;
        }
        // Both values are kept: userInfo feeds the purchase button and cloudState decides resizing
        // in onConfigurationChanged.
        userInfo=deviceCloudInfo;
        cloudState=deviceCloudInfo.getCloudState();
        switch (cloudState) {
            // Only a normal or nearly expired cloud service goes on to load the day's records;
            // every other state ends loading and shows the purchase panel in place of the time
            // display and ruler.
            case NEAR_EXPIRE:
            case OPENED_NORMAL:
                binding.rlPurchase.setVisibility(View.GONE);
                cloudAndSDPresenter.getCloudRecordList(startTime, 1);//中转
                break;
            default:
                DLoading.cancel();
                binding.rlPurchase.setVisibility(View.VISIBLE);
                binding.tvShowTime.setVisibility(View.GONE);
                binding. rlTimeRuler.setVisibility(View.GONE);
                ToastUtil.showToast(this,R.string.dev_not_yet_open_cloud);
                break;
        }
    }
    /**
     * Points both presenters at the device, sizes the player to the screen width at 16:9 in
     * single-window mode, then asks for play info starting at startTime1; the answer arrives in
     * handleCloudStartVideo.
     */
    private void resumeData1(long startTime1){
        videoPresenter.setData(device_id);
        cloudAndSDPresenter.setData(device_id);
        videoPresenter.initPlay(displayMetrics.widthPixels,16/9f,ScreenType.One);
        dataType=VideoDataType.CLOUD;
        cloudAndSDPresenter.getCloudPlayerInfo(startTime1,1);
    }
    @Override
    public void selectDateTime(long startTime) {

    }



    @Override
    public void showRecordList(ArrayList<CloudRecordInfo> cloudRecordInfos) {//初始化界面
        // The loading dialog is dismissed on every list result, whether or not it holds records.
        DLoading.cancel();
        cloudRecordInfoList=null;
        cloudRecordInfoList=cloudRecordInfos;
        // A null or empty list shows the no-records prompt, hides the control menu and returns
        // before anything is drawn or played.
        if (cloudRecordInfoList == null || cloudRecordInfoList.size() <= 0) {
            DLoading.cancel();
            binding.tvCloudPrompt.setVisibility(View.VISIBLE);
            binding.arcmenu2.setVisibility(View.INVISIBLE );
            ToastUtil.showToast(this, R.string.record_list);
            return;
        } else {
            binding.tvCloudPrompt.setVisibility(View.GONE);
            binding.arcmenu2.setVisibility(View.VISIBLE);
        }
        recordAdapter=new RecordAdapter(this,cloudRecordInfoList);
        for(int j=0;j<cloudRecordInfoList.size();j++) {
            CloudRecordInfo cloudRecordInfo=cloudRecordInfoList.get(j);

            // The record type's numeric value chooses which of the ruler's two segment kinds is
            // drawn: 1 goes through addTimePart and every other value through addTimePart2.
            int type= cloudRecordInfo.getRecordType().getValue();
            // getTimeLen is added straight to getStartTime, so both are in the same unit, and the
            // end time is formatted the same way as the start.
            String startTime = DateTimeUtil.getTimeString(cloudRecordInfo.getStartTime(), "yyyy-MM-dd HH:mm:ss");
            String endTime = DateTimeUtil.getTimeString(cloudRecordInfo.getStartTime() + cloudRecordInfo.getTimeLen(), "yyyy-MM-dd HH:mm:ss");

            SLog.e(   "startTime---------------" + startTime + ";" + endTime);
            // Splitting on the space and then on colons leaves hour, minute and second strings;
            // for example "08:15:30" with an end of "08:17:00" becomes a segment (8, 15, 30, 8,
            // 17, 0). The date part is dropped, so only the time of day reaches the ruler.
            String[] start_array1 = startTime.split("[ ]");
            SLog.e(   "start_array1----" + start_array1[1]);
            String[] start_array2 = start_array1[1].split("[:]");
            SLog.e(   "start_array2----" + start_array2[0]);




            String[] end_array1 = endTime.split("[ ]");
            String[] end_array2 = end_array1[1].split("[:]");
            // Fresh one-element lists are built each pass, so every record is handed to the ruler
            // as its own call.
            List<TimeScaleView.TimePart> timePartList=new ArrayList<>();
            List<TimeScaleView.TimePart2> timePartList2=new ArrayList<>();

            if(end_array2[0].equals("00")&&end_array2[1].equals("00")&&end_array2[0].equals("00")){

            }
            if(type==1){

                timePartList.add(new TimeScaleView.TimePart(Integer.parseInt(start_array2[0]), Integer.parseInt(start_array2[1]), Integer.parseInt(start_array2[2]),
                        Integer.parseInt(end_array2[0]), Integer.parseInt(end_array2[1]), Integer.parseInt(end_array2[2])));
                tv_main2.addTimePart(timePartList);

            } else{
                timePartList2.add(new TimeScaleView.TimePart2(Integer.parseInt(start_array2[0]), Integer.parseInt(start_array2[1]), Integer.parseInt(start_array2[2]),
                        Integer.parseInt(end_array2[0]), Integer.parseInt(end_array2[1]), Integer.parseInt(end_array2[2])));
                tv_main2.addTimePart2(timePartList2);
            }
            // Only the first record moves the ruler cursor and starts playback, at that record's
            // own start time, after stopping any current video.
            if(j==0){

                tv_main2.setStartTime(Integer.parseInt(start_array2[0]), Integer.parseInt(start_array2[1]), Integer.parseInt(start_array2[2]));
                videoPresenter.stopVideo();
                SLog.e("cloudRecordInfo.getStartTime() = "+cloudRecordInfo.getStartTime());
                resumeData1(cloudRecordInfo.getStartTime());
            }


        }

    }

    @Override
    public void showSDStatus(GetSdcStatusResponse sdcStatusResponse) {

    }



    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 播放视频
     *
     * @param cloudRecordDevice 云录像设备
     * @param errorCode         错误码
     */
    @Override
    public void handleCloudStartVideo(CloudRecordDevice cloudRecordDevice, int errorCode) {
        // With mObtainData set, the first play info is played as raw frames through a
        // CloudRecordPlayback kept in cloudPlayer; the receivers only log, and the StateMonitor
        // watch on channel 1 is undone when playback ends or fails.
        if (mObtainData) {
            CloudRecordPlayInfo cloudRecordPlayInfo = cloudRecordDevice.getCloudRecordPlayInfos().get(0);
            StateMonitor.getInstance().watch(StateMonitor.Type.CLOUD_RECORD,device_id,1);
            cloudPlayer = new CloudRecordPlayback();
            cloudPlayer.playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE, cloudRecordPlayInfo, new CloudRecordPlayback.RawLiveVideoReceiver() {
                @Override
                public void onReceive(int channelNo, int picQuality, long timeStamp, boolean keyFrame, byte[] data) {
                    Log.e("velravik", "cloud or sdcard Video: deviceId = " + device_id + "; channelNo = " + channelNo + "; timeStamp = " + timeStamp +
                            ";keyframe = " + keyFrame + "; datasize = " + data.length);
                }

                @Override
                public void onReceiveEnd(OnCloudRecordPlaybackStateListener onCloudRecordPlaybackStateListener) {

                }
            }, new CloudRecordPlayback.LiveAudioReceiver() {
                @Override
                public void onReceiveAudio(byte[] data) {
                    Log.e("velravik", "cloud or sdcard audio: deviceId = " + device_id + ";datasize = " + data.length);
                }

            }, new OnCloudRecordPlaybackStateListener() {
                @Override
                public void onPlaybackEnd() {
                    StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD,device_id,1);
                }

                @Override
                public void onPlaybackError() {
                    StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD,device_id,1);
                }
            });
        } else {
            //啟動成功
            if (errorCode == 0) {//设置播放参数
                videoPresenter.setCloudPlayData(cloudRecordDevice);
                videoPresenter.prepare();
                videoPresenter.startVideo();
                if (startAudio) {
                    binding.arcmenu2.setVisibility(View.VISIBLE);
                    videoPresenter.stopAudio();
                } else {
                    binding.arcmenu2.setVisibility(View.VISIBLE);

                    videoPresenter.startAudio();
                }

            } else {//播放失败

                // Any non-zero error code only shows a failure toast through the application
                // context; playback is not retried.
                ToastUtil.showToast(LsvtApplication.mContext, R.string.java_rla_cloud_play_failure);
            }
        }
    }

    /**
     * 播放视频
     *
     * @param sdRecordDevice SD卡录像设备
     */
    @Override
    public void handleSDStartVideo(SdRecordDevice sdRecordDevice) {
        // Same set-data, prepare, start order as the cloud path, for SD-card recordings.
        videoPresenter.setSDRecordData(sdRecordDevice);
        videoPresenter.prepare();
        videoPresenter.startVideo();
    }
    /**
     * Assigned in initData from the layout and shared with the VideoPresenter built there.
     */
    private SPlayer ssplayer;
    /**
     * 显示连接状态
     *
     * @param state com.velravik.player.listener.MediaState
     */
    @Override
    public void showVideoState(String text, MediaState state) {

    }

    /**
     * 显示语音广播状态
     *
     * @param state com.velravik.player.listener.MediaState
     */
    @Override
    public void showAudioState(MediaState state) {

    }

    /**
     * 显示对讲状态
     *
     * @param state com.velravik.player.listener.MediaState
     */
    @Override
    public void showTalkState(MediaState state) {

    }

    /**
     * 显示录像状态
     *
     * @param state    com.velravik.player.listener.MediaState
     */
    @Override
    public void showRecordState(MediaState state, String recordId, String path) {

    }

    /**
     * 显示拍照状态
     *
     * @param state com.velravik.player.listener.MediaState
     */
    @Override
    public void showCaptureState(MediaState state, String filePath) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is released whenever the activity leaves the foreground.
        videoPresenter.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Video always stops; when audio is on only audio is stopped, otherwise a recording that
        // was ever started is stopped.
        videoPresenter.stopVideo();
        if (!startAudio) {
            videoPresenter.stopAudio();
        } else {
            if (!neverRecorded) {
                videoPresenter.stopRecord();
            }
        }
    }

    /**
     * Set only by the raw playback branch of handleCloudStartVideo; stays null otherwise.
     */
    CloudRecordPlayback cloudPlayer = null;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!audioNeverStarted) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(false);
        }
        // cloudPlayer is stopped only when the raw path is active and the data type is one of the
        // cloud types.
        if (mObtainData) {
            if (dataType == VideoDataType.CLOUD || dataType == VideoDataType.CLOUD_SINGLE) {
                if (cloudPlayer != null) {
                    cloudPlayer.stop();
                }
            } else if (dataType == VideoDataType.DISK) {

            }
        }
    }

    /**
     * 实时查询 hour
     */
    @Override
    public void onScroll(int hour, int min, int sec) {
        String mHour=null;
        String mMin=null;
        String mSec=null;

        // Clamps the ruler position for display: negatives become 0 and hour 24 forces minutes and
        // seconds to 0, then each field is padded to two digits; for example (9, 5, -1) shows
        // "09:05:00" and (24, 30, 10) shows "24:00:00".
        if (hour < 0) {
            hour = 0;
        }
        if (min < 0 || hour == 24) {
            min = 0;
        }
        if (sec < 0 || hour == 24) {
            sec = 0;
        }
        if (hour < 10) {
            mHour = "0" + hour;
        } else {
            mHour = "" + hour;
        }

        if (min < 10) {
            mMin = "0" + min;
        } else {
            mMin = "" + min;
        }

        if (sec < 10) {
            mSec = "0" + sec;
        } else {
            mSec = "" + sec;
        }


        binding.tvShowTime.setText(mHour+":"+mMin+":"+mSec);
    }

    /**
     * Called when a key was pressed down and not handled by any of the views
     * inside of the activity. So, for example, key presses while the cursor
     * is inside a TextView will not trigger the event (unless it is a navigation
     * to another object) because TextView handles its own key presses.
     * <p>
     * <p>If the focused view didn't want this event, this method is called.
     * <p>
     * <p>The default implementation handles KEYCODE_BACK to stop the activity
     * and go back.
     *
     * @see #onKeyUp
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back goes to onBackPressed; otherwise it consumes the key and finishes
        // after stopping audio and a recording that were ever started.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                onBackPressed();
                return true;
            }
            if (!audioNeverStarted) {
                videoPresenter.stopAudio();
                if (!neverRecorded) {
                    videoPresenter.stopRecord();
                }
                finish();
            } else {
                if (!neverRecorded) {
                    videoPresenter.stopRecord();
                    finish();
                } else {
                    finish();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 最终确认hour
     */
    @Override
    public void onScrollFinish(int hour, int min, int sec) {
        String mHour=null;
        String mMin=null;
        String mSec=null;
        // Applies the same clamping and padding as onScroll, then joins the shown day to the
        // released time; for example the 5th of March at 14:07 gives "<year>-03-05 14:07:00".
        String videoData=String.valueOf(mYear);
        if (hour < 0) {
            hour = 0;
        }
        if (min < 0 || hour == 24) {
            min = 0;
        }
        if (sec < 0 || hour == 24) {
            sec = 0;
        }
        if (hour < 10) {
            mHour = "0" + hour;
        } else {
            mHour = "" + hour;
        }

        if (min < 10) {
            mMin = "0" + min;
        } else {
            mMin = "" + min;
        }

        if (sec < 10) {
            mSec = "0" + sec;
        } else {
            mSec = "" + sec;
        }
        String nMonth = null;
        String nDay = null;
        if (mMonth < 10) {
            nMonth = "0" + mMonth;
        } else {
            nMonth ="" + mMonth ;
        }

        if (mDay < 10) {
            nDay = "0" + mDay;
        } else {
            nDay ="" + mDay ;
        }
        videoData = mYear+ "-" +nMonth+"-"+nDay + " "  + mHour + ":"+ mMin + ":" +mSec;
        // The string is parsed in the default time zone into epoch milliseconds, the start time
        // used to resume playback.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date = null;
        try {
            date = sdf.parse(videoData);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Dropping the ruler ends any recording that was ever started: the menu's child at index 1
        // gets the stopped-record background on the UI thread, and the notice is hidden.
        if(!neverRecorded){//录像
            videoPresenter.stopRecord();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    XMview.getChildAt(1).setBackgroundResource(R.drawable.bg_record_end);
                }
            });
            binding.tvShowControlMsg.setVisibility(View.GONE);
            record=false;
        }
         long playData = date.getTime();

        // The current video always stops, but playback only restarts at the new time when the day
        // has records.
        videoPresenter.stopVideo();
        if(cloudRecordInfoList!=null&&cloudRecordInfoList.size()>0) {
            resumeData1(playData);

        }
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Fresh metrics are read here instead of the onCreate displayMetrics field, because width
        // and height swap with orientation.
        DisplayMetrics displayMetrics = getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int hight = displayMetrics.heightPixels;

        float aspcetRatio= 16.0f/9;
        // Landscape hides the title, time text and ruler, makes the player fill the screen and
        // uses the screen's own width to height ratio, then sets the full-screen window flag.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding. rlPlayCloudVideoTitle.setVisibility(View.GONE);
            binding.tvShowTime.setVisibility(View.GONE);
            binding. rlTimeRuler.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            params.width = width;
            params.height = hight;
            binding.rlPlayCloudVideo.setLayoutParams(params);

             aspcetRatio = (float) displayMetrics.widthPixels / displayMetrics.heightPixels;
            setFullScreen(this);
            // Only the two cloud states that started playback in showCloudInfo resize the player;
            // other states leave it as is.
            if (cloudState != null) switch (cloudState){
                case NEAR_EXPIRE:
                    videoPresenter.resize(width,aspcetRatio);
                    break;
                case OPENED_NORMAL:
                    videoPresenter.resize(width,aspcetRatio);

                    break;
                default:
                    break;
            }

        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding. rlPlayCloudVideoTitle.setVisibility(View.VISIBLE);
            binding.tvShowTime.setVisibility(View.VISIBLE);
            binding. rlTimeRuler.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.width = width;
            // Portrait restores the 16:9 box with integer division; for example a width of 1080
            // gives 1080 * 9 / 16 = 607 pixels high.
            params.height = width*9/16;
            binding.rlPlayCloudVideo.setLayoutParams(params);

            aspcetRatio = 16.0f/9;

            cancelFullScreen(this);
            if (cloudState != null) switch (cloudState){
                case NEAR_EXPIRE:
                    videoPresenter.resize(width,aspcetRatio);
                    break;
                case OPENED_NORMAL:
                    videoPresenter.resize(width,aspcetRatio);
                    break;
                default:
                    break;
            }


        }
        // One second later the requested orientation goes back to following the sensor, so a
        // portrait lock set by onBackPressed does not stay in place.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);


            }
        }, 1000);

    }
    protected void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void cancelFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait; leaving the screen only happens from
        // portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @NonNull
    protected DisplayMetrics getDisplayMetrics() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

}
