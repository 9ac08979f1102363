/*
 * Runs the device search screen. It reads a Wi-Fi name and password from the launching intent,
 * starts a smart-add with them and a device search through the presenter, and lists results in a
 * SearchAdapter. A 180-second countdown runs meanwhile; if it ends with no devices, searching
 * stops and a non-cancelable help dialog offers help, another search under a 300-second countdown
 * that closes the screen on failure, or closing. Pausing, stopping or destroying the activity
 * stops both searches and cancels the current timer, and a broadcast with the close action
 * finishes the screen from elsewhere.
 */
package com.taltemex.freecam.velravik.addDevice.search;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lordario.SLog;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.addDevice.airLink.AirLinkActivity;
import com.taltemex.freecam.velravik.addDevice.entity.DeviceInfoEntity;
import com.taltemex.freecam.velravik.addDevice.entity.WifiInfoEntity;
import com.taltemex.freecam.velravik.helpCenter.MoreHelp_Prompt.WifiAirLinkActivity;
import com.taltemex.freecam.velravik.helpCenter.MoreHelp_Prompt.WifiSignalActivity;
import com.taltemex.freecam.databinding.ActivitySearchDevBinding;
import com.taltemex.freecam.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchContract.View {
    private SearchContract.Presenter mPersenter;
    private ActivitySearchDevBinding binding;
    private List<DeviceInfoEntity> mDatas = new ArrayList<>();
    SearchAdapter mAdapter;
    private String ssid, pwd;
    private AlertDialog dialog_new;
    private ImageView iv_close_dialog;
    private Button btnGetHelp, btnStaySearch;
    AnimationDrawable animationDrawable, animationDrawable2, animationDrawable3;
    CountDownTimer timer;
    WifiInfoEntity entity;
    private boolean searchPaused;

    /**
     * Puts ssid and pwd under the same keys initViews reads back, so a null passed here reaches
     * the WifiInfoEntity setters as null.
     */
    public static void startActivity(Context context, String ssid, String pwd){
        Intent it = new Intent(context,SearchActivity.class);
        it.putExtra("ssid",ssid);
        it.putExtra("pwd",pwd);
        context.startActivity(it);
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before SetUIBelowSystemBar and initViews, which both read views from
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_dev);
        //设置ui能在沉浸式上面
        SetUIBelowSystemBar();
        // initViews builds entity from the intent extras, so it must run before startSmartAdd
        // receives that entity.
        initViews();
        // mPersenter is assigned only in setPresenter, so the presenter must already have been set
        // by this point or these calls throw NullPointerException.
        mPersenter.startSmartAdd(entity);
        mPersenter.startSearchDevice();

        // 搜索动画
        initAnimation();
        // 设置一个倒计时，当倒计时到了，如果没有找到设备，出现帮助的弹窗
        initCountDownTimer();

        //注册一个广播接受者，收到关闭广播时关闭当前界面
        closeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
                // Runs after finish; the receiver stays registered until onDestroy unregisters it.
                AirLinkActivity.Identificatie_code = 1;
            }
        };
        // Only broadcasts carrying exactly this action string reach the receiver.
        IntentFilter intentFilter = new IntentFilter("con.lcry.close.activity");
        registerReceiver(closeReceiver, intentFilter);
    }

    /**
     * Created in onCreate and unregistered in onDestroy; unregistering needs this same instance.
     */
    BroadcastReceiver closeReceiver;
    /**
     * 设置状态布局在沉浸式上
     */
    private void SetUIBelowSystemBar() {
        // Stays 0 when the platform has no status_bar_height dimen, because getIdentifier then
        // returns 0, so the title bar gets no top margin.
        int statusBarHeight = 0;
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires rlSearchTitle to sit inside a RelativeLayout; other layout params
        // would throw ClassCastException.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.rlSearchTitle.getLayoutParams();
        layoutParam.topMargin = statusBarHeight;
        binding.rlSearchTitle.setLayoutParams(layoutParam);
    }

    //设置Top颜色
    public void setTitleColor() {
        // Below KitKat nothing changes; from KitKat on, the status bar is made translucent and
        // tinted with colorTitleTransparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);
        }
    }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // true sets the FLAG_TRANSLUCENT_STATUS bit and false clears just that bit, keeping every
        // other window flag.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 初始化倒计时
     */
    private void initCountDownTimer() {
        // 120 * 1500 = 180000 ms, i.e. 180 s, ticking every 1000 ms; the timer is kept in the
        // field so the lifecycle methods can cancel it.
        timer = new CountDownTimer(120 * 1500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds left, e.g. 179400 ms remaining shows as
                // "(179)".
                binding.tvCountTimer.setText("(" + millisUntilFinished / 1000 + ")");
            }
            @Override
            public void onFinish() {
                // 倒计时结束了，加载帮助弹窗
                if (mDatas.size() <= 0){
                    binding.tvCountTimer.setVisibility(View.GONE);
                    binding.tvCountTimer.setText("");
                    initDialog();
                }
                else {
                    binding.tvCountTimer.setVisibility(View.GONE);
                    binding.tvCountTimer.setText("");
                }
            }
        }.start();
    }
    //继续搜索后的倒计时，结束时仍未找到设备则提示失败并关闭界面
    private void initCountDownTimerDelay() {
        // 120 * 2500 = 300000 ms, i.e. 300 s; this overwrites the timer field, so the lifecycle
        // cancels reach this timer rather than the first one.
        timer = new CountDownTimer(120 * 2500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvCountTimer.setText("(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // 倒计时结束了，没有设备则提示搜索失败并关闭
                if (mDatas.size() <= 0) {
                    binding.tvCountTimer.setVisibility(View.GONE);
                    binding.tvCountTimer.setText("");
                    ToastUtil.showToast(SearchActivity.this, getResources().getString(R.string.java_sa_search_fail));
                    finish();
                } else {
                    binding.tvCountTimer.setVisibility(View.GONE);
                    binding.tvCountTimer.setText("");
                }
            }
        }.start();
    }
    /**
     * 初始化帮助弹窗
     */
    private void initDialog() {
        // The dialog's buttons are looked up before create so the listeners set below have views
        // to attach to.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SearchActivity.this, R.style.AlertDialog);
        View dialogView = View.inflate(SearchActivity.this, R.layout.dialog_prompt_search, null);
        dialogBuilder.setView(dialogView);
        findViewForCheck(dialogView);
        // Not cancelable, so back or an outside tap cannot dismiss it; only continue-search
        // dismisses it, and close finishes the screen.
        dialog_new = dialogBuilder.setCancelable(false).create();
        // 弹窗出现后停止搜索设备
        mPersenter.stopSmartAdd();
        mPersenter.stopSearchDevice();
        // 弹出弹窗
        dialog_new.show();
        // 点击去查看帮助
        btnGetHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens help on top without dismissing the dialog, which remains shown when the
                // user comes back.
                Intent intent = new Intent(SearchActivity.this, WifiAirLinkActivity.class);
                startActivity(intent);
            }

        });
        // 点击继续搜索
        btnStaySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts both searches with the same entity and starts the 300-second countdown;
                // that timer finishes the screen instead of showing this dialog again.
                mPersenter.startSmartAdd(entity);
                mPersenter.startSearchDevice();
                reTime();
                dialog_new.dismiss();

            }
        });
        // 点击关闭当前界面
        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 重新开始继续搜索的倒计时
     */
    private void reTime() {
        //在主线程中请求UI
        new Thread(new Runnable() {
            @Override
            public void run() {
                // runOnUiThread called from this worker thread posts the Runnable to the main
                // thread, so the CountDownTimer is created and started on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initCountDownTimerDelay();
                    }
                });
            }
        }).start();
    }

    private void findViewForCheck(View dialogView) {
        // These views come from the inflated dialog layout, not the activity, so the IDs must
        // exist in dialog_prompt_search.
        iv_close_dialog = (ImageView) dialogView.findViewById(R.id.iv_close_dialog);
        btnGetHelp = (Button) dialogView.findViewById(R.id.btn_dialog_get_help);
        btnStaySearch = (Button) dialogView.findViewById(R.id.btn_stay_search);
    }

    /**
     * 初始化动画
     */
    private void initAnimation() {
        ImageView iv_animation_low = (ImageView) findViewById(R.id.iv_low);
        ImageView iv_animation_mid = (ImageView) findViewById(R.id.iv_mid);
        iv_animation_low.setBackgroundResource(R.drawable.animation3);
        // The casts require animation3 and animation_blue_light_flash to be animation-list
        // drawables; both are started in onStart, which follows onCreate.
        animationDrawable = (AnimationDrawable) iv_animation_low.getBackground();
        iv_animation_mid.setBackgroundResource(R.drawable.animation_blue_light_flash);
        animationDrawable2 = (AnimationDrawable) iv_animation_mid.getBackground();
    }

    private void initViews() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.lvSearchedDev.setLayoutManager(lm);
        // The adapter copies mDatas when constructed, so later changes reach it only through
        // updateDataSrc.
        mAdapter = new SearchAdapter(this, mDatas);
        binding.lvSearchedDev.setAdapter(mAdapter);

        Intent intent = getIntent();
        // A missing extra yields null here.
        ssid = intent.getStringExtra("ssid");
        pwd = intent.getStringExtra("pwd");

        entity = new WifiInfoEntity();
        entity.setSsid(ssid);
        entity.setPassword(pwd);

        // 点击扫描二维码
        binding.rlShowQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchActivity.this, WifiSignalActivity.class);
                startActivity(intent);
            }
        });

        // 点击返回上一页
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_search_dev;
    }
    @Override
    protected void initData() {
        // The new presenter is not stored here; mPersenter is set only when setPresenter is called
        // with it.
        new SearchPresenter(this, this);
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        mPersenter = presenter;
        // start runs as soon as the presenter is handed over.
        mPersenter.start();
    }

    @Override
    public void onStartSearchingDevice() {

    }

    @Override
    public void onStopSearchingDevice() {

    }

    @Override
    public void onSearchDeviceInfoResultBack(List<DeviceInfoEntity> list) {
        SLog.e("设备个数为" + "--------------" + list.size());
        // Removes entries with an empty device id in place, stepping i back after each removal so
        // the entry that slides into slot i is checked too; e.g. ids ["", "", "A"] leave just
        // ["A"]. getDeviceId must not return null, and the caller's list is modified.
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).getDeviceId().equals("")) {
                list.remove(i);
                i--;
            }
        }
        // Replaces rather than appends, so each callback shows the latest full result set; the
        // adapter then takes its own copy.
        mDatas.clear();
        mDatas.addAll(list);
        mAdapter.updateDataSrc(mDatas);
    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the animations restart here; searching and the countdown are started in onCreate,
        // by the dialog's continue button and in onResume after a pause.
        animationDrawable.start();
        animationDrawable2.start();

    }

    @Override
    protected void onStop() {
        super.onStop();
        mPersenter.stopSmartAdd();
        mPersenter.stopSearchDevice();
        timer.cancel();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (searchPaused) {
            searchPaused = false;
            mPersenter.startSmartAdd(entity);
            mPersenter.startSearchDevice();
            if (dialog_new != null) {
                initCountDownTimerDelay();
            } else {
                initCountDownTimer();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        searchPaused = dialog_new == null || !dialog_new.isShowing();
        // onPause, onStop and onDestroy all repeat these stop calls, so the presenter's stop
        // methods can be called several times in a row.
        mPersenter.stopSmartAdd();
        mPersenter.stopSearchDevice();
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPersenter.stopSmartAdd();
        mPersenter.stopSearchDevice();
        timer.cancel();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(closeReceiver);
    }
}
