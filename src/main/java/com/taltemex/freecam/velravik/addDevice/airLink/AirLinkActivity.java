/*
 * Collects the phone's current Wi‑Fi name and a typed password, then passes both to
 * LoadAddActivity or SearchActivity according to a flag stored in the "air_link_data" preferences.
 * onCreate builds the binding, the dialogs and the listeners, then asks for location permission
 * and, off Wi‑Fi, also shows a dialog asking the user to connect. Timers started in onResume and
 * onRestart post messages to mHandler every 2 seconds: one refreshes the SSID, the other closes
 * that dialog once a name is known. onResume also re-prepares the Airlink singleton, and onDestroy
 * cancels both timers, unregisters the close receiver and stops Airlink.
 */
package com.taltemex.freecam.velravik.addDevice.airLink;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velravik.sdk.device.airlink.Airlink;
import com.lordario.SLog;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.addDevice.loadadd.LoadAddActivity;
import com.taltemex.freecam.velravik.addDevice.search.SearchActivity;
import com.taltemex.freecam.velravik.helpCenter.MoreHelp_Prompt.WifiAirLinkActivity;
import com.taltemex.freecam.databinding.ActivityAirLinkBinding;
import com.taltemex.freecam.util.NetWorkUtil;
import com.taltemex.freecam.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import ru.alexbykov.nopermission.PermissionHelper;

public class AirLinkActivity extends BaseActivity implements AirLinkContract.View {
    private ActivityAirLinkBinding binding;
    private String pwd;
    private String ssid;
    //是否显示密码
    private boolean ISVISIBLE = true;
    /**
     * timer and task drive the SSID refresh (message 0); timer1 and task1 drive the closing of the
     * Wi‑Fi dialog (message 1). Each is set back to null once it has been cancelled.
     */
    private Timer timer;
    private Timer timer1;
    private TimerTask task;
    private TimerTask task1;

    private PermissionHelper mPermissionHelper;
    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;
    private String jump_flag;


    Button btn_dialog;
    Button btn_cancel_dialog;
    ImageView iv_dialog;
    RelativeLayout rl_dialog;
    private android.support.v7.app.AlertDialog dialog_new;
    private android.support.v7.app.AlertDialog dialog_wifi_remind;
    Button btn_wifi_remind;


    AnimationDrawable animationDrawable;
    private AlertDialog.Builder builder;
    private AirLinkContract.Presenter mPresenter;

    //是否已经获得了wifi名称，未获得时定时获取
    private boolean boolean_ssid;


    BroadcastReceiver closeReceiver;

    /**
     * Public and static, so other code can set it. onRestart skips the dialog-closing poll when it
     * equals 1.
     */
    public static int Identificatie_code;

    /**
     * Starts the screen with no extras; the SSID is read from the system instead.
     */
    public static void startActivity(Context context) {
        Intent it = new Intent(context, AirLinkActivity.class);
        context.startActivity(it);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_air_link;
    }

    @Override
    protected void initData() {
        // The presenter instance is not kept here; mPresenter is filled in only through
        // setPresenter.
        new AirLinkPresenter(this, this);
    }

