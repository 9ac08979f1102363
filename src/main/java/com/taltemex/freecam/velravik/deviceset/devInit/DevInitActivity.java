/*
 * A screen that lets the user reboot or reset one device channel. Each action first shows a
 * confirmation dialog that cannot be cancelled. Confirming calls the presenter and then opens a
 * countdown dialog. A Handler runnable ticks that countdown once per second by decrementing the
 * shared mCount. The presenter answers through the View callbacks, which toggle loading and show
 * toasts for success or error. The static FirmWaveActivity.firm_reboot_device flag links this
 * screen to that one: when it is 0, the reboot prompt opens on creation and leaving goes to
 * MainUIActivity, and leaving always sets it to 1.
 */
package com.taltemex.freecam.velravik.deviceset.devInit;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.deviceset.product_information.firmwave.FirmWaveActivity;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.taltemex.freecam.databinding.ActivityDevInitBinding;
import com.taltemex.freecam.datamodel.AppData;

import java.util.List;

public class DevInitActivity extends BaseActivity implements DevInitContract.View {
    /**
     * Intent extra key for the device id. Every starter writes it and loadIntent reads it.
     */
    private static final String KEY_DEVICE_ID = "deviceId";
    /**
     * Prefixed with the class name so it cannot clash with other extras. When it is absent,
     * loadIntent falls back to true.
     */
    private static final String KEY_HAS_SD = DevInitActivity.class.getName() + ".KEY_HAS_SD";
    private ActivityDevInitBinding binding;
    private DevInitContract.Presenter mPresenter;
    private String mDeivceId;
    /**
     * Channel sent with every reboot and reset request. Nothing in this class changes it, so it is
     * always 1.
     */
    private int mChannelSelected = 1; // 通道号
    /**
     * Value of the "string" extra. It is null when the activity was started by an overload that
     * does not put it.
     */
    private String extraString;

