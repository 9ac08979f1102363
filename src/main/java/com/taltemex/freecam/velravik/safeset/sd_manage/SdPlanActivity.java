/*
 * Edits one of three SD-card recording plans held in a byte array passed in by the caller, then
 * sends the whole array back to the device. loadIntent reads the chosen plan's switch, start and
 * end times and weekday flags from fixed offsets into fields. The time pickers and the weekday
 * dialog change those fields and the array, and saveSet writes the times, switch and flag bytes
 * back before sending on channel 24 and finishing. Plan blocks sit 13 bytes apart, with the switch
 * at 5, 18 and 31, times at 6, 19 and 32, and weekdays at 10, 23 and 36. An extend-data callback
 * for the device is registered on create and removed on the first data received, on a send error,
 * or on destroy.
 */
package com.taltemex.freecam.velravik.safeset.sd_manage;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.ParseException;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.databinding.ActivitySdPlanBinding;
import com.taltemex.freecam.introduction.SdManagerLigheTimePicker;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import rx.Subscriber;

/**
 * @Description: sd卡计划进入设置
 */
public class SdPlanActivity extends BaseActivity {
    /**
     * Extra keys are prefixed with the class name so they cannot collide with other extras in the
     * same Intent.
     */
    private static final String KEY_DEVICE_ID = SdPlanActivity.class.getName() + ".KEY_DEVICE_ID";
    private static final String KEY_NUMBER = SdPlanActivity.class.getName() + ".KEY_NUMBER";
    private static final String KEY_DATA = SdPlanActivity.class.getName() + ".KEY_DATA";

    private Device mDevice;
    private String mDeivceId;
    private ActivitySdPlanBinding binding;
    /**
     * plan2Flag is read from byte 17 and plan3Flag from byte 43, and saveSet writes each back for
     * plan 2 and plan 3.
     */
    private int plan2Flag;
    private int plan3Flag;

    /**
     * Hours and minutes of the plan being edited; loaded from the array, replaced by the pickers,
     * and cast back to bytes on save.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private SdManagerLigheTimePicker sdManagerLigheTimePicker;
    /**
     * Seven weekday flags, index 0 for Monday through index 6 for the last dialog item, 1 for
     * selected and 0 otherwise; replaced by a copy of the plan's weekday bytes in loadIntent.
     */
    private byte[] week_byte = new byte[7];
    /**
     * Switch byte of plan 1, 2 or 3; only the one matching mPlanNum is loaded and saved.
     */
    private int swicth_one;
    private int swicth_two;
    private int swicth_three;
    private int mPlanNum;

    /**
     * Whole plan array from the Intent; setDeviceData and saveSet edit it in place.
     */
    private byte[] deviceData;
    /**
     * Milliseconds from parsing each time as HH:mm, so only their order matters; saveSet requires
     * timesStart below timesEnd.
     */
    private long timesStart;
    private long timesEnd;

