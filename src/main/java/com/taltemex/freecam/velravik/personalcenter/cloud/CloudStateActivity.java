/*
 * Lists the cloud-service state of the user's own video devices in a pull-to-refresh RecyclerView.
 * The caller hands the device list over through a static field, and each resume filters it to
 * owned video devices and asks CloudStatePresenter to load their states. The presenter reports
 * back through the CloudStateContract.View callbacks, which fill the adapter and stop the refresh
 * spinner. With no devices, an empty-state view is shown in place of the list.
 */
package com.taltemex.freecam.velravik.personalcenter.cloud;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the cloud service state of the user's own video devices.
 */

public class CloudStateActivity extends BaseActivity implements CloudStateContract.View {

    TextView tvtitle;
    Button btn_return;
    RecyclerView recyclerView;
    PullRefreshLayout pullRefreshLayout;
    /**
     * Static, so it is shared by every instance and keeps the last list passed to startActivity
     * until it is replaced.
     */
    static List<Device> mMyVideoDevices;
    RelativeLayout  rl_cloud_state;
    private CloudStateAdapter mAdapter;
    private CloudStatePresenter presenter;
    RelativeLayout  relativeLayout;

    /**
     * The list travels through the static field, not the Intent, so nothing in the Intent
     * describes the devices.
     */
    public static void startActivity(Context context, List<Device> list) {
        Intent it = new Intent();
        it.setClass(context, CloudStateActivity.class);
        context.startActivity(it);
        mMyVideoDevices = list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_state);
        // The presenter is created here, before any load, and is never replaced; setPresenter
        // ignores what it is given.
        presenter = new CloudStatePresenter(this);

        initViews();
        // This must follow initViews, because it reads rl_cloud_state, which initViews assigns.
        SetUIBelowSystemBar();

    }

    @Override
    protected void initData() {
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_cloud_state;
    }

    private void SetUIBelowSystemBar(){
        int statusBarHeight = 0;
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }

        // The cast assumes the title bar's parent is a LinearLayout. The top margin equal to the
        // status bar height keeps it clear of a translucent status bar.
        LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) rl_cloud_state.getLayoutParams();
        layoutParam.topMargin = statusBarHeight;
        rl_cloud_state.setLayoutParams(layoutParam);
    }

    public void setTitleColor() {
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
        // Only the translucent-status bit is set or cleared; the window's other flags are left as
        // they were.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }



    private void initViews() {
        rl_cloud_state = (RelativeLayout) findViewById(R.id.rl_cloud_state_title);
        tvtitle = (TextView) findViewById(R.id.tv_change_pwd_title);
        btn_return = (Button) findViewById(R.id.btn_return);
        recyclerView = (RecyclerView) findViewById(R.id.rv_cloud_list);
        pullRefreshLayout = (PullRefreshLayout) findViewById(R.id.sl_refresh);
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_cloud_list_empty);

        tvtitle.setText(R.string.cloud_service);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);

        pullRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads from the same static device list; nothing new is fetched for the
                // list itself.
                presenter.loadCloudState(filterSupportCloudDev());
            }
        });

        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setPresenter(CloudStateContract.Presenter presenter) {
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen always starts a fresh load with the
        // spinner shown.
        if (mMyVideoDevices != null && mMyVideoDevices.size() > 0) {
            relativeLayout.setVisibility(View.GONE);
            pullRefreshLayout.setVisibility(View.VISIBLE);
            pullRefreshLayout.setRefreshing(true);
            presenter.loadCloudState(filterSupportCloudDev());
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            pullRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShowCloudState(List<DeviceCloudInfo> deviceCloudInfos) {
        // An empty or null result leaves the list as it was, but the spinner is still stopped by
        // the complete or failed callback.
        if (deviceCloudInfos == null || deviceCloudInfos.isEmpty()) {
            return;
        }

        // The adapter is created on the first non-empty result; after that, only its data is
        // replaced.
        if (mAdapter == null) {
            mAdapter = new CloudStateAdapter(this);
            recyclerView.setAdapter(mAdapter);
            mAdapter.updateData(deviceCloudInfos);
        } else {
            mAdapter.updateData(deviceCloudInfos);
        }

    }

    @Override
    public void onShowCloudStateComplete() {
        pullRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadCloudStateFailed(String errorMsg) {
        // The error message is not shown; the spinner simply stops.
        pullRefreshLayout.setRefreshing(false);
    }

    /**
     * Keeps only the devices that are both the user's own and video devices. For example, a shared
     * camera or a non-video device is dropped before the presenter sees the list.
     */
    private List<Device> filterSupportCloudDev() {
        List<Device> allDevices = mMyVideoDevices;
        List<Device> supportCloudDevices = new ArrayList<>();
        for(final Device device : allDevices){
            if (DeviceHelper.isMyDevice(device) && DeviceHelper.isVideoDevice(device)) {
                supportCloudDevices.add(device);
            }
        }
        return supportCloudDevices;
    }

}
