/*
 * Reads and edits three time-range groups held in one byte array that is exchanged with a device
 * through the SDK's extended-data commands. onCreate takes the device id from the intent,
 * registers the reply callback and wires the views, and onStart then sends the fixed query array
 * on channel 0x19. When the reply arrives, the callback keeps it in the static storageData, sets
 * dataReceived and posts UI updates for the time labels, the seven flag dots per group and the
 * three switches. Switch taps edit that array in place, the plan rows hand it to SdPlanActivity,
 * and Save sends the whole array back on channel 0x18.
 */
package com.taltemex.freecam.velravik.safeset.sd_manage;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.lordario.SLog;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.databinding.ActivitySdManageBinding;
import com.taltemex.freecam.util.ToastUtil;

import rx.Subscriber;

public class SdManageActivity extends BaseActivity {

    /**
     * Looked up from DeviceCache in initCallback. Its command info addresses every request, so it
     * must be set before onStart sends the query.
     */
    private Device mDevice;
    /**
     * Handles the device's reply to the query. The received array itself becomes storageData,
     * which the switch listeners then edit and Save sends. It then schedules the UI refresh and
     * removes itself, so only the first reply after registration is applied.
     */
    final OnExtendDataCallback callback = new OnExtendDataCallback() {
        @Override
        public void onRecieve(String deviceId, MsgType type, byte[] data) {
            storageData = data;
            dataReceived = true;
            SLog.e("第一组的开始时间---" + storageData[6] + "---" + storageData[7]);

            // Posts the label and dot refresh to the UI thread. The thread does nothing else.
            new Thread() {
                public void run() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            disPlayData();
                        }
                    });
                };
            }.start();

            // Waits 100 ms, then posts group one's switch state from byte 5. A value of 1 shows
            // the on icon and sets switchOne; any other value shows the off icon.
            new Thread() {
                public void run() {
                    try {
                        sleep(100);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (storageData[5] == 1) {
                                    switchOne = true;
                                    binding.ivSwitchOne.setBackgroundResource(R.drawable.bg_motion_on);
                                } else {
                                    switchOne = false;
                                    binding.ivSwitchOne.setBackgroundResource(R.drawable.bg_motion_off);
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                };
            }.start();

            // Does the same for group two, whose on/off byte is 18 (5 + 13).
            new Thread() {
                public void run() {
                    try {
                        sleep(100);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (storageData[18] == 1) {
                                    switchTwo = true;
                                    binding.ivSwitchTwo.setBackgroundResource(R.drawable.bg_motion_on);
                                } else {
                                    switchTwo = false;
                                    binding.ivSwitchTwo.setBackgroundResource(R.drawable.bg_motion_off);
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                };
            }.start();

            // Group three's on/off byte is 31, again 13 past the previous group.
            new Thread() {
                public void run() {
                    try {
                        sleep(100);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (storageData[31] == 1) {
                                    switchThree = true;
                                    binding.ivSwitchThree.setBackgroundResource(R.drawable.bg_motion_on);
                                } else {
                                    switchThree = false;
                                    binding.ivSwitchThree.setBackgroundResource(R.drawable.bg_motion_off);
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                };
            }.start();
            // Unregisters itself after the first reply, so later replies for this device are not
            // applied by this screen.
            unregisterCallback(deviceId, this);
        }
    };

    /**
     * Prefixed with the class name so the extra's key stays distinct from other extras on the
     * intent.
     */
    private static final String KEY_DEVICE_ID =
            SdManageActivity.class.getName() + ".KEY_DEVICE_ID";

    /**
     * Entry point for other screens. It passes the device id as the only extra, and loadIntent
     * expects that extra to be non-empty.
     */
    public static void startActivity(Context context, String mDeviceId){
        Intent i = new Intent(context, SdManageActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        context.startActivity(i);
    }

    /**
     * Plan numbers 1 to 3, passed to SdPlanActivity to say which group a row opens.
     */
    private int mPlanNumOne =1;
    private int mPlanNumTwo =2;
    private int mPlanNumThree =3;
    private String mDeivceId;
    private ActivitySdManageBinding binding;

    private boolean switchOne;
    private boolean switchTwo;
    private boolean switchThree;
    /**
     * Written by the reply callback and read by the Save and plan-row listeners, hence volatile.
     * Until it is true, those taps are ignored.
     */
    private volatile boolean dataReceived;

    /**
     * Fixed query payload, sent unchanged on channel 0x19 each time the screen starts.
     */
    byte[] getSend = {76, 83, 86, 84, 25, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Public static, so it outlives this instance and is reachable from other classes. The array
     * is read as three groups of 13 bytes starting at 5, 18 and 31. The base byte is the on/off
     * switch, base+1 to base+4 are start hour, start minute, end hour and end minute, and base+5
     * to base+11 are seven flags. For group two, base 18 gives times at 19 to 22 and flags at 23
     * to 29, so the highest index touched is 42.
     */
    public static byte[] storageData;
    @Override
    protected int getContentView() {
        return R.layout.activity_sd_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. loadIntent sets mDeivceId, which initCallback needs both to register
        // the callback and to look up mDevice. The binding must also exist before
        // SetUIBelowSystemBar and initView touch views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_manage);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sd_manage);
        SetUIBelowSystemBar();
        loadIntent();
        initCallback();
        initView();
    }

    /**
     * Pushes the title bar down by the status bar height. If the platform dimen is not found,
     * resourceId is 0 and the margin becomes 0. The cast requires the title's parent to be a
     * LinearLayout.
     */
    private void SetUIBelowSystemBar() {
        int result = 0;
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) binding.rlSdManageTitle.getLayoutParams();
        layoutParam.topMargin = result;
        binding.rlSdManageTitle.setLayoutParams(layoutParam);
    }

    private void initCallback(){
        // Registers before the first query goes out in onStart, so the reply has a handler when it
        // arrives.
        registerCallback(mDeivceId, callback);
        mDevice = DeviceCache.getInstance().getDevice(mDeivceId);
    }

    private void initView(){
        binding.velravikSocketTitleBack.setOnClickListener((view -> {
            finish();
        }));

        // Sends the whole current array, including any unsaved switch toggles, once this screen
        // has received a reply. The success toast is shown when the send completes.
        binding.btnSave.setOnClickListener((view -> {
            if (!dataReceived) {
                return;
            }
            sendPlanData(storageData);
        }));


        // Plan rows open SdPlanActivity only after a reply, passing the group's plan number and
        // the shared array.
        binding.rlPlanOne.setOnClickListener((view -> {
            if (!dataReceived) {
                return;
            }
            SdPlanActivity.startActivity(this, mDeivceId, mPlanNumOne, storageData);
        }));

        binding.rlPlanTwo.setOnClickListener((view -> {
            if (!dataReceived) {
                return;
            }
            SdPlanActivity.startActivity(this, mDeivceId, mPlanNumTwo, storageData);
        }));

        binding.rlPlanThree.setOnClickListener((view -> {
            if (!dataReceived) {
                return;
            }
            SdPlanActivity.startActivity(this, mDeivceId, mPlanNumThree, storageData);
        }));

        // Each switch toggles its group's on/off byte between 0 and 1 in storageData, along with
        // the icon and the flag. Nothing reaches the device until Save. The null check ignores
        // taps made before any array exists.
        binding.ivSwitchOne.setOnClickListener(view -> {
            if (storageData == null) {
                return;
            }
            if (switchOne) {
                storageData[5] = 0;
                binding.ivSwitchOne.setBackgroundResource(R.drawable.bg_motion_off);
                switchOne = false;
            } else {
                storageData[5] = 1;
                binding.ivSwitchOne.setBackgroundResource(R.drawable.bg_motion_on);
                switchOne = true;
            }
        });

        // Group two's switch byte is 18.
        binding.ivSwitchTwo.setOnClickListener(view -> {
            if (storageData == null) {
                return;
            }
            if (switchTwo) {
                storageData[18] = 0;
                switchTwo = false;
                binding.ivSwitchTwo.setBackgroundResource(R.drawable.bg_motion_off);
            } else {
                storageData[18] = 1;
                switchTwo = true;
                binding.ivSwitchTwo.setBackgroundResource(R.drawable.bg_motion_on);
            }
        });

        // Group three's switch byte is 31.
        binding.ivSwitchThree.setOnClickListener(view -> {
            if (storageData == null) {
                return;
            }
            if (switchThree) {
                storageData[31] = 0;
                switchThree = false;
                binding.ivSwitchThree.setBackgroundResource(R.drawable.bg_motion_off);
            } else {
                storageData[31] = 1;
                switchThree = true;
                binding.ivSwitchThree.setBackgroundResource(R.drawable.bg_motion_on);
            }
        });
    }

    @Override
    protected void initData() {

    }


    public void setTitleColor()
    {
        // Only on API 19 and up, this makes the status bar translucent and tints it with
        // colorTitleTransparent through SystemBarTintManager.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);

        }
    }




    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears FLAG_TRANSLUCENT_STATUS on a copy of the window attributes. The copy must
        // be written back with setAttributes for the change to take effect.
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


    @Override
    protected void onStart() {
        // Runs on every start, including a return from SdPlanActivity, and re-sends the query each
        // time. It relies on mDevice, which onCreate has already set.
        requestPlanData(getSend);
        super.onStart();
    }

    @Override
    protected void onRestart() {

        // On a return to this screen, redraws the labels and dots from storageData on the UI
        // thread. The switch icons are left as they are. The null check covers a restart before
        // any reply has arrived.
        new Thread() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (storageData != null) {
                            disPlayData();
                        }
                    }
                });
            };
        }.start();
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes the callback so the SDK dispatcher no longer routes replies to this activity
        // once it is destroyed.
        unregisterCallback(mDeivceId, callback);
        super.onDestroy();
    }

    /**
     * Reads the device id extra and calls finish() when the intent is missing or the id is empty.
     */
    private void loadIntent(){
        Intent intent = getIntent();
        if(intent == null){
            finish();
        }
        String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
        if(TextUtils.isEmpty(deviceID)){
            finish();
        }
        mDeivceId =deviceID;
    }

    /**
     * Writes the given array to the device on channel 0x18. onCompleted may run off the UI thread,
     * so the toast goes through runOnUiThread. On error, the reply callback is unregistered and no
     * toast appears. onNext ignores the response.
     */
    private void sendPlanData( byte[] send) {
        SendExtendDataRequest request = new SendExtendDataRequest();
        request.setCh_no(0x18);
        request.setData(send);
        Velravik.get().getDeviceSdk().command()
                .sendExtendData(mDevice.getCmdDeviceInfo(), request)
                .subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {
                        runOnUiThread(() -> ToastUtil.showToast(SdManageActivity.this,
                                getResources().getString(R.string.sdplan_save_successful)));
                    }

                    @Override
                    public void onError(Throwable e) {
                        unregisterCallback(mDevice.getDeviceId(), callback);
                    }

                    @Override
                    public void onNext(BaseCmdResponse response) {

                    }
                });

    }

    /**
     * Sends the query on channel 0x19. The data this screen shows arrives through the registered
     * callback, not through this subscriber, which only unregisters that callback on error.
     */
    private void requestPlanData(byte[] getData) {
        SendExtendDataRequest request = new SendExtendDataRequest();
        request.setCh_no(0x19);
        request.setData(getData);
        Velravik.get().getDeviceSdk().command()
                .sendExtendData(mDevice.getCmdDeviceInfo(), request)
                .subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        unregisterCallback(mDevice.getDeviceId(), callback);

                    }

                    @Override
                    public void onNext(BaseCmdResponse response) {

                    }
                });
    }

    /**
     * Formats each group's four time bytes as HH:MM-HH:MM, so bytes 8, 30, 17, 5 give 08:30-17:05.
     * Each of the seven flags shows a green dot when it equals 1 and a gray dot otherwise. Bytes
     * are signed, so a value above 127 would print as negative. Callers must make sure storageData
     * is non-null.
     */
    private void disPlayData() {
        // 第一组
        binding.tvPlanTimeOne.setText(String.format("%02d:%02d", storageData[6], storageData[7]) + "-" + String.format("%02d:%02d", storageData[8], storageData[9]));

        // 第二组
        binding.tvPlanTimeTwo.setText(String.format("%02d:%02d", storageData[19], storageData[20]) + "-" + String.format("%02d:%02d", storageData[21], storageData[22]));

        // 第三组
        binding.tvPlanTimeThree.setText(String.format("%02d:%02d", storageData[32], storageData[33]) + "-" + String.format("%02d:%02d", storageData[34], storageData[35]));

        // Group one's flags are bytes 10 to 16, mapped in order to planOneImg1 to planOneImg7.
        // Group two uses 23 to 29 and group three uses 36 to 42 in the same way.
        if (storageData[10] == 1) {
            binding.planOneImg1.setImageResource(R.drawable.green_dot);
        } else {
            binding.planOneImg1.setImageResource(R.drawable.gray_dot);
        }

        if (storageData[11] == 1) {
            binding.planOneImg2.setImageResource(R.drawable.green_dot);
        } else {
            binding.planOneImg2.setImageResource(R.drawable.gray_dot);
        }
        if (storageData[12] == 1) {
            binding.planOneImg3.setImageResource(R.drawable.green_dot);
        } else {
            binding.planOneImg3.setImageResource(R.drawable.gray_dot);
        }
        if (storageData[13] == 1) {
            binding.planOneImg4.setImageResource(R.drawable.green_dot);
        } else {
            binding.planOneImg4.setImageResource(R.drawable.gray_dot);
        }
        if (storageData[14] == 1) {
            binding.planOneImg5.setImageResource(R.drawable.green_dot);
        } else {
            binding.planOneImg5.setImageResource(R.drawable.gray_dot);
        }
        if (storageData[15] == 1) {
            binding.planOneImg6.setImageResource(R.drawable.green_dot);
        } else {
            binding.planOneImg6.setImageResource(R.drawable.gray_dot);
        }
        if (storageData[16] == 1) {
            binding.planOneImg7.setImageResource(R.drawable.green_dot);
        } else {
            binding.planOneImg7.setImageResource(R.drawable.gray_dot);
        }

        // 第二组
        if (storageData[23] == 1) {
            binding.planTwoImg1.setImageResource(R.drawable.green_dot);
        } else {
            binding.planTwoImg1.setImageResource(R.drawable.gray_dot);
        }
        if (storageData[24] == 1) {
            binding.planTwoImg2.setImageResource(R.drawable.green_dot);
        } else {
            binding.planTwoImg2.setImageResource(R.drawable.gray_dot);
        }
        if (storageData[25] == 1) {
            binding.planTwoImg3.setImageResource(R.drawable.green_dot);
        } else {
            binding.planTwoImg3.setImageResource(R.drawable.gray_dot);
        }
        if (storageData[26] == 1) {
            binding.planTwoImg4.setImageResource(R.drawable.green_dot);
        } else {
            binding.planTwoImg4.setImageResource(R.drawable.gray_dot);
        }
        if (storageData[27] == 1) {
            binding.planTwoImg5.setImageResource(R.drawable.green_dot);
        } else {
            binding.planTwoImg5.setImageResource(R.drawable.gray_dot);
        }
        if (storageData[28] == 1) {
            binding.planTwoImg6.setImageResource(R.drawable.green_dot);
        } else {
            binding.planTwoImg6.setImageResource(R.drawable.gray_dot);
        }
        if (storageData[29] == 1) {
            binding.planTwoImg7.setImageResource(R.drawable.green_dot);
        } else {
            binding.planTwoImg7.setImageResource(R.drawable.gray_dot);
        }

        // 第三组
        if (storageData[36] == 1) {
            binding.planThreeImg1.setImageResource(R.drawable.green_dot);
        } else {
            binding.planThreeImg1.setImageResource(R.drawable.gray_dot);
        }
        if (storageData[37] == 1) {
            binding.planThreeImg2.setImageResource(R.drawable.green_dot);
        } else {
            binding.planThreeImg2.setImageResource(R.drawable.gray_dot);
        }
        if (storageData[38] == 1) {
            binding.planThreeImg3.setImageResource(R.drawable.green_dot);
        } else {
            binding.planThreeImg3.setImageResource(R.drawable.gray_dot);
        }
        if (storageData[39] == 1) {
            binding.planThreeImg4.setImageResource(R.drawable.green_dot);
        } else {
            binding.planThreeImg4.setImageResource(R.drawable.gray_dot);
        }
        if (storageData[40] == 1) {
            binding.planThreeImg5.setImageResource(R.drawable.green_dot);
        } else {
            binding.planThreeImg5.setImageResource(R.drawable.gray_dot);
        }
        if (storageData[41] == 1) {
            binding.planThreeImg6.setImageResource(R.drawable.green_dot);
        } else {
            binding.planThreeImg6.setImageResource(R.drawable.gray_dot);
        }
        if (storageData[42] == 1) {
            binding.planThreeImg7.setImageResource(R.drawable.green_dot);
        } else {
            binding.planThreeImg7.setImageResource(R.drawable.gray_dot);
        }
    }

    /**
     * Routes extended-data replies for deviceId to the callback through the SDK's extend
     * dispatcher.
     */
    private void registerCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(deviceId, callback);
    }

    /**
     * Counterpart to registerCallback. It is called from the reply handler itself, from both
     * request error paths and from onDestroy.
     */
    private void unregisterCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(deviceId, callback);
    }

}
