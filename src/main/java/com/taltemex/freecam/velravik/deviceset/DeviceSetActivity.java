/*
 * Shows the settings screen for one device whose id arrives as the "device_id" intent extra, and
 * sends each row to a sub-screen (safety, floodlight, product information, time, initialisation)
 * with that same id. The "Message alerts" row mutes or unmutes the device's alarm notifications
 * (GlobalPrefs' close_alarm_device_id). Deleting goes through a confirmation dialog whose confirm
 * button calls the presenter. The presenter reports back through the DeviceSetContract.View
 * callbacks at the end of the class. On a reported success the screen opens the main screen,
 * closes itself and removes the device's rows from the local SQLite database, using the account
 * name read from preferences at startup.
 */
package com.taltemex.freecam.velravik.deviceset;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.MetaDataUtil;
import com.lordario.SLog;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.deviceset.devInit.DevInitActivity;
import com.taltemex.freecam.velravik.deviceset.devTimeSet.DevTimeSetActivity;
import com.taltemex.freecam.velravik.deviceset.product_information.ProductInformationActivity;
import com.taltemex.freecam.velravik.deviceset.model.SettingModelImpl;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.taltemex.freecam.velravik.main.MainUIAdapter;
import com.taltemex.freecam.velravik.safeset.FloodLightActivity;
import com.taltemex.freecam.velravik.safeset.SafeSetActivity;
import com.taltemex.freecam.velravik.tempSafeSet.TempSafeSetActivity;
import com.taltemex.freecam.databinding.ActivityDeviceSetBinding;
import com.taltemex.freecam.datamodel.DeviceModel;
import com.taltemex.freecam.datamodel.SQLiteData;
import com.taltemex.freecam.datamodel.sqlite.SQLiteDatabaseHelper;
import com.taltemex.freecam.introduction.GlobalPrefs;
import com.taltemex.freecam.introduction.LigheTimePicker;

import java.lang.reflect.Field;

