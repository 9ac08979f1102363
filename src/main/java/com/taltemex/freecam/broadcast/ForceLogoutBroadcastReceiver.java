/*
 * When a force-logout broadcast arrives, it shows a non-cancelable "forced offline" dialog on the
 * owning Activity and clears all notifications. The dialog is built once and reused, and is shown
 * again only when hidden. Confirming tears down the user and device state. It then broadcasts an
 * exit action, opens the login screen and stores a login status in preferences.
 */
package com.taltemex.freecam.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.sdk.Velravik;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.push.DanaPushService;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.account.login.LoginActivity;
import com.taltemex.freecam.notifycation.NotificationManager;

import java.lang.reflect.Field;

public class ForceLogoutBroadcastReceiver extends BroadcastReceiver {
	/**
	 * The Activity hosts the dialog and launches the login screen; if it is null, no dialog is
	 * built and null is returned.
	 */
	private Activity mActivity;
	public static final String ACTION_FORCE_LOGOUT = "com.velravik.video.force_logout";

	public ForceLogoutBroadcastReceiver(Activity activity){
		this.mActivity = activity;
	}

	/**
	 * The dialog is cached so repeated broadcasts reuse one dialog instead of stacking new ones.
	 */
	private AlertDialog normalDialog;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action, or a null intent, is ignored.
		if (intent != null && ACTION_FORCE_LOGOUT.equals(intent.getAction())) {
			Log.e("FORCRLOGOUT", "receive logout broadcast");
			showKickOutDialog(context);
			// Notifications are cancelled even when no dialog could be shown.
			NotificationManager.getInstance().cancelAllNotifications();
		}
	}

	public AlertDialog showKickOutDialog(Context context) {
		if(mActivity!= null) {
			if(normalDialog == null) {
				normalDialog = new AlertDialog.Builder(mActivity,R.style.AlertDialog)
						.setTitle(R.string.forced_offline)
						.setMessage(R.string.forced_offline)
						.setPositiveButton(R.string.confirm, null)
						.setCancelable(false)
						.create();
				// The dialog is shown before its internal views and positive button are looked up,
				// since those views are set up when it is shown.
				normalDialog.show();
				try {
					// Reflection reaches AlertDialog's private controller to turn the title and
					// message text black. If a field is absent, the exception is printed and the
					// default colours remain.
					Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
					mAlert.setAccessible(true);
					Object mController= mAlert.get(normalDialog);
					Field mMessage = mController.getClass().getDeclaredField("mMessageView");
					mMessage.setAccessible(true);
					TextView mMessageView = (TextView) mMessage.get(mController);
					mMessageView.setTextColor(Color.BLACK);
					Field mTitle = mController.getClass().getDeclaredField("mTitleView");
					mTitle.setAccessible(true);
					TextView mTitleView = (TextView) mTitle.get(mController);
					mTitleView.setTextColor(Color.BLACK);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				}

				final Button positiveButton = normalDialog.getButton(DialogInterface.BUTTON_POSITIVE);

				// Setting the listener on the button itself replaces the dialog's own click
				// handling, so clicking does not dismiss the dialog by itself.
				positiveButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cached user and device data are cleared, the push service is stopped and
						// devices are closed before the app exits.
						UserCache.getCache().release();
						DeviceCache.getInstance().release();
						DanaPushService.stopService(Velravik.get().getBuilder().getContext());
						DeviceHelper.closeAll();

						Intent exitIntent = new Intent();
						// Receivers of this action are expected to close the main UI.
						exitIntent.setAction("com.exit.MainUIActivity");
						mActivity.sendBroadcast(exitIntent);//退出应用


						mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
						SharedPreferences preferences = mActivity.getSharedPreferences("user_data", mActivity.MODE_PRIVATE);
						SharedPreferences.Editor edit = preferences.edit();
						// Stores 1 under login_status in the "user_data" preferences; commit
						// writes synchronously.
						edit.putInt("login_status",1);
						edit.commit();
					}
				});
			}else if(!normalDialog.isShowing()){
				normalDialog.show();
			}
		}
		return normalDialog;
	}
}
