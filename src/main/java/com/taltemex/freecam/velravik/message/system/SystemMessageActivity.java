/*
 * Shows system messages in a pull-to-refresh list that pages further as the user scrolls to the
 * bottom, and lets the user answer device-share invitations from list items. onCreate binds the
 * layout and moves the title bar below the status bar. It then builds the presenter, layout
 * manager and adapter, and attaches the listeners. Every load sets mRefreshType just before the
 * request. When the presenter calls back onLoadSystemMessage, that field decides whether the list
 * is replaced or extended, and the last shown message's time becomes the cursor for the next page.
 */
package com.taltemex.freecam.velravik.message.system;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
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
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.message.system.model.RefreshType;
import com.taltemex.freecam.velravik.message.system.model.SystemMessage;
import com.taltemex.freecam.velravik.message.system.model.SystemMessageModelImpl;
import com.taltemex.freecam.databinding.ActivitySysMsgBinding;
import com.taltemex.freecam.datamodel.AppData;

import java.util.List;

public class SystemMessageActivity extends BaseActivity implements SystemMessageContract.View {

    private ActivitySysMsgBinding binding;


    private SystemMessagePresenter mPresenter;

    private SystemMessageRecyclerViewAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Paging cursor for LOAD_MORE requests. It is the last item's time minus one from the most
     * recent non-empty page, and stays 0 until a first page arrives.
     */
    private long mEarliestMsgTime;
    /**
     * Written just before every request and read when the response comes back; it alone tells
     * onLoadSystemMessage whether to replace the list or append to it.
     */
    private RefreshType mRefreshType;
    private String devType;
    /**
     * Holds the device id of the last share invitation answered from the list.
     */
    private String devId;



