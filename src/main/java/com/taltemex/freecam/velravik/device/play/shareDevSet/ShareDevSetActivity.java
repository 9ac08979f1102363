/*
 * Shows the settings of a device shared with the user: the device id and type read from the local
 * SQLite table, plus the owner, alias and producer delivered by the presenter. It also lets the
 * user remove the share. onCreate wires everything in a fixed order: binding, status-bar offset,
 * account, device id, database lookup, listeners, presenter. onResume asks the presenter for fresh
 * data, which arrives through the onGet callbacks. Deleting asks for confirmation, sends the
 * request, then immediately returns to the main screen. A successful delete also removes the
 * device's local database rows in onDeviceDeleted.
 */
package com.taltemex.freecam.velravik.device.play.shareDevSet;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.MetaDataUtil;
import com.lordario.SLog;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.deviceset.model.SettingModelImpl;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.taltemex.freecam.velravik.main.MainUIAdapter;
import com.taltemex.freecam.databinding.ActivityShareDevSetBinding;
import com.taltemex.freecam.datamodel.SQLiteData;
import com.taltemex.freecam.datamodel.sqlite.SQLiteDatabaseHelper;

public class ShareDevSetActivity extends BaseActivity implements ShareDevSetContract.View {

    private ShareDevSetContract.Presenter mPresenter;

    private ActivityShareDevSetBinding binding;
    private String mCurrentVersion;
    /**
     * A producer equal to this name is shown as the short label "EXMK" in onGetProducer.
     */
    private String corporateName = "Example Maker Ltd.";
    private String mDeviceId;
    private Device device;

    private String UserAccount;
    private SQLiteDatabaseHelper SQLiteHelp;
    private SQLiteDatabase db;
    private String dev_Type;

    /**
     * Intent extra key: startActivity writes the device id under it and loadIntent reads it back.
     */
    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

