/*
 * Checks the update check made after login against the app version the platform reports for the
 * account, while About shows the installed 2.2.13. A newer reported version shows a red dot and an
 * update dialog, and choosing Later stores 1 under IS_SHOW_NEW_APP in the NEW_APP_VERSION
 * preferences. An older version resets that flag to 0 and shows no dot. redDot and laterFlag read
 * this state straight from the view's background resource and the preferences.
 */
package com.taltemex.freecam.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.taltemex.freecam.AppTestCase;
import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.taltemex.freecam.velravik.personalcenter.PersonalCenterActivity;
import com.taltemex.freecam.velravik.personalcenter.about.AboutSoftActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app-update check at the device list (update server stand-in) and the notice in About. */
public class UpdateJobTest extends AppTestCase {
    private static final String ANN = "ann@example.com";

    /**
     * True only when the new-version view's background was created from bg_red_dot; any other
     * background reads as no dot.
     */
    private static boolean redDot(Activity main) {
        return shadowOf(main.findViewById(R.id.iv_show_new_version).getBackground()).getCreatedFromResId()
                == R.drawable.bg_red_dot;
    }

    /**
     * An absent key reads as 0, the same as Later never chosen.
     */
    private static int laterFlag(Activity activity) {
        return activity.getSharedPreferences("NEW_APP_VERSION", Context.MODE_PRIVATE).getInt("IS_SHOW_NEW_APP", 0);
    }

    @Test
    public void aNewerVersionShowsTheDotAndTheDialogAndLaterIsRemembered() {
        platform.addAccount(ANN, "secret12").setAppVersion("2.2.14");
        MainUIActivity main = logIn(ANN, "secret12");
        waitUntil(() -> redDot(main));
        Dialog update = latestDialog();
        assertTrue(update.isShowing());
        assertTrue(texts(update).toString(), texts(update).contains("Version 2.2.14 is available. Update now?"));

        // Later: the choice is kept, so the next start shows the dot without asking again.
        click(update.findViewById(R.id.btn_cancel_update));
        assertFalse(update.isShowing());
        assertEquals(1, laterFlag(main));
        // With the flag at 1, a new start shows the dot again but leaves the update dialog closed.
        MainUIActivity again = (MainUIActivity) startApp();
        waitUntil(() -> redDot(again));
        assertFalse(latestDialog().isShowing());

        // The menu marks the new version, and About shows the update notice; Update opens the download page.
        click(again.findViewById(R.id.btn_show_account_setting));
        assertEquals(View.VISIBLE, latestDialog().findViewById(R.id.iv_show_there_is_new_version).getVisibility());
        click(latestDialog().findViewById(R.id.rl_personal));
        PersonalCenterActivity personal = next(again, PersonalCenterActivity.class);
        click(personal.findViewById(R.id.rl_about_soft));
        AboutSoftActivity about = next(personal, AboutSoftActivity.class);
        assertTrue(texts(about).toString(), texts(about).contains("2.2.13"));
        assertTrue(texts(latestDialog()).contains("Version 2.2.14 is available. Update now?"));
        click(latestDialog().findViewById(R.id.btn_go_update));
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Only the http prefix of the download address is checked.
        assertTrue(browser.getDataString().startsWith("http"));
    }

    @Test
    public void anOlderVersionShowsNoDotAndForgetsLater() {
        platform.addAccount(ANN, "secret12").setAppVersion("2.2.12");
        // Presets the flag to 1 as if Later had been chosen earlier; commit() writes it before
        // login reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("NEW_APP_VERSION", Context.MODE_PRIVATE).edit()
                .putInt("IS_SHOW_NEW_APP", 1).commit();
        // The installed build is newer: the flag is reset, so a later new version asks again.
        MainUIActivity main = logIn(ANN, "secret12");
        waitUntil(() -> laterFlag(main) == 0);
        assertFalse(redDot(main));
        click(main.findViewById(R.id.btn_show_account_setting));
        // GONE here, against VISIBLE in the newer-version test, for the menu's new-version mark.
        assertEquals(View.GONE, latestDialog().findViewById(R.id.iv_show_there_is_new_version).getVisibility());
    }
}
