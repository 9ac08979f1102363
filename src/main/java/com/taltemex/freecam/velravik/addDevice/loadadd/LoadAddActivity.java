/*
 * Shows the waiting screen while Wi-Fi credentials are sent to a camera and the local network is
 * searched for it. onCreate reads the SSID and password from the launch intent and hands them to
 * the presenter to start the sending and the search. It also starts the flashing-light animations
 * and a 180 second countdown. When the countdown ends, a dialog stops both tasks and offers to
 * search again, open Wi-Fi help or return to the main screen. Pausing, stopping or destroying the
 * screen also stops both tasks and cancels the timer, and a close broadcast finishes it.
 */
package com.taltemex.freecam.velravik.addDevice.loadadd;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.addDevice.airLink.AirLinkActivity;
import com.taltemex.freecam.velravik.addDevice.entity.DeviceInfoEntity;
import com.taltemex.freecam.velravik.addDevice.entity.WifiInfoEntity;
import com.taltemex.freecam.velravik.addDevice.search.SearchActivity;
import com.taltemex.freecam.velravik.helpCenter.MoreHelp_Prompt.WifiSignalActivity;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.taltemex.freecam.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: wifi加载等待的页面
 *
 */
public class LoadAddActivity extends BaseActivity implements LoadAddContract.View {


    /**
     * Created in onCreate with this activity as both context and view; every lifecycle stop relies
     * on it being set.
     */
    private LoadAddContract.Presenter mPresenter;
    /**
     * Built in initView from the ssid and pwd extras and passed to startSmartAdd.
     */
    WifiInfoEntity entity;
    /**
     * Holds whichever countdown was created last; the pause, stop and destroy callbacks cancel it.
     */
    CountDownTimer timer;
    private Button btnShareReturn;
    private TextView tv_Timer;
    private RelativeLayout rlSearchShow;
    private RelativeLayout rlSearch;
    private RelativeLayout rlBuilder;
    private RelativeLayout rlSearchHelp;
    AnimationDrawable animationDrawable;
    AnimationDrawable animationDrawable2;
    private AlertDialog dialog_new;
    Button btn_get_help, btn_stay_search;
    private LinearLayout ll_linearLayout;
    private ImageView iv_close_dilog;
    /**
     * Kept from the launch intent so a new search screen can be opened with the same credentials.
     */
    private String ssid, pwd;

    /**
     * The extras set here are read back in initView; a null ssid or pwd is passed along as null.
     */
    public static void startActivity(Context context, String ssid, String pwd) {
        Intent it = new Intent(context, LoadAddActivity.class);
        it.putExtra("ssid", ssid);
        it.putExtra("pwd", pwd);
        context.startActivity(it);
    }


