/*
 * Shows the signed-in account's camera list and keeps a copy of it in a per-account SQLite table,
 * which is what the RecyclerView is actually filled from. initData sets up the presenter, reads
 * the account name, makes sure the account's table exists and shows the cached rows. When
 * showDeviceListPage receives the remote devices, it flags every cached row with bool 0, then
 * writes each remote device back with bool 1, deletes rows still at 0 and reloads the list. Every
 * reload ends by posting message 17 to the handler, which switches between the list and the empty
 * page on the main thread. Pull-to-refresh, onResume and showPoint feed back into this cycle; the
 * remaining controls open the menu dialog, the QR scan screen or an update prompt.
 */
package com.taltemex.freecam.velravik.main;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.cloud.v5.AutoPayHelper;
import com.velravik.sdk.platform.entity.device.Device;
import com.lordario.SLog;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.base.danaplusService;
import com.taltemex.freecam.broadcast.ForceLogoutBroadcastReceiver;
import com.taltemex.freecam.velravik.addDevice.qrcode.QrCodeActivity;
import com.taltemex.freecam.velravik.deviceset.model.SettingModelImpl;
import com.taltemex.freecam.velravik.helpCenter.NewHelpCenterActivity;
import com.taltemex.freecam.velravik.localfile.ShowLocalFileActivity;
import com.taltemex.freecam.velravik.main.model.MainModelImpl;
import com.taltemex.freecam.velravik.message.system.SystemMessageActivity;
import com.taltemex.freecam.velravik.message.system.model.RefreshType;
import com.taltemex.freecam.velravik.personalcenter.PersonalCenterActivity;
import com.taltemex.freecam.velravik.personalcenter.cloud.CloudStateActivity;
import com.taltemex.freecam.databinding.ActivityMainBinding;
import com.taltemex.freecam.datamodel.AppData;
import com.taltemex.freecam.datamodel.NewSQliteData;
import com.taltemex.freecam.datamodel.sqlite.SQLiteDatabaseHelper;
import com.taltemex.freecam.introduction.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * mPresenter is assigned only through setPresenter; initData creates a MainUIPresenter with this
 * activity as the view.
 */
public class MainUIActivity extends BaseActivity implements MainUIContract.View, View.OnClickListener {
    ActivityMainBinding binding;
    PullRefreshLayout refreshableView;
    //下拉刷新自定义控件
    RelativeLayout rlShowNoDev;
    RecyclerView recyclerView;

    private long mExitTime;

    private MainUIAdapter deviceAdapter;

    int save, share_Type;
    String name;
    String cid;
    int line_Type;
    int shareType;
    String lin;
    String alias;
    Device mDevice;
    //存放数据

    private MainUIContract.Presenter mPresenter;

    public MyDialog dialog;

    private RefreshType mRefreshType;

    BroadcastReceiver closeReceiver;
    String UserAccount;
    private ForceLogoutBroadcastReceiver mforceLogoutReceiver;

    /**
     * Static, so it outlives a single activity instance; it holds the last remote list and is
     * passed to the personal-center and cloud screens.
     */
    private static List<Device> mDeviceList = new ArrayList<>();

    /**
     * The same list object is handed to the adapter in onCreate and again by the handler, so
     * clearing it and appending to it changes what the adapter shows.
     */
    private static List<DataStore> DataStoreList = new ArrayList<>();

    /**
     * Set in showDeviceListPage to the same list reference as mDeviceList, not a copy.
     */
    public static List<Device> newDeviceList = new ArrayList<>();

    private static final ExecutorService SYNC_EXECUTOR = Executors.newSingleThreadExecutor();

    //数据存储
    private SQLiteDatabaseHelper SQLiteHelp;

    private SQLiteDatabase db;

    private LocationManager lm;

    String DeviceId;


