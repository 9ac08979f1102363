/*
 * Lets the user name a device whose ID came in the launching intent, then starts the presenter's
 * check-then-add sequence. A click on the finish button reads the alias and asks the presenter to
 * check the device status. The presenter's results come back through the View methods here.
 * Only onDeviceCanAdd goes on to the real add, and onAddDevSuccess stores the device as a row in
 * a per-account SQLite table before opening the main screen and closing this one. The presenter
 * reaches this class only through
 * setPresenter, which the AddDevicePresenter constructor called from initData invokes.
 */
package com.taltemex.freecam.velravik.addDevice.add;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lordario.SLog;
import com.taltemex.freecam.datamodel.NewSPData;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.taltemex.freecam.databinding.ActivityAddLastBinding;
import com.taltemex.freecam.datamodel.NewSQliteData;
import com.taltemex.freecam.datamodel.sqlite.SQLiteDatabaseHelper;

/**
 * des:自定义设备名称
 */
public class AddDeviceActivity extends BaseActivity implements AddDeviceContract.View {

    /**
     * Assigned in setPresenter; the start() call there must have run before the click handler
     * calls checkDevStatus.
     */
    private AddDeviceContract.Presenter mPresenter;
    private ActivityAddLastBinding binding;
    /**
     * One-shot click guard: the first click sets it to false and nothing here sets it back, so
     * later clicks do nothing.
     */
    private boolean click = true;

    /**
     * Both are opened only in onAddDevSuccess, on the database file Camb.db at version
     * NewSQliteData.SQLVERSION.
     */
    private SQLiteDatabaseHelper SQLiteHelp;
    private SQLiteDatabase db;

    /**
     * Filled by getAccount and by the click handler; alias and device_id are what addDevice and
     * the stored row use.
     */
    String device_id,UserAccount,alias,model,state;

    /**
     * Puts the device ID under CID and an empty text extra; it sets no MODEL or STATUS extra, so
     * getAccount reads null for model and state when started this way.
     */
    public static void startActivity(Context from,String devId){

        Intent it = new Intent(from,AddDeviceActivity.class);
        it.putExtra("CID",devId);
        it.putExtra("text","");

        from.startActivity(it);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定对象和布局
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_last);
        //将界面填充到状态栏下方
        SetUIBelowSystemBar();
        //获取账号信息和发送过来的intent数据数据
        getAccount();

