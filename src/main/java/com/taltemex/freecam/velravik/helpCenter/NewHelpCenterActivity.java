/*
 * Help and feedback hub that opens Wi-Fi detection, the feedback form or one of three help web
 * pages. onCreate binds the layout, moves the title bar down, stores this in context and then
 * wires the listeners. A feedback guide overlay is hidden once the user opens feedback or a help
 * page. It is also hidden when a finger lifts from an area that no child view consumes.
 */
package com.taltemex.freecam.velravik.helpCenter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.addDevice.airLink.DetetionActivity;
import com.taltemex.freecam.databinding.ActivityNewHelpCenterBinding;
import com.taltemex.freecam.util.NetWorkUtil;
import com.taltemex.freecam.util.ToastUtil;

/**
 * 新帮助与反馈界面
 */
public class NewHelpCenterActivity extends BaseActivity {

	private ActivityNewHelpCenterBinding binding;

	public static void startActivity(Context context) {
		Intent intent = new Intent(context,NewHelpCenterActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding= DataBindingUtil.setContentView(this,R.layout.activity_new_help_center);
        SetUIBelowSystemBar();
		// Set before initView because the feedback listener reads this field when it is clicked.
		context = this;
		initView();
	}

    /**
     * 获取状态栏高度，给标题栏添加MarginTop
     */
    private void SetUIBelowSystemBar() {
        int statusBarHeight = 0;
        int resourceId = (getApplicationContext().getResources()).getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }

        // As in the other help screens, the title's parent must be a RelativeLayout, and the
        // margin stays 0 if the status bar height is not found.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.rlNewHelpTitle.getLayoutParams();
        lp.topMargin = statusBarHeight;
        binding.rlNewHelpTitle.setLayoutParams(lp);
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
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	private Context context;
	private void initView() {
		//go to wifi detetion
		binding.rlWifiDetetionHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null SSID ends the click with no message; only a non-null SSID goes on to the
				// connection check.
				String ssidStr = NetWorkUtil.INSTANCE.getWifiSsid();
				if (null == ssidStr){
					return;
				}
				// Detection starts only while Wi-Fi is connected, and it receives the SSID read
				// above; otherwise a toast says there is no Wi-Fi.
				if (isWifiConnected(mContext)){
					DetetionActivity.startActivity(mContext,ssidStr);
				}else {
					ToastUtil.showToast(mContext,R.string.detetion_no_wifi);
				}
			}
		});
		//点击跳转到Feedback界面
		binding.ivFeedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedbackActivity.startActivity(context);
				binding.rlFeedbackGuide.setVisibility(View.GONE);
			}
		});
		binding.helpCenterBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewHelpCenterActivity.this.finish();
			}
		});

		//跳转到帮助网页（问题1）
		binding.rlHelpQusetion1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number picks the help page that ShowWebPageActivity shows; rows 1, 2 and 3
				// pass 1, 2 and 3.
				ShowWebPageActivity.startActivity(mContext,1);
				binding.rlFeedbackGuide.setVisibility(View.GONE);
			}
		});

		//跳转到帮助网页（问题2）
		binding.rlHelpQusetion2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowWebPageActivity.startActivity(mContext,2);
				binding.rlFeedbackGuide.setVisibility(View.GONE);
			}
		});

		//跳转到帮助网页（问题3）
		binding.rlHelpQusetion3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowWebPageActivity.startActivity(mContext,3);
				binding.rlFeedbackGuide.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Asks ConnectivityManager for the Wi-Fi network's NetworkInfo and returns its isConnected
	 * state, which is true only while Wi-Fi is connected.
	 */
	public boolean isWifiConnected(Context context) {
		final ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo wifiNetworkInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifiNetworkInfo.isConnected();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()){
			case MotionEvent.ACTION_UP:
				// Hides the guide when the finger lifts. The event still goes to super, so hiding
				// the guide does not consume it.
				binding.rlFeedbackGuide.setVisibility(View.GONE);
				break;
			default:
				break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_new_help_center;
	}

}