    /**
     * Created as a field of the activity, so it is bound to the main looper;
     * SelectDateAndAddToList can run on worker threads and posts here to touch views safely. Only
     * what == 17 is handled.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                // No cached rows means the empty page replaces the list and the refresh layout.
                if (DataStoreList.size() <= 0) {
                    showEmptyPage();
                } else {
                    // A fresh vertical LinearLayoutManager and the adapter are attached on every
                    // reload before the data-set change is signalled.
                    mRefreshType = RefreshType.SET_DATA;
                    LinearLayoutManager lm = new LinearLayoutManager(MainUIActivity.this);
                    lm.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(lm);
                    deviceAdapter.setDevice(DataStoreList);
                    recyclerView.setAdapter(deviceAdapter);
                    // Stops the pull-to-refresh spinner started by onRefresh.
                    refreshableView.setRefreshing(false);
                    deviceAdapter.notifyDataSetChanged();
                    rlShowNoDev.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    refreshableView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        SetUIBelowSystemBar();

        // Opens the shared database unless SelectSqlTableAndCreat already did; all later queries
        // use the db field.
        if (SQLiteHelp == null) {
            SQLiteHelp = new SQLiteDatabaseHelper(mContext
                    , "Camb.db", null, NewSQliteData.SQLVERSION);
            db = SQLiteHelp.getWritableDatabase();
        }
        // The adapter receives the static DataStoreList, so rows appended later show up through
        // notifyDataSetChanged.
        deviceAdapter = new MainUIAdapter(this, DataStoreList, new SettingModelImpl());

        mDevice = new Device();

        // registerForceLogoutBroadCast builds another instance before registering it, so the field
        // ends up holding the registered receiver that onDestroy unregisters.
        mforceLogoutReceiver = new ForceLogoutBroadcastReceiver(this);
        registerForceLogoutBroadCast();

        AutoPayHelper.checkAutoPay();

        initView();

        //收到退出广播时关闭页面
        closeReceiver = new BroadcastReceiver() {

            public void onReceive(Context context, Intent intent) {
                MainUIActivity.this.finish();
            }
        };

        IntentFilter intentFilter = new IntentFilter("com.exit.MainUIActivity");
        registerReceiver(closeReceiver, intentFilter);

        setListerView();

        // Asks for external storage write access with request code 4.
        permission();

        //adapter在刷新那里执行
        recyclerView.setAdapter(deviceAdapter);

        // From Android 8 onward a service started while the app may be in the background has to go
        // through startForegroundService, and the service must then call startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LsvtApplication.getContext().startForegroundService(new Intent(this, danaplusService.class));
        } else {
            LsvtApplication.getContext().startService(new Intent(this, danaplusService.class));
        }
        //启动服务
    }

    private void SetUIBelowSystemBar() {
        // Looks up the platform's status bar height resource; when the id is 0 the height stays 0
        // and no margin is added.
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        //获取状态栏高度

        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.rlTitle.getLayoutParams();
        // Pushes the title bar down by the status bar height so it is not drawn underneath a
        // translucent status bar.
        layoutParam.topMargin = height;
        binding.rlTitle.setLayoutParams(layoutParam);
        //动态设置标题layout的上边距
    }

    private void getAccount() {
        SharedPreferences preferences = getSharedPreferences("user_data", MODE_PRIVATE);
        // The account names the cache table: for account abc every query uses the table [IDabc],
        // so this must run before any table access.
        UserAccount = preferences.getString("account", "");
        //从此获取存储数据库以账号命名表
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler_list_view);
        refreshableView = findViewById(R.id.refreshable_view);
        rlShowNoDev = findViewById(R.id.rl_show_no_dev);
    }

    private void permission() {
        requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
    }

    public void setThisTitleColor() {
        // Tinting is only applied on KitKat and above, where translucent status bars exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);
            //动态设置设状态栏颜色与标题颜色相同
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        // The window attributes are read, one flag bit is set or cleared, and the result is
        // written back; changing the copy alone has no effect.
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
    protected void onStart() {
        super.onStart();
    }

    private void setListerView() {

        refreshableView.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            //下拉刷新控件接口回调
            @Override
            public void onRefresh() {
                // Runs off the main thread: it replaces the shown list from the cache (which posts
                // 17) and then asks the presenter for the remote list.
                new Thread(new Runnable() {
                    public void run() {
                        SelectDateAndAddToList();
                        //执行显示数据
                        mPresenter.loadDevicesRemote();
                        //刷新数据
                    }
                }).start();
            }
        });

        //加入设备
        binding.btnAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a device first checks GPS; see openAddDevice.
                openAddDevice();
            }

        });

        binding.btnShowAccountSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any top-bar action also dismisses the first-run guide and records that it was
                // seen.
                hideMainGuideUI();
                // A new dialog is built on every tap and stored in the field, because showDialog
                // reads the field and needs it to be non-null.
                dialog = new MyDialog(mContext);
                dialog.setOnDialogButtonClickListener(new MyDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(View v) {
                        // Each menu row opens its screen and dismisses the dialog; unknown ids are
                        // ignored and leave the dialog open.
                        switch (v.getId()) {
                            case R.id.rl_personal:
                                PersonalCenterActivity.startActivity(MainUIActivity.this, mDeviceList);
                                dialog.dismiss();
                                break;

                            case R.id.rl_message:
                                SystemMessageActivity.startActivity(MainUIActivity.this);
                                dialog.dismiss();
                                break;

                            case R.id.rl_cloud_service:
                                CloudStateActivity.startActivity(MainUIActivity.this, mDeviceList);
                                dialog.dismiss();
                                break;

                            case R.id.rl_localfile:
                                ShowLocalFileActivity.startActivity(MainUIActivity.this);
                                dialog.dismiss();
                                break;

                            case R.id.rl_helpcenter:
                                NewHelpCenterActivity.startActivity(MainUIActivity.this);
                                dialog.dismiss();
                                break;

                            default:
                        }
                    }
                });

                showDialog();
            }
        });

        binding.ivAddDevWhenNoDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMainGuideUI();
                Intent intent = new Intent(MainUIActivity.this, QrCodeActivity.class);
                startActivity(intent);
            }
        });

        binding.btnGuideSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMainGuideUI();
            }
        });
    }

    private void openAddDevice() {
        lm = (LocationManager) getApplicationContext().getSystemService(getApplicationContext().LOCATION_SERVICE);
        // With GPS on, the user goes straight to QR scanning; with GPS off, PermissionActivity is
        // opened instead.
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        //检查GPS
        if (ok) {
            hideMainGuideUI();
            Intent intent = new Intent(this, QrCodeActivity.class);
            startActivity(intent);
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            }
        } else {
            Intent intent = new Intent(this, PermissionActivity.class);
            startActivity(intent);
        }
    }

    private void hideMainGuideUI() {
        // Hides the guide and stores main_guide_mark = 1 with a synchronous commit.
        binding.rlMainGuide.setVisibility(View.GONE);
        SharedPreferences.Editor editor = mContext.getSharedPreferences("main_guide", MODE_PRIVATE).edit();
        editor.putInt("main_guide_mark", 1);
        editor.commit();
    }

    @Override
    public void showMainGuide() {
        binding.rlMainGuide.setVisibility(View.VISIBLE);
    }

    public void showDialog() {
        // Requires dialog to have been created; it pins the dialog to the top-left at pixel offset
        // (5, 70) with a fixed 600 x 740 size.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        lp.x = 5; // 新位置X坐标
        lp.y = 70; // 新位置Y坐标
        lp.width = 600; // 宽度
        lp.height = 740; // 高度
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers registered in onCreate are released here; the close receiver is global
        // and the logout one is local.
        unregisterReceiver(closeReceiver);
        unRegisterForceLogoutBroadCast();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新单个item数据
        if (deviceAdapter != null) {
            // MainUIAdapter.mainPosition is static and set elsewhere: a value of 0 or more
            // refreshes only that row, -2 reloads the remote list, and -3 and -4 do nothing.
            if (MainUIAdapter.mainPosition > -1) {
                deviceAdapter.notifyItemChanged(MainUIAdapter.mainPosition);

            } else if (MainUIAdapter.mainPosition == -2) {
                mPresenter.loadDevicesRemote();
            } else if (MainUIAdapter.mainPosition == -3) {

            } else if (MainUIAdapter.mainPosition == -4) {

            }
            // Always reset to -1 so the action runs once per return. For example, 2 becomes
            // notifyItemChanged(2) and then -1.
            MainUIAdapter.mainPosition = -1;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // The order matters: the account must be known before the table is checked or created, and
        // the table must exist before it is read.
        new MainUIPresenter(this, this, new MainModelImpl());
        getAccount();
        SelectSqlTableAndCreat();
        //检测数据库，存在则返回，不存在则创建
        DataStoreList.clear();
        SelectDateAndAddToList();
        //执行显示数据
    }

    private void SelectDateAndAddToList() {
        // Reads all rows and replaces DataStoreList with them on the main thread. Each row maps
        // bool, cid, name, type, state and newmsg into a DataStore.
        String sql = "select * from [" + "ID" + UserAccount + "]";
        Cursor cursor = db.rawQuery(sql, null);
        final List<DataStore> rows = new ArrayList<>();
        //从数据库取出数据显示在列表中
        while (cursor.moveToNext()) {
            DataStore dataStore;
            int save = cursor.getInt(cursor.getColumnIndex("bool"));
            String cid = cursor.getString(cursor.getColumnIndex("cid"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int type = cursor.getInt(cursor.getColumnIndex("type"));
            int state = cursor.getInt(cursor.getColumnIndex("state"));
            String newmsg = cursor.getString(cursor.getColumnIndex("newmsg"));
            dataStore = new DataStore(name, cid, type, state, save, newmsg, null);
            rows.add(dataStore);
        }
        cursor.close();
        handler.post(new Runnable() {
            @Override
            public void run() {
                DataStoreList.clear();
                DataStoreList.addAll(rows);
                deviceAdapter.notifyDataSetChanged();
                SLog.e("datastorre.size = " + DataStoreList.size());
                //保证一定执行显示数据，在这里执行
                Message message = new Message();
                message.what = 17;
                handler.sendMessage(message);
            }
        });
    }

    private void SelectSqlTableAndCreat() {
        if (SQLiteHelp == null) {
            SQLiteHelp = new SQLiteDatabaseHelper(mContext, "Camb.db", null, NewSQliteData.SQLVERSION);
            db = SQLiteHelp.getWritableDatabase();
        }

        try {
            // Querying a missing table throws, and the catch uses that as the signal to create it.
            db.rawQuery("select * from [" + "ID" + UserAccount + "]", null).close();
            //检查是否存在此表
        } catch (Exception e) {
            db.execSQL(NewSQliteData.CreatNewTable("[" + "ID" + UserAccount + "]"));
            //不存在则创建
        }
    }

    @Override
    public void setPresenter(MainUIContract.Presenter presenter) {
        // Starting the presenter right away means it can call back into this view as soon as it is
        // attached.
        mPresenter = presenter;
        mPresenter.start();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showMessage(mContext, msg);
    }

    //注册广播

    private void registerForceLogoutBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velravik.video.force_logout");
        mforceLogoutReceiver = new ForceLogoutBroadcastReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mforceLogoutReceiver, intentFilter);
    }

    //注销广播
    private void unRegisterForceLogoutBroadCast() {
        if (mforceLogoutReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mforceLogoutReceiver);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String err) {
        showMsg(err);
    }

    @Override
    public void StartService() {

    }

    @Override
    public void onLoading() {
        loading();
    }

    @Override
    public void onLoadFinish() {
        cancelLoading();
    }

    @Override
    public void showPoint(boolean hasNewVersion) {
        // The flag is kept in AppData.ISNEWVERSION. Both branches hop back with runOnUiThread
        // because view and dialog work must happen on the main thread.
        AppData.ISNEWVERSION = hasNewVersion;
        if (hasNewVersion) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.ivShowNewVersion.setBackgroundResource(R.drawable.bg_red_dot);
                            SharedPreferences pref = mContext.getSharedPreferences("NEW_APP_VERSION", MODE_PRIVATE);
                            // IS_SHOW_NEW_APP defaults to 0 when unset; 0 shows the update dialog
                            // and 1 means the user already declined it.
                            showThereIsNeedUpdateApp(pref.getInt("IS_SHOW_NEW_APP", 0));
                            //表示未显示是否需要更新APP对话框
                            //1表示已经提示更新
                        }
                    });
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.ivShowNewVersion.setBackgroundResource(R.drawable.bg_red_dot_none);
                            SharedPreferences.Editor show_new_app_editor = mContext.getSharedPreferences("NEW_APP_VERSION", MODE_PRIVATE).edit();
                            // Once no new version is reported, the flag is reset to 0 so the next
                            // new version prompts again.
                            show_new_app_editor.putInt("IS_SHOW_NEW_APP", 0);
                            show_new_app_editor.commit();
                        }
                    });
                }
            }).start();
        }
    }

    private void showThereIsNeedUpdateApp(int isShowUpdate) {
        // Only 0 shows the prompt; any other stored value suppresses it.
        if (isShowUpdate == 0) {
            showUpdateDialog();
        }
    }

    private void showUpdateDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View dialogView = android.view.View.inflate(this, R.layout.dialog_new_version, null);
        dialogBuilder.setView(dialogView);

        Button btnDialogSure = (Button) dialogView.findViewById(R.id.btn_go_update);
        Button btnDialogCancel = (Button) dialogView.findViewById(R.id.btn_cancel_update);
        TextView tvShowUpdateMsg = dialogView.findViewById(R.id.tv_show_update_msg);

        // The message is two string resources joined with spaces around AppData.NEWVERSION.
        String msg = getResources().getString(R.string.xml_dnv_update_msg_a) + " " + AppData.NEWVERSION + " " + getResources().getString(R.string.xml_dnv_update_msg_b);
        tvShowUpdateMsg.setText(msg);

        // Not cancelable, so only the two buttons close the dialog.
        final AlertDialog dialog_updata = dialogBuilder.setCancelable(false).create();

        dialog_updata.show();

        // Going to update opens the download page through ACTION_VIEW without storing anything, so
        // the prompt returns on the next showPoint(true).
        btnDialogSure.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_updata.cancel();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://app.example/app/FreeCamPlus.html");
                intent.setData(content_url);
                startActivity(intent);
            }
        });

        btnDialogCancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining stores 1, which suppresses later prompts until showPoint(false) resets
                // the flag.
                SharedPreferences.Editor editor = mContext.getSharedPreferences("NEW_APP_VERSION", MODE_PRIVATE).edit();
                editor.putInt("IS_SHOW_NEW_APP", 1);
                editor.commit();
                dialog_updata.cancel();
            }
        });
    }


    @Override
    public void showEmptyPage() {
        // The no-device layout replaces both the list and the refresh container.
        rlShowNoDev.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        refreshableView.setVisibility(View.GONE);
    }

    @Override
    public void showDeviceListPage(final List<Device> devices) {
        // Both static fields now refer to the list passed in, so the devices.get(i) used in the
        // later update matches mDeviceList.get(i).
        mDeviceList = devices;
        newDeviceList = devices;

        // SelectDateAndAddToList replaces the shown list at the end, once the cache is rewritten.
        try {
            // The table check is repeated here so the sync still works if the table has not been
            // created yet.
            db.rawQuery("select * from [" + "ID" + UserAccount + "]", null).close();
        } catch (Exception e) {
            db.execSQL(NewSQliteData.CreatNewTable("[" + "ID" + UserAccount + "]"));
        }

        SYNC_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Loads run one at a time, and every cached row is marked 0 before any device is
                // written back.
                SetSaveFlagMark();

                // Worked example: the cache holds A and B and the remote list is B and C. Marking
                // sets A and B to 0, B is updated to 1, C is inserted with 1, and the delete
                // removes A, so the list shows B and C.
                for (int i = 0; i < devices.size(); i++) {

                    final String find_ID_Sql = "select * from [ID" + UserAccount + "] where cid=?";
                    final Cursor cursor = db.rawQuery(find_ID_Sql, new String[]{String.valueOf(devices.get(i).getDeviceId())});
                    // An existing cid is updated in place, which keeps its newmsg value; a new cid
                    // is inserted with newmsg "0".
                    if (cursor.moveToNext()) {
                        //通过设备id查看本地数据库是否存在此设备结果
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("bool", 1);
                        contentValues.put("name", devices.get(i).getAlias());
                        contentValues.put("cid", devices.get(i).getDeviceId());
                        contentValues.put("type", devices.get(i).getGetType().getNum());
                        contentValues.put("state", devices.get(i).getOnlineType().getNum());
                        db.update("[" + "ID" + UserAccount + "]", contentValues, "cid=?", new String[]{devices.get(i).getDeviceId()});
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("bool", 1);
                        values.put("newmsg", "0");
                        //存储数据是否有新消息
                        values.put("name", devices.get(i).getAlias());
                        values.put("cid", devices.get(i).getDeviceId());
                        values.put("type", devices.get(i).getGetType().getNum());
                        values.put("state", devices.get(i).getOnlineType().getNum());
                        db.insert("[" + "ID" + UserAccount + "]", null, values);
                    }
                    cursor.close();
                }

                // Deletes the rows still flagged 0, meaning devices missing from the remote list.
                UpdateSaveFlagMark();
                //清除数据库中标签值为0的数据

                SelectDateAndAddToList();
                //执行显示数据
            }
        });

    }

    private void UpdateSaveFlagMark() {
        // Removes every row whose bool is still 0 after the sync.
        db.delete("[" + "ID" + UserAccount + "]", "bool = ?", new String[]{"0"});
        //删除失效设备数据
    }

    private void SetSaveFlagMark() {
        // Flags each cached row as stale, by cid, so only devices confirmed by the next remote
        // list survive.
        String sql = "select * from [" + "ID" + UserAccount + "]";
        final Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            final String cidd = cursor.getString(cursor.getColumnIndex("cid"));
            values.put("bool", 0);
            //标记删除
            db.update("[" + "ID" + UserAccount + "]", values, "cid=?", new String[]{cidd});

        }
        cursor.close();
    }

    @Override
    public void onClick(View v) {
    }

    //点击两次关闭应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts, so holding the key does not repeat it; the event is
        // consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            exit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // The first press shows a toast and records the time; a second press within 2000 ms moves
        // the task to the background instead of finishing. A press at 0 ms and one at 1500 ms
        // leave; a second press at 2500 ms shows the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(mContext, R.string.exit_app, Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
        }
    }

}