    private AlertDialog dialog_init_timer;
    private TextView tvShowInitTimer;
    private TextView tvShowInitTimerRemind;
    private AlertDialog dialog_reboot_timer;
    private TextView tvShowRebootTimer;
    /**
     * Seconds left, shared by both countdown runnables. showRestartTimerDialog and
     * showInitTimerDialog reset it before posting their runnable.
     */
    private int mCount;
    private Handler mHandler = new Handler();
    /**
     * Ticks the reset countdown. Example: with a start of 3, the first run shows 2, the next shows
     * 1, and about two seconds after posting the third run reaches 0 and closes the dialog.
     */
    private Runnable mRunnableInit = new Runnable() {
        @Override
        public void run() {
            // The decrement happens before the check, so the first tick, which is posted with no
            // delay, already shows one less than the start value.
            mCount--;
            if (mCount == 0) {
                mHandler.removeCallbacks(this);
                dialog_init_timer.cancel();
            } else {
                // When 30 seconds remain, the hint switches to the reboot message. This only
                // happens if the starting count is above 30.
                if (mCount == 30) {
                    tvShowInitTimerRemind.setText(getResources().getString(R.string.java_dia_reboot));
                }
                tvShowInitTimer.setText(mCount + "");
                // Reschedules itself. The chain ends only when mCount reaches 0.
                mHandler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Same countdown as mRunnableInit, for the reboot dialog, but without the hint change.
     */
    private Runnable mRunnableReboot = new Runnable() {
        @Override
        public void run() {
            mCount--;
            if (mCount == 0) {
                mHandler.removeCallbacks(this);
                dialog_reboot_timer.cancel();
            } else {
                tvShowRebootTimer.setText(mCount + "");
                mHandler.postDelayed(this, 1000);
            }
        }
    };
    boolean hasSd = true;

    /**
     * Derives hasSd from the device's first product type: IPC or NVR gives true, anything else
     * gives false, and so does an empty type list. Expects the device to be in DeviceCache.
     */
    public static void startActivity(Context context, String mDeviceId) {
        List<ProductType> productTypes = DeviceCache.getInstance().getDevice(mDeviceId).getProductTypes();
        ProductType productType = productTypes.isEmpty() ? null : productTypes.get(0);
        if (productType == ProductType.IPC || productType == ProductType.NVR) {
            startActivity(context, mDeviceId, true);
        } else {
            startActivity(context, mDeviceId, false);
        }
    }

    /**
     * No KEY_HAS_SD is put here, so loadIntent treats the device as having one (true).
     */
    public static void startActivity(Context context, String mDeviceId, String string) {
        Intent i = new Intent(context, DevInitActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        i.putExtra("string",string);
        context.startActivity(i);
    }

    public static void startActivity(Context context, String mDeviceId, boolean hasSd) {
        Intent i = new Intent(context, DevInitActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        i.putExtra(KEY_HAS_SD, hasSd);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding must be set before SetUIBelowSystemBar, which reads rlDevTimeTitle from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dev_init);
        SetUIBelowSystemBar();

        // The presenter is created here and not passed in through setPresenter, which does
        // nothing.
        mPresenter = new DevInitPresenter(this);
        // loadIntent runs before any dialog exists, so mDeivceId is set by the time a confirm
        // button sends a command.
        loadIntent();
        setListerView();
        // A flag of 0 makes the reboot prompt open right away.
        if (FirmWaveActivity.firm_reboot_device == 0) {
            showRestartConfirmDialog();
        }
    }

    private void SetUIBelowSystemBar() {
        // 取得系統狀態列高度
        int top = 0;
        // Looks up the status bar height by its framework resource name. If the lookup returns id
        // 0, the title's top margin stays 0.
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            top = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        // Pushes the title bar down by the status bar height so the layout starts below it.
        RelativeLayout.LayoutParams layoutRlparam = (RelativeLayout.LayoutParams) binding.rlDevTimeTitle.getLayoutParams();
        layoutRlparam.topMargin = top;
        binding.rlDevTimeTitle.setLayoutParams(layoutRlparam);
    }

    public void setTitleColor(){
        // Only on API 19 and up: makes the status bar translucent and tints it with a transparent
        // color.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
        {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);//状态栏无背景
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets and AND-NOT clears only the translucent-status bit, leaving every other
            // window flag as it was.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    /**
     * Reads the extras into fields. A missing "string" extra leaves extraString null, and a
     * missing KEY_HAS_SD leaves hasSd true.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
        String device_string = intent.getStringExtra("string");
        if (TextUtils.isEmpty(deviceID))
            finish();
        mDeivceId = deviceID;
        extraString = device_string;
        hasSd = intent.getBooleanExtra(KEY_HAS_SD, true);

    }

    private void setListerView() {

        // The return button behaves exactly like the back key in onKeyDown.
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the flag is 0, MainUIActivity is opened before closing; otherwise the
                // activity just closes. The flag is then set to 1, so later visits do not prompt
                // automatically.
                if (FirmWaveActivity.firm_reboot_device == 0) {
                    Intent intent = new Intent(DevInitActivity.this, MainUIActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }
                finish();
                FirmWaveActivity.firm_reboot_device = 1;
            }
        });

        // Reboot row: shows the same confirmation dialog as showRestartConfirmDialog.
        binding.rlRebootDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DevInitActivity.this, R.style.AlertDialog);
                View dialogView = View.inflate(DevInitActivity.this, R.layout.dialog_reboot_remind, null);
                dialogBuilder.setView(dialogView);
                Button btnDialogSure = (Button) dialogView.findViewById(R.id.btn_reboot_sure);
                Button btnDialogCancel = (Button) dialogView.findViewById(R.id.btn_reboot_cancel);
                final AlertDialog dialog_init = dialogBuilder.setCancelable(false).create();
                dialog_init.show();
                btnDialogSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The command is sent before the countdown opens. The countdown runs for
                        // its full time whatever the command's result.
                        mPresenter.restartDevice(mDeivceId, mChannelSelected);
                        dialog_init.cancel();
                        showRestartTimerDialog();
                    }
                });
                btnDialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_init.cancel();
                    }
                });
            }
        });
        // A click on this row asks to reset the device, using the init confirmation dialog and
        // countdown.
        binding.rlDevTimeSynchro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DevInitActivity.this, R.style.AlertDialog);
                View dialogView = View.inflate(DevInitActivity.this, R.layout.dialog_init_dev_remind, null);
                dialogBuilder.setView(dialogView);
                Button btnDialogSure = (Button) dialogView.findViewById(R.id.btn_init_sure);
                Button btnDialogCancel = (Button) dialogView.findViewById(R.id.btn_init_cancel);
                final AlertDialog dialog_init = dialogBuilder.setCancelable(false).create();
                dialog_init.show();
                btnDialogSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the reset for this device and channel. Results come back through
                        // showLoading, hideLoading, showError and onResetSucc.
                        mPresenter.reset(mDeivceId, mChannelSelected);
                        dialog_init.cancel();
                        showInitTimerDialog();

                    }
                });
                btnDialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_init.cancel();
                    }
                });
            }
        });
    }

    /**
     * Builds the reboot countdown. The dialog is created non-cancelable and made cancelable after
     * it is shown. Cancelling it does not remove the runnable, which keeps ticking and cancels the
     * dialog again at zero.
     */
    private void showRestartTimerDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DevInitActivity.this);
        View dialogView = View.inflate(DevInitActivity.this, R.layout.dialog_reboot_timer, null);
        dialogBuilder.setView(dialogView);
        // The runnable writes into this TextView, so it must be captured before the runnable is
        // posted.
        tvShowRebootTimer = (TextView) dialogView.findViewById(R.id.tv_show_reboot_num);
        dialog_reboot_timer = dialogBuilder.setCancelable(false).create();
        dialog_reboot_timer.show();
        dialog_reboot_timer.setCancelable(true);
        // The count starts from the AppData constant, and the first tick is posted with no delay.
        mHandler.removeCallbacksAndMessages(null);
        mCount = AppData.DEVICE_RESTART_TIME;
        mHandler.post(mRunnableReboot);
    }

    /**
     * Builds the reset countdown. It also captures the hint view that mRunnableInit rewrites at 30
     * seconds.
     */
    private void showInitTimerDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DevInitActivity.this);
        View dialogView = View.inflate(DevInitActivity.this, R.layout.dialog_init_dev_timer, null);
        dialogBuilder.setView(dialogView);
        tvShowInitTimer = (TextView) dialogView.findViewById(R.id.tv_show_init_num);
        tvShowInitTimerRemind = (TextView) dialogView.findViewById(R.id.tv_show_reboot_msg);
        dialog_init_timer = dialogBuilder.setCancelable(false).create();
        dialog_init_timer.show();
        dialog_init_timer.setCancelable(true);
        mHandler.removeCallbacksAndMessages(null);
        mCount = AppData.DEVICE_INIT_TIME;
        mHandler.post(mRunnableInit);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (dialog_reboot_timer != null) {
            dialog_reboot_timer.dismiss();
        }
        if (dialog_init_timer != null) {
            dialog_init_timer.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dev_init;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter(DevInitContract.Presenter presenter) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    /**
     * Three known error codes map to localized messages, and any other text is shown as-is. The
     * presenter passes the throwable's message here.
     */
    @Override
    public void showError(String err) {
        if (err.equals("1004")) {
            Toast.makeText(this, getResources().getString(R.string.device_error_code_1004), Toast.LENGTH_SHORT).show();
        } else if (err.equals("8009")){
            Toast.makeText(this, getResources().getString(R.string.device_error_code_8009), Toast.LENGTH_SHORT).show();
        }else if (err.equals("3001")){
            Toast.makeText(this, getResources().getString(R.string.device_error_code_3001), Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(this, err, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRestartSucc() {
        Toast.makeText(this, R.string.java_dia_restart_device_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResetSucc() {
        Toast.makeText(this, R.string.java_dia_reset_device_success, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reacts only to the first back-key event (repeat count 0), so holding the key does not
        // fire it twice. It mirrors the return button and consumes the event.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (FirmWaveActivity.firm_reboot_device == 0) {
                Intent intent = new Intent(DevInitActivity.this, MainUIActivity.class);
                startActivity(intent);
            } else {
                finish();
            }
            finish();
            FirmWaveActivity.firm_reboot_device = 1;
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 显示是否确定重启的提示框
     */
    private void showRestartConfirmDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DevInitActivity.this, R.style.AlertDialog);
        View dialogView = View.inflate(DevInitActivity.this, R.layout.dialog_reboot_remind, null);
        dialogBuilder.setView(dialogView);
        final Button btnDialogSure = (Button) dialogView.findViewById(R.id.btn_reboot_sure);
        Button btnDialogCancel = (Button) dialogView.findViewById(R.id.btn_reboot_cancel);
        final AlertDialog dialog_init = dialogBuilder.setCancelable(false).create();
        dialog_init.show();

        // Confirming sends the reboot for mDeivceId on mChannelSelected, closes the prompt, and
        // starts the reboot countdown. Cancel only closes the prompt.
        btnDialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.restartDevice(mDeivceId, mChannelSelected);
                dialog_init.cancel();
                showRestartTimerDialog();
            }
        });
        btnDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_init.cancel();
            }
        });
    }
}
