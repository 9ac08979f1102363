/*
 * Screen for sharing one device with another account: it reads the device id and any existing
 * sharers from the launching intent, asks the presenter for the sharer list, and shows the sharers
 * of this device in a vertical list. Sharing runs as a chain of callbacks: the share button passes
 * the typed account and the old sharer accounts to the presenter's checkUser, which answers
 * through one of the onShow or onUser callbacks. Only a new sharer leads to shareDevice, whose
 * success closes the screen and whose failure shows the message as a toast. A successful deletion
 * reloads the list through getShareList.
 */
package com.taltemex.freecam.velravik.device.tempSetPlay.share;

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
import android.widget.Toast;

import com.velravik.sdk.platform.share.ListDeviceSharerResult;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.device.play.share.ShareAdapter;
import com.taltemex.freecam.velravik.device.play.share.ShareDeviceContract;
import com.taltemex.freecam.velravik.device.play.share.model.FriendInfo;
import com.taltemex.freecam.databinding.ActivityShareBinding;

import java.util.ArrayList;
import java.util.List;

public class ShareDeviceActivity extends BaseActivity implements ShareDeviceContract.View {
    private ActivityShareBinding binding;
    private ArrayList<FriendInfo> mOldSharers;
    private List<ListDeviceSharerResult.DeviceSharedUserInfo> mDeviceList;
    private ShareDeviceContract.Presenter mPersenter;
    private ShareAdapter mAdapter;
    private String mDeviceId;

    /**
     * The extra keys must match the ones read in initUser; oldSharers may be null, in which case
     * checkUser treats the old sharer list as empty.
     */
    public static void startActivity(Context context, String deviceId, @Nullable ArrayList<FriendInfo> oldSharers) {
        Intent intent = new Intent(context, ShareDeviceActivity.class);
        intent.putExtra("Old_Sharers", oldSharers);
        intent.putExtra("device_id", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initUser and onClickShare, which both reach views through
        // it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share);
        initUser();
        onClickShare();
        setTitleColor();
    }

    public void setTitleColor() {
        // The status bar tint is applied only on API 19 and above, the level setTranslucentStatus
        // is targeted at.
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
            // Sets or clears only the translucent-status bit and leaves the window's other flags
            // as they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void initUser() {
        mOldSharers = (ArrayList) getIntent().getSerializableExtra("Old_Sharers");
        mDeviceId = getIntent().getStringExtra("device_id");
        // The presenter keeps this activity only through a weak reference, and the list request it
        // starts answers later on the main thread through showShareList.
        mPersenter = new ShareDevicePresenter(this);
        mPersenter.getShareList(mDeviceId);

        LinearLayoutManager lm = new LinearLayoutManager(ShareDeviceActivity.this,LinearLayoutManager.VERTICAL,false);
        binding.recyclerviewShareList.setLayoutManager(lm);
    }

    private void onClickShare(){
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

    private void checkUser(String account) {
        // Reduces the old sharers to their account names so the presenter can compare them with
        // the typed account by equality.
        List<String> oldSharerAccounts = new ArrayList<>();
        if (mOldSharers != null) {
            for (FriendInfo friend : mOldSharers) {
                oldSharerAccounts.add(friend.getAccount());
            }
        }
        mPersenter.checkUser(account, oldSharerAccounts);
    }

    @Override
    public void setPresenter(ShareDeviceContract.Presenter presenter) {
        // Unlike the presenter made in initUser, one passed in here is started at once.
        mPersenter = presenter;
        mPersenter.start();
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onShowUserNotExisted(String userAccount) {
        Toast.makeText(this,R.string.user_not_exist,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShowUserIsYourself(String userAccount) {
        Toast.makeText(this,R.string.not_share_for_yourself,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserIsYourSharer(String userAccount) {
        Toast.makeText(this,R.string.already_share,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUserIsNewSharer(String userAccount) {

        // Reached only after the presenter found the account is neither the current user nor an
        // old sharer and the lookup succeeded, so the share request goes out without further
        // checks.
        mPersenter.shareDevice(mDeviceId, userAccount);

    }

    @Override
    public void onShareDevSuccess(String message) {
        // The share has already succeeded; close the screen.
        finish();
    }

    @Override
    public void onShareDevFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * An empty list clears the existing adapter's rows, so a device whose last sharer was removed
     * shows no rows.
     */
    @Override
    public void showShareList(List<ListDeviceSharerResult.DeviceSharedUserInfo> infoList) {
        if(infoList.size()>0) {
            mDeviceList = new ArrayList<>();
            mDeviceList.clear();
            // Keep only the sharers of the current device
            for(int i=0; i < infoList.size(); i++){
                ListDeviceSharerResult.DeviceSharedUserInfo info = infoList.get(i);
                List<String> deviceList = info.getDeviceIdList();
                // A sharer is added once for each matching id in its list, so an id listed twice
                // gives two rows for that sharer; a sharer with no matching id is dropped.
                for(int j=0; j < deviceList.size(); j++){
                    String shareId =deviceList.get(j);
                    if(shareId.equals(mDeviceId)){
                        mDeviceList.add(info);
                    }
                }
            }
            // A fresh adapter and layout manager are set on every non-empty result, replacing
            // whatever the list showed before.
            mAdapter = new ShareAdapter(this,mDeviceList);
            LinearLayoutManager lm = new LinearLayoutManager(ShareDeviceActivity.this,LinearLayoutManager.VERTICAL,false);
            binding.recyclerviewShareList.setLayoutManager(lm);
            binding.recyclerviewShareList.setAdapter(mAdapter);
            mAdapter.setDevice(mDeviceList);
            mAdapter.notifyDataSetChanged();
        } else if (mAdapter != null) {
            mDeviceList = new ArrayList<>();
            mAdapter.setDevice(mDeviceList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeviceDeleted() {
        Toast.makeText(this,R.string.delete_success,Toast.LENGTH_SHORT).show();
        // The list is fetched again so the deleted sharer disappears from the rows.
        mPersenter.getShareList(mDeviceId);
    }

    @Override
    public void onDeviceDeletedFail() {
        Toast.makeText(this,R.string.delete_fail,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoading() {
        loading();
    }

    @Override
    public void onLoadFinish() {
        cancelLoading();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_share;
    }

    @Override
    public void initData() {
        new ShareDevicePresenter(this);
    }
}
