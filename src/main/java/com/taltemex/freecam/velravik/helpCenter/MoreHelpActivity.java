/*
 * Help menu screen with a back button and three rows, each opening its own Wi-Fi help activity.
 * onCreate inflates the layout, moves the title bar down by the status bar height and then
 * attaches the click listeners. Both of those steps read binding, so the binding must exist before
 * they run.
 */
package com.taltemex.freecam.velravik.helpCenter;

import android.annotation.TargetApi;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.velravik.helpCenter.MoreHelp_Prompt.WifiAdapterActivity;
import com.taltemex.freecam.velravik.helpCenter.MoreHelp_Prompt.WifiPwdActivity;
import com.taltemex.freecam.velravik.helpCenter.MoreHelp_Prompt.WifiSignalActivity;
import com.taltemex.freecam.databinding.ActivityMoreHelpBinding;

/**
 * 更多帮助界面
 */
public class MoreHelpActivity extends BaseActivity {

	private ActivityMoreHelpBinding binding;

	@Override
	protected void initData() {

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// DataBindingUtil.setContentView on the next line inflates the layout again and replaces
		// this content, so the views on screen are the ones reached through binding.
		setContentView(R.layout.activity_more_help);
		binding= DataBindingUtil.setContentView(this, R.layout.activity_more_help);
        SetUIBelowSystemBar();
		setListerView();
	}

    /**
     * 获取状态栏高度，给标题栏添加MarginTop
     */
    private void SetUIBelowSystemBar() {
        int statusBarHeight = 0;
        // status_bar_height is looked up by name in the platform resources; if it is missing the
        // id is 0 and no margin is added.
        int resourceId = (getApplicationContext().getResources()).getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }

        // The cast requires the title's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.rlMoreHelpTitle.getLayoutParams();
        lp.topMargin = statusBarHeight;
        binding.rlMoreHelpTitle.setLayoutParams(lp);
    }

    private void setListerView() {
		// The back button closes only this screen and returns to the one below it.
		binding.moreHelpBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MoreHelpActivity.this.finish();
			}
		});

		//调到adapter的activity
		binding.rlHelpQusetion1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each row opens a new activity on top and leaves this one in the back stack, so
				// pressing back returns here.
				Intent intent = new Intent(MoreHelpActivity.this, WifiAdapterActivity.class);
				MoreHelpActivity.this.startActivity(intent);
			}
		});

		//调到信号的activity
		binding.rlHelpQusetion2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreHelpActivity.this, WifiSignalActivity.class);
				MoreHelpActivity.this.startActivity(intent);
			}
		});

		//调到wifi密码的activity
		binding.rlHelpQusetion3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MoreHelpActivity.this,WifiPwdActivity.class);
				MoreHelpActivity.this.startActivity(intent);
			}
		});
	}

	public void setTitleColor() {
		// Below API 19 the status bar is left unchanged.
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
			// Only the translucent-status bit changes; setAttributes applies it to the window.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_more_help;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