        // Must run after setContentView, because the listeners are attached to views taken from
        // binding.
        setListerView();
    }

    /**
     * 设置当前页面顶部title颜色
     */
    public void setTitleColor() {
        // Tinting needs a translucent status bar, which needs API 19 (KITKAT); older versions keep
        // the default bar.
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
            // OR sets only the translucent bit and AND with its complement clears only that bit,
            // so the other window flags stay as they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void SetUIBelowSystemBar() {
        int result = 0;
        // Looks up the platform dimension by name; getIdentifier returns 0 when it is absent, and
        // the margin then stays 0. Example: 24dp on a density-3 screen gives 72 pixels.
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }

        SLog.e("height = " + result);
        // The cast requires rlNamedTitle's parent to be a RelativeLayout; the top margin moves the
        // title below the status bar.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.rlNamedTitle.getLayoutParams();
        layoutParam.topMargin = result;
        binding.rlNamedTitle.setLayoutParams(layoutParam);
    }

    private void getAccount() {
        //获取当前用户账号
        SharedPreferences share = getSharedPreferences("user_data", MODE_PRIVATE);
        // An absent account gives an empty string; the value becomes part of the table name in
        // onAddDevSuccess.
        UserAccount = share.getString("account", "");

        //获取传递过来的设备ID
        device_id = getIntent().getStringExtra("CID");

        //获取传递过来的设备mode
        model = getIntent().getStringExtra("MODEL");

        //获取传递过来的设备state
        state = getIntent().getStringExtra("STATUS");
    }

    private void setListerView() {
        //完成按钮
        binding.btnSendBindDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){

                if(click){
                    click=false;
                    alias =  binding.edtInputDeviceName.getText().toString();/*如果不输入别名就使用默认名称*/
                    if(alias.equals(""))
                        alias = getResources().getString(R.string.java_ada_dev_alias);
                    //检测设备状态
                    mPresenter.checkDevStatus(device_id);
                }

            }
        });

        //返回按钮
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddDeviceActivity.this.finish();
            }
        });
    }

    @Override
    public void setPresenter(AddDeviceContract.Presenter presenter) {
        // Called from the AddDevicePresenter constructor; start() creates the model that
        // checkDevStatus and addDevice depend on.
        mPresenter = presenter;
        mPresenter.start();
    }

    @Override
    public void showMsg(String message) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_last;
    }

    @Override
    protected void initData() {
        // The presenter's constructor calls setPresenter on this view, so the new object needs no
        // assignment here.
        new AddDevicePresenter(this,this);
    }

    @Override
    public void onAddDevSuccess() {

        // 添加设备成功时启用数据库

        SQLiteHelp = new SQLiteDatabaseHelper(mContext, "Camb.db", null, NewSQliteData.SQLVERSION);
        db = SQLiteHelp.getWritableDatabase();

        //检测数据库是否存在一个“ID+用户ID”的表
        try {
            // rawQuery on a missing table throws, and the catch then creates it. Example: account
            // abc gives table [IDabc], with the brackets quoting the name for SQLite.
            db.rawQuery("select * from" + " " + "[ID" + UserAccount + "]", null).close();
        }
        catch (Exception e) {
            db.execSQL(NewSQliteData.CreatNewTable("[ID" +UserAccount + "]"));//创建表格
            SLog.e( "创建数据库成功！");
        }

        //将新的设备信息存储进数据库
        ContentValues contentValues = new ContentValues();
        // The row holds the alias and device_id from the click handler; the remaining columns get
        // fixed values.
        contentValues.put("name", alias);

        contentValues.put("cid", device_id);

        contentValues.put("type", NewSPData.shareType_mine);

        contentValues.put("state", NewSPData.onlineType);

        contentValues.put("bool", 1);

        contentValues.put("newmsg", "0"); 

        contentValues.put("other", "");

        //将ContentValues中的数据插入表内
        db.insert("[ID" +UserAccount + "]", null, contentValues);
        SLog.e("插入数据成功！");
        SQLiteHelp.close();

        // Opens the main screen only after the insert, tells the other add screens to close with
        // con.lcry.close.activity, then shows the success toast and closes this screen.
        Intent intent = new Intent(this,MainUIActivity.class);
        startActivity(intent);
        sendBroadcast(new Intent("con.lcry.close.activity"));

        Toast.makeText(getApplicationContext(), R.string.success, Toast.LENGTH_LONG).show();
        AddDeviceActivity.this.finish();
    }

    @Override
    public void onAddDevFailed(String errorMsg) {
        // Puts the platform error description after the localized failure text, separated by a
        // space.
        final String msg = getResources().getString(R.string.java_ada_add_fail) + " " + errorMsg;
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceAddedByOther(String delDeviceID, String ownerName) {
        Toast.makeText(getApplicationContext(), R.string.java_ada_dev_add_by_other , Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceAddedByMyself() {
        Toast.makeText(getApplicationContext(), R.string.java_ada_dev_add_by_yourself , Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceOffline(String devId) {
        Toast.makeText(getApplicationContext(), R.string.java_ada_dev_offline , Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceCanAdd(String deviceId) {
        // Uses the stored device_id and alias rather than the argument, so the add happens only
        // after the check reports the device ONLINE and not yet added.
        mPresenter.addDevice(device_id,alias);
    }

    @Override
    public void onDeviceIdIllegal(String result) {
        Toast.makeText(getApplicationContext(), result , Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDeviceStatusCheckFailed(String msg) {

        // Puts a fixed numeric string literal, not a resource lookup, before the platform error
        // description.
        Toast.makeText(getApplicationContext(), "2131689906" + " " + msg , Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