    public static void startActivity(Context context, String deviceID) {
        Intent intent = new Intent();
        intent.setClass(context, ShareDevSetActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceID);
        // Needed because the caller may pass a non-Activity context, which Android allows to start
        // an activity only in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before SetUIBelowSystemBar and setListerView, which both use its
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_dev_set);
        SetUIBelowSystemBar();
        // Sets UserAccount, which onDeviceDeleted later uses to build a table name.
        getAccount();
        // Must run before dbTakeOut, because the query filters on mDeviceId.
        loadIntent();
        dbTakeOut();
        setListerView();
        mPresenter = new ShareDevSetPresenter(new SettingModelImpl(), this);
        device = new Device();
    }

    /**
     * 界面顶部留出状态栏的位置
     */
    private void SetUIBelowSystemBar() {
        int height = 0;
        // Looks up the platform's status_bar_height dimension; if it is not found the id is 0,
        // height stays 0 and no margin is added.
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            height = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        SLog.e("height = " + height);
        // The cast requires the title bar's parent to be a LinearLayout; other layout params would
        // throw ClassCastException.
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) binding.rlShareDevTitle.getLayoutParams();
        layoutParam.topMargin = height;
        binding.rlShareDevTitle.setLayoutParams(layoutParam);
    }

    //设置标题栏颜色
    public void setTitleColor() {
        // Applies only from API 19 (KITKAT), where translucent status bars are supported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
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
        // Sets or clears only the FLAG_TRANSLUCENT_STATUS bit and leaves the other window flags as
        // they are.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 读取用户账号
     */
    private void getAccount() {
        SharedPreferences sp = getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // Defaults to an empty string when no account has been saved.
        UserAccount = sp.getString("account", "");
    }

    /**
     * 从数据库中获取当前CID的类型
     */
    private void dbTakeOut() {
        SQLiteHelp = new SQLiteDatabaseHelper(mContext, "Camb.db", null, SQLiteData.SQLVERSION);
        db = SQLiteHelp.getWritableDatabase();
        // The query runs on a new thread; the views are set on the UI thread. Its first matching
        // row's type picks the label: "L800_A" shows "Floodlight cam", "L800S" shows
        // "Floodlight cam LS", and any other value is shown as stored. With no matching row,
        // neither view is set.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = db.query("Cb_table", new String[]{"type"},
                        "id_name=?", new String[]{mDeviceId}, null, null, null);
                if (cursor.moveToNext()) {
                    dev_Type = cursor.getString(cursor.getColumnIndex("type"));

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            TextView device_Id = findViewById(R.id.velravik_setting_iot_product_deviceid);
                            TextView device_Type = findViewById(R.id.velravik_setting_iot_product_product_type);
                            device_Id.setText(mDeviceId);
                            if (dev_Type.equals("L800_A")) {
                                device_Type.setText("Floodlight cam");
                            } else if (dev_Type.equals("L800S")) {
                                device_Type.setText("Floodlight cam LS");
                            } else {
                                device_Type.setText(dev_Type);
                            }
                        }
                    });
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }).start();
    }

    private void setListerView() {
        binding.velravikSocketTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only the dialog's positive button acts; cancel just dismisses it.
        binding.btnDeleteDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder normalDialog =
                        new AlertDialog.Builder(ShareDevSetActivity.this.mContext);
                normalDialog.setTitle(getResources().getString(R.string.java_dsa_set_title));
                normalDialog.setMessage(getResources().getString(R.string.java_dsa_set_msg));
                normalDialog.setPositiveButton(getResources().getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // After issuing the delete, the code does not wait for its
                                // callback: it sets MainUIAdapter.mainPosition to -2, opens the
                                // main screen and finishes this one.
                                mPresenter.deleteDevice(mDeviceId, MetaDataUtil.getCoreCode(mContext));
                                MainUIAdapter.mainPosition = -2;
                                Intent intent = new Intent(ShareDevSetActivity.this, MainUIActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                normalDialog.setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                normalDialog.show();
            }
        });

    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceId = intent.getStringExtra(KEY_DEVICE_ID);
        } else {
            // finish() only schedules closing, so the rest of onCreate still runs with a null
            // mDeviceId.
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_share_dev_set;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter(ShareDevSetContract.Presenter presenter) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so owner, alias and producer refresh when the user returns to
        // this screen.
        mPresenter.loadInfos(mDeviceId);
    }

    @Override
    public void onGetOwner(String owerAccount) {
        binding.velravikSettingIotProductOwnerTv.setText(owerAccount);
    }


    @Override
    public void onGetAlias(String deviceId, String name) {
        // Only the name is shown, in the alias view.
        binding.tvUserAlias.setText(name);
    }

    @Override
    public void onGetProducer(String producer) {
        // Any producer other than corporateName is shown unchanged.
        if (producer.equals(corporateName)) {
            binding.velravikSettingIotProductProducer.setText("EXMK");
        } else {
            binding.velravikSettingIotProductProducer.setText(producer);
        }
    }

    @Override
    public void onGetProductType(String productType) {

    }

    /**
     * 将列表与 cid 列表删除
     */
    @Override
    public void onDeviceDeleted() {
        // Opens its own helper, removes the device from Cb_table, and removes the row with this
        // cid from the per-account table named "[ID" plus the account. The square brackets quote
        // the table name for SQLite, so the account text can be part of it.
        Toast.makeText(this, R.string.delete_success, Toast.LENGTH_SHORT).show();
        SQLiteDatabaseHelper SQLiteHelp = new SQLiteDatabaseHelper(mContext, "Camb.db", null, SQLiteData.SQLVERSION);
        SQLiteDatabase db = SQLiteHelp.getWritableDatabase();
        db.delete("Cb_table", "id_name=?", new String[]{mDeviceId});
        db.delete("[ID" + UserAccount + "]", "cid=?", new String[]{mDeviceId});
        SQLiteHelp.close();
        SLog.e("删除分享设备成功");
    }

    @Override
    public void onDeviceDeletedFail() {
        Toast.makeText(this, R.string.delete_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoading() {
        loading();
    }

    @Override
    public void onLoadFinish() {
        cancelLoading();
    }

}
