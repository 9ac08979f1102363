/*
 * Lets the user switch a device's left and right PIR sensors on or off and pick one shared
 * sensitivity level, keeping the device and the screen in step through one eight-byte array, Data.
 * During creation a reply callback is registered; each start sends a query on channel 11, and an
 * accepted reply replaces Data and redraws the screen. Each tap edits bytes 4 to 6 of Data,
 * redraws through setUIByDate, and sends the whole array on channel 12. setUIByDate picks one of
 * the set* methods. Those methods set the icons, level markers, diagram and the left_flag and
 * right_flag fields that the tap handlers branch on.
 */
package com.taltemex.freecam.velravik.safeset.pirSetting;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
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
import com.taltemex.freecam.databinding.ActivityPirSetBinding;

import rx.Subscriber;

/**
 * 描述：PIR设置
 */
public class PirSettingActivity extends BaseActivity {

    private boolean two_way_flag = false;
    /**
     * left_flag and right_flag mirror Data[5] and Data[6]; the tap handlers choose their branch
     * from them, and every set* method rewrites both.
     */
    private boolean left_flag    = false;
    private boolean right_flag   = false;
    /**
     * Intent extra key shared by startActivity, which writes the device id, and loadIntent, which
     * reads it.
     */
    public static final String PIR_DEVICE_ID = "PIR_DEVICE_ID";
    private String mDeviceId;
    /**
     * Looked up from the device cache in init(); both send methods take its command info, so it
     * has to be set before onStart sends the first query.
     */
    private Device mDevice;
    private ActivityPirSetBinding binding;
    /**
     * Packet that is sent and received: bytes 0 to 3 a fixed header, byte 4 the level (1 low, 2
     * middle, 3 high, as the level taps write it), byte 5 left on, byte 6 right on; byte 7 is
     * never written here. It starts as the query header followed by four zero bytes and is
     * replaced by the array of each accepted reply.
     */
    private byte[] Data;
    /**
     * Copy of the last state the device accepted or reported; a failed write puts it back.
     */
    private byte[] mConfirmed;

