package com.taltemex.freecam.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

import com.taltemex.freecam.AppTestCase;
import com.taltemex.freecam.R;
import com.taltemex.freecam.base.LsvtApplication;
import com.taltemex.freecam.datamodel.CrashHandler;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.taltemex.freecam.velravik.personalcenter.PersonalCenterActivity;
import com.taltemex.freecam.velravik.account.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;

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

    /** A crash on any thread starts the app again from its launcher screen and ends the process. */
    @Test
    public void uncaughtExceptionRestartsTheApp() throws Exception {
        startApp();
        // The handler keeps the first application's context, as in one process on a phone; each
        // test here has an application of its own.
        Field context = CrashHandler.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(Thread.getDefaultUncaughtExceptionHandler(), RuntimeEnvironment.getApplication());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the start opened
        }
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        crashing.start();
        crashing.join();
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
