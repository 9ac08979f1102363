package com.taltemex.freecam.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.taltemex.freecam.AppTestCase;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.taltemex.freecam.velravik.personalcenter.PersonalCenterActivity;
import com.taltemex.freecam.velravik.account.login.LoginActivity;

import org.junit.Test;

public class StartActivityTest extends AppTestCase {
    @Test
    public void freshInstallOpensLoginWithThePrivacyPolicy() {
        Activity first = startApp();
        assertTrue(first instanceof LoginActivity);
        assertTrue(texts(latestDialog()).toString(), latestDialog().isShowing());
    }

    @Test
    public void savedLiveSessionOpensTheDeviceList() {
        platform.addAccount("ann@example.com", "secret12");
        LoginActivity login = (LoginActivity) startApp();
        acceptConsent();
        type(login.findViewById(R.id.et_input_user), "ann@example.com");
        type(login.findViewById(R.id.et_input_pwd), "secret12");
        click(login.findViewById(R.id.btn_login_velravik));
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainUIActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // After a process restart (the app's in-memory user name gone) the restored session is the
        // same user: the profile shows that account.
        LsvtApplication.get().setUsername(null);
        MainUIActivity main = (MainUIActivity) startApp();
        click(main.findViewById(R.id.btn_show_account_setting));
        click(latestDialog().findViewById(R.id.rl_personal));
        PersonalCenterActivity profile = next(main, PersonalCenterActivity.class);
        assertEquals("ann@example.com", ((TextView) profile.findViewById(R.id.tv_user_account)).getText().toString());
    }
}