    //最外层的背景布局
    RelativeLayout rl_search_dev_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_add);
        mPresenter = new LoadAddPresenter(this, this);
        initView();
        SetUIBelowSystemBar();
        // Sending and searching start together; both are stopped again by the dialog and by the
        // lifecycle callbacks.
        mPresenter.startSmartAdd(entity);
        mPresenter.startSearchDevice();
        // The animations are only prepared here and started in onStart, which runs after onCreate.
        initAnimation();
        initCountDownTimer();

        // Any sender of this action finishes the screen and sets
        // AirLinkActivity.Identificatie_code to 1; the receiver is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter("con.lcry.close.activity");
        closeReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
                AirLinkActivity.Identificatie_code = 1;
            }
        };
        registerReceiver(closeReceiver, intentFilter);
    }

    BroadcastReceiver closeReceiver;

    /**
     * Pushes the title layout down by the system status bar height so it sits below the bar. If
     * the dimension is not found, the height stays 0 and no margin is added. The cast requires the
     * title's parent to be a RelativeLayout.
     */
    private void SetUIBelowSystemBar() {

        int resourceId = 0;
        int height = 0;
        resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = getApplicationContext().getResources()
                    .getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) rl_search_dev_title
                .getLayoutParams();
        layoutParam.topMargin = height;
        rl_search_dev_title.setLayoutParams(layoutParam);
    }

    public void setTitleColor() {
        // Below KitKat the status bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活导航栏设置
            tintManager.setStatusBarTintEnabled(true);
            // 设置一个颜色
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);
        }
    }

    /**
     * Sets or clears only the translucent-status bit and keeps all other window flags;
     * setAttributes is needed for the change to take effect.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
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


    private void initCountDownTimer() {
        // Counts 180000 ms in 1000 ms steps and shows whole seconds left, e.g. 179999 ms shows
        // "(179)".
        timer = new CountDownTimer(180000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_Timer.setText("(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                tv_Timer.setVisibility(View.GONE);
                // Both values of the stored flag lead to the same steps: the countdown text is
                // hidden and cleared and the search dialog opens.
                SharedPreferences preferences = getSharedPreferences("load", MODE_PRIVATE);
                int flag = preferences.getInt("flag", 0);
                if (flag == 1) {
                    tv_Timer.setVisibility(View.GONE);
                    tv_Timer.setText("");
                    initDialog();

                } else {
                    tv_Timer.setVisibility(View.GONE);
                    tv_Timer.setText("");
                    initDialog();
                }
            }
        }.start();
    }

    //重试
    private void initCountDownTimerDelay() {
        // Longer 300000 ms countdown. When it ends with the stored flag at 1, it shows the search
        // failure message and closes the screen; otherwise it only hides the countdown.
        timer = new CountDownTimer(300000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_Timer.setText("(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                SharedPreferences preferences = getSharedPreferences("load", MODE_PRIVATE);
                int flag = preferences.getInt("flag", 0);
                if (flag == 1) {
                    tv_Timer.setVisibility(View.GONE);
                    tv_Timer.setText("");
                    ToastUtil.showToast(LoadAddActivity.this, getResources().getString(R.string.java_sa_search_fail));
                    finish();
                } else {
                    tv_Timer.setVisibility(View.GONE);
                    tv_Timer.setText("");
                }

            }
        }.start();
    }

    /**
     * @Title: initDialog
     * @Description: 弹出搜索对话框
     */
    private void initDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View dialogView = View.inflate(this, R.layout.dialog_prompt_search, null);
        //设置提示窗的内容
        dialogBuilder.setView(dialogView);
        //检查dialog中的子控件
        findViewForCheck(dialogView);
        // Built non-cancelable so the user has to pick one of the three actions below.
        dialog_new = dialogBuilder.setCancelable(false).create();
        dialog_new.show();
        // Showing the dialog ends the sending and the device search before the user chooses what
        // to do next.
        mPresenter.stopSmartAdd();
        mPresenter.stopSearchDevice();
        // findViewForCheck must have run first, because it assigns the buttons used here.
        btn_stay_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_new.dismiss();
                // Opens the search screen with the same credentials and closes this one.
                SearchActivity.startActivity(LoadAddActivity.this, ssid, pwd);
                finish();
            }
        });
        btn_get_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_new.dismiss();

                //直接跳转到WifiSignalActivity页面
                Intent intent = new Intent(LoadAddActivity.this, WifiSignalActivity.class);
                // Help opens on top of this screen without finishing it.
                startActivity(intent);


            }
        });
        iv_close_dilog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_new.dismiss();
                // Opens the main screen; this screen is not finished here.
                Intent intent = new Intent(LoadAddActivity.this, MainUIActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * 在UI线程上重新开始较长的倒计时
     */
    private void reTime() {
        // The countdown is created inside runOnUiThread, so it is built on the UI thread even
        // though a new thread makes the request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initCountDownTimerDelay();
                    }
                });

            }
        }).start();

    }

    /**
     * @Title: findViewForCheck
     * @Description: 获取dialog中的子控件
     */
    private void findViewForCheck(View dialogView) {
        // Must run before initDialog sets its listeners, or the button fields stay null.
        btn_get_help = (Button) dialogView.findViewById(R.id.btn_dialog_get_help);
        btn_stay_search = (Button) dialogView.findViewById(R.id.btn_stay_search);
        iv_close_dilog = (ImageView) dialogView.findViewById(R.id.iv_close_dialog);
    }

    /**
     * @Title: initAnimation
     */
    private void initAnimation() {
        ImageView iv_red_light_flash = (ImageView) findViewById(R.id.iv_red_light_flash);
        ImageView iv_blue_light_flash = (ImageView) findViewById(R.id.iv_blue_light_flash);
//将帧动画资源文件设为图片背景
        iv_red_light_flash.setBackgroundResource(R.drawable.animation_red_light_flash);
        iv_blue_light_flash.setBackgroundResource(R.drawable.animation_blue_light_flash);

        // The casts hold because the backgrounds were just set to frame animation resources.
        animationDrawable = (AnimationDrawable) iv_red_light_flash.getBackground();
        animationDrawable2 = (AnimationDrawable) iv_blue_light_flash.getBackground();

    }

    /**
     * Finds all views, builds the Wi-Fi entity from the intent extras and wires the return and
     * help buttons. onCreate relies on it running before the entity and the title layout are used.
     */
    private void initView() {
        rl_search_dev_title = (RelativeLayout) findViewById(R.id.rl_search_dev_title);
        tv_Timer = (TextView) findViewById(R.id.tv_timer);
        btnShareReturn = (Button) findViewById(R.id.btn_share_return);
        rlBuilder = (RelativeLayout) findViewById(R.id.rl_builder);
        rlSearchShow = (RelativeLayout) findViewById(R.id.rl_search_show);
        rlSearch = (RelativeLayout) findViewById(R.id.rl_search);
        rlSearchHelp = (RelativeLayout) findViewById(R.id.rl_search_help);
        ll_linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        Intent intent = getIntent();
        ssid = intent.getStringExtra("ssid");
        pwd = intent.getStringExtra("pwd");
        entity = new WifiInfoEntity();
        entity.setSsid(ssid);
        entity.setPassword(pwd);
        btnShareReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlSearchHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoadAddActivity.this, WifiSignalActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onStartSearchingDevice() {

    }

    @Override
    public void onStopSearchingDevice() {

    }

    /**
     * Holds only the latest search result; each callback replaces the whole list.
     */
    private List<DeviceInfoEntity> mDatas = new ArrayList<>();

    @Override
    public void onSearchDeviceInfoResultBack(List<DeviceInfoEntity> list) {
        // list must not be null, since addAll throws on null.
        mDatas.clear();
        mDatas.addAll(list);

    }

    @Override
    public void controlView(boolean show) {
        // false only reveals the search layout; true shows the result layout and hides the search,
        // builder and help layouts.
        if (!show) {
            rlSearch.setVisibility(View.VISIBLE);

        } else {
            rlSearchShow.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.GONE);
            rlBuilder.setVisibility(View.GONE);
            rlSearchHelp.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(LoadAddContract.Presenter presenter) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_load_add;
    }

    @Override
    protected void initData() {

    }


    @Override
    public void showMsg(String msg) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both animation fields are set in onCreate, which always runs before onStart.
        animationDrawable.start();
        animationDrawable2.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The same stops run on pause, stop and destroy, so the sending, the search and the
        // countdown end whichever way the screen leaves the foreground.
        mPresenter.stopSmartAdd();
        mPresenter.stopSearchDevice();
        timer.cancel();
    }

    /**
     * Set when onPause has stopped the tasks, so onResume knows to start them again; not set while
     * the timeout dialog shows, which keeps them stopped until the user picks an action.
     */
    private boolean mStoppedOnPause = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (mStoppedOnPause) {
            mStoppedOnPause = false;
            mPresenter.startSmartAdd(entity);
            mPresenter.startSearchDevice();
            tv_Timer.setVisibility(View.VISIBLE);
            initCountDownTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.stopSmartAdd();
        mPresenter.stopSearchDevice();
        timer.cancel();
        mStoppedOnPause = dialog_new == null || !dialog_new.isShowing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.stopSmartAdd();
        mPresenter.stopSearchDevice();
        timer.cancel();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(closeReceiver);
    }
}
