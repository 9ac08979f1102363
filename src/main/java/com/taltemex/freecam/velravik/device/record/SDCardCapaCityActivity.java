/*
 * Activity that displays the SD card capacity of one device and lets the user format the card.
 * onCreate reads the device id from the Intent extra "deviceId", shows loading and asks
 * SDCardCapaCityPresenter for the card status. The presenter calls back into showSDStatus, which
 * stores the status and sizes in fields and then runs loadIntent on the UI thread to build the
 * screen from them. The clear button asks the presenter to format the card. onFormatSDSucc then
 * waits ten seconds off the main thread before a Handler restarts the device and returns to
 * MainUIActivity.
 */
package com.taltemex.freecam.velravik.device.record;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;

import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.cache.DeviceCache;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.record.contract.SDCardCapaCityContract;
import com.taltemex.freecam.velravik.device.record.presenter.impl.SDCardCapaCityPresenter;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.taltemex.freecam.databinding.ActivitySdcardBinding;
import com.taltemex.freecam.util.ToastUtil;

import java.text.DecimalFormat;

/**
 * 存储卡容量　界面
 */
public class SDCardCapaCityActivity extends BaseActivity implements SDCardCapaCityContract.View {

    private final static int UPDATE_TEXT = 1;
    /**
     * Built in onCreate with pattern "######0.00", so every size prints with two decimals and at
     * least one integer digit; for example, 0.5 becomes "0.50".
     */
    private DecimalFormat df;
    private String DeviceId;
    private ActivitySdcardBinding binding;
    private SDCardCapaCityContract.Presenter mPresenter;
    /**
     * Channel passed to both formatSd and restartDevice; nothing in this class changes it, so both
     * calls use 1.
     */
    private int mChannelSelected = 1;
    private GetSdcStatusResponse statusResponse;
    /**
     * Status code copied from the response by showSDStatus; in loadIntent, values 1, 2 and 3 each
     * select a different layout.
     */
    private int status;
    /**
     * Sizes come from the response, and SD_used is derived as SD_total minus SD_free.
     */
    double SD_total;
    double SD_free;
    double SD_used;
    Intent intent;

    @Override
    protected int getContentView() {
        return R.layout.activity_sdcard;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must be set before SetUIBelowSystemBar runs, because that method reads the title
        // layout through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sdcard);
        SetUIBelowSystemBar();
        showLoading();
        mPresenter = new SDCardCapaCityPresenter(this, VideoDataType.RECORD);
        intent = this.getIntent();
        df = new DecimalFormat("######0.00");
        DeviceId = intent.getStringExtra("deviceId");
        // The reply arrives later through showSDStatus; until then, the loading indicator from
        // showLoading stays visible.
        mPresenter.onGetSDStatus(DeviceId);
        binding.btnSdcardBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.btnSdcardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置状态栏下的内容
     */
    private void SetUIBelowSystemBar() {
        // Looks up the platform dimen status_bar_height. If the lookup returns 0, the title keeps
        // a zero top margin; otherwise its top margin equals the bar height, so the title sits
        // just below the status bar.
        int statusBarHeight = 0;
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) binding.llSdCardTitle.getLayoutParams();
        layoutParam.topMargin = statusBarHeight;
        binding.llSdCardTitle.setLayoutParams(layoutParam);
    }