public class DeviceSetActivity extends BaseActivity implements DeviceSetContract.View {
    private ActivityDeviceSetBinding binding;
    private Device mDevice;
    private DeviceSetContract.Presenter mPresenter;
    /**
     * Id of the device being configured, set from the intent in initView and reused by every click
     * handler and by the local database cleanup.
     */
    private String device_id;
    public static boolean deletesuc = false;
    LigheTimePicker ligheTimePicker;
    byte min;
    byte sec;
    String minu;
    String second;
    private boolean pushswitch = false;
    /**
     * Account name from the "user_data" preferences; it forms part of the per-account table name
     * cleaned up in onDeviceDeleted.
     */
    private String UserAccount;
    private Device device;
    private AlertDialog deleteDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new DeviceSetPresenter(this, new SettingModelImpl());
        // Only this second presenter stays in mPresenter; it is built without a SettingModel,
        // which only loadData reads.
        mPresenter = new DeviceSetPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_set);
        // Must run after setContentView, because it reads the title bar from the binding that call
        // returns.
        SetUIBelowSystemBar();
        getAccount();
        initView();
    }

    /**
     * Pushes the title bar down by the status bar height, read from the platform dimension
     * "status_bar_height"; when that resource is not found (id 0), the margin stays 0.
     */
    private void SetUIBelowSystemBar() {
        int result = 0;
        int resId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = getApplicationContext().getResources().getDimensionPixelSize(resId);
        }
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.rlDevSetTitle.getLayoutParams();
        layoutParam.topMargin = result;
        binding.rlDevSetTitle.setLayoutParams(layoutParam);
    }

    /**
     * On API 19 and above, makes the status bar translucent and paints a tint view behind it in
     * colorTitleTransparent.
     */
    public void setTitleColor() {//设置颜色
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
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void getAccount() {
        SharedPreferences sp_data = getSharedPreferences("user_data", MODE_PRIVATE);
        // Falls back to an empty string when no account was saved.
        UserAccount = sp_data.getString("account", "");
    }

    private void initView() {
        device_id = getIntent().getStringExtra("device_id");
        //安全设置
        binding.rlSafeSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The temperature camera (the models MainUIAdapter plays in
                // TempSetPlayVideoActivity) has its own safety screen.
                SQLiteDatabaseHelper db = new SQLiteDatabaseHelper(mContext, "Camb.db", null, SQLiteData.SQLVERSION);
                Cursor cursor = db.getReadableDatabase()
                        .query("Cb_table", new String[]{"type"}, "id_name=?", new String[]{device_id}, null, null, null);
                String type = cursor.moveToNext() ? cursor.getString(0) : "";
                cursor.close();
                db.close();
                if (type.equals(DeviceModel.C290Test) || type.equals(DeviceModel.C290)) {
                    TempSafeSetActivity.startActivity(mContext, device_id);
                    return;
                }
                // Unlike the other rows, this screen gets the id inside a Bundle under
                // "KEY_DEVICE_ID" rather than through a static start helper.
                Intent intent = new Intent(mContext, SafeSetActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("KEY_DEVICE_ID", device_id);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        //返回设备主页面
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes -3 to the adapter's static mainPosition before closing; the presenter
                // writes -2 there after a deletion instead.
                MainUIAdapter.mainPosition = -3;
                finish();
            }
        });
        binding.rlFloodlightSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloodLightActivity.startActivity(DeviceSetActivity.this, device_id);
            }
        });
        binding.rlProductMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductInformationActivity.startActivity(DeviceSetActivity.this, device_id);
            }
        });
        //消息提醒开关
        pushswitch = !GlobalPrefs.getPreferences(mContext).getCloseAlarmDeviceId().contains(device_id);
        binding.ivDevMsgSwitch.setBackgroundResource(pushswitch ? R.drawable.bg_motion_on : R.drawable.bg_motion_off);
        binding.rlDevMsgSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushswitch = !pushswitch;
                GlobalPrefs.getPreferences(mContext).setCloseAlarmDevice(device_id, !pushswitch);
                binding.ivDevMsgSwitch.setBackgroundResource(pushswitch ? R.drawable.bg_motion_on : R.drawable.bg_motion_off);
            }
        });
        //设备时间设置
        binding.rlDevTimeSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevTimeSetActivity.startActivity(mContext, device_id);
            }
        });
        //设备初始化
        binding.rlDevInit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DevInitActivity.startActivity(mContext, device_id);
            }
        });
        //删除设备
        binding.btnDeleteDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm and cancel get null listeners here and are wired after show(), because
                // getButton returns null until the dialog is shown; a listener set straight on the
                // button also stops the dialog from closing by itself.
                final AlertDialog normalDialog = new AlertDialog.Builder(DeviceSetActivity.this, R.style.AlertDialog)
                        .setTitle(getResources().getString(R.string.java_dsa_set_title))
                        .setMessage(getResources().getString(R.string.java_dsa_set_msg))
                        .setPositiveButton(getResources().getString(R.string.confirm), null)
                        .setNegativeButton(getResources().getString(R.string.cancel), null)
                        .setCancelable(false)
                        .create();
                normalDialog.show();
                deleteDialog = normalDialog;
                // Reaches into the dialog's private mAlert controller to make the message and
                // title black; if a field name is absent, the exception is printed and the default
                // colours stay.
                try {
                    Field field = AlertDialog.class.getDeclaredField("mAlert");
                    field.setAccessible(true);
                    //获得mAlert变量的值
                    Object obj = field.get(normalDialog);
                    field = obj.getClass().getDeclaredField("mMessageView");
                    field.setAccessible(true);
                    TextView textView = (TextView) field.get(obj);
                    textView.setTextColor(Color.BLACK);//message 字体的颜色
                    field = obj.getClass().getDeclaredField("mTitleView");
                    field.setAccessible(true);
                    textView = (TextView) field.get(obj);
                    textView.setTextColor(Color.BLACK);//title 字体的颜色
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                Button pButton = normalDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                pButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog stays open while the presenter deletes; on success the
                        // activity finishes, while a failure only shows a toast.
                        mPresenter.deleteDevice(
                                device_id,
                                MetaDataUtil.getCoreCode(mContext));
                        SLog.e("deviceID----" + device_id);
                    }
                });

                Button nButton = normalDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                nButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog without calling the presenter.
                        normalDialog.cancel();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_device_set;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setPresenter(DeviceSetContract.Presenter presenter) {
    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void onGetAlias(String alias) {
    }

    @Override
    public void onDeviceDeleted() {
        // finish() does not end this method, so the toast and the local database cleanup below
        // still run after the main screen is started.
        Intent intent = new Intent(DeviceSetActivity.this, MainUIActivity.class);
        DeviceSetActivity.this.startActivity(intent);
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        finish();
        Toast.makeText(DeviceSetActivity.this, R.string.delete_success, Toast.LENGTH_SHORT).show();
        //删除本地数据库的设备
        SQLiteDatabaseHelper SQLiteHelp = new SQLiteDatabaseHelper(mContext, "Camb.db", null,
                SQLiteData.SQLVERSION);
        SQLiteDatabase db_cb = SQLiteHelp.getWritableDatabase();
        db_cb.delete("Cb_table", "id_name=?", new String[]{device_id});
        // Square brackets quote the table name for SQLite; for account "abc" this gives "[IDabc]",
        // whose rows are matched on cid.
        String str = "[ID" + UserAccount + "]";
        db_cb.delete(str, "cid=?", new String[]{device_id});
        SQLiteHelp.close();
        SLog.e("删除设备成功");
    }

    @Override
    public void onDeviceDeletedFail() {
        // Only a toast; the dialog and this screen stay open so the user can confirm again or
        // cancel.
        Toast.makeText(DeviceSetActivity.this, R.string.delete_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoading() {
        // Delegates to BaseActivity's loading indicator; every presenter deletion route ends with
        // onLoadFinish.
        loading();
    }

    @Override
    public void onLoadFinish() {
        cancelLoading();
    }
}
