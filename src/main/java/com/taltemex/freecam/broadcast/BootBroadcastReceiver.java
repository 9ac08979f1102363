/*
 * On each broadcast it receives, with no check of the action, it restores the most recent
 * logged-in user's session and starts push registration. Nothing happens if no user is cached or
 * that user is not logged in.
 */
package com.taltemex.freecam.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.utils.LogUtil;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.util.ServiceUtils;

public class BootBroadcastReceiver extends BroadcastReceiver {

	public BootBroadcastReceiver() {

	}

	@Override
	public void onReceive(Context context, Intent intent) {

		LogUtil.d("dog", "received starting push service ...");

		User lastest = UserCache.getCache().getLastestLoginUser();
		if (lastest != null) {
			if (lastest.isLogin()) {
				// The cached user's token, account name, password, id and profile flag are saved
				// back as the current account before push is installed.
				AccountService.saveAccount(
						lastest.getToken(),
						lastest.getAccountName(),
						lastest.getPassword(),
						lastest.getUserId(),
						true,
						lastest.getIs_perfect()
				);

				// The last argument is whether Google Play services are available on the device.
				PushUtils.installPush(
						LsvtApplication.mContext,
                        "",
						ServiceUtils.isGooglePlayServicesAvailable()
				);
			}
		}
	}
}