    /**
     * The array must be long enough for the chosen plan's offsets, which reach index 43 for plan
     * 3; the plan number selects which block is edited.
     */
    public static void startActivity(Context context, String deviceId, int planNumber, byte[] data) {
        Intent intent = new Intent(context, SdPlanActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        intent.putExtra(KEY_NUMBER, planNumber);
        intent.putExtra(KEY_DATA, data);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_sd_plan;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created first because SetUIBelowSystemBar and loadIntent both write to
        // its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sd_plan);

        // 标题栏下移状态栏的高度
        SetUIBelowSystemBar();

        // loadIntent must run before init, which registers the callback and looks up the device
        // with the id loadIntent sets.
        loadIntent();
        initView();
        init();
    }

    // 按状态栏高度设置标题栏的topMargin
    private void SetUIBelowSystemBar() {
        int statusHeight = 0;
        // The platform dimen is looked up by name; if it is absent, resourceId is 0 and the top
        // margin stays 0.
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.rlSdplanTitle.getLayoutParams(); //获取当前控件的布局对象
        linearParams.topMargin = statusHeight;// 设置topMargin
        binding.rlSdplanTitle.setLayoutParams(linearParams);
    }

    private void init() {
        // The cached device fetched here is what sendPlanData addresses its command to.
        registerCallback(mDeivceId, callback);
        mDevice = DeviceCache.getInstance().getDevice(mDeivceId);
    }

    private void initView() {
        //回退按钮
        binding.velravikSocketTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNormalDialog();
            }
        });
        //开始时间
        binding.velravikSettingSdPlanStartTimeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker replaces the shared field on every click, so its handler always
                // writes the start fields.
                initStartTimeDataPicker();
                sdManagerLigheTimePicker.show("1970-01-01");
            }
        });
        //结束时间
        binding.velravikSettingSdPlanEndTimeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt here so the shared picker now reports into the end fields instead.
                initEndTimeDataPicker();
                sdManagerLigheTimePicker.show("1970-01-01");
            }
        });
        //重复周期的button事件
        binding.velravikSettingSdPlanRepeatRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMultiChoiceItems();
            }
        });
        //确定按钮
        binding.velravikSettingSdManageEnsureIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSet();
            }
        });
    }

    public void setTitleColor() {
        // Translucent status bars exist only from KitKat on, so older systems are left unchanged.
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
            // Only the translucent-status bit is set or cleared; other window flags are kept.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    // 保存操作
    private void saveSet() {
        // Equal times are rejected, and so is an end before the start, such as 22:00 to 06:00; the
        // toast shows, nothing is written, and the activity stays open.
        if (timesStart >= timesEnd) {
            Toast.makeText(mContext, R.string.interval, Toast.LENGTH_SHORT).show();
        } else {
            // Each plan's block starts 13 bytes after the previous one: plan 1 has its switch at 5
            // and times at 6 to 9, plan 2 at 18 and 19 to 22, plan 3 at 31 and 32 to 35. Weekday
            // bytes are written earlier by setDeviceData.
            if (mPlanNum == 1) {
                deviceData[6] = (byte) startHour;
                deviceData[7] = (byte) startMinute;
                deviceData[8] = (byte) endHour;
                deviceData[9] = (byte) endMinute;
                deviceData[5] = (byte) swicth_one;
                deviceData[17] = 0;// plan2flag =0;
                // Index 4 is always set to 24 before sending, the same value that sendPlanData
                // passes as the channel number.
                deviceData[4] = 24;
            } else if (mPlanNum == 2) {
                deviceData[19] = (byte) startHour;
                deviceData[20] = (byte) startMinute;
                deviceData[21] = (byte) endHour;
                deviceData[22] = (byte) endMinute;
                deviceData[18] = (byte) swicth_two;
                deviceData[30] = 0;// plan3flag =0;
                deviceData[4] = 24;
                // Byte 17, which a plan 1 save sets to 0, gets back the plan 2 flag loaded in
                // loadIntent.
                deviceData[17] = (byte) plan2Flag;
            } else if (mPlanNum == 3) {
                deviceData[32] = (byte) startHour;
                deviceData[33] = (byte) startMinute;
                deviceData[34] = (byte) endHour;
                deviceData[35] = (byte) endMinute;
                deviceData[31] = (byte) swicth_three;
                // Byte 43, right after plan 3's weekday bytes, gets back the flag loaded in
                // loadIntent.
                deviceData[43] = (byte) plan3Flag;
                deviceData[4] = 24;
            }

            // 发送时间设备数据下来 至设备
            sendPlanData(deviceData);
            // The edited array is handed to SdManageActivity's static storageData field before
            // this screen closes.
            SdManageActivity.storageData = deviceData;

            // The screen closes as soon as the send is started; the device's answer only reaches
            // the subscriber in sendPlanData.
            finish();
        }
    }


    /**
     * 是否保存设置的对话框
     */
    private void showNormalDialog() {
        // Both buttons start with null listeners; the real handlers are attached after show, and
        // because they replace the dialog's own click handling, each one dismisses the dialog
        // itself.
        final AlertDialog normalDialog = new AlertDialog.Builder(SdPlanActivity.this, R.style.AlertDialog)
                .setTitle(getResources().getString(R.string.sdplan_set_save))
                .setMessage(getResources().getString(R.string.sdplan_or_save))
                .setPositiveButton(getResources().getString(R.string.confirm), null)
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .setCancelable(false)
                .create();
        normalDialog.show();
        //反射改变内容
        try {
            // Reaches the dialog's internal controller by field name to turn the title and message
            // black; if a field is not found the exception is logged and the default colours
            // remain.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(normalDialog);
            //修改内容
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextColor(Color.BLACK);
            //修改标题
            Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitle.setAccessible(true);
            TextView mTitleView = (TextView) mTitle.get(mAlertController);
            mTitleView.setTextColor(Color.BLACK);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        //设置pButton与nButton
        Button pButton = normalDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存当前设置
                normalDialog.dismiss();
                // If the times are out of order, saveSet only shows the interval toast and the
                // activity stays open.
                saveSet();
            }
        });
        Button nButton = normalDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        nButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退出当前窗体
                normalDialog.dismiss();
                // Leaves without touching the array or sending anything to the device.
                finish();
            }
        });
    }


    /**
     * 星期选择弹出对话框
     */
    private void showMultiChoiceItems() {
        // Item order must match week_byte: item i maps to weekday byte i of the plan.
        final String[] items = {getResources().getString(R.string.monday),
                getResources().getString(R.string.tuesday),
                getResources().getString(R.string.wednesday),
                getResources().getString(R.string.thursday),
                getResources().getString(R.string.friday),
                getResources().getString(R.string.saturday),
                getResources().getString(R.string.day)};
        //调用方法解析上面传上来的week_byte
        final boolean[] checkedItems = parseWeekByte(week_byte);
        //提供一个临时包,用来接收返回来的当前状态改变,
        //此处不能直接用checkedItems,防止用户取消操作后造成真实数据改变
        final boolean[] checkedItemsSelect = checkedItems.clone();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.sd_plan_select_week))
                .setMultiChoiceItems(items, checkedItems,
                        new DialogInterface.OnMultiChoiceClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                //保存当前选项的状态
                                checkedItemsSelect[which] = isChecked;
                            }
                        });
        // The negative button carries the OK label and is the only one that commits the choice;
        // dismissing the dialog any other way leaves both the array and week_byte unchanged.
        builder.setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //把选择结果写入当前设备数据
                setDeviceData(mPlanNum, checkedItemsSelect, deviceData);
                // week_byte is refreshed as well, so reopening the dialog starts from the
                // committed choice.
                for (int i = 0; i < checkedItemsSelect.length; i++) {
                    week_byte[i] = (byte) (checkedItemsSelect[i] ? 1 : 0);
                }
            }
        });
        builder.show();

    }

    //选择完周期后,需要更新一下当前设备数据
    private void setDeviceData(int planNum, boolean[] checkedItemsSelect, byte[] deviceData) {
        // Weekday bytes start at 10, 23 or 36; for example plan 2 with Monday and Friday checked
        // sets bytes 23 and 27 to 1 and bytes 24 to 26, 28 and 29 to 0. Any other plan number
        // changes nothing.
        switch (planNum) {
            case 1:
                for (int i = 0; i < checkedItemsSelect.length; i++) {
                    if (checkedItemsSelect[i]) {
                        deviceData[i + 10] = 1;
                    } else {
                        deviceData[i + 10] = 0;
                    }
                }
                break;
            case 2:
                for (int i = 0; i < checkedItemsSelect.length; i++) {
                    if (checkedItemsSelect[i]) {
                        deviceData[i + 23] = 1;
                    } else {
                        deviceData[i + 23] = 0;
                    }
                }
                break;
            case 3:
                for (int i = 0; i < checkedItemsSelect.length; i++) {
                    if (checkedItemsSelect[i]) {
                        deviceData[i + 36] = 1;
                    } else {
                        deviceData[i + 36] = 0;
                    }
                }
                break;
            default:
                break;
        }
    }

    //初始化保存当前周期的状态
    private boolean[] parseWeekByte(byte[] week_byte) {
        // Bytes other than 0 or 1 show as unchecked, since the new array starts all false.
        boolean[] selectState = new boolean[week_byte.length];
        for (int i = 0; i < week_byte.length; i++) {
            if (week_byte[i] == 1) {
                selectState[i] = true;
            } else if (week_byte[i] == 0) {
                selectState[i] = false;
            }
        }
        return selectState;
    }

    // 加载intent
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID)) {
            finish();
        }
        mDeivceId = deviceID;
        // Without a plan number in the Intent the screen edits plan 1.
        mPlanNum = intent.getIntExtra(KEY_NUMBER, 1);
        // The array is read at fixed offsets below with no length check.
        deviceData =  intent.getByteArrayExtra(KEY_DATA);

        // For a plan number other than 1 to 3, nothing is loaded, so the times stay 0 and
        // week_byte stays all zeros.
        switch (mPlanNum) {
            case 1:
                //解析星期的字节
                week_byte = Arrays.copyOfRange(deviceData, 10, 17);
                //获取开始小时
                startHour = deviceData[6];
                //获取开始分钟
                startMinute = deviceData[7];

                //获取结束小时
                endHour = deviceData[8];
                //获取结束分钟
                endMinute = deviceData[9];

                //获取开关状态
                swicth_one = deviceData[5];

                break;
            case 2:
                //解析星期的字节
                week_byte = Arrays.copyOfRange(deviceData, 23, 30);
                //获取开始小时
                startHour = deviceData[19];
                //获取开始分钟
                startMinute = deviceData[20];

                //获取结束小时
                endHour = deviceData[21];
                //获取结束分钟
                endMinute = deviceData[22];

                //获取开关状态
                swicth_two = deviceData[18];

                //获取flag
                plan2Flag = deviceData[17];
                break;
            case 3:
                //解析星期的字节
                week_byte = Arrays.copyOfRange(deviceData, 36, 43);
                //获取开始小时
                startHour = deviceData[32];
                //获取开始分钟
                startMinute = deviceData[33];

                //获取结束小时
                endHour = deviceData[34];
                //获取结束分钟
                endMinute = deviceData[35];

                //获取开关状态
                swicth_three = deviceData[31];

                //获取flag
                plan3Flag = deviceData[43];
                break;
        }
        //初始化时间控件
        onGetStartTime(startHour, startMinute);
        // Runs the same setters as the pickers, so the labels and both millisecond values reflect
        // the stored plan before any edit.
        onGetEndTime(endHour, endMinute);
    }

    /**
     * 设置开始时间
     * */
    public void onGetStartTime(int hourOfDay, int minute) {
        startHour = hourOfDay;
        startMinute = minute;
        binding.velravikSettingSdPlanStartTimeTv.setText(String.format("%02d:%02d", hourOfDay, minute));

        String startTimes = String.format("%02d:%02d", hourOfDay, minute);

        timesStart = stringToLong(startTimes);
    }

    /**
     * 设置结束时间
     * */
    public void onGetEndTime(int hourOfDay, int minute) {
        endHour = hourOfDay;
        endMinute = minute;
        binding.velravikSettingSdPlanEndTimeTv.setText(String.format("%02d:%02d", hourOfDay, minute));

        String endTimes = String.format("%02d:%02d", hourOfDay, minute);
        timesEnd = stringToLong(endTimes);

    }

    /**
     * 发送时间设置给设备
     * planData: the SD recording-plan array, written on channel 24 (0x18)
     */
    private void sendPlanData(byte[] planData) {
        SendExtendDataRequest sendExtendDataRequest = new SendExtendDataRequest();
        sendExtendDataRequest.setCh_no(24);//标识符
        sendExtendDataRequest.setData(planData);
        // onNext and onCompleted do nothing with the response, so this screen is not told whether
        // the device accepted the array.
        Velravik.get().getDeviceSdk().command().sendExtendData(mDevice.getCmdDeviceInfo(), sendExtendDataRequest)
                .subscribe(new Subscriber<BaseCmdResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed send removes the callback registered in init.
                        unregisterCallback(mDevice.getDeviceId(), callback);
                    }

                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {

                    }
                });
    }



    /**
     * 初始化选择开始时间弹出控件
     */
    private void initStartTimeDataPicker() {

        // 时间控件对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());

        // 初始化时间控件（传入当前时间值）
        sdManagerLigheTimePicker = new SdManagerLigheTimePicker(this, new SdManagerLigheTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker's result holds a date and a time; for example "2010-01-01 07:05"
                // splits to "07:05", then to hour 7 and minute 5, which are shown zero-padded as
                // 07:05.
                String newTime = time.split(" ")[1];
                String hour = newTime.split(":")[0];
                String min = newTime.split(":")[1];
                startHour = Integer.parseInt(hour);
                startMinute = Integer.parseInt(min);
                binding.velravikSettingSdPlanStartTimeTv.setText(String.format("%02d:%02d", startHour, startMinute));
                String startTimes = String.format("%02d:%02d", startHour, startMinute);
                timesStart = stringToLong(startTimes);

            }
        }, "2010-01-01 00:00", now);
        // 设置可循环
        sdManagerLigheTimePicker.setIsLoop(true);
    }

    /**
     * 初始化选择结束时间弹出控件
     */
    private void initEndTimeDataPicker() {

        // 时间控件对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());

        // 初始化时间控件（传入当前时间值）
        sdManagerLigheTimePicker = new SdManagerLigheTimePicker(this, new SdManagerLigheTimePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Same parsing as the start picker, but it fills the end fields and timesEnd.
                String newTime = time.split(" ")[1];
                String hour = newTime.split(":")[0];
                String min = newTime.split(":")[1];
                endHour = Integer.parseInt(hour);
                endMinute = Integer.parseInt(min);
                binding.velravikSettingSdPlanEndTimeTv.setText(String.format("%02d:%02d", endHour, endMinute));
                String endTimes = String.format("%02d:%02d", endHour, endMinute);
                timesEnd = stringToLong(endTimes);
            }
        }, "2010-01-01 00:00", now);
        // 设置可循环
        sdManagerLigheTimePicker.setIsLoop(true);
    }



    /**
     * 字符串转LONG的处理
     */
    public static long stringToLong(String strTime) throws android.net.ParseException {
        // Only hour and minute are parsed, so the date is the epoch day; for example "07:05" gives
        // 25,500,000 ms minus the default time zone's offset, which keeps times within one day in
        // order. A parse failure gives 0.
        Date date = stringToDate(strTime, "HH:mm"); // String类型转成date类型
        if (date == null) {
            return 0;
        } else {
            return dateToLong(date); // date类型转成long类型
        }
    }

    /**
     * 字符串转日期的处理
     */
    public static Date stringToDate(String strTime, String formatType) throws android.net.ParseException {
        // The formatter uses the default locale; a java.text.ParseException is logged and null is
        // returned instead of being thrown.
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * Unregisters itself on the first extend data for the device, without reading its content.
     */
    final OnExtendDataCallback callback = new OnExtendDataCallback() {

        @Override
        public void onRecieve(String deviceId, MsgType msgType, byte[] data) {
            unregisterCallback(deviceId, this);
        }
    };

    private void registerCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(deviceId, callback);
    }

    private void unregisterCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(deviceId, callback);
    }




    @Override
    protected void onDestroy() {
        // Removes the callback in case no data and no send error arrived before the screen closed.
        unregisterCallback(mDeivceId, callback);
        super.onDestroy();
    }

    //点击完返回键弹出的事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and replaced by the save prompt, so pressing it never closes the
        // activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showNormalDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
