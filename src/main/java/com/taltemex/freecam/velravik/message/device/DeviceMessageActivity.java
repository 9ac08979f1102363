/*
 * Lists alarm messages for one cached device, newest pages first, with pull-to-refresh and
 * load-more paging. The device id arrives as an Intent extra and is resolved through DeviceCache;
 * if no device is found, the page finishes and skips all listeners and loading. mRefreshType is
 * set before each presenter request so onLoadWarningMessage knows whether to replace the list or
 * append to it. mEarliestMsgTime holds the end time for the next older page.
 */
package com.taltemex.freecam.velravik.message.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.sdk.platform.entity.device.Device;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.cache.DeviceCache;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.message.device.model.WarningMessage;
import com.taltemex.freecam.velravik.message.device.playmsg.PlayMsgRecordActivity;
import com.taltemex.freecam.velravik.message.system.model.RefreshType;
import com.taltemex.freecam.databinding.ActivityDevMsgBinding;
import com.taltemex.freecam.util.ToastUtil;

import java.util.List;

public class DeviceMessageActivity extends BaseActivity implements DeviceMessageContract.View {

    private DeviceMessageContract.Presenter mPresenter;
    private WarningMessageRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private Device mDevice;
    private RefreshType mRefreshType;
    /**
     * Set to one millisecond before the oldest loaded message, so the next page ends just before
     * that message and does not repeat it.
     */
    private long mEarliestMsgTime;
    private ActivityDevMsgBinding binding;

    /**
     * Use this to open the page. initView reads the "DeviceId" extra back, so both keys must stay
     * identical.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, DeviceMessageActivity.class);
        intent.putExtra("DeviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_dev_msg;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated through data binding, so every view access goes through binding.
        // SetUIBelowSystemBar needs it set first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dev_msg);
        SetUIBelowSystemBar();
        binding.tvDevMsgTitle.setText(R.string.device_msg);
        initView();
        // 设备不存在时已结束页面，不再设置监听
        if (mDevice == null) {
            return;
        }
        setListener();
    }

    @Override
    protected void initData() {
    }

    /**
     * 取得系统状态栏的高度，并使主内容（标题及正文）布局在状态栏下方，避免标题被状态栏遮挡
     */
    private void SetUIBelowSystemBar() {
        int statusHeight = 0;
        //Android获取系统状态栏高度
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is absent, which leaves the top margin at 0.
        if (resourceId > 0) {
            //返回资源的状态栏的像素大小
            statusHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.rlDevMsgTitle.getLayoutParams();
        layoutParam.topMargin = statusHeight;
        binding.rlDevMsgTitle.setLayoutParams(layoutParam);
    }

    /**
     * 设置沉浸式状态栏
     */
    public void setThisTitleColor() {
        // FLAG_TRANSLUCENT_STATUS requires API 19, so older devices keep their default status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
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
        // Sets or clears only the translucent-status bit and leaves the other window flags as they
        // were.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Guards the finished-without-device case, since onResume still runs after onCreate
        // returns early.
        if (mDevice == null) {
            return;
        }
        // Every return to the page reloads as a full replacement, and the loading indicator stays
        // up until a result or failure callback.
        mRefreshType = RefreshType.SET_DATA;
        loading();
        mPresenter.checkCloudInfo(mDevice.getDeviceId());
    }

    private void initView() {
        String deviceId = getIntent().getStringExtra("DeviceId");
        mDevice = DeviceCache.getInstance().getDevice(deviceId);
        if (mDevice == null) {
            finish();
        } else {
            mPresenter = new DeviceMessagePresenter(this, getApplicationContext());
            mLayoutManager = new LinearLayoutManager(this);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerviewDevMessage.setLayoutManager(mLayoutManager);
            mAdapter = new WarningMessageRecyclerViewAdapter(this);
            binding.recyclerviewDevMessage.setAdapter(mAdapter);
        }
    }

    private void setListener() {
        // 刷新
        binding.swiperefreshlayoutDevMessage.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshType = RefreshType.SET_DATA;
                // The end time is 600 * 1000 ms ahead of now, so a refresh at time T asks for up
                // to 30 messages ending at T + 600000.
                mPresenter.loadWarningMessage(mDevice.getDeviceId(), System.currentTimeMillis() + 600 * 1000, 30);
            }
        });

        // 上拉加载更多
        binding.recyclerviewDevMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more only when scrolling has stopped, the last item is visible, and the
                // footer is showing. Hiding the footer first blocks repeat requests until the
                // adapter shows it again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mLayoutManager.findLastVisibleItemPosition() + 1 == mLayoutManager.getItemCount()
                        && mAdapter.isFooterVisible()) {
                    mAdapter.setFooterVisible(false);
                    mRefreshType = RefreshType.LOAD_MORE;
                    mPresenter.loadWarningMessage(mDevice.getDeviceId(), mEarliestMsgTime, 30);
                }
            }
        });

        binding.btnDevMsgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter.setOnRecyclerViewItemClickListener(new DeviceMessageContract.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, WarningMessage warningMessage) {
                // Playback opens only for messages whose cloud service is open. Otherwise a toast
                // explains why nothing plays.
                if (warningMessage.isCloudOpened()) {
                    PlayMsgRecordActivity.startActivity(DeviceMessageActivity.this, warningMessage.getDeviceId(), VideoDataType.CLOUD_SINGLE, warningMessage.getPushMsg());
                } else {
                    ToastUtil.showToast(DeviceMessageActivity.this, "state of cloud service is not normal");
                }
            }
        });
    }

    @Override
    public void setPresenter(DeviceMessageContract.Presenter presenter) {

    }

    @Override
    public void showMsg(String s) {

    }

    @Override
    public void onLoadWarningMessage(@NonNull List<WarningMessage> messages) {
        cancelLoading();
        // Results are routed by the mode set before the request. SET_DATA replaces the list or
        // shows the empty view, and LOAD_MORE appends rows or hides the footer when nothing older
        // is left.
        if (mRefreshType == RefreshType.SET_DATA) {
            if (messages.size() == 0) {
                binding.recyclerviewDevMessage.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.recyclerviewDevMessage.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
                // The list's last element is taken as the oldest. If it has utcTime 1000, the next
                // load-more ends at 999.
                mEarliestMsgTime = messages.get(messages.size() - 1).getUtcTime() - 1;
                mAdapter.setDataSet(messages);
            }
            binding.swiperefreshlayoutDevMessage.setRefreshing(false);
        } else if (mRefreshType == RefreshType.LOAD_MORE) {
            if (messages.size() == 0) {
                Toast.makeText(getApplicationContext(), R.string.java_dma_message_no_more, Toast.LENGTH_SHORT).show();
                mAdapter.setFooterVisible(false);
            } else {
                mEarliestMsgTime = messages.get(messages.size() - 1).getUtcTime() - 1;
                mAdapter.insertItemsFromTail(messages);
            }
        }
    }

    @Override
    public void onHandleFailed(String msg) {
        cancelLoading();
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        // Stops the refresh spinner in every failure case, even when the failed request was a
        // load-more.
        binding.swiperefreshlayoutDevMessage.setRefreshing(false);
        if (mRefreshType == RefreshType.LOAD_MORE) {
            mAdapter.setFooterVisible(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the scroll listener, whose anonymous class holds a reference to this activity.
        binding.recyclerviewDevMessage.clearOnScrollListeners();
    }
}