    public void setTitleColor() {
        // Translucency and tinting are applied only from API 19 upward; on older versions the
        // method does nothing.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            // 创建状态栏的管理实例
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            // 设置一个颜色给系统栏
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);
        }

    }


    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the FLAG_TRANSLUCENT_STATUS bit is set with OR or cleared with AND-NOT, so the
        // window's other flags are kept; the attributes are then written back so the change takes
        // effect.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Reads the fields set by showSDStatus, so it must run only after them. The clear button's
     * listener is attached only here, so formatting is possible only once a status has arrived.
     */
    private void loadIntent() {
        binding.btnSdcardBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnClearSdcard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPresenter.formatSd(DeviceId, mChannelSelected);
            }
        });

        Device device = DeviceCache.getInstance().getDevice(DeviceId);
        if (device.getOnlineType() == OnlineType.OFFLINE) {
            ToastUtil.showToast(this, R.string.dev_is_offline);
        } else if(device.getOnlineType() ==OnlineType.ONLINE){
            if (status == 1) {
                binding.tvError.setVisibility(View.VISIBLE);
                binding.tvError.setText(R.string.xml_asdcard_no_sdcard);
                hideLoading();
            } else if (status == 2) {
                // The used share is SD_used / SD_total; the /1024 on both sides cancels out.
                // Example: 2048 used of 8192 gives 0.25, so the bar animates to 25. A zero total
                // gives NaN, which Float.compare ranks above 100, so that case and any share
                // outside 0 to 100 fall to the error layout below.
                double Percentage = ((SD_used / 1024) / (SD_total / 1024));
                if (Float.compare((float) Percentage * 100, 100) <= 0 && Float.compare((float) Percentage * 100, 0) >= 0) {
                    binding.tvError.setVisibility(View.GONE);
                    binding.plSdcardBar.setVisibility(View.VISIBLE);
                    binding.rlSdInformation.setVisibility(View.VISIBLE);
                    binding.btnClearSdcard.setVisibility(View.VISIBLE);
                    binding.plSdcardBar.animatToPercent((float) Percentage * 100);
                    String used;
                    String total;
                    // Example: 800 prints "800.00M", while 3072 prints 3072/1024 as "3.00G". The
                    // switch point is 1200 rather than 1024, so 1100 still prints "1100.00M".
                    if (SD_used <= 1200) {
                        String mbText = df.format(SD_used);
                        used = mbText + "M";
                    } else {
                        double gigabytes = SD_used / 1024;
                        String gbText = df.format(gigabytes);
                        used = gbText + "G";
                    }
                    if (SD_total <= 1200) {
                        String mbText = df.format(SD_total);
                        total = mbText + "M";
                    } else {
                        double gigabytes = SD_total / 1024;
                        String gbText = df.format(gigabytes);
                        total = gbText + "G";
                    }
                    binding.tvUsedSdcard.setText(used);
                    binding.tvStorageSdcard.setText(total);
                    hideLoading();
                } else {
                    // The clear button stays visible with the error text, so the card can still be
                    // formatted when its sizes do not give a usable share.
                    binding.tvError.setVisibility(View.VISIBLE);
                    binding.tvError.setText(R.string.xml_asdcard_error);
                    binding.btnClearSdcard.setVisibility(View.VISIBLE);
                    hideLoading();
                }
            } else if (status == 3) {
                binding.tvError.setVisibility(View.VISIBLE);
                binding.tvError.setText(R.string.xml_asdcard_undetected);
                hideLoading();
            } else if (status == 4) {

            }
        }

    }


    @Override
    public void setPresenter(SDCardCapaCityContract.Presenter presenter) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showSDStatus(GetSdcStatusResponse response) {
        statusResponse = response;
        status = statusResponse.getStatus();
        SD_total = statusResponse.getSdSize();
        SD_free = statusResponse.getSdFree();
        SD_used = SD_total - SD_free;

        // The thread only posts loadIntent back through runOnUiThread, so loadIntent runs on the
        // main thread whichever thread delivered the response.
        new Thread() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadIntent();
                    }
                });
            }
        }.start();
    }

    @Override
    public void showSDState(GetBaseInfoResponse response) {

    }

    @Override
    public Context getContext() {
        return this;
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
    public void showError(String err) {

    }

    @Override
    public void onFormatSDSucc() {
        Toast.makeText(LsvtApplication.getContext(), R.string.java_sccc_format_sd_card_success, Toast.LENGTH_SHORT).show();
        // The background thread sleeps 10000 ms and then sends message 0, so the main thread is
        // not blocked while waiting. If the sleep is interrupted, no message is sent and the
        // restart does not happen.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(10000);
                    handler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there. Any message
     * triggers the same steps: restart the device on mChannelSelected, open MainUIActivity and
     * finish this screen.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mPresenter.restartDevice(DeviceId, mChannelSelected);
            Intent intent = new Intent(SDCardCapaCityActivity.this, MainUIActivity.class);
            startActivity(intent);
            SDCardCapaCityActivity.this.finish();
        }

    };

}
