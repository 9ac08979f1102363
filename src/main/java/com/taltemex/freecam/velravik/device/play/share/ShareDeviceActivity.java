/*
 * Runs the device sharing screen: it lists the accounts a device is shared with and lets the user
 * share it with a typed account or remove a share. onCreate binds the layout and pushes the title
 * bar below the status bar. It then reads the device id and earlier sharers from the intent,
 * creates the presenter and requests the share list. The presenter answers through the View
 * callbacks here. Sharing runs through checkUser and then one outcome callback, and
 * onUserIsNewSharer goes on to call shareDevice. showShareList rebuilds the adapter from the
 * filtered result, and a successful delete requests the list again.
 */
package com.taltemex.freecam.velravik.device.play.share;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velravik.sdk.platform.share.ListDeviceSharerResult;
import com.lordario.SLog;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.device.play.share.model.FriendInfo;
import com.taltemex.freecam.databinding.ActivityShareBinding;

import java.util.ArrayList;
import java.util.List;

public class ShareDeviceActivity extends BaseActivity implements ShareDeviceContract.View {
    private ArrayList<FriendInfo> mOldSharers;
    private String mDeviceId;
    private ShareDeviceContract.Presenter mPersenter;
    private ActivityShareBinding binding;
    private ShareAdapter mAdapter;
    private List<ListDeviceSharerResult.DeviceSharedUserInfo> mDeviceList;

    @Override
    protected int getContentView() {
        return R.layout.activity_share;
    }

    @Override
    public void initData() {
        new ShareDevicePresenter(this);
    }

    /**
     * Both extra keys must match what initUser reads. oldSharers may be null; it then reads back
     * as null, and checkUser sends an empty account list.
     */
    public static void startActivity(Context context, String deviceId, @Nullable ArrayList<FriendInfo> oldSharers){
        Intent intent = new Intent(context, ShareDeviceActivity.class);
        intent.putExtra("Old_Sharers", oldSharers);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share);
        SetUIBelowSystemBar();
        initUser();
        onClickShare();
    }

    //设置将UI放在状态栏的下面
    private void SetUIBelowSystemBar() {
        // getIdentifier returns 0 when the platform dimension is not found, and the margin then
        // stays 0.
        int height = 0;
        int resourceId = getApplicationContext().getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            height = getApplicationContext().getResources().
                    getDimensionPixelSize(resourceId);
        }
        SLog.e("height = " + height);

        // The cast requires the title bar to sit inside a RelativeLayout.
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) binding.rlShareTitle.getLayoutParams();
        layoutParam.topMargin = height;
        binding.rlShareTitle.setLayoutParams(layoutParam);
    }

    public void setTitleColor() {
        // KITKAT is API 19, the level setTranslucentStatus is marked for, so that method is only
        // reached where the flag exists.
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
        // Sets or clears only the translucent bit and leaves the window's other flags as they are.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void initUser() {
        mOldSharers =
                (ArrayList<FriendInfo>) getIntent().getSerializableExtra("Old_Sharers");
        mDeviceId = getIntent().getStringExtra("device_id");

        // The list request needs mDeviceId, so the extras are read first.
        mPersenter = new ShareDevicePresenter(this);
        mPersenter.getShareList(mDeviceId);

        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerviewShareList.setLayoutManager(lm);
        binding.recyclerviewShareList.setAdapter(mAdapter);
    }


    private void onClickShare() {
        binding.btnShareReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnShareToOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUser(binding.etInputUser.getText().toString());
            }
        });
    }

    /**
     * Passes the typed text along with the account of each earlier sharer, so the presenter
     * receives both the new account and those already shared with. Without the extra, the account
     * list is empty.
     */
    private void checkUser(String userString) {
        List<String> oldSharerAccounts = new ArrayList<>();
        if (mOldSharers != null) {
            for (FriendInfo friend : mOldSharers){
                oldSharerAccounts.add(friend.getAccount());
            }
        }
        mPersenter.checkUser(userString, oldSharerAccounts);
    }

    /**
     * Stores the presenter and starts it at once.
     */
    @Override
    public void setPresenter(ShareDeviceContract.Presenter presenter) {
        mPersenter = presenter;
        mPersenter.start();
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onShowUserNotExisted(String userAccount) {
        Toast.makeText(this, R.string.user_not_exist, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShowUserIsYourself(String userAccount) {
        Toast.makeText(this, R.string.not_share_for_yourself, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserIsYourSharer(String userAccount) {
        Toast.makeText(this, R.string.already_share, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reached only after the checks pass; the share uses the device id taken from the intent.
     */
    @Override
    public void onUserIsNewSharer(String userAccount) {
        mPersenter.shareDevice(mDeviceId, userAccount);
    }

    /**
     * Closes the screen once the share has succeeded.
     */
    @Override
    public void onShareDevSuccess(String message) {
        finish();

    }

    @Override
    public void onShareDevFailed(String message) {

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * An empty result replaces the list on screen with an empty one.
     */
    @Override
    public void showShareList(List<ListDeviceSharerResult.DeviceSharedUserInfo> infoList) {
        // A null result leaves the current list and adapter untouched.
        if (infoList != null){
            mDeviceList = new ArrayList<>();
            mDeviceList.clear();
            // keep only the sharers of the current device
            for (int i = 0; i<infoList.size(); i++) {
                ListDeviceSharerResult.DeviceSharedUserInfo info = infoList.get(i);
                List<String> deviceList = info.getDeviceIdList();
                // An entry is added once for each matching id in its list, so a repeated id lists
                // the user twice. For example, with mDeviceId d2, sharers A{d1,d2} and B{d3} yield
                // just A.
                for (int j=0; j<deviceList.size(); j++){
                    String shareId = deviceList.get(j);
                    if (shareId.equals(mDeviceId)){
                        mDeviceList.add(info);
                    }
                }
            }

            // A fresh adapter and layout manager are attached on every result, replacing any
            // earlier adapter.
            mAdapter = new ShareAdapter(this,mDeviceList);

            LinearLayoutManager lm = new LinearLayoutManager(this);
            lm.setOrientation(LinearLayoutManager.VERTICAL);
            binding.recyclerviewShareList.setLayoutManager(lm);
            binding.recyclerviewShareList.setAdapter(mAdapter);

            mAdapter.setDevice(mDeviceList);
            mAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onDeviceDeleted() {
        Toast.makeText(this,R.string.delete_success, Toast.LENGTH_SHORT).show();
        // The row leaves the screen only when the new list arrives in showShareList.
        mPersenter.getShareList(mDeviceId);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeviceDeletedFail() {
        Toast.makeText(this,R.string.delete_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoading() {
        loading();
    }

    @Override
    public void onLoadFinish() {
        cancelLoading();
    }
}