    @Override
    protected int getContentView() {
        return R.layout.activity_sys_msg;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setPresenter(SystemMessageContract.Presenter presenter) {

    }

    @Override
    public void showMsg(String msg) {

    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned here before SetUIBelowSystemBar, init and setListener, which
        // all dereference it. init must also run before setListener, because the listeners call
        // into mPresenter, mLayoutManager and mAdapter.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sys_msg);
        SetUIBelowSystemBar();
        init();
        AppData.SYSTENMSG = false;
        setListener();
    }

    private void SetUIBelowSystemBar() {

        Context context = this.getApplicationContext();
        int statusHeight = 0;
        // Looks up the platform's status_bar_height dimension. An id of 0 means it was not found,
        // so the margin stays 0 and the title bar does not move.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.rlSysMsgTitle.getLayoutParams();
        layoutParam.topMargin = statusHeight;
        binding.rlSysMsgTitle.setLayoutParams(layoutParam);
    }

    /**
     * On API 19 and above makes the status bar translucent and tints it with
     * colorTitleTransparent; on older versions it does nothing.
     */
    public void setTitleColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 大于4.4的版本
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            // 使用颜色资源
            tintManager.setStatusBarTintResource(R.color.colorTitleTransparent);
        }
    }


    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is toggled: OR sets it and AND with its complement
        // clears it. Every other window flag is left as it was, and setAttributes applies the
        // change.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }



    private void init() {
        // The presenter keeps only a weak reference to this view, so it does not extend the
        // activity's lifetime.
        mPresenter = new SystemMessagePresenter(new SystemMessageModelImpl(), this, this);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerviewSystemMessage.setLayoutManager(mLayoutManager);
        mAdapter = new SystemMessageRecyclerViewAdapter(this);

        // An agree or reject tap on an item records the device id and forwards the choice to the
        // presenter. The outcome comes back through onHandleSuccess or onHandleFailed.
        mAdapter.setOnHandleSharedDeviceListener(new SystemMessageRecyclerViewAdapter.OnHandleSharedDeviceListener() {
            @Override
            public void onHandleSharedDevice(String deviceId,String msgId, boolean isAgreed) {
                devId = deviceId;
                mPresenter.handleSharedDevice(deviceId,msgId, isAgreed);
            }
        });
        binding.recyclerviewSystemMessage.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRefreshType = RefreshType.SET_DATA;
        // Runs on every return to the foreground and replaces the list with up to 30 messages. The
        // cursor is the current time plus 10 * 60 * 60 * 1000 ms, which is 36,000,000 ms or ten
        // hours ahead of the device clock.
        mPresenter.loadSystemMessage(System.currentTimeMillis() + 10 * 60 * 60 * 1000, 30);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the scroll listener added in setListener, which holds a reference to this
        // activity.
        binding.recyclerviewSystemMessage.clearOnScrollListeners();
    }

    private void setListener() {
        binding.btnSysMsgReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.swiperefreshlayoutSystemMessage.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the onResume request; the spinner is stopped in
                // onLoadSystemMessage or onHandleFailed.
                mRefreshType = RefreshType.SET_DATA;
                mPresenter.loadSystemMessage(System.currentTimeMillis() + 10 * 60 * 60 * 1000, 30);
            }
        });
        binding.recyclerviewSystemMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Fires only when scrolling stops with the last item in view. For example,
                    // with 31 items a last visible position of 30 gives 30 + 1 == 31.
                    // findLastVisibleItemPosition also counts partly visible items.
                    int lastCompletelyVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    int count = mLayoutManager.getItemCount();
                    // The footer must be visible to trigger a load. Hiding it before the request
                    // means further idle events at the bottom do nothing until it is shown again,
                    // so only one page is requested at a time.
                    if ((lastCompletelyVisibleItemPosition + 1 == count) && mAdapter.isFooterVisible()) {
                        mAdapter.setFooterVisible(false);
                        mRefreshType = RefreshType.LOAD_MORE;

                        mPresenter.loadSystemMessage(mEarliestMsgTime, 30);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadSystemMessage(@NonNull List<SystemMessage> systemMessageList) {
        if (mRefreshType == RefreshType.SET_DATA) {
            // An empty first page swaps the list for the empty view and leaves the adapter's old
            // data and the cursor untouched.
            if (systemMessageList.size() == 0) {
                binding.recyclerviewSystemMessage.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            } else {
                binding.recyclerviewSystemMessage.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
                // The next page's cursor is the last item's time minus one; for example, a last
                // utcTime of 5000 gives 4999.
                mEarliestMsgTime = systemMessageList.get(systemMessageList.size() - 1).getUtcTime() - 1;
                mAdapter.setDataSet(systemMessageList);
            }
            // Runs for both empty and non-empty pages, so the refresh spinner always stops after a
            // SET_DATA response.
            binding.swiperefreshlayoutSystemMessage.setRefreshing(false);
        } else if (mRefreshType == RefreshType.LOAD_MORE) {
            // An empty LOAD_MORE page shows the no-more toast and keeps the footer hidden, so
            // scrolling to the bottom no longer requests pages.
            if (systemMessageList.size() == 0) {
                Toast.makeText(getApplicationContext(), R.string.java_sma_message_no_more, Toast.LENGTH_SHORT).show();
                mAdapter.setFooterVisible(false);
            } else {
                mEarliestMsgTime = systemMessageList.get(systemMessageList.size() - 1).getUtcTime() - 1;
                // Appends after the current items instead of replacing them.
                mAdapter.insertItemsFromTail(systemMessageList);
            }
        }
    }

    @Override
    public void onHandleSuccess() {
    }

    @Override
    public void onHandleFailed(String errorDescription) {
        // Called when answering a share invitation or loading a page fails; it also stops any
        // refresh spinner still showing, and a failed load-more shows the footer again.
        Toast.makeText(getApplicationContext(), errorDescription, Toast.LENGTH_SHORT).show();
        binding.swiperefreshlayoutSystemMessage.setRefreshing(false);
        if (mRefreshType == RefreshType.LOAD_MORE) {
            mAdapter.setFooterVisible(true);
        }
    }


}
