/*
 * Shows a feedback form and turns the typed message into an email draft, which a chooser hands to
 * the user's mail app. onCreate binds the layout and moves the title bar below the status bar.
 * onStart registers the click and checkbox listeners, so they are set again each time the activity
 * becomes visible. The crash checkbox sets isSelect, and the send button reads it to decide
 * whether to attach a crash log file from external storage.
 */
package com.taltemex.freecam.velravik.helpCenter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.lordario.SLog;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.base.SystemBarTintManager;
import com.taltemex.freecam.databinding.ActivityFeedbackBinding;
import com.taltemex.freecam.introduction.MailManager;
import com.taltemex.freecam.introduction.ToastUtils;

import java.io.File;

public class FeedbackActivity extends BaseActivity {

	ActivityFeedbackBinding binding;
	StringBuilder sb;
	/**
	 * 1 means plain feedback and 0 means attach the crash log; it starts at 1 and only the
	 * checkbox listener changes it.
	 */
	private int isSelect=1;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context,FeedbackActivity.class);
        context.startActivity(intent);

    }

	@Override
	protected void initData() {

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding= DataBindingUtil.setContentView(this,R.layout.activity_feedback);
        SetUIBelowSystemBar();
	}

    /**
     * 获取状态栏高度，给标题栏添加MarginTop
     */
    private void SetUIBelowSystemBar() {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name; when it is not found the id
        // is 0 and the margin stays 0.
        int resourceId = (getApplicationContext().getResources()).getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }

        // The cast needs the title view's parent to be a LinearLayout; any other parent type would
        // throw ClassCastException here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.rlFeedTitle.getLayoutParams();
        lp.topMargin = statusBarHeight;
        binding.rlFeedTitle.setLayoutParams(lp);
    }

    public void setTitleColor() {
		// Runs only on API 19 and above; on older versions the status bar is left as it is.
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
			// Sets or clears just the translucent-status bit and leaves the other window flags
			// alone; setAttributes then applies the changed copy.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_feedback;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each start creates a new builder and new listeners, which replace the previous ones
		// rather than adding to them.
		sb=new StringBuilder();
		addLinstener();
    }

	private void addLinstener() {
        binding.btnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// This button only closes the screen; nothing is sent.
            	FeedbackActivity.this.finish();
            }
        });
        //是否是崩溃信息
		binding.cbCrash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 if (isChecked){
                 	isSelect=0;
				 }else {
					 isSelect=1;
				 }
            }
        });
        binding.btnCommintSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                	String msg = binding.etInput.getText().toString().trim();
				// The crash log has a fixed path under external storage. Its existence is checked
				// on each tap, so a log written later is picked up.
				String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Camb/crash.log";
				File file = new File(SDPATH);
                    // Input of only whitespace is empty after trim, so it only shows a prompt.
                    if (msg.equals("")){
                        showMsg(getResources().getString(R.string.java_af_imie));
                    }else {
                    	SLog.e("isRember = "+isSelect);
						// When the box is checked and the log exists, the file goes in
						// EXTRA_STREAM. When the box is checked but the file is missing, the last
						// branch sends the same message without it. isSelect is only ever 0 or 1,
						// so one branch always runs.
						if(file.exists()&&isSelect==0) {//附带崩溃日志的反馈
							Uri uri = Uri.parse("mailto:service@feedback.example");
							// ACTION_SENDTO with a mailto uri limits the chooser to mail apps. The
							// subject and body are filled in, and the user still confirms the
							// send.
							Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
							intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
							intent.putExtra(Intent.EXTRA_SUBJECT, "Camb" +" Android"+" Feedback(CN)");
							intent.putExtra(Intent.EXTRA_TEXT, msg);
							startActivity(Intent.createChooser(intent, getResources().getString(R.string.select_mail_send)));
						}else if(isSelect==1) {//普通反馈
							Uri uri = Uri.parse("mailto:service@feedback.example");
							Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
							intent.putExtra(Intent.EXTRA_SUBJECT, "Camb" +" Android"+" Feedback(CN)");
							intent.putExtra(Intent.EXTRA_TEXT, msg);
							startActivity(Intent.createChooser(intent, getResources().getString(R.string.select_mail_send)));
						}else if (!file.exists()&&isSelect==0) {//没有崩溃日志时的反馈
							Uri uri = Uri.parse("mailto:service@feedback.example");
							Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
							intent.putExtra(Intent.EXTRA_SUBJECT, "Camb" +" Android"+" Feedback(CN)");
							intent.putExtra(Intent.EXTRA_TEXT, msg);
							startActivity(Intent.createChooser(intent, getResources().getString(R.string.select_mail_send)));
						}
                    }
            }
        });
	}

    private void sendMessage(String msg,String email) {
		// Sends directly through MailManager with a labelled sender built from email, then clears
		// both input fields so the form is ready for another message.
		MailManager.getInstance().sendMail("Camb_CN_back <"+email+">", msg);
		showMsg(getResources().getString(R.string.java_af_sends));
		binding.etEmail.setText("");
		binding.etInput.setText("");
    }

	private void sendMessageN(String msg,String email){
		MailManager.getInstance().sendMail("Camb_CN_back_n <"+email+">", msg);
		showMsg(getResources().getString(R.string.java_af_sends));
		binding.etEmail.setText("");
		binding.etInput.setText("");
	}

	public void showMsg(String msg) {
		// mContext comes from BaseActivity.
		ToastUtils.showMessage(mContext, msg);
	}
}
