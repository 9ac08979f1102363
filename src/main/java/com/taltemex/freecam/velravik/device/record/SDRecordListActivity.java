/*
 * Shows the SD-card recordings of one camera for a chosen day and plays the one the user taps. The
 * presenters report back through the view callbacks here. onCreate first asks for the SD status
 * and today's list. showRecordList fills the list. A tap on an item goes through resumeData1 to
 * ask for play info, and handleSDStartVideo then starts playback. Boolean fields shared by the arc
 * menu, back handling and lifecycle methods track the audio and recording state. The time flag
 * decides whether a pull-to-refresh reloads today or the picked date. Rotation changes the layout
 * only after playback has begun.
 */
package com.taltemex.freecam.velravik.device.record;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.player.SPlayer;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.lordario.SLog;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.cache.DeviceCache;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.record.adapter.RecordAdapter;
import com.taltemex.freecam.velravik.device.record.bean.CloudRecordInfo;
import com.taltemex.freecam.velravik.device.record.contract.DeviceContract;
import com.taltemex.freecam.velravik.device.record.presenter.impl.CloudAndSdPresenter;
import com.taltemex.freecam.velravik.device.record.presenter.impl.VideoPresenter;
import com.taltemex.freecam.velravik.main.MainUIAdapter;
import com.taltemex.freecam.velravik.message.system.model.RefreshType;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.CloudDetailState;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;
import com.taltemex.freecam.databinding.ActivitySdrecordListBinding;
import com.taltemex.freecam.datamodel.SQLiteData;
import com.taltemex.freecam.datamodel.sqlite.SQLiteDatabaseHelper;
import com.taltemex.freecam.util.DateTimeUtil;
import com.taltemex.freecam.util.ToastUtil;
import com.taltemex.freecam.view.XCArcMenuView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SDRecordListActivity extends BaseActivity implements DeviceContract.ICloudAndSdView,
        DeviceContract.ICloudSdPlayView, DeviceContract.ILivePlayView, RecordAdapter.OnItemClickListener {
    /**
     * Read from the "device_id" extra in initData and passed to every presenter call and to the
     * database update.
     */
    private String device_id;
    private String account;
    /**
     * True while audio is off. The voice button and handleSDStartVideo read it to decide whether
     * to start or stop audio.
     */
    private boolean startAudio = true;
    /**
     * Starts true and becomes false the first time audio is started. Nothing shown sets it back,
     * so it means audio was started at some point, not that audio is on now.
     */
    private boolean audioNeverStarted = true;
    /**
     * Tracks whether a recording is running now. The record button toggles it, and onItemClick
     * clears it.
     */
    private boolean record = false;
    /**
     * Starts true and becomes false once any recording has started. Nothing shown resets it, so
     * back, return and onStop call stopRecord whenever a recording was ever started.
     */
    private boolean neverRecorded = true;
    private SPlayer ssplayer;
    private XCArcMenuView XMview;
    private List<CloudRecordInfo> cloudRecordInfoList;
    private RecordAdapter recordAdapter;
    private RefreshType mRefreshType;
    private VideoDataType dataType;
    protected DeviceContract.IVideoPresenter videoPresenter;
    private DeviceContract.ICloudAndSDPresenter cloudAndSDPresenter;
    /**
     * The day the user picked. The date picker writes into it and updateDataChange reads it.
     * getTime does not touch it, so the picker reopens on the last picked day.
     */
    private Calendar DataCalendar;
    /**
     * mMonth is stored 1-based, unlike Calendar.MONTH.
     */
    private int mYear, mMonth, mDay;
    /**
     * Start of the shown day in epoch milliseconds. It is passed to the millisecond overload of
     * getSDRecordList.
     */
    private long startTime;
    private AlertDialog DLoading;
    private ActivitySdrecordListBinding binding;
    private GetSdcStatusResponse statusResponse;
    private int status;
    private DateFormat mDateFormat;
    private GetBaseInfoResponse infoResponse;
    /**
     * True when the list shows today, set by getTime. False after a date is picked. The refresh
     * listener uses it to choose between resumeData and updateDataChange.
     */
    private  boolean time = true;
    TextView tv_cloud;
    CloudDetailState cloudState;
    /**
     * Becomes true once playback starts in handleSDStartVideo. Until then, onConfigurationChanged
     * leaves the layout unchanged.
     */
    private boolean landscape=false;
    /**
     * Screen size captured once in onCreate. resumeData1 uses its width for the portrait player
     * window.
     */
    DisplayMetrics displayMetrics;

    /**
     * The extra keys written here must match the ones initData reads.
     */
    public static void startActivity(Context context, String deviceId, VideoDataType dataType) {
        Intent intent = new Intent();
        intent.setClass(context, SDRecordListActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("data_type", dataType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set through data binding here, so binding must exist before
        // SetUIBelowSystemBar and initView touch its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sdrecord_list);
        SetUIBelowSystemBar();  //适配沉浸状态栏

        DataCalendar = Calendar.getInstance();
        mDateFormat = DateFormat.getDateInstance();
        initDialog();
        showLoading();
        // initData creates both presenters, so it must run before initView, xcArc and resumeData,
        // which all call them.
        initData();
        infoResponse = new GetBaseInfoResponse();
        initView();
        xcArc();
        resumeData();

        WindowManager windowManager=(WindowManager)getSystemService(WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);


        // The SD status result arrives in showSDStatus, which hides the loading dialog that
        // showLoading opened above for most status values.
        cloudAndSDPresenter.onGetSDStatus(device_id);    //查询sd卡状态信息
    }

    //设置状态栏下的UI位置(NOtitle.跟status重合)
    private void SetUIBelowSystemBar() {
        // Stays 0 when the system has no status_bar_height dimen, leaving the title bar with no
        // top margin.
        int statusHeight = 0;
        int resourceId = getApplicationContext().getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = getApplicationContext().getResources()
                    .getDimensionPixelSize(resourceId);
        }
        // The cast assumes the title bar sits inside a LinearLayout.
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) binding.rlSdVideoTitle.getLayoutParams();
        layoutParam.topMargin = statusHeight;
        binding.rlSdVideoTitle.setLayoutParams(layoutParam);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_sdrecord_list;
    }

    //获取数据
    @Override
    public void initData() {
        // The player is looked up before the presenters are built, because VideoPresenter takes it
        // as a constructor argument.
        ssplayer = (SPlayer) findViewById(R.id.sp_player);
        device_id = getIntent().getStringExtra("device_id");
        dataType = (VideoDataType) getIntent().getSerializableExtra("data_type");
        // The account name is passed to capture when the user takes a screenshot.
        account = UserCache.getCache().getUser().getAccountName();
        //控制云录制的通信对象
        cloudAndSDPresenter = new CloudAndSdPresenter(this, dataType);
        //控制云录制或SD卡的播放对象
        videoPresenter = new VideoPresenter(this, dataType, ssplayer);
    }

    private void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        tv_cloud = (TextView) findViewById(R.id.cloud_title);
        // 返回按钮
        binding.btnSysMsgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!audioNeverStarted) {
                    videoPresenter.stopAudio();
                }
                if (!neverRecorded) {
                    videoPresenter.stopRecord();
                }
                finish();
            }
        });

        // Leaves this screen for RecordListActivity in cloud mode. The cloud presenter calls
        // before it run on a presenter that belongs to this activity, which finishes right after.
        tv_cloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_cloud.setBackgroundResource(R.color.time_gray);
                cloudAndSDPresenter.setData(device_id);
                dataType = VideoDataType.CLOUD;
                cloudAndSDPresenter.getCloudState();    //获取云的状态信息
                videoPresenter.stopVideo();  //停止视屏播放

                // A shared static value read elsewhere; it is set before the next screen opens.
                MainUIAdapter.mainPosition = -3;

                RecordListActivity.startActivity(SDRecordListActivity.this, device_id, VideoDataType.CLOUD);
                finish();
            }
        });

        // Opens the date picker on DataCalendar, so a picked date changes that field in place.
        binding.rlCalendarSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDataPickerDialog(DataCalendar);
            }
        });

        binding.ivSdcardCapacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "deviceId" key here differs from the "device_id" key this activity uses
                // itself.
                Intent intent=new Intent(SDRecordListActivity.this, SDCardCapaCityActivity.class);
                intent.putExtra("deviceId", device_id);
                startActivity(intent);
            }
        });
    }

    private void xcArc() {
        XMview = (XCArcMenuView) findViewById(R.id.arcmenu2);
        XMview.setOnMenuItemClickListener(new XCArcMenuView.OnMenuItemClickListener() {

            @Override
            public void onClick(View view, int pos) {
                // Each arc menu child is told apart by its String tag. A child without a tag would
                // make this switch throw.
                switch ((String) view.getTag()) {
                    case "voice":
                        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                        // First press: startAudio is true, so audio starts, the speakerphone turns
                        // on and audioNeverStarted latches false. Next press: audio stops and startAudio
                        // returns to true.
                        if (startAudio) {
                            videoPresenter.startAudio();
                            assert audioManager != null;
                            audioManager.setSpeakerphoneOn(true);
                            view.setBackgroundResource(R.drawable.bg_voice_open);
                            startAudio = false;
                            audioNeverStarted = false;
                        } else {
                            view.setBackgroundResource(R.drawable.bg_voice_close);
                            videoPresenter.stopAudio();
                            startAudio = true;
                        }
                        break;
                    case "record":
                        // record flips on each press. Starting a record also latches neverRecorded
                        // to false, so later exits stop the recording.
                        if (record) {
                            videoPresenter.stopRecord();
                            record = false;
                            view.setBackgroundResource(R.drawable.bg_record_end);
                            binding.tvShowControlMsg.setVisibility(View.GONE);
                        } else {
                            videoPresenter.startRecord();
                            record = true;
                            neverRecorded = false;
                            view.setBackgroundResource(R.drawable.bg_record_start);   //红点  开始
                            binding.tvShowControlMsg.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "cut":
                        // After the capture request, the toast shows whatever path is stored under
                        // this device id in the "screenshot" preferences, or an empty string if
                        // there is none.
                        videoPresenter.capture(false, account, device_id);
                        SharedPreferences preferences = getSharedPreferences("screenshot", Context.MODE_PRIVATE);
                        String picturePath = preferences.getString(device_id, "");
                        ToastUtil.showToast(SDRecordListActivity.this, getString(R.string.shot_sucess) + picturePath);
                        break;

                    default:
                        break;
                }
            }
        });

    }

    /**
     * Reloads today: it resets the date fields and the time flag through getTime, then asks the
     * presenter for the SD state, whose answer arrives in showSDState.
     */
    private void resumeData() {
        getTime();       //获取当前日期
        cloudAndSDPresenter.setData(device_id);    //设置本地录制的数据源
        dataType = VideoDataType.DISK;
        cloudAndSDPresenter.getSDState();   //获取SD卡状态信息
        binding.sdTitle.setBackgroundResource(R.color.time_gray);
    }

    //日期选择器
    private void showDataPickerDialog(Calendar dataCalendar) {
        // Calendar.MONTH is 0-based, and DatePickerDialog takes the same 0-based month, so no
        // adjustment is needed.
        int year = dataCalendar.get(Calendar.YEAR);
        int month = dataCalendar.get(Calendar.MONTH);
        int day = dataCalendar.get(Calendar.DAY_OF_MONTH);
        //弹出日期选择器
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                SLog.e("日期确定------------");
                // Writes into the passed calendar, which is the DataCalendar field, so
                // updateDataChange reads the new day from it.
                dataCalendar.set(Calendar.YEAR, year);
                dataCalendar.set(Calendar.MONTH, monthOfYear);
                dataCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                time = false;

                updateDataChange();
            }
        }, year, month, day);

        //可选的最大日期为当前时间加一天
        dialog.getDatePicker().setMaxDate(new Date().getTime() + 24 * 60 * 60 * 1000);
        dialog.show();
    }

    //改变录像时间
    private void updateDataChange() {
        // Stops any clip from the previous day before the new list loads.
        videoPresenter.stopVideo();  //停止视屏播放

        ssplayer.setBackgroundResource(R.color.dark_grey); //日期改变后,播放界面显示背景色
        //选择哪天，就显示哪天的录像
        DataCalendar.set(Calendar.HOUR_OF_DAY,0);
        DataCalendar.set(Calendar.MINUTE, 0);
        DataCalendar.set(Calendar.SECOND, 0);
       mYear = DataCalendar.get(Calendar.YEAR);
       mMonth = DataCalendar.get(Calendar.MONTH) + 1;
       mDay = DataCalendar.get(Calendar.DAY_OF_MONTH);
       startTime = DataCalendar.getTimeInMillis();

       // Only the day of month is shown, so the 5th shows "5".
       binding.tvShowData.setText(mDay+"");
        cloudAndSDPresenter.getSDRecordList(startTime, 1);
    }

    private void initDialog() {
        View view = LayoutInflater.from(SDRecordListActivity.this).inflate(R.layout.dialog_loading, null);
        DLoading = new AlertDialog.Builder(SDRecordListActivity.this).setView(view).create();
    }

    //获取当前日期
    private void getTime() {
        // Marks the list as showing today, so a pull-to-refresh goes back through resumeData.
        time = true;
        // Uses a fresh Calendar rather than DataCalendar, so picking a date later still starts
        // from the previously picked day.
        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        startTime=calendar.getTimeInMillis();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        binding.tvShowData.setText(mDay+"");
    }

    @Override
    public void showSDState(GetBaseInfoResponse infoResponse) {
        this.infoResponse = infoResponse;

        // A size of zero leaves the loading dialog open and requests nothing. A negative size only
        // hides the loading dialog. A positive size asks for today's list by year, 1-based month
        // and day.
        if (infoResponse.getSdc_size() != 0) {
            if (infoResponse.getSdc_size() > 0) {
                cloudAndSDPresenter.getSDRecordList(mYear, mMonth, mDay, 1);
                hideLoading();
            } else {
                hideLoading();
            }
        }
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
    public void showCloudInfo(DeviceCloudInfo info) {
    }

    /**
     * Prepares the player for one clip. The window is sized for 16:9 at the width captured in
     * onCreate, and the play info for the clip starting at startTime is requested. Playback starts
     * later in handleSDStartVideo.
     */
    private void resumeData1(long startTime) {
        videoPresenter.setData(device_id); //视屏设备ID
        cloudAndSDPresenter.setData(device_id);    //设置本地录制的数据源
        videoPresenter.initPlay(displayMetrics.widthPixels, 16f/9, ScreenType.One);  // 初始化视屏播放窗口
        dataType = VideoDataType.DISK;
        cloudAndSDPresenter.getSDPlayerInfo(startTime, 1);   //获取sd卡录像文件播放信息
    }

    @Override
    public void showRecordList(ArrayList<CloudRecordInfo> cloudRecordInfos) {
        // The device is looked up in DeviceCache by id on every call. Online types other than
        // OFFLINE and ONLINE leave the list unchanged.
        Device device = DeviceCache.getInstance().getDevice(device_id);
        if (device.getOnlineType() == OnlineType.OFFLINE) {
            ToastUtil.showToast(this, R.string.dev_is_offline);
            hideLoading();
        } else if (device.getOnlineType() == OnlineType.ONLINE) {
            cloudRecordInfoList = cloudRecordInfos;

            // A null or empty list clears the adapter and shows the empty prompt instead.
            if (cloudRecordInfoList != null && cloudRecordInfoList.size() > 0) {
                binding.tvSdPrompt.setVisibility(View.GONE);
                // A new adapter is built on each call, and this activity is its item listener.
                recordAdapter = new RecordAdapter(this, cloudRecordInfoList);
                recordAdapter.setOnItemClickListener(this);
                binding.pullRefresh.setVisibility(View.VISIBLE);
                binding.pullRefresh.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_light),
                        getResources().getColor(android.R.color.holo_orange_light),
                        getResources().getColor(android.R.color.holo_green_light));
                binding.recyclerView.setAdapter(recordAdapter);

                // Each call installs a new refresh listener that replaces the previous one.
                binding.pullRefresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        showLoading();
                        // Both branches rebuild the layout manager and click listeners and redraw
                        // the cached list, which installs a fresh refresh listener. They then
                        // reload either the picked day through updateDataChange or today through
                        // resumeData.
                        if(!time){
                            mRefreshType = RefreshType.SET_DATA;
                            LinearLayoutManager lm = new LinearLayoutManager(SDRecordListActivity.this);
                            lm.setOrientation(LinearLayoutManager.VERTICAL);
                            binding.recyclerView.setLayoutManager(lm);
                            initView();
                            showRecordList((ArrayList<CloudRecordInfo>) cloudRecordInfoList);
                            updateDataChange();
                            binding.recyclerView.setAdapter(recordAdapter);
                            recordAdapter.notifyDataSetChanged();
                            binding.pullRefresh.setVisibility(View.VISIBLE);
                            binding.pullRefresh.setRefreshing(false);

                        }else if(time){
                            mRefreshType = RefreshType.SET_DATA;
                            LinearLayoutManager lm = new LinearLayoutManager(SDRecordListActivity.this);
                            lm.setOrientation(LinearLayoutManager.VERTICAL);
                            binding.recyclerView.setLayoutManager(lm);
                            initView();
                            showRecordList((ArrayList<CloudRecordInfo>) cloudRecordInfoList);
                            resumeData();
                            binding.recyclerView.setAdapter(recordAdapter);
                            recordAdapter.notifyDataSetChanged();
                            binding.pullRefresh.setRefreshing(false);
                        }
                        hideLoading();
                    }
                });
            } else {
                binding.recyclerView.setAdapter(null);
                binding.tvSdPrompt.setVisibility(View.VISIBLE);
                ToastUtil.showToast(this, R.string.record_list);
                hideLoading();
            }
        }
    }

    @Override
    public void selectDateTime(long selectTime) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Stops any running recording and audio first, then asks for the tapped clip's play info. It
     * then marks the clip as viewed in the local database.
     */
    @Override
    public void onItemClick(int position) {
        if(!neverRecorded){
            videoPresenter.stopRecord();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread. It resets the arc menu child at index 1 to the
                    // record-end background.
                    XMview.getChildAt(1).setBackgroundResource(R.drawable.bg_record_end);
                }
            });
            binding.tvShowControlMsg.setVisibility(View.GONE);
            record=false;
        }
        videoPresenter.stopVideo();  //停止视屏播放
        if (!startAudio){     //停止暂停播放声音
            videoPresenter.stopAudio();
        }


        if(cloudRecordInfoList!=null&&cloudRecordInfoList.size()>0){
            resumeData1(cloudRecordInfoList.get(position).getStartTime());
        }

        SQLiteDatabaseHelper SQLiteHelp = new SQLiteDatabaseHelper(SDRecordListActivity.this,
                "Camb.db", null, SQLiteData.SQLVERSION);
        SQLiteDatabase db = SQLiteHelp.getWritableDatabase();
        // The clip start is formatted as "yyyy-MM-dd HH:mm:ss" because the table's start column is
        // matched against that text.
        String startTime = DateTimeUtil.getTimeString(cloudRecordInfoList.get(position).getStartTime(), "yyyy-MM-dd HH:mm:ss");
        SLog.e("startTime----------------111------"+ startTime);

        // The table name is SQLiteData.DEVICEID followed by the clip's device id, so each device
        // has its own table. Rows with a matching start get state 2.
        String sql = "update " + SQLiteData.DEVICEID + cloudRecordInfoList.get(position).getDeviceId() +
                " set state=2 where start = ?";
        db.execSQL(sql, new Object[]{startTime});
        SQLiteHelp.close();
        // Redraws only the tapped row, so the adapter can show the new state.
        recordAdapter.notifyItemChanged(position);
    }

    @Override
    public void handleCloudStartVideo(CloudRecordDevice cloudRecordDevice, int errorCode) {

    }

    /**
     * Receives the play info for the tapped clip and starts it. From here on, rotation changes the
     * layout.
     */
    @Override
    public void handleSDStartVideo(SdRecordDevice sdRecordDevice) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        videoPresenter.setSDRecordData(sdRecordDevice);   //选中录像文件的播放信息
        videoPresenter.prepare();
        videoPresenter.startVideo();
        landscape=true;
        // Playback keeps the user's audio choice. If audio is off (startAudio true), the
        // speakerphone is turned off and audio is stopped. Otherwise audio resumes with the
        // speakerphone on.
        if (startAudio) {//默认停止播放声音
            assert audioManager != null;
            audioManager.setSpeakerphoneOn(false);
            binding.arcmenu2.setVisibility(View.VISIBLE);
            videoPresenter.stopAudio();//默认停止播放声音
        } else {
            assert audioManager != null;
            audioManager.setSpeakerphoneOn(true);
            binding.arcmenu2.setVisibility(View.VISIBLE);
            videoPresenter.startAudio();//开始播放声音
        }

    }

    @Override
    public void showVideoState(String deviceId, MediaState state) {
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
    public void showCaptureState(MediaState state, String filePaht) {

    }

    @Override
    public void showError(String msg) {

    }

    //接收查询到的SD卡状态
    @Override
    public void showSDStatus(GetSdcStatusResponse statusResponse) {
        this.statusResponse = statusResponse;
        status = statusResponse.getStatus();

        // Status 1 shows a no-card toast and the empty prompt. Statuses 3 and 4 show the prompt.
        // Status 2 only hides the loading dialog. Any other value leaves the loading dialog open.
        if (status == 1) {
            Toast.makeText(this, getResources().getString(R.string.java_no_sdcard), Toast.LENGTH_SHORT).show();
            binding.tvSdPrompt.setVisibility(View.VISIBLE);
            hideLoading();

        } else if (status == 2) {
            hideLoading();

        } else if (status == 3) {
            binding.tvSdPrompt.setVisibility(View.VISIBLE);
            hideLoading();
        } else if (status == 4) {
            binding.tvSdPrompt.setVisibility(View.VISIBLE);
            hideLoading();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Coming back to this screen rebuilds the listeners, redraws the cached list and reloads
     * today. A picked date is not kept.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initView();
        showRecordList((ArrayList<CloudRecordInfo>) cloudRecordInfoList);
        resumeData();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumed = false;
        // Outside landscape, Back is consumed here and finishes the screen. Audio is stopped if it
        // was ever started, and a recording is stopped if one was ever started.
        if ((KeyEvent.KEYCODE_BACK == keyCode)
                && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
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
            isConsumed = true;
        }else {
            isConsumed = super.onKeyDown(keyCode, event);
        }
        return isConsumed;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player is released on every pause. A clip must be tapped again to play after the
        // user returns.
        videoPresenter.release();
        SLog.e("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops audio when it is on. Only when audio is off does it also stop a recording that was
        // ever started.
        videoPresenter.stopVideo();
        if (!startAudio){
            videoPresenter.stopAudio();

        }else {
            if (!neverRecorded){
                videoPresenter.stopRecord();
            }
        }

        SLog.e("onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!audioNeverStarted) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(false);
        }
    }


    //翻转事件监听
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Fresh metrics are read here because the displayMetrics field still holds the size from
        // onCreate.
        DisplayMetrics dm = getDisplayMetrics();
        int width = dm.widthPixels;
        int hight = dm.heightPixels;

        // Without landscape, meaning no clip has started, the layout is left unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && landscape) {

            binding.rlSdVideoTitle.setVisibility(View.GONE);
            binding.rlSdVideoList.setVisibility(View.GONE);
            // In landscape the title and list are hidden, and the player fills the screen. Its
            // aspect is the screen ratio, for example 1920 / 1080 ≈ 1.78.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 横屏布局大小
            layoutParams.width = width;
            layoutParams.height = hight;
            binding.rlPlaySdVideo.setLayoutParams(layoutParams);

            float aspect = (float) dm.widthPixels / dm.heightPixels;
            setFullScreen(SDRecordListActivity.this);
            videoPresenter.resize(width, aspect);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && landscape) {  //ORIENTATION_PORTRAIT - 竖屏 
            binding.rlSdVideoTitle.setVisibility(View.VISIBLE);
            binding.rlSdVideoList.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT); // 竖屏布局大小
            layoutParams.width = width;
            // Integer division keeps 16:9. For example, a width of 1080 gives 1080 * 9 / 16 = 607.
            layoutParams.height = width * 9 / 16; // 16:9
            binding.rlPlaySdVideo.setLayoutParams(layoutParams);

            float aspect = 16f / 9;
            cancelFullScreen(SDRecordListActivity.this);
            videoPresenter.resize(width, aspect);
        }
        // One second later, orientation goes back to sensor control. This undoes the portrait lock
        // set by onBackPressed, so the screen can rotate freely again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SDRecordListActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR); // 传感器自动切换屏幕方向
            }
        }, 1000);
    }

    protected void setFullScreen(Activity activity) {
        int fullScreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setFlags(fullScreen, fullScreen);
    }

    protected void cancelFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    public void onBackPressed() {
        // In landscape, back forces portrait instead of leaving. onConfigurationChanged then
        // restores the list layout and, one second later, sensor rotation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }



    @NonNull
    protected DisplayMetrics getDisplayMetrics() {
        // A new DisplayMetrics is read on each call, so the size reflects the current orientation.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }
}
