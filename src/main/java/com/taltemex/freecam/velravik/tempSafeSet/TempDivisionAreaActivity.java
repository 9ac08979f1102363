/*
 * Shows a device snapshot beneath a grid of 64 cells, lets the user switch each cell on or off,
 * and sends the resulting 64-byte mask to the device. On create it reads the device id from the
 * intent, registers an extend-data callback, and then requests the current mask on channel 17. The
 * first reply replaces extendData, redraws the grid and unregisters the callback. Cell taps flip
 * entries between 0 and 1 and rebuild the adapter list. Pressing back asks whether to save:
 * confirm sends extendData on channel 16 and finishes, while cancel finishes without sending.
 */
package com.taltemex.freecam.velravik.tempSafeSet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class TempDivisionAreaActivity extends BaseActivity {

    /**
     * The intent extra key that startActivity writes and loadIntent reads.
     */
    public static final String AREA_DEVICE_ID = "PIR_DEVICE_ID";

    private GridView gredView = null;
    List<Map<String, Object>> list;
    NoteAdapter simpleAdapter;
    /**
     * Screen width in pixels, set by setUILayout. getView divides it into cells, so setUILayout
     * must run before the adapter is attached.
     */
    int width;
    private Device mDevice;
    private String mDeviceId;
    private ImageView ivTest;

    public static void startActivity(Context context, String did) {
        Intent i = new Intent(context, TempDivisionAreaActivity.class);
        i.putExtra(AREA_DEVICE_ID, did);
        context.startActivity(i);
    }

    /**
     * The mask that is drawn, toggled and sent. It starts with all 64 cells set, so every cell
     * shows as selected until the device replies. The reply callback may replace it with the
     * device's array.
     */
    byte[] extendData = new byte[]{
            1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1,};

    /**
     * The all-zero payload sent with the read request on channel 17.
     */
    byte[] extendData_get = new byte[]{
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,};

    /**
     * The 64 identical entries only fix how many grid items the first list has; each cell's
     * drawing comes from extendData in getView.
     */
    final int[] images = {
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area,
            R.drawable.bg_blue_show_area};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The order matters. loadIntent supplies mDeviceId. initDeviceMsg registers the callback
        // before getAreaMotion sends the read, so the reply has a receiver, and it also fetches
        // mDevice, which getAreaMotion and setUILayout dereference. setUILayout needs gredView and
        // ivTest looked up first and sets width before initControl attaches the adapter.
        loadIntent();
        initDeviceMsg();
        getAreaMotion(extendData_get);
        gredView = (GridView) findViewById(R.id.grid);
        ivTest = (ImageView) findViewById(R.id.iv_test);
        this.setUILayout();
        initControl();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        unregisterCallback(mDeviceId, callback);
        super.onDestroy();
    }

    private void initDeviceMsg() {
        registerCallback(mDeviceId, callback);
        // mDevice comes from DeviceCache by id, and later calls dereference it without a null
        // check.
        mDevice = DeviceCache.getInstance().getDevice(mDeviceId);
    }

    private void loadIntent() {
        Intent i = getIntent();
        if (i == null)
            finish();
        String deviceID = i.getStringExtra(AREA_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID))
            finish();
        mDeviceId = deviceID;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_md_area;
    }

    @Override
    protected void initData() {

    }

    private void initControl() {
        list = new ArrayList<Map<String, Object>>();
        // Builds one map per images entry under the key "img", which gives the adapter its item
        // count.
        for (int i = 0; i < images.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("img", images[i]);
            list.add(map);
        }
        simpleAdapter = new NoteAdapter(this, list, R.layout.adapter_md_area,
                new String[]{"img"}, new int[]{R.id.img});
        gredView.setAdapter(simpleAdapter);

        gredView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 切换该格的选中状态并刷新
                view.setBackgroundResource(R.drawable.bg_blue_show_area_none);
                // Toggle rule: 0 becomes 1, and any other value, including values other than 1
                // from the device, becomes 0.
                if (extendData[position] == 0) {
                    extendData[position] = 1;
                } else {
                    extendData[position] = 0;
                }
                refreshList();
            }
        });
    }

    private void refreshList() {
        // The list is rebuilt to extendData's length, so a device reply of a different length
        // changes the number of cells. Any nonzero value is drawn as selected.
        list.clear();
        for (int i = 0; i < extendData.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            if (extendData[i] == 1) {
                map.put("img", R.drawable.bg_blue_show_area);
            } else if (extendData[i] == 0) {
                map.put("img", R.drawable.bg_blue_show_area_none);
            } else {
                map.put("img", R.drawable.bg_blue_show_area);
            }
            list.add(map);
        }
        // Makes the GridView call getView again for the visible cells, which reads the updated
        // extendData.
        simpleAdapter.notifyDataSetChanged();
    }

    // 自定义适配器
    public class NoteAdapter extends SimpleAdapter {
        Context context = null;

        public NoteAdapter(Context context, List<? extends Map<String, ?>> data,
                           int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
            this.context = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // 重写getView方法，根据状态来加载每一格显示的内容
            View view = LayoutInflater.from(context).inflate(
                    R.layout.adapter_md_area, null);
            ImageView iv_gd_img = (ImageView) view.findViewById(R.id.img);
            if (extendData[position] == 0) {
                iv_gd_img.setBackgroundResource(R.drawable.bg_blue_show_area_none);
            } else {
                iv_gd_img.setBackgroundResource(R.drawable.bg_blue_show_area);
            }

            // Each cell is one eighth of the screen width, at a 16:9 ratio. For example, width
            // 1080 gives cells 135 wide and 135 * 9 / 16 = 75 high, so eight rows take 600 of the
            // grid's 607-pixel height.
            int imgWigth = (width / 8);
            int imgHeight = imgWigth * 9 / 16;
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(imgWigth, imgHeight);
            view.setLayoutParams(param);
            return view;
        }
    }

    private void setAreaMotion(byte[] time) {
        final SendExtendDataRequest request = new SendExtendDataRequest();
        // Channel 16 is used to write the mask; getAreaMotion reads it on channel 17.
        request.setCh_no(16);
        request.setData(time);

        Velravik.get().getDeviceSdk().command()
                .sendExtendData(mDevice.getCmdDeviceInfo(), request)
                .subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the reply callback is unregistered; there is no retry and no
                        // message to the user.
                        unregisterCallback(mDevice.getDeviceId(), callback);
                    }

                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                    }
                });
    }

    private void getAreaMotion(byte[] time) {
        final SendExtendDataRequest request = new SendExtendDataRequest();
        // The device's answer arrives through the callback registered in initDeviceMsg, not
        // through onNext, which ignores the command response.
        request.setCh_no(17);
        request.setData(time);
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
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                    }
                });
    }

    private void registerCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher()
                .register(deviceId, callback);
    }

    private void unregisterCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher()
                .unregister(deviceId, callback);
    }

    final OnExtendDataCallback callback = new OnExtendDataCallback() {
        @Override
        public void onRecieve(String deviceId, MsgType msgType, byte[] data) {
            // The received array replaces the reference outright and becomes what the grid, the
            // click toggles and the save path all use.
            extendData = data;
            // refreshList changes the adapter, so it is posted to the UI thread with runOnUiThread
            // from a separate thread.
            new Thread() {
                @Override
                public void run() {
                    // UI线程更新
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshList();
                        }
                    });
                }
            }.start();
            // Unregistering after the first reply means later extend data for this device no
            // longer reaches this callback or overwrites the user's edits.
            unregisterCallback(deviceId, this);//解注册
        }
    };

    private void setUILayout() {
        WindowManager wm = this.getWindowManager();
        width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = gredView.getLayoutParams();
        params.width = width;
        // Gives a 16:9 frame; for example, width 1080 gives height 607. The grid and the snapshot
        // image share this same params object, so they overlap with equal size.
        params.height = (width * 9) / 16;
        gredView.setLayoutParams(params);
        ivTest.setLayoutParams(params);
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("screenshot", Context.MODE_PRIVATE);
        // The snapshot file path is stored in the "screenshot" preferences under the device id,
        // and an empty string means none is stored.
        String screenshot= sharedPreferences.getString(mDevice.getDeviceId(), "");
        if (screenshot.equals("")){
            ivTest.setBackgroundResource(R.drawable.bg_test);
        }else {
            Bitmap bitmap=getLoacalBitmap(screenshot);
            Drawable drawable = new BitmapDrawable(bitmap);
            ivTest.setImageDrawable(drawable);
        }
    }

    /**
     * Returns null when the file cannot be opened (the FileNotFoundException is caught) or when
     * decodeStream cannot decode it.
     */
    public Bitmap getLoacalBitmap(String url) {
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) opens the prompt. Returning true consumes it,
        // so the default handling does not close the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            isExit();//弹窗
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void isExit() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(TempDivisionAreaActivity.this);
        normalDialog.setTitle(getResources().getString(R.string.java_daa_title));
        normalDialog.setMessage(getResources().getString(R.string.java_daa_context));
        normalDialog.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the current mask and then finishes at once, without waiting for the result
                // of the send.
                setAreaMotion(extendData);
                finish();
            }
        });
        normalDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel leaves without sending, so any cell changes are discarded.
                finish();
            }
        });
        // 显示
        normalDialog.show();
    }
}
