/*
 * Shows one device's product details and is the entry point to firmware upgrades. onCreate binds
 * the layout, reads the device id, asks the presenter for alias, owner, producer and firmware
 * versions, and starts a background query of the local database for the device type. Results come
 * back through the View callbacks and the main-thread handler. The stored versions, update flag
 * and dev_Type are later read by the firmware row's click listener, which either opens
 * FirmWaveActivity or shows a toast.
 */
package com.taltemex.freecam.velravik.deviceset.product_information;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.deviceset.model.SettingModelImpl;
import com.taltemex.freecam.velravik.deviceset.product_information.devAlias.DevAliasActivity;
import com.taltemex.freecam.velravik.deviceset.product_information.firmwave.FirmWaveActivity;
import com.taltemex.freecam.databinding.ActivityProductMessageBinding;
import com.taltemex.freecam.datamodel.CompareVersion;
import com.taltemex.freecam.datamodel.SQLiteData;
import com.taltemex.freecam.datamodel.sqlite.SQLiteDatabaseHelper;

public class ProductInformationActivity extends BaseActivity implements ProductInformationContract.View{

    /**
     * Intent extra key under which startActivity passes the device id and loadIntent reads it.
     */
    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    private static final int COMPLETED = 0;
    private ProductInformationContract.Presenter mPresenter;
    private String mDeviceId;
    private String corporateName = "深圳市乐视视频技术有限公司";
    /**
     * The current firmware is compared with this version only for L800_A devices, both in the
     * firmware click listener and in onGetDeviceFirmwaveVersion.
     */
    private String notUpdateWaveVersion = "1.10.00";
    private String mCurrentVersion;
    private String mNewVersion;
    private boolean mNeedUpdate;
    /**
     * Request code for the alias editor; onActivityResult acts only on this code.
     */
    private static final int REQUSET = 1;
    private ActivityProductMessageBinding binding;
    /**
     * Compared with 2 to choose the "updating" toast over the "latest version" toast; it starts at
     * the int default of 0.
     */
    private int romStatus;
    SQLiteDatabaseHelper SQLiteHelp;
    SQLiteDatabase db;
    private Device device;
    /**
     * Set by the database thread in dbTakeOut and stays null until that query finds a row.
     */
    private String dev_Type;

    /**
     * Created while the activity is built on the main thread, so its messages run there and may
     * touch views. On COMPLETED it shows the device id and maps the type code to a label: L800_A
     * and L800S get fixed names, and any other code is shown as it is.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == COMPLETED){
                TextView device_Id = (TextView) findViewById(R.id.velravik_setting_iot_product_deviceid);
                TextView device_Type = (TextView) findViewById(R.id.velravik_setting_iot_product_product_type);
                device_Id.setText(mDeviceId);
                if(dev_Type !=null){
                    if(dev_Type.equals("L800_A")){
                        device_Type.setText("Floodlight cam");
                    }else if(dev_Type.equals("L800S")){
                        device_Type.setText("Floodlight cam LS");
                    }else{
                        device_Type.setText(dev_Type);
                    }

                }
            }

        }
    };

    /**
     * Only a successful result from the alias editor is handled. The new name is read from the
     * DEVICE_ID extra and shown as the alias.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUSET && resultCode == RESULT_OK) {
            binding.tvUserAlias.setText(data.getStringExtra("DEVICE_ID"));
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context.
     */
    public static void startActivity(Context context, String deviceID){
        Intent i = new Intent();
        i.setClass(context, ProductInformationActivity.class);
        i.putExtra(KEY_DEVICE_ID, deviceID);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before SetUIBelowSystemBar and setListerView run, because both
        // reach views through it.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_product_message);
        SetUIBelowSystemBar();
        loadIntent();

        // The presenter is built here rather than through setPresenter. Both loads run
        // asynchronously and report back through this activity's View methods.
        mPresenter = new ProductInformationPresenter(new SettingModelImpl(), this);
        mPresenter.loadInfos(mDeviceId);
        mPresenter.loadFirmwaveVersion(mDeviceId);
        // dev_Type is filled in later by this background query, so it can still be null when the
        // firmware callback or a click first reads it.
        dbTakeOut();
        setListerView();
        device = new Device();
    }

