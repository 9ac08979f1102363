/*
 * Screen that shows one device's details and lets the user remove it, with the device id passed as
 * an intent extra. onCreate binds the layout, wires the back and delete buttons, reads the id and
 * builds a presenter. Each onResume asks the presenter to load info, which comes back through the
 * onGet callbacks into the bound text views. Confirming deletion hands the id to the presenter,
 * opens the main screen and finishes. The presenter reports progress through
 * onLoading/onLoadFinish and the outcome through toasts.
 */
package com.taltemex.freecam.velravik.device.tempSetPlay.shareDevSet;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.MetaDataUtil;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.device.play.shareDevSet.ShareDevSetContract;
import com.taltemex.freecam.velravik.deviceset.model.SettingModelImpl;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.taltemex.freecam.databinding.ActivityShareDevSetBinding;

public class ShareDevSetActivity extends BaseActivity implements ShareDevSetContract.View {

    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    private ShareDevSetContract.Presenter mPresenter;
    private Device device;
    private ActivityShareDevSetBinding binding;
    private String mDeviceId;
    private String corporateName;
    private String mCurrentVersion;

    /**
     * Static entry point. FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an
     * activity.
     */
    public static void startActivity(Context context, String deviceID) {
        Intent intent = new Intent();
        intent.setClass(context, ShareDevSetActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceID);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned first; onGetProducer compares every incoming producer name against this value.
        corporateName = "Example Imaging Corp.";
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_dev_set);
        // Listeners are attached before loadIntent runs, but mDeviceId is only read when a button
        // is tapped, and by then it is set.
        setListerView();
        loadIntent();
        // The presenter comes from the play.shareDevSet package and is built with a fresh
        // SettingModelImpl and this activity as its view. That is why the setPresenter callback
        // below can stay empty.
        mPresenter = new com.taltemex.freecam.velravik.device.play.shareDevSet.ShareDevSetPresenter(
                new SettingModelImpl(), this);
        // A blank Device is created here. The displayed fields come only from the presenter
        // callbacks.
        device = new Device();
        setTitleColor();
    }

    public void setTitleColor() {
        // The translucent status bar and its tint are applied only on KITKAT (API 19) and above,
        // which matches the @TargetApi on setTranslucentStatus.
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
        // Sets or clears only the translucent-status bit and leaves other window flags untouched.
        // setAttributes must be called again for the change to reach the window.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void setListerView() {
        binding.velravikSocketTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnDeleteDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog is built on each tap, so every deletion asks for confirmation
                // again.
                AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
                normalDialog.setTitle(getResources().getString(R.string.java_dsa_set_title));
                normalDialog.setMessage(getResources().getString(R.string.java_dsa_set_msg));
                normalDialog.setPositiveButton(getResources().getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The delete request is asynchronous. The next lines open the main
                                // screen and finish without waiting, so the result toast may
                                // appear after this screen is gone.
                                mPresenter.deleteDevice(mDeviceId, MetaDataUtil.getCoreCode(mContext));

                                Intent intent = new Intent(ShareDevSetActivity.this, MainUIActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        });
                // Cancel does nothing beyond the dialog's own dismissal.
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


    /**
     * 加载intent传入数据
     */
    private void loadIntent() {
        Intent intent = getIntent();
        // If there is no intent, the screen closes, since every later presenter call needs the
        // device id.
        if (intent != null) {
            mDeviceId = getIntent().getStringExtra(KEY_DEVICE_ID);
        } else {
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
        // Reloads on every resume, so returning to the screen refreshes the owner, id, alias,
        // producer and product type.
        mPresenter.loadInfos(mDeviceId);
    }

    @Override
    public void onGetOwner(String owerAccount) {
        // Receives the owner alias the presenter derives from the device record.
        binding.velravikSettingIotProductOwnerTv.setText(owerAccount);
    }

    @Override
    public void onGetAlias(String deviceID, String name) {
        // The id shown is the one this screen requested, and the alias goes into the user alias
        // field.
        binding.velravikSettingIotProductDeviceid.setText(deviceID);
        binding.tvUserAlias.setText(name);

    }

    @Override
    public void onGetProducer(String producer) {
        // A producer equal to corporateName is shown under a fixed substitute label. Any other
        // value is shown as received.
        if (producer.equals(corporateName)) {
            binding.velravikSettingIotProductProducer.setText("ACME");
        } else {
            binding.velravikSettingIotProductProducer.setText(producer);
        }

    }

    @Override
    public void onGetProductType(String productType) {
        binding.velravikSettingIotProductProductType.setText(productType);
    }


    @Override
    public void onDeviceDeleted() {
        // Called by the presenter after the server or hub confirms the delete.
        Toast.makeText(this, R.string.delete_success,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeviceDeletedFail() {
        Toast.makeText(this, R.string.delete_fail,
                Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onLoading() {
        // The presenter calls this before a delete starts and pairs it with onLoadFinish on both
        // success and failure.
        loading();
    }

    @Override
    public void onLoadFinish() {
        cancelLoading();
    }


}