    /**
     * Created as a field, so it is bound to the thread that constructs the activity. Messages
     * posted from the Timer threads are therefore handled on the UI thread, where touching views
     * is allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message Msg) {
            // Message 0 rereads the SSID, shows it, and stops its own timer once a real name
            // replaces the "<unknown ssid>" placeholder.
            if (Msg.what == 0) {
                ssid = NetWorkUtil.INSTANCE.getWifiSsid();
                binding.tvShowWifiName.setText(ssid);
                if (!ssid.equals("<unknown ssid>")) {
                    if (timer != null) {
                        timer.cancel();
                        task.cancel();
                        timer = null;
                        task = null;
                    }
                }
            } else if (Msg.what == 1) {
                // Message 1 does not reread the SSID. It relies on ssid having been refreshed by
                // message 0 or by setListerView.
                if (!ssid.equals("<unknown ssid>")) {
                    dialog_wifi_remind.dismiss();
                    if (timer1 != null) {
                        timer1.cancel();
                        task1.cancel();
                        timer1 = null;
                        task1 = null;
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before SetUIBelowSystemBar and the view setup that follows,
        // because both use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_air_link);
        SetUIBelowSystemBar();
        //获取位置权限
        mPermissionHelper = new PermissionHelper(this);
        // initViews has to run before initDialog, because initDialog may show dialog_wifi_remind,
        // which initViews creates.
        initViews();
        setListerView();
        initDialog();
        // Any broadcast with action "con.lcry.close.activity" finishes this screen. It is
        // registered here and unregistered in onDestroy.
        closeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        IntentFilter intentFilter = new IntentFilter("con.lcry.close.activity");
        registerReceiver(closeReceiver, intentFilter);


    }

    //设计UI部分适配各种机器
    private void SetUIBelowSystemBar() {
        // If the system has no "status_bar_height" resource, the height stays 0 and the title bar
        // is not moved.
        int statusBarHeight = 0;
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        //标题栏下移状态栏的高度
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.rlAirLinkTitle.getLayoutParams();
        layoutParam.topMargin = statusBarHeight;
        binding.rlAirLinkTitle.setLayoutParams(layoutParam);
    }

    /**
     * 判断wifi频段
     */
    private void initIs24GHz() {
        // Chooses the next step from the Wi‑Fi frequency in MHz. For example, 2437 starts with "2"
        // and goes straight to SearchActivity, while 5180 starts with "5" and shows the 5 GHz
        // prompt. A frequency starting with any other digit does nothing. Before API 21 the
        // frequency is not read, and the flow always continues to search.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (Build.VERSION.SDK_INT >= 21) {
            int Hz = wifiInfo.getFrequency();
            if (("" + Hz).startsWith("2")) {
                SearchActivity.startActivity(mContext, ssid, pwd);
            } else if (("" + Hz).startsWith("5")) {
                showWifiDialog();
            }
        } else {
            SearchActivity.startActivity(mContext, ssid, pwd);
        }
    }

    //提示连接wifi
    private void showWifiRemindDialog() {


        // The dialog cannot be cancelled, so it closes only through this button or through message
        // 1 in mHandler. The listener is set again on every show.
        dialog_wifi_remind.show();
        btn_wifi_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.settings.WIFI_SETTINGS");
                startActivity(intent);
                dialog_wifi_remind.cancel();
            }
        });


    }

    //显示5G wifi
    private void showWifiDialog() {
        // Builds a new non-cancellable dialog on every call. findViewCheck fills btn_dialog and
        // btn_cancel_dialog from this dialog's view before they are used. "Next" continues to
        // SearchActivity with the same ssid and pwd.
        AlertDialog.Builder dialogBuilder_new = new AlertDialog.Builder(this, R.style.AlertDialog);
        View dialogView_new = View.inflate(this, R.layout.dialog_wifi_prompt, null);
        dialogBuilder_new.setView(dialogView_new);
        findViewCheck(dialogView_new);
        dialog_new = dialogBuilder_new.setCancelable(false).create();
        dialog_new.show();
        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.startActivity(mContext, ssid, pwd);
                dialog_new.dismiss();
            }
        });
        btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_new.dismiss();
            }
        });
    }

    //动画
    private void initDialog() {
        // animationDrawable is captured here and started in onStart, so onStart depends on this
        // having run in onCreate.
        ImageView ivDeviceInited = (ImageView) findViewById(R.id.iv_device_inited);
        ivDeviceInited.setBackgroundResource(R.drawable.animation3);
        // 获得动画播放
        animationDrawable = (AnimationDrawable) ivDeviceInited.getBackground();
        //先获取权限，如果当前用户不是wifi状态，提示用户wifi
        getDeviceInfo();
        if (!isWifi(this)) {
            showWifiRemindDialog();
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    public void setTitleColor() {
        //4.4版本及以上才能使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Sets the translucent status flag first, then tints the status bar area with the
            // transparent title colour.
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Reads the current attributes and changes only the translucent-status bit, so the
        // window's other flags are kept.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;//一个常量
        if (on) {
            winParams.flags |= bits;//“|”是位运算里面，或运算（相同位置只要有一个为1就为1，全部为0才是0 ）；“|=”是或等于
        } else {
            winParams.flags &= ~bits;//“&”是位运算里面，与运算,值都为1才是1；“～”取反
        }
        win.setAttributes(winParams);

    }

    /**
     * 检查当前手机是否wifi网络
     */
    private static boolean isWifi(Context mContext) {
        // Returns false when there is no active network or when the active network is not Wi‑Fi,
        // for example mobile data.
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }


    /**
     * Assigns the shared dialog fields from the given dialog view; iv_dialog and rl_dialog are
     * overwritten on every call.
     */
    private void findViewForCheck(View dialogView) {
        iv_dialog = (ImageView) dialogView.findViewById(R.id.iv_show_device_inited);
        rl_dialog = (RelativeLayout) dialogView.findViewById(R.id.rl_dialog);
        btn_dialog = (Button) dialogView.findViewById(R.id.btn_dialog_next);
    }


    private void findViewCheck(View dialogView) {
        rl_dialog = (RelativeLayout) dialogView.findViewById(R.id.rl_dialog);
        btn_dialog = (Button) dialogView.findViewById(R.id.btn_dialog_next);
        btn_cancel_dialog = (Button) dialogView.findViewById(R.id.btn_dialog_cancel);
    }

    private void findViewWifiRemind(View dialogView) {
        btn_wifi_remind = (Button) dialogView.findViewById(R.id.btn_wifi_remind);
    }

    private void initViews() {

        // The Wi‑Fi dialog is built once, cannot be cancelled, and is kept in dialog_wifi_remind
        // so that showWifiRemindDialog, mHandler and the button can all reach it.
        AlertDialog.Builder dialogBuilder_wifi_remind = new AlertDialog.Builder(this, R.style.AlertDialog);
        View dialogView_wifi_remind = View.inflate(this, R.layout.dialog_wifi_remind, null);
        dialogBuilder_wifi_remind.setView(dialogView_wifi_remind);
        findViewWifiRemind(dialogView_wifi_remind);
        dialog_wifi_remind = dialogBuilder_wifi_remind.setCancelable(false).create();

        //眼睛的显示和隐藏
        binding.ivShowOrHidePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ISVISIBLE) {
                    // Each tap switches the input type and the eye icon together and records the
                    // new state in ISVISIBLE.
                    binding.etInputWifiPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.ivShowOrHidePwd.setBackgroundResource(R.drawable.bg_hide_pwd);
                    ISVISIBLE = false;
                } else {
                    binding.etInputWifiPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.ivShowOrHidePwd.setBackgroundResource(R.drawable.bg_show_pwd);
                    ISVISIBLE = true;
                }
            }
        });
    }

    /**
     * Wires the start, return, help and Wi‑Fi check buttons, and shows the SSID known at creation
     * time.
     */
    private void setListerView() {
        //拿到SSID
        ssid = NetWorkUtil.INSTANCE.getWifiSsid();
        if (ssid.equals("<unknown ssid>")) {
            boolean_ssid = false;
        }
        binding.tvShowWifiName.setText(ssid);

        binding.btnStartAirLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty password never continues; it only shows a confirmation dialog.
                if (binding.etInputWifiPwd.getText().length() == 0) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(AirLinkActivity.this, R.style.AlertDialog);
                    View dialogView = View.inflate(AirLinkActivity.this, R.layout.dialog_airlink_pwd_null, null);
                    dialogBuilder.setView(dialogView);
                    Button btnDialogSure = (Button) dialogView.findViewById(R.id.btn_pwd_null_sure);
                    final android.support.v7.app.AlertDialog dialog_init = dialogBuilder.setCancelable(false).create();
                    dialog_init.show();
                    btnDialogSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog_init.dismiss();
                        }
                    });

                } else {
                    //拿到密码
                    pwd = binding.etInputWifiPwd.getText().toString();

                    SharedPreferences pre = getSharedPreferences("air_link_data", Context.MODE_PRIVATE);
                    // The flag defaults to an empty string. "0" opens LoadAddActivity, "1" runs
                    // the frequency check, and any other value, including a missing one, leaves
                    // the user on this screen.
                    jump_flag = pre.getString("jump_flag", "");

                    if (jump_flag.equals("0")) {
                        //跳转到LoadAddActivity
                        LoadAddActivity.startActivity(mContext, ssid, pwd);
                    } else if (jump_flag.equals("1")) {
                        //判断wifi频段后跳转到搜索
                        initIs24GHz();
                    }

                }

            }
        });
        // Limits the typed password to 64 characters.
        binding.etInputWifiPwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});

        //返回上一页按键
        binding.btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //更多帮助
        binding.llMoreHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AirLinkActivity.this, WifiAirLinkActivity.class);
                startActivity(intent);
            }
        });

        //wifi检测
        binding.btnDetetionWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到检测
                DetetionActivity.startActivity(mContext, ssid);

            }
        });

    }


    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void setPresenter(AirLinkContract.Presenter presenter) {
        // Stores the presenter and starts it straight away, so start runs inside the presenter's
        // registration.
        mPresenter = presenter;
        presenter.start();
    }


    /**
     * 获取位置权限
     */
    private void getDeviceInfo() {
        // Asks for fine and coarse location together. The helper receives the outcome only because
        // onRequestPermissionsResult forwards the results to it.
        mPermissionHelper.check(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onSuccess(this::onSuccess)
                .onDenied(this::onDenied)
                .onNeverAskAgain(this::onNeverAskAgain)
                .run();
    }

    private void onSuccess() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("\nWIFI SSID-->").append(NetWorkUtil.INSTANCE.getWifiSsid());

    }

    private void onDenied() {
        // Both refusal paths only show a toast; the screen stays usable.
        ToastUtil.showToast(AirLinkActivity.this, getResources().getString(R.string.java_aalink_permission_refuse));
    }

    private void onNeverAskAgain() {
        ToastUtil.showToast(AirLinkActivity.this, getResources().getString(R.string.java_aalink_permission_no_longer_ask));
    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, none of the success, denied or never-ask callbacks would fire.
        mPermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the animation each time the screen becomes visible again.
        animationDrawable.start();
        SLog.e("onStart");
    }

    @Override
    protected void onRestart() {
        SLog.e("onRestart");
        super.onRestart();
        //返回Activity后定时查询Wifi名称，获取到后关闭wifi提示框
        if (Identificatie_code != 1) {
            // Posts message 1 right away and then every 2000 ms. It runs after the user comes back
            // to this screen, for example from the system Wi‑Fi settings.
            if (timer1 != null) {
                timer1.cancel();
                task1.cancel();
            }
            task1 = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = System.currentTimeMillis();
                    mHandler.sendMessage(message);
                }
            };
            timer1 = new Timer();
            timer1.schedule(task1, 0, 2000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SLog.e("onResume");
        //每隔2000ms获取一次Wifi名称，直到获取到不为"<unknown ssid>"的SSID name，然后就关闭定时器
        if (!boolean_ssid) {
            // The first message goes out immediately, so the label is refreshed as soon as the
            // screen resumes.
            if (timer != null) {
                timer.cancel();
                task.cancel();
            }
            task = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = System.currentTimeMillis();
                    mHandler.sendMessage(message);
                }
            };
            timer = new Timer();
            timer.schedule(task, 0, 2000);
        }
        //重新准备Airlink
        if (Airlink.getInstance().isPrepared()) {
            // Stopping before prepare means every resume begins from a freshly prepared Airlink
            // with an interval of 2.
            Airlink.getInstance().stop();
        }
        Airlink.getInstance().setInterval(2);
        Airlink.getInstance().prepare();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so that their threads stop posting to mHandler after the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
            task.cancel();
            timer = null;
            task = null;
        }
        if (timer1 != null) {
            timer1.cancel();
            task1.cancel();
            timer1 = null;
            task1 = null;
        }
        //广播取消注册
        unregisterReceiver(closeReceiver);
        if (Airlink.getInstance().isPrepared()) {
            Airlink.getInstance().stop();
        }
    }
}