    /**
     * Pushes the title bar down by the status bar height, looked up as the android dimen
     * status_bar_height; if the lookup returns id 0, the margin is 0. The title's layout params
     * must be LinearLayout.LayoutParams for the cast to succeed.
     */
    private void SetUIBelowSystemBar(){
        int statusBarHeight = 0;
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) binding.rlDevInfoTitle.getLayoutParams();
        lp.topMargin=statusBarHeight;
        binding.rlDevInfoTitle.setLayoutParams(lp);
    }

    /**
     * Opens Camb.db on the calling thread, then queries Cb_table on a new thread for the type of
     * the row whose id_name equals mDeviceId. Only the first match is used. With no match no
     * message is sent, and the labels keep their layout text. Views are updated only through the
     * handler.
     */
    private void dbTakeOut(){
        SQLiteHelp = new SQLiteDatabaseHelper(mContext, "Camb.db", null, SQLiteData.SQLVERSION);// 创建DBHelper对象
        db = SQLiteHelp.getWritableDatabase();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = db.query("Cb_table", new String[]{"type"}, "id_name=?", new String[]{mDeviceId}, null, null, null);
                if (cursor.moveToNext()){
                    dev_Type = cursor.getString(cursor.getColumnIndex("type"));
                    Message msg = new Message();
                    msg.what = COMPLETED;
                    handler.sendMessage(msg);
                }
                cursor.close();
                db.close();
            }
        }).start();

    }

    /**
     * 设置状态栏颜色
     */
    public void setTitleColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);
        }

    }

    /**
     * Sets or clears only the translucent-status bit in the window flags, then applies the
     * attributes again.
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

    private void setListerView(){
        binding.velravikSocketTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * 跳转修改设备名称
         */
        binding.rlDevAlias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProductInformationActivity.this, DevAliasActivity.class);
                intent.putExtra("dev_id",mDeviceId);
                startActivityForResult(intent, REQUSET);
            }
        });

        /**
         * 固件升级管理
         */
        binding.velravikSettingIotFirmwaveRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For L800S, a missing current or newest version goes straight to the "latest
                // version" toast, before any comparison; for example, an empty mNewVersion shows
                // that toast.
                if("L800S".equals(dev_Type) && (mCurrentVersion==null||mCurrentVersion.equals("") || mNewVersion ==null || mNewVersion.equals(""))){
                    Toast.makeText(ProductInformationActivity.this,R.string.java_pia_last_version,Toast.LENGTH_SHORT).show();
                }else{
                    // old_new compares the current version with the newest. new_version stays 1
                    // unless the device is L800_A, where it compares the current version with
                    // notUpdateWaveVersion. Example: a non-L800_A device with mNeedUpdate true and
                    // old_new -1 has new_version 1, so FirmWaveActivity opens.
                    int old_new = CompareVersion.compareVersion(mCurrentVersion, mNewVersion);
                    int new_version = 1;
                    if("L800_A".equals(dev_Type)){
                        new_version = CompareVersion.compareVersion(mCurrentVersion, notUpdateWaveVersion);
                    }
                    // FirmWaveActivity can open only when mNeedUpdate is true. Every other path
                    // shows one of the two toasts, chosen by romStatus.
                    if(mNeedUpdate == true){
                        if(old_new == 1 && new_version == -1){
                            //如果现有版本为1.10.00以下的版本，提醒已是最新版本
                            if(romStatus == 2){
                                Toast.makeText(ProductInformationActivity.this,R.string.java_pia_is_updateing,Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(ProductInformationActivity.this,R.string.java_pia_last_version,Toast.LENGTH_SHORT).show();
                            }
                        }else if((old_new == -1 && new_version ==1) || (old_new == -1 && new_version ==0)){
                            //跳转到版本信息
                            FirmWaveActivity.startActivity(mContext,mDeviceId);
                        }else{
                            if(romStatus == 2){
                                Toast.makeText(ProductInformationActivity.this,R.string.java_pia_is_updateing,Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(ProductInformationActivity.this,R.string.java_pia_last_version,Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else{
                        if(romStatus == 2){
                            Toast.makeText(ProductInformationActivity.this,R.string.java_pia_is_updateing,Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(ProductInformationActivity.this,R.string.java_pia_last_version,Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    private void loadIntent(){
        Intent intent = getIntent();
        if(intent != null){
            mDeviceId = intent.getStringExtra(KEY_DEVICE_ID);
        }else{
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_product_message;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter(ProductInformationContract.Presenter presenter) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onGetOwner(String owerAccount) {
        binding.velravikSettingIotProductOwnerTv.setText(owerAccount);
    }

    @Override
    public void onGetAlias(String deviceID, String name) {
        binding.tvUserAlias.setText(name);
    }

    @Override
    public void onGetProducer(String producer) {
        // A producer equal to corporateName is shown under a fixed replacement name; any other
        // value is shown as received.
        if(!producer.isEmpty() && producer.equals(corporateName)){
            binding.velravikSettingIotProductProducer.setText("Example Vendor");
        } else {
            binding.velravikSettingIotProductProducer.setText(producer);
        }
    }

    /**
     * The product-type label is not set here; it comes from the local database through dbTakeOut
     * and the handler.
     */
    @Override
    public void onGetProductType(String productType) {
    }

    /**
     * Stores the versions and the update flag for the firmware click listener and shows the
     * current version when it is non-empty. After 500 ms it decides whether the needs-update
     * marker is visible.
     */
    @Override
    public void onGetDeviceFirmwaveVersion(String deviceId, String currentVersion, boolean needUpdate, String newVersion) {
        mCurrentVersion = currentVersion;
        mNewVersion = newVersion;
        if(mCurrentVersion !=null && !mCurrentVersion.equals("")){
            binding.velravikSettingIotFirmwaveTv.setText(currentVersion);
        }
        mNeedUpdate = needUpdate;
        // dev_Type is read only after the delay, by which time the database thread may have set
        // it; if it has not, new_version stays 1, as for other device types.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Without a newest version nothing changes, and the marker keeps its layout
                // visibility.
                if(mNewVersion == null || mNewVersion.equals("") || notUpdateWaveVersion.equals("") ){

                }else{
                    int old_new = CompareVersion.compareVersion(mCurrentVersion, mNewVersion);
                    int new_version = 1;
                    if("L800_A".equals(dev_Type)){
                        new_version = CompareVersion.compareVersion(mCurrentVersion, notUpdateWaveVersion);
                    }
                    if(mNeedUpdate == true){
                        // With mNeedUpdate true, old_new 1 and new_version -1 hide the marker,
                        // old_new -1 with new_version 1 or 0 shows it, and any other pair leaves
                        // it as it is. With mNeedUpdate false the marker is never touched.
                        if(old_new == 1 && new_version == -1){
                            //如果现有版本为1.10.00以下的版本
                            binding.velravikSettingIotNeedUpdateTv.setVisibility(View.INVISIBLE);
                        }else if((old_new == -1 && new_version ==1) || (old_new == -1 && new_version ==0)) {
                            binding.velravikSettingIotNeedUpdateTv.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }, 500);
    }

}