    /**
     * Opens this screen for one device, passing the id in the PIR_DEVICE_ID extra.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent i = new Intent(context, PirSettingActivity.class);
        i.putExtra(PIR_DEVICE_ID, deviceId);
        context.startActivity(i);
    }

    @Override protected void initData() {

    }


    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding has to exist before SetUIBelowSystemBar and initView touch its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pir_set);
        SetUIBelowSystemBar();
        // Allocated before initView, so the tap handlers always have an array to write into even
        // when no reply ever arrives.
        Data = new byte[] { 0x4C, 0x53, 0x56, 0x54, 0x00, 0x00, 0x00, 0x00 };
        mConfirmed = Data.clone();
        loadIntent();//加载intent
        // init needs mDeviceId from loadIntent to register the callback and look up the device. It
        // runs in onCreate, so the listener is in place before onStart sends the query.
        init();
        initView();
    }

    /**
     * 重新设置UI,使布局在状态栏之下
     */
    private void SetUIBelowSystemBar() {
        // Stays 0 when the platform has no status_bar_height dimension, so the title then gets no
        // top margin.
        int height = 0;
        int resourceID =
            getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceID > 0) {
            height =
                getApplicationContext().getResources().getDimensionPixelSize(resourceID);
        }
        // The cast needs rlPirTitle's parent to be a LinearLayout; any other parent type makes it
        // throw ClassCastException.
        LinearLayout.LayoutParams linearParams =
            (LinearLayout.LayoutParams) binding.rlPirTitle.getLayoutParams();
        linearParams.topMargin = height;//这个topmargin的值要看自己的需求,如果布局中原本拥有marginTop,那么值应该是height+topMargin
        binding.rlPirTitle.setLayoutParams(linearParams);
    }

    /**
     * 判断版本,如果是Android4.4以上,则显示透明状态栏,并使标题栏覆盖在状态栏之下
     */
    public void setTitleColor() {
        // Below KitKat nothing changes, so from here setTranslucentStatus, marked for API 19, is
        // reached only on 19 and up.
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
        // Sets or clears only the translucent-status bit and leaves the window's other flags as
        // they were; nothing takes effect until setAttributes.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override protected void onStart() {
        // The first four bytes are the same header the reply callback checks for; bytes 4 to 7 of
        // the query are zero.
        byte[] cmd_get = { 0x4C, 0x53, 0x56, 0x54, 0x00, 0x00, 0x00, 0x00 };
        byte[] send = cmd_get;
        // Registers the one-shot callback again for this query; unregistering first keeps it to a
        // single registration.
        unregisterCallback(mDeviceId, callback);
        registerCallback(mDeviceId, callback);
        // Uses mDevice from init(), which onCreate always runs before onStart. The device state
        // comes back through callback, not through this send's Subscriber.
        getPirSensitivity(send);
        super.onStart();
    }

    @Override protected void onDestroy() {
        unregisterCallback(mDeviceId, callback);
        super.onDestroy();
    }

    private void initView() {
        // Left tap toggles left_flag into Data[5] and restates the right side in Data[6] from
        // right_flag. Example: left off and right on gives Data[5]=1 and Data[6]=1, and with
        // Data[4]=2 setUIByDate shows setAllPirMiddle.
        binding.rlLeftPir.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!left_flag && !right_flag) {
                    left_flag = true;
                    binding.ivLeftPir.setBackgroundResource(R.drawable.bg_motion_on);
                    Data[5] = 1;
                    Data[6] = 0;
                    setUIByDate(Data);
                } else if (!left_flag && right_flag) {
                    binding.ivLeftPir.setBackgroundResource(R.drawable.bg_motion_on);
                    left_flag = true;
                    Data[5] = 1;
                    Data[6] = 1;
                    setUIByDate(Data);
                } else if (left_flag && !right_flag) {
                    left_flag = false;
                    binding.ivLeftPir.setBackgroundResource(R.drawable.bg_motion_off);
                    Data[5] = 0;
                    Data[6] = 0;
                    setUIByDate(Data);
                } else if (left_flag && right_flag) {
                    left_flag = false;
                    binding.ivLeftPir.setBackgroundResource(R.drawable.bg_motion_off);
                    Data[5] = 0;
                    Data[6] = 1;
                    setUIByDate(Data);
                }
                // Sends all eight bytes of Data as they stand after the edit. That includes the
                // header bytes, which come from the last reply that replaced the array.
                setPirSensitivity();
            }
        });
        // Mirror of the left handler: toggles right_flag into Data[6] and restates the left side
        // in Data[5]. Example: both on gives Data[5]=1 and Data[6]=0, so with Data[4]=3 the screen
        // becomes setLeftPirHigh.
        binding.rlRightPir.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!left_flag && !right_flag) {
                    right_flag = true;
                    binding.ivRightPir.setBackgroundResource(R.drawable.bg_motion_on);
                    Data[5] = 0;
                    Data[6] = 1;
                    setUIByDate(Data);
                } else if (left_flag && !right_flag) {
                    binding.ivRightPir.setBackgroundResource(R.drawable.bg_motion_on);
                    right_flag = true;
                    Data[5] = 1;
                    Data[6] = 1;
                    setUIByDate(Data);
                } else if (!left_flag && right_flag) {
                    right_flag = false;
                    binding.ivRightPir.setBackgroundResource(R.drawable.bg_motion_off);
                    Data[5] = 0;
                    Data[6] = 0;
                    setUIByDate(Data);
                } else if (left_flag && right_flag) {
                    right_flag = false;
                    binding.ivRightPir.setBackgroundResource(R.drawable.bg_motion_off);
                    Data[5] = 1;
                    Data[6] = 0;
                    setUIByDate(Data);
                }
                setPirSensitivity();
            }
        });
        // Level taps write only Data[4] and show their marker at once; setUIByDate then redraws
        // from the sides in Data[5] and Data[6]. With both sides off it takes the all-closed
        // branch, which shows the middle marker whatever level was tapped.
        binding.rlTwoWayHigh.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Data[4] = 3;
                binding.ivTwoWayHigh.setVisibility(View.VISIBLE);
                binding.ivTwoWayLow.setVisibility(View.GONE);
                binding.ivTwoWayMiddle.setVisibility(View.GONE);
                // The command goes out before the redraw, already carrying the new level.
                setPirSensitivity();
                SLog.e("灵敏度为高");
                setUIByDate(Data);
            }
        });
        // Same steps as the high tap, with level 2.
        binding.rlTwoWayMiddle.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Data[4] = 2;
                binding.ivTwoWayHigh.setVisibility(View.GONE);
                binding.ivTwoWayLow.setVisibility(View.GONE);
                binding.ivTwoWayMiddle.setVisibility(View.VISIBLE);
                setPirSensitivity();
                SLog.e("灵敏度为中");
                setUIByDate(Data);
            }
        });
        // Same steps as the high tap, with level 1.
        binding.rlTwoWayLow.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Data[4] = 1;
                binding.ivTwoWayHigh.setVisibility(View.GONE);
                binding.ivTwoWayLow.setVisibility(View.VISIBLE);
                binding.ivTwoWayMiddle.setVisibility(View.GONE);
                setPirSensitivity();
                SLog.e("灵敏度为低");
                setUIByDate(Data);
            }
        });
        // Closing the screen sends nothing; every change has already been sent by its own tap.
        binding.btnPirReturn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }


    private void init() {
        // The callback is registered before the device lookup and before onStart, so it listens
        // before the first query is sent.
        registerCallback(mDeviceId, callback);
        mDevice = DeviceCache.getInstance().getDevice(mDeviceId);
    }


    private void loadIntent() {
        Intent i = getIntent();
        if (i == null) {
            finish();
        }
        String deviceID = i.getStringExtra(PIR_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID)) {
            finish();
        }
        mDeviceId = deviceID;
    }

    /**
     * Layout id for the base class; onCreate also sets this same layout itself through data
     * binding.
     */
    @Override protected int getContentView() {
        return R.layout.activity_pir_set;
    }

    /**
     * 设置PIR传感器
     */
    private void setPirSensitivity() {
        final byte[] sent = Data.clone();
        SendExtendDataRequest request = new SendExtendDataRequest();
        // Channel 12 carries the write of Data; getPirSensitivity sends its query on channel 11.
        request.setCh_no(12);
        request.setData(Data);
        Velravik
            .get()
            .getDeviceSdk()
            .command()
            .sendExtendData(mDevice.getCmdDeviceInfo(), request)
            .subscribe(new Subscriber<BaseCmdResponse>() {
                // A completed write becomes the state that a later failed write returns to.
                @Override public void onCompleted() {
                    mConfirmed = sent;
                }

                // A failed write unregisters callback, so later replies from the device no longer
                // update Data or the screen, and puts the last confirmed state back on screen.
                @Override public void onError(Throwable e) {
                    unregisterCallback(mDevice.getDeviceId(), callback);
                    Data = mConfirmed.clone();
                    setUIByDate(Data);
                }

                @Override public void onNext(BaseCmdResponse baseCmdResponse) {
                }
            });
    }

    /**
     * 获取PIR传感器信息
     *
     * @param send 命令数组
     */
    private void getPirSensitivity(byte[] send) {
        SendExtendDataRequest
            request = new SendExtendDataRequest();
        // Sends the given bytes as the query; the device state arrives later as extend data
        // handled by callback.
        request.setCh_no(11);
        request.setData(send);
        Velravik
            .get()
            .getDeviceSdk()
            .command()
            .sendExtendData(mDevice.getCmdDeviceInfo(), request)
            .subscribe(new Subscriber<BaseCmdResponse>() {
                @Override public void onCompleted() {
                }

                // A failed query also unregisters callback, so the screen keeps whatever state it
                // already shows.
                @Override public void onError(Throwable e) {
                    unregisterCallback(mDevice.getDeviceId(), callback);
                }

                @Override public void onNext(BaseCmdResponse baseCmdResponse) {
                }
            });
    }

    /**
     * Created along with the activity, so it exists before init registers it; unregistering needs
     * this same instance.
     */
    final OnExtendDataCallback callback = new OnExtendDataCallback() {
        @Override public void onRecieve(String deviceId, MsgType msgType, byte[] bytes) {
            // Accepts only an eight-byte packet that opens with the same four header bytes as the
            // onStart query; any other message leaves Data and the screen unchanged.
            if ((bytes.length == 8) && (bytes[0] == 0x4C) && (bytes[1] == 0x53)
                && (bytes[2] == 0x56) && (bytes[3] == 0x54)) {
                // Adopts the received array itself as Data, so later taps edit and resend the
                // device's own bytes, header included.
                Data = bytes;
                mConfirmed = bytes.clone();
                setUIByDate(bytes);
                // Only the matching reply ends the listening; onStart registers again.
                unregisterCallback(deviceId, this);
            }
        }
    };


    private void registerCallback(String deviceId, OnExtendDataCallback callback) {
        // Listens for extend data from this one device id through the SDK's dispatcher.
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(deviceId, callback);
    }

    private void unregisterCallback(String deviceId, OnExtendDataCallback callback) {
        // Must get the same device id and callback instance used to register, or the listener
        // stays in place.
        Velravik
            .get()
            .getDeviceSdk()
            .cbDispatcher()
            .extendDispatcher()
            .unregister(deviceId, callback);
    }

    /**
     * 根据返回的数据设置UI
     *
     * @param data 接收到的数据
     */
    private void setUIByDate(byte[] data) {
        // Picks one set* method from bytes 4 to 6 of data. Each call is posted with runOnUiThread
        // from a new thread, so views are touched on the UI thread whichever thread called,
        // including the SDK callback. Both sides off wins here whatever byte 4 holds. Combinations
        // not listed, such as a level above 3 or a side byte above 1, leave the screen unchanged.
        if (data[5] == 0 && data[6] == 0) {
            new Thread() {
                @Override public void run() {
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            setAllPirClose();
                        }
                    });
                }
            }.start();
        } else if (data[4] == 1 && data[5] == 0 && data[6] == 1) {
            new Thread() {
                @Override public void run() {
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            setRightLowLevel();
                        }
                    });
                }
            }.start();
        } else if (data[4] == 2 && data[5] == 0 && data[6] == 1) {
            new Thread() {
                @Override public void run() {
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            setRightMidLevel();
                        }
                    });
                }
            }.start();
        } else if (data[4] == 3 && data[5] == 0 && data[6] == 1) {
            new Thread() {
                @Override public void run() {
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            setRightHighLevel();
                        }
                    });
                }
            }.start();
        } else if (data[4] == 0 && data[5] == 0 && data[6] == 1) {
            new Thread() {
                @Override public void run() {
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            // Writes the field Data, not the parameter; after a reply both are the
                            // same array.
                            Data[4] = 2;
                            setRightMidLevel();
                        }
                    });
                }
            }.start();
        } else if (data[4] == 0 && data[5] == 1 && data[6] == 1) {
            new Thread() {
                @Override public void run() {
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            Data[4] = 2;
                            setAllPirMiddle();
                        }
                    });
                }
            }.start();
        } else if (data[4] == 0 && data[5] == 1 && data[6] == 0) {
            new Thread() {
                @Override public void run() {
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            Data[4] = 2;
                            setLeftPirMiddle();
                        }
                    });
                }
            }.start();
        } else if (data[4] == 1 && data[5] == 1 && data[6] == 0) {
            new Thread() {
                @Override public void run() {
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            setLeftPirLow();
                        }
                    });
                }
            }.start();
        } else if (data[4] == 2 && data[5] == 1 && data[6] == 0) {
            new Thread() {
                @Override public void run() {
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            setLeftPirMiddle();
                        }
                    });
                }
            }.start();
        } else if (data[4] == 3 && data[5] == 1 && data[6] == 0) {
            new Thread() {
                @Override public void run() {
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            setLeftPirHigh();
                        }
                    });
                }
            }.start();
        } else if (data[4] == 1 && data[5] == 1 && data[6] == 1) {
            new Thread() {
                @Override public void run() {
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            setAllPirLow();
                        }
                    });
                }
            }.start();
        } else if (data[4] == 2 && data[5] == 1 && data[6] == 1) {
            new Thread() {
                @Override public void run() {
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            setAllPirMiddle();
                        }
                    });
                }
            }.start();
        } else if (data[4] == 3 && data[5] == 1 && data[6] == 1) {
            new Thread() {
                @Override public void run() {
                    runOnUiThread(new Runnable() {
                        @Override public void run() {
                            setAllPirHigh();
                        }
                    });
                }
            }.start();
        }
    }

    /**
     * 所有PIR传感器关闭
     */
    private void setAllPirClose() {
        // Shows the middle marker and turns both sides off but leaves Data[4] untouched, so a
        // later side tap resends the stored level.
        binding.ivTwoWayHigh.setVisibility(View.GONE);
        binding.ivTwoWayLow.setVisibility(View.GONE);
        binding.ivTwoWayMiddle.setVisibility(View.VISIBLE);
        binding.ivLeftPir.setBackgroundResource(R.drawable.bg_motion_off);
        binding.ivRightPir.setBackgroundResource(R.drawable.bg_motion_off);
        two_way_flag = false;
        left_flag = false;
        right_flag = false;
        binding.ivPirDesign.setBackgroundResource(R.drawable.bg_pir_down_all_off);
    }

    /**
     * 右侧PIR传感器为低灵敏度(范围最小)
     */
    private void setRightLowLevel() {
        // Each set* method rewrites all three markers, both side icons, both flags and the
        // diagram, so the screen afterwards depends only on which method ran.
        binding.ivTwoWayHigh.setVisibility(View.GONE);
        binding.ivTwoWayMiddle.setVisibility(View.GONE);
        binding.ivTwoWayLow.setVisibility(View.VISIBLE);
        binding.ivLeftPir.setBackgroundResource(R.drawable.bg_motion_off);
        binding.ivRightPir.setBackgroundResource(R.drawable.bg_motion_on);
        two_way_flag = false;
        left_flag = false;
        // With right on and left off, the next left tap takes the branch that sets Data[5]=1 and
        // Data[6]=1.
        right_flag = true;
        binding.ivPirDesign.setBackgroundResource(R.drawable.bg_pir_down_right_low);
    }

    /**
     * 右侧PIR传感器为中灵敏度
     */
    private void setRightMidLevel() {
        binding.ivTwoWayHigh.setVisibility(View.GONE);
        binding.ivTwoWayMiddle.setVisibility(View.VISIBLE);
        binding.ivTwoWayLow.setVisibility(View.GONE);
        binding.ivLeftPir.setBackgroundResource(R.drawable.bg_motion_off);
        binding.ivRightPir.setBackgroundResource(R.drawable.bg_motion_on);
        two_way_flag = false;
        left_flag = false;
        // Same flags as the low and high right views; only the markers and diagram differ.
        right_flag = true;
        binding.ivPirDesign.setBackgroundResource(R.drawable.bg_pir_down_right_middle);
    }

    /**
     * 右侧PIR传感器为高灵敏度(范围最大)
     */
    private void setRightHighLevel() {
        binding.ivTwoWayHigh.setVisibility(View.VISIBLE);
        binding.ivTwoWayMiddle.setVisibility(View.GONE);
        binding.ivTwoWayLow.setVisibility(View.GONE);
        binding.ivLeftPir.setBackgroundResource(R.drawable.bg_motion_off);
        binding.ivRightPir.setBackgroundResource(R.drawable.bg_motion_on);
        two_way_flag = false;
        left_flag = false;
        right_flag = true;
        // Only the high marker stays visible; the diagram shows the right side at high.
        binding.ivPirDesign.setBackgroundResource(R.drawable.bg_pir_down_right_high);
    }

    /**
     * 左侧PIR传感器为低灵敏度(范围最小)
     */
    private void setLeftPirLow() {
        // Left-only counterpart of setRightLowLevel, with the side icons and flags swapped.
        binding.ivTwoWayHigh.setVisibility(View.GONE);
        binding.ivTwoWayMiddle.setVisibility(View.GONE);
        binding.ivTwoWayLow.setVisibility(View.VISIBLE);
        binding.ivLeftPir.setBackgroundResource(R.drawable.bg_motion_on);
        binding.ivRightPir.setBackgroundResource(R.drawable.bg_motion_off);
        two_way_flag = false;
        left_flag = true;
        right_flag = false;
        binding.ivPirDesign.setBackgroundResource(R.drawable.bg_pir_down_left_low);
    }

    /**
     * 左侧PIR传感器为中灵敏度
     */
    private void setLeftPirMiddle() {
        binding.ivTwoWayHigh.setVisibility(View.GONE);
        binding.ivTwoWayMiddle.setVisibility(View.VISIBLE);
        binding.ivTwoWayLow.setVisibility(View.GONE);
        binding.ivLeftPir.setBackgroundResource(R.drawable.bg_motion_on);
        binding.ivRightPir.setBackgroundResource(R.drawable.bg_motion_off);
        two_way_flag = false;
        // With left on and right off, the next right tap takes the branch that sets Data[5]=1 and
        // Data[6]=1.
        left_flag = true;
        right_flag = false;
        binding.ivPirDesign.setBackgroundResource(R.drawable.bg_pir_down_left_middle);
    }

    /**
     * 左侧PIR传感器为高灵敏度(范围最大)
     */
    private void setLeftPirHigh() {
        binding.ivTwoWayHigh.setVisibility(View.VISIBLE);
        binding.ivTwoWayMiddle.setVisibility(View.GONE);
        binding.ivTwoWayLow.setVisibility(View.GONE);
        binding.ivLeftPir.setBackgroundResource(R.drawable.bg_motion_on);
        binding.ivRightPir.setBackgroundResource(R.drawable.bg_motion_off);
        two_way_flag = false;
        // Only the high marker stays visible; the diagram shows the left side at high.
        left_flag = true;
        right_flag = false;
        binding.ivPirDesign.setBackgroundResource(R.drawable.bg_pir_down_left_high);
    }

    /**
     * 所有PIR传感器为低灵敏度(范围最小)
     */
    private void setAllPirLow() {
        binding.ivTwoWayHigh.setVisibility(View.GONE);
        binding.ivTwoWayMiddle.setVisibility(View.GONE);
        binding.ivTwoWayLow.setVisibility(View.VISIBLE);
        binding.ivLeftPir.setBackgroundResource(R.drawable.bg_motion_on);
        binding.ivRightPir.setBackgroundResource(R.drawable.bg_motion_on);
        two_way_flag = false;
        // Both flags true, so the next tap on either side turns that side off and keeps the other
        // on.
        left_flag = true;
        right_flag = true;
        binding.ivPirDesign.setBackgroundResource(R.drawable.bg_pir_down_all_low);
    }

    /**
     * 所有PIR传感器为中灵敏度
     */
    private void setAllPirMiddle() {
        binding.ivTwoWayHigh.setVisibility(View.GONE);
        binding.ivTwoWayMiddle.setVisibility(View.VISIBLE);
        binding.ivTwoWayLow.setVisibility(View.GONE);
        binding.ivLeftPir.setBackgroundResource(R.drawable.bg_motion_on);
        binding.ivRightPir.setBackgroundResource(R.drawable.bg_motion_on);
        two_way_flag = false;
        // Also reached for a device level of 0 with both sides on, after Data[4] has been set to
        // 2.
        left_flag = true;
        right_flag = true;
        binding.ivPirDesign.setBackgroundResource(R.drawable.bg_pir_down_all_middle);
    }

    /**
     * 所有PIR传感器为高灵敏度(范围最大)
     */
    private void setAllPirHigh() {
        binding.ivTwoWayHigh.setVisibility(View.VISIBLE);
        binding.ivTwoWayMiddle.setVisibility(View.GONE);
        binding.ivTwoWayLow.setVisibility(View.GONE);
        binding.ivLeftPir.setBackgroundResource(R.drawable.bg_motion_on);
        binding.ivRightPir.setBackgroundResource(R.drawable.bg_motion_on);
        two_way_flag = false;
        // Same flags as the other both-on views; only the high marker and the high diagram differ.
        left_flag = true;
        right_flag = true;
        binding.ivPirDesign.setBackgroundResource(R.drawable.bg_pir_down_all_high);
    }

}
