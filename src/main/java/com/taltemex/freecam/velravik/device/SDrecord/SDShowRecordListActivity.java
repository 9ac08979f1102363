/*
 * Lists the recordings stored on one camera's SD card for a chosen day, and plays the selected one
 * in an embedded SPlayer. onCreate reads the device id and data type from the launching Intent. It
 * builds a CloudAndSdPresenter for card and list queries and a VideoPresenter for playback, then
 * asks for the card's state. The presenters answer through the DeviceContract view methods here:
 * showSDState, showSDStatus, showRecordList and handleSDStartVideo. Boolean flags shared by the
 * arc menu, back handling and lifecycle methods track audio and recording. Orientation changes
 * switch the player between full screen and a 16:9 strip.
 */
package com.taltemex.freecam.velravik.device.SDrecord;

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
import com.taltemex.freecam.databinding.ActivitySdshowrecordListBinding;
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

/**
 * Both presenters receive this same instance as their view in initData, so every callback below
 * runs against this activity's fields.
 */
public class SDShowRecordListActivity extends BaseActivity implements
        DeviceContract.ICloudAndSdView,
        DeviceContract.ICloudSdPlayView,
        DeviceContract.ILivePlayView,
        RecordAdapter.OnItemClickListener{

    private ActivitySdshowrecordListBinding binding;
    private String device_id;
    /**
     * Start of the selected day in milliseconds, with hour, minute and second zeroed; getTime sets
     * it for today and updateDataChange for a picked date.
     */
    private long startTime;
    private DeviceContract.ICloudAndSDPresenter cloudAndSDPresenter;
    private RecordAdapter recordAdapter;
    private VideoDataType dataType;
    /**
     * Holds the list last delivered to showRecordList; onItemClick indexes it by adapter position,
     * so it must be the same list the adapter is showing.
     */
    private List<CloudRecordInfo> cloudRecordInfoList = new ArrayList<>();
    private RefreshType mRefreshType;
    private String account;
    /**
     * Date parts of the selected day, with the month 1-based; showSDState passes them when it
     * requests the list by date.
     */
    private int mYear,mMonth,mDay;
    protected DeviceContract.IVideoPresenter videoPresenter;
    /**
     * True while audio is off, so the next voice tap starts it; onItemClick, onStop and
     * handleSDStartVideo read it to decide whether audio is running.
     */
    private boolean startAudio = true;
    /**
     * Toggled by the record menu item; true while a recording is in progress.
     */
    private boolean record = false;
    /**
     * Starts true and is set false only when recording starts from the menu; no shown code sets it
     * back to true.
     */
    private boolean neverRecorded = true;
    private XCArcMenuView XMview;
    private Calendar DataCalendar;
    private DateFormat mDateFormat;
    private AlertDialog DLoading;
    /**
     * True when the list shows today (set by getTime) and false after a date is picked; the
     * pull-to-refresh handler uses it to choose which day to reload.
     */
    private boolean time = true;
    /**
     * Set true only in handleSDStartVideo, so onConfigurationChanged leaves the layout alone until
     * playback has started once.
     */
    private boolean landscape = false;
    /**
     * Set false the first time audio starts; the return button and back key then call stopAudio
     * before finishing.
     */
    private boolean audioNeverStarted = true;
    /**
     * Captured once in onCreate; resumeData1 sizes the player from its widthPixels, so it must be
     * filled before any list item is tapped.
     */
    DisplayMetrics displayMetrics;
    CloudDetailState cloudState;

    private SPlayer ssplayer;

    private GetBaseInfoResponse infoResponse;

    /**
     * Raw status code from the last showSDStatus response; branches compare it with 1 to 4.
     */
    private int status;
   private GetSdcStatusResponse statusResponse;

    /**
     * The extra keys "device_id" and "data_type" are the ones initData reads back; the data type
     * travels as a Serializable extra.
     */
    public static void startActivity(Context context, String device_id, VideoDataType dataType) {
        Intent intent = new Intent();
        intent.setClass(context, SDShowRecordListActivity.class);
        intent.putExtra("device_id", device_id);
        intent.putExtra("data_type", dataType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist first, because SetUIBelowSystemBar reads binding.rlSdVideoTitle.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sdshowrecord_list);
        SetUIBelowSystemBar();
                // The date picker opens on this Calendar, which starts at the current moment and
                // later holds the last picked day.
                DataCalendar = Calendar.getInstance();
                mDateFormat = DateFormat.getDateInstance();

         initDialog();
         // The loading indicator stays up until a presenter callback calls hideLoading.
         showLoading();



        // initData must run before initView, xcArc and resumeData, since they use the presenters
        // and device_id it sets; infoResponse is a placeholder until showSDState replaces it.
        initData();
        infoResponse = new GetBaseInfoResponse();
        initView();
        xcArc();
        // resumeData calls getTime before getSDState, so mYear, mMonth and mDay are set by the
        // time showSDState uses them.
        resumeData();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // The card status answer arrives in showSDStatus.
        cloudAndSDPresenter.onGetSDStatus(device_id);

    }

    /**
     * Pushes the title bar below the system status bar by setting its top margin to the platform's
     * "status_bar_height" dimension.
     */
    private void SetUIBelowSystemBar() {

        int height = 0;//默认为0

        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");//获取状态栏高度的资源id

        // getIdentifier returns 0 when the resource is not found; the height then stays 0 and no
        // margin is added.
        if (resourceId > 0) {

            height = getApplicationContext().getResources().getDimensionPixelSize(resourceId);//根据资源ID获取响应的尺寸值

        }
        SLog.e("height = "+height);
        // The cast requires the title bar's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) binding.rlSdVideoTitle.getLayoutParams();
        layoutParam.topMargin = height;
        binding.rlSdVideoTitle.setLayoutParams(layoutParam);

    }

    @Override
    protected int getContentView() {
        // Returns the same layout that onCreate passes to DataBindingUtil.
        return R.layout.activity_sdshowrecord_list;
    }

    @Override
    public void initData() {
        // The player view is looked up before VideoPresenter is built, because the presenter
        // receives it in its constructor.
        ssplayer=(SPlayer) findViewById(R.id.sp_player);
        device_id = getIntent().getStringExtra("device_id");
        dataType = (VideoDataType) getIntent().getSerializableExtra("data_type");
        // The account name is passed to capture when a screenshot is taken from the menu.
        account = UserCache.getCache().getUser().getAccountName();
        cloudAndSDPresenter = new CloudAndSdPresenter(this,dataType);
        videoPresenter = new VideoPresenter(this,dataType,ssplayer);
    }

    /**
     * Sets a vertical layout manager and attaches the return and calendar click listeners;
     * onRestart and the refresh handler call it again, replacing the listeners.
     */
    private void initView() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mLayoutManager);


        binding.btnSysMsgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Audio and recording are stopped only if they were ever started (audioNeverStarted or
                // neverRecorded false) before the activity finishes.
                if (!audioNeverStarted){
                    videoPresenter.stopAudio();
                }
                if (!neverRecorded){
                    videoPresenter.stopRecord();
                }
                // Writes -3 into the static MainUIAdapter.mainPosition before leaving.
                MainUIAdapter.mainPosition = -3;
                finish();
            }
        });

        binding.rlCalendarSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the shared DataCalendar, so the dialog writes the picked date back into
                // this activity's field.
                showDataPickerDialog(DataCalendar);

            }
        });

    }

    /***
     * 按钮监听事件
     */
    private void xcArc() {
        // The arc menu's children are told apart by their String view tag: "voice", "record" or
        // "cut".
        XMview = (XCArcMenuView) findViewById(R.id.arcmenu2);
        XMview.setOnMenuItemClickListener(new XCArcMenuView.OnMenuItemClickListener() {
                                              @Override
                                              public void onClick(View view, int pos) {
                                                  String tag = (String) view.getTag();
                                                  switch (tag){
                                                      case "voice":
                                                          AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                                                          // startAudio true means audio is off: start it,
                                                          // route it to the speaker, mark the button open, and
                                                          // clear both startAudio and audioNeverStarted. The else branch
                                                          // stops audio but leaves the speakerphone setting as
                                                          // it is.
                                                          if (startAudio){
                                                              videoPresenter.startAudio();
                                                              assert audioManager != null;
                                                              audioManager.setSpeakerphoneOn(true);
                                                              view.setBackgroundResource(R.drawable.bg_voice_open);
                                                              startAudio = false;
                                                              audioNeverStarted =false;
                                                          }else {
                                                              view.setBackgroundResource(R.drawable.bg_voice_close);
                                                              videoPresenter.stopAudio();
                                                              startAudio = true;
                                                          }
                                                          break;
                                                      case "record":
                                                          // Each tap flips between startRecord and stopRecord;
                                                          // tvShowControlMsg is visible only while recording.
                                                          if (record) {
                                                              videoPresenter.stopRecord();
                                                              record = false;
                                                              view.setBackgroundResource(R.drawable.bg_record_end);
                                                              binding.tvShowControlMsg.setVisibility(View.GONE);
                                                          }else {
                                                              videoPresenter.startRecord();
                                                              record = true;
                                                              neverRecorded = false;
                                                              view.setBackgroundResource(R.drawable.bg_record_start);
                                                              binding.tvShowControlMsg.setVisibility(View.VISIBLE);
                                                          }
                                                          break;
                                                      case "cut":
                                                          // The toast appends whatever path is stored under
                                                          // this device id in the "screenshot" preferences
                                                          // when it runs, or the empty default when there is
                                                          // no entry.
                                                          videoPresenter.capture(false,account,device_id);
                                                          SharedPreferences prefs = getSharedPreferences("screenshot", MODE_PRIVATE);
                                                          String filepath = prefs.getString(device_id, "");
                                                          ToastUtil.showToast(SDShowRecordListActivity.this,  getString(R.string.capture_success)  + filepath);

                                                          break;
                                                      default:
                                                          break;


                                                  }

                                              }
                                          }
        );
    }

    /**
     * Resets the view to today, binds the list presenter to the device and requests the card's
     * base info; the answer arrives in showSDState.
     */
    private void resumeData() {
        getTime();
        cloudAndSDPresenter.setData(device_id);
        dataType = VideoDataType.DISK;
        cloudAndSDPresenter.getSDState();

    }
    // 日期选择对话框
    private void showDataPickerDialog(final Calendar DataCalendar) {

        final int year = DataCalendar.get(Calendar.YEAR);
        final int month = DataCalendar.get(Calendar.MONTH);
        final int day = DataCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dlg = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        DataCalendar.set(Calendar.YEAR, year);
                        DataCalendar.set(Calendar.MONTH, monthOfYear);
                        DataCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        updateDataChange();
                    }
                }, year, month, day);

        // 可选的最大时间为当前时间再加一天（86400000 = 24 * 60 * 60 * 1000）
        dlg.getDatePicker().setMaxDate(new Date().getTime() + 24 * 60 * 60 * 1000L);
        // Nothing reloads if the dialog is dismissed without picking a date.
        dlg.show();
    }

    // 时间发生变化
    private void updateDataChange() {
        // Playback stops and the player goes grey before the list for the new day is requested, so
        // no video from the old day keeps playing.
        videoPresenter.stopVideo();
        ssplayer.setBackgroundResource(R.color.dark_grey);
          // Zeroing hour, minute and second makes startTime the start of the picked day rather
          // than the moment it was picked.
          DataCalendar.set(Calendar.HOUR_OF_DAY, 0);
           DataCalendar.set(Calendar.MINUTE, 0);
           DataCalendar.set(Calendar.SECOND, 0);
        mYear = DataCalendar.get(Calendar.YEAR);
        //因为是从1月开始的，所以需要+1
        mMonth = DataCalendar.get(Calendar.MONTH) + 1;
        mDay = DataCalendar.get(Calendar.DAY_OF_MONTH);
        startTime = DataCalendar.getTimeInMillis();
        binding.tvShowData.setText(mDay + "");
        // The new list arrives in showRecordList; time becomes false so a later pull-to-refresh
        // reloads this picked day instead of today.
        cloudAndSDPresenter.getSDRecordList(startTime,1);
        time = false;

    }

    // 加载对话框初始化
    private void initDialog() {
        // Builds the loading dialog from the dialog_loading layout; nothing shown here displays
        // it.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading,null);
        DLoading = new AlertDialog.Builder(this).setView(view).create();


    }

    // 获取系统时间
    private void getTime() {
        // Marks the view as showing today and sets startTime and the date parts from today's date
        // at hour, minute and second zero.
        time = true;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        startTime = calendar.getTimeInMillis();
        mYear = calendar.get(Calendar.YEAR);
        //因为是从1月开始的，所以需要+1
        mMonth = calendar.get(Calendar.MONTH) + 1;
        // Calendar.DATE and DAY_OF_MONTH are the same field, so this matches what updateDataChange
        // stores.
        mDay = calendar.get(Calendar.DATE);
        binding.tvShowData.setText(mDay + "");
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
     * Playback start for one recording. The video presenter is bound to the device and the player
     * is set up at the screen width with a 16/9 (about 1.78) ratio. Only then is player info
     * requested for the recording's start time; the answer arrives in handleSDStartVideo.
     */
    private void resumeData1(long startTime1) {
        videoPresenter.setData(device_id);
        cloudAndSDPresenter.setData(device_id);
        videoPresenter.initPlay(displayMetrics.widthPixels,16.0f/9,ScreenType.One);
        dataType = VideoDataType.DISK;
        cloudAndSDPresenter.getSDPlayerInfo(startTime1,1);

    }

    // sd卡录像列表
    @Override
    public void showRecordList(ArrayList<CloudRecordInfo> recordInfoList) {
        Device device = DeviceCache.getInstance().getDevice(device_id);
        if (device.getOnlineType() == OnlineType.OFFLINE) {
            ToastUtil.showToast(this, R.string.dev_is_offline);
            hideLoading();
        } else {
            if (device.getOnlineType() == OnlineType.ONLINE) {
                // The list reference is stored before the empty check, so a null or empty delivery
                // also replaces the previous list.
                this.cloudRecordInfoList = recordInfoList;
        if (this.cloudRecordInfoList != null && this.cloudRecordInfoList.size() > 0) {
            binding.tvSdPrompt.setVisibility(View.GONE);
            // A new adapter is built on every non-empty delivery, with this activity as its click
            // listener.
            recordAdapter = new RecordAdapter(this, this.cloudRecordInfoList);
            recordAdapter.setOnItemClickListener(this);
            binding.pullRefresh.setVisibility(View.VISIBLE);
            binding.pullRefresh.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_light),
                    getResources().getColor(android.R.color.holo_orange_light),
                    getResources().getColor(android.R.color.holo_green_light));
            binding.recyclerView.setAdapter(recordAdapter);


            // Re-registered on each delivery. Both branches rebuild the layout manager and
            // listeners and re-deliver the current list. A picked date (time false) is then
            // reloaded through updateDataChange, while today is reloaded through resumeData.
            binding.pullRefresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    showLoading();
                            if (!time){
                                mRefreshType = RefreshType.SET_DATA;
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(SDShowRecordListActivity.this);
                                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                binding.recyclerView.setLayoutManager(mLayoutManager);
                                initView();
                                // Calling showRecordList again here rebuilds the adapter and
                                // registers this refresh listener once more.
                                showRecordList((ArrayList<CloudRecordInfo> ) cloudRecordInfoList);
                                updateDataChange();
                                binding.recyclerView.setAdapter(recordAdapter);
                                recordAdapter.notifyDataSetChanged();
                                binding.pullRefresh.setVisibility(View.VISIBLE);
                                binding.pullRefresh.setRefreshing(false);
                            }else if (time){
                                 mRefreshType = RefreshType.SET_DATA;
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(SDShowRecordListActivity.this);
                                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                binding.recyclerView.setLayoutManager(mLayoutManager);
                                initView();
                                showRecordList((ArrayList<CloudRecordInfo> ) cloudRecordInfoList);
                                resumeData();
                                binding.recyclerView.setAdapter(recordAdapter);
                                recordAdapter.notifyDataSetChanged();
                                binding.pullRefresh.setRefreshing(false);
                            }
                            hideLoading();
                }
            });
            hideLoading();

        } else {
            // An empty or null result clears the adapter and shows the empty-card prompt.
            binding.recyclerView.setAdapter(null);
            binding.tvSdPrompt.setVisibility(View.VISIBLE);
            ToastUtil.showToast(this, R.string.record_list);
            hideLoading();
        }
    }
    }
    }

    // sd卡状态
    @Override
    public void showSDState(GetBaseInfoResponse response) {
        // Caches the base info. A size of 0 does nothing, so the loading indicator remains. A
        // positive size requests the list by mYear, mMonth and mDay, while a negative one is only
        // logged.
        infoResponse = response;
        //获取的是SD卡的大小
        if (response.getSdc_size() != 0){
            if (response.getSdc_size() > 0){
                cloudAndSDPresenter.getSDRecordList(mYear, mMonth, mDay,1);
                hideLoading();
            } else {
                SLog.e("sd_card size is :"+response.getSdc_size());
                hideLoading();
            }
        }
    }

    @Override
    public void selectDateTime(long timeSec) {

    }

    @Override
    public Context getContext() {
        // Gives the presenters this activity as their Android Context.
        return this;
    }

    @Override
    public void showError(String errMsg) {

    }

    //**************  处理sd卡状态
    @Override
    public void showSDStatus(GetSdcStatusResponse response) {
        statusResponse = response;
        status = response.getStatus();
        if (status == 1 ){
            Toast.makeText(this, getResources().getString(R.string.java_no_sdcard), Toast.LENGTH_SHORT).show();
            binding.tvSdPrompt.setVisibility(View.VISIBLE);
            hideLoading();
        }else if (status == 2){
            hideLoading();
        }else if (status == 3){
            binding.tvSdPrompt.setVisibility(View.VISIBLE);
            hideLoading();
        }else if (status == 4){
            binding.tvSdPrompt.setVisibility(View.VISIBLE);
            hideLoading();
        }
    }

    // 录像列表点击事件
    @Override
    public void onItemClick(int position) {
        if (!neverRecorded){
            videoPresenter.stopRecord();
            // Resets the record button, taken as the menu's child at index 1, to its idle
            // background on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    XMview.getChildAt(1).setBackgroundResource(R.drawable.bg_record_end);
                }
            });
            binding.tvShowControlMsg.setVisibility(View.GONE);
            record = false;
        }
        videoPresenter.stopVideo();
        // startAudio false means audio is on, so it is stopped before the new recording starts;
        // handleSDStartVideo restarts it from the same flag.
        if (!startAudio){
            videoPresenter.stopAudio();
        }
        if (cloudRecordInfoList != null && cloudRecordInfoList.size() > 0){
            resumeData1(cloudRecordInfoList.get(position).getStartTime());
        }
        //记录当前页面到sqlite进行更新
        SQLiteDatabaseHelper SQLiteHelp = new SQLiteDatabaseHelper(this, "Camb.db",null,SQLiteData.SQLVERSION);
        SQLiteDatabase db = SQLiteHelp.getWritableDatabase();
        String startTime= DateTimeUtil.getTimeString(cloudRecordInfoList.get(position).getStartTime(), "yyyy-MM-dd HH:mm:ss");
        // Each device has its own table, named SQLiteData.DEVICEID followed by the device id. The
        // name is quoted because identifiers cannot be bound. The row is matched on its start
        // column, written as "yyyy-MM-dd HH:mm:ss" and passed as a bound argument.
        String sql = "update " + quoteIdentifier(SQLiteData.DEVICEID + cloudRecordInfoList.get(position).getDeviceId()) + " set state=2 where start = ?";
        db.execSQL(sql, new Object[]{startTime});
        SQLiteHelp.close();
        recordAdapter.notifyItemChanged(position);
    }

    /**
     * Wraps a name in double quotes and doubles any embedded quote, so ab"c becomes "ab""c" and
     * cannot end the identifier early.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }


    @Override
    public void handleCloudStartVideo(CloudRecordDevice cloudRecordDevice, int errorCode) {

    }

    /**
     * Hands the recording to the presenter and calls prepare before startVideo. It then restores
     * audio from startAudio, so audio that was on before an item change is turned back on with the
     * speakerphone, and kept off otherwise.
     */
    @Override
    public void handleSDStartVideo(SdRecordDevice sdRecordDevice) {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        videoPresenter.setSDRecordData(sdRecordDevice);
        videoPresenter.prepare();
        videoPresenter.startVideo();
        // From here on, orientation changes resize the player.
        landscape = true;
        if (startAudio){
            assert audioManager != null;
            audioManager.setSpeakerphoneOn(false);
            binding.arcmenu2.setVisibility(View.VISIBLE);
            videoPresenter.stopAudio();
        }else {
            assert audioManager != null;
            audioManager.setSpeakerphoneOn(true);
            binding.arcmenu2.setVisibility(View.VISIBLE);
            videoPresenter.startAudio();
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
    public void showRecordState(MediaState state, String fileName, String filePath) {

    }

    @Override
    public void showCaptureState(MediaState state, String filePath) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }



    /**
     * Coming back from the background rebuilds the listeners and redisplays the stored list.
     * resumeData then reloads today; DataCalendar keeps its value, so the picker still opens on
     * the last picked day.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initView();
        showRecordList((ArrayList<CloudRecordInfo> ) cloudRecordInfoList);
        resumeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back is consumed here. In landscape it is passed to onBackPressed; otherwise it finishes.
     * Before that, audio is stopped if it was ever started, and recording is stopped if it was
     * ever started. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    onBackPressed();
                    break;
                }
                if (!audioNeverStarted) {
                    videoPresenter.stopAudio();
                    if (!neverRecorded) {
                        videoPresenter.stopRecord();
                    }
                    finish();
                } else if (!neverRecorded) {
                    videoPresenter.stopRecord();
                    finish();
                } else {
                    finish();
                }

            }
            break;
            default: {
                handled = super.onKeyDown(keyCode, event);
            }
            break;
        }
        return handled;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the player on every pause, so video must be set up again through resumeData1
        // before it can play after the activity returns.
        videoPresenter.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops video, then stops audio if it is on; recording is stopped only when audio is off.
        videoPresenter.stopVideo();
        if (!startAudio){
            videoPresenter.stopAudio();
        } else if (!neverRecorded){
            videoPresenter.stopRecord();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!audioNeverStarted) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(false);
        }
    }


/* ***************************监听屏幕的方向**********************************************************
     */

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Current metrics are read here, rather than the cached displayMetrics, so w and h reflect
        // the new orientation.
        int w = getDisplayMetrics().widthPixels;
        int h = getDisplayMetrics().heightPixels;
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // Landscape hides the title and list and gives the player the whole screen. The
                // ratio is width over height, for example 1920 by 1080 gives about 1.78.
                if (landscape) {
                    binding.rlSdVideoTitle.setVisibility(View.GONE);
                    binding.rlSdVideoList.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    params.width = w;
                    params.height = h;
                    binding.rlPlaySdVideo.setLayoutParams(params);

                    float rationWH = getDisplayMetrics().widthPixels / (float) (getDisplayMetrics().heightPixels);

                    setFullScreen(this);
                    videoPresenter.resize(w, rationWH);

                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                // Portrait restores the title and list and sizes the player at 16:9 with integer
                // division; a width of 1080 gives 9 * 1080 / 16 = 607.
                if (landscape) {
                    binding.rlSdVideoTitle.setVisibility(View.VISIBLE);
                    binding.rlSdVideoList.setVisibility(View.VISIBLE);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    params.width = w;
                    params.height = 9 * w / 16;
                    binding.rlPlaySdVideo.setLayoutParams(params);
                    float rationWH = 16 / 9.0f;
                    cancelFullScreen(this);
                    videoPresenter.resize(w, rationWH);
                }
                break;
        }
        // After one second the requested orientation goes back to SENSOR, so rotation follows the
        // device again after onBackPressed has forced portrait.
        new Handler().postDelayed(new Runnable(){
            public void run() {

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }, 1000);
    }

    /**
     * 设置当前全屏
     * @param activity
     */
    protected void setFullScreen(Activity activity) {
        // FLAG_FULLSCREEN hides the status bar while the player fills the screen in landscape.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 取消当前全屏
     * @param activity
     */
    protected void cancelFullScreen(Activity activity) {
        // Clearing the flag brings the status bar back, which the title bar's top margin from
        // SetUIBelowSystemBar makes room for.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 重写Activity的按键返回事件
     *
     */
    @Override
    public void onBackPressed() {
        // In landscape the first back press only forces portrait; the activity is left on the next
        // press.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 设置当前屏幕为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    /**
     * 获取屏幕尺寸
     * @return
     */
    @NonNull
    protected DisplayMetrics getDisplayMetrics() {
        // Builds fresh metrics on every call from the default display, so the values follow the
        // current rotation.
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

}
