/*
 * The launcher screen. It reads the saved login state from the "user_data" preferences that
 * LoginPresenter writes (login_status 0 after a login, 1 after a logout). When the state says
 * logged in and the cache still holds that user's live session, the session is restored as
 * BootBroadcastReceiver does, the user name is kept as a login keeps it, and the device list
 * opens; otherwise the login screen opens. Either way this screen then finishes.
 */
package com.taltemex.freecam.start;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.util.ServiceUtils;
import com.taltemex.freecam.velravik.account.login.LoginActivity;
import com.taltemex.freecam.velravik.main.MainUIActivity;

public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, restoreSession() ? MainUIActivity.class : LoginActivity.class));
        finish();
    }

    /**
     * Restores the saved session; false when nobody is logged in or the saved login has no live
     * session in the user cache.
     */
    private boolean restoreSession() {
        SharedPreferences preferences = getSharedPreferences("user_data", MODE_PRIVATE);
        String account = preferences.getString("account", "");
        if (TextUtils.isEmpty(account) || preferences.getInt("login_status", 1) != 0) {
            return false;
        }
        User lastest = UserCache.getCache().getLastestLoginUser();
        if (lastest == null || !lastest.isLogin()) {
            return false;
        }
        AccountService.saveAccount(lastest.getToken(), lastest.getAccountName(), lastest.getPassword(),
                lastest.getUserId(), true, lastest.getIs_perfect());
        LsvtApplication.get().setUsername(account);
        PushUtils.installPush(getApplicationContext(), "", ServiceUtils.isGooglePlayServicesAvailable());
        return true;
    }
}
