package com.taltemex.freecam;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.device.DeviceStandIn;
import standin.platform.PlatformStandIn;
import standin.start.AppStart;

/**
 * Runs the app from its start under Robolectric with the platform and camera stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    static {
        PlatformStandIn.start();
    }

    protected final PlatformStandIn platform = PlatformStandIn.current();
    protected final DeviceStandIn cameras = DeviceStandIn.get();

    @Before
    public void resetStandIns() {
        platform.reset();
        cameras.reset();
    }

    /** Launches the app as Android does and returns the screen that stays. */
    protected Activity startApp() {
        return AppStart.launch();
    }

    /** Builds and shows the activity that {@code from} started last, checking its class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Runs the main looper and background work until the condition holds (10 s at most). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** True when the app has started (or, with stopped, stopped) the platform's push service since the last look. */
    protected static boolean pushService(boolean stopped) {
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        for (Intent i = stopped ? app.getNextStoppedService() : app.getNextStartedService(); i != null;
                i = stopped ? app.getNextStoppedService() : app.getNextStartedService()) {
            if (i.getComponent() != null && com.velravik.sdk.push.DanaPushService.class.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void type(EditText field, String text) {
        field.setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** The visible texts of a screen, or of the dialog shown last. */
    protected static List<String> texts(Activity activity) {
        return AppStart.visibleTexts(activity.getWindow().getDecorView());
    }

    protected static List<String> texts(Dialog dialog) {
        return AppStart.visibleTexts(dialog.getWindow().getDecorView());
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Accepts the privacy policy and then the user agreement that a fresh install shows (looked
     * up among the shown dialogs: a late dialog of an earlier screen may be newer).
     */
    protected static void acceptConsent() {
        for (int page = 0; page < 2; page++) {
            View next = null;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.btn_dialog_next) != null) {
                    next = d.findViewById(R.id.btn_dialog_next);
                }
            }
            click(next);
        }
    }

    /** Starts a fresh install, accepts the consent pages and logs in; returns the device list. */
    protected static com.taltemex.freecam.velravik.main.MainUIActivity logIn(String account, String password) {
        Activity login = AppStart.launch();
        acceptConsent();
        type(login.findViewById(R.id.et_input_user), account);
        type(login.findViewById(R.id.et_input_pwd), password);
        click(login.findViewById(R.id.btn_login_velravik));
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, com.taltemex.freecam.velravik.main.MainUIActivity.class);
    }

    /** The first shown view under root whose text is {@code text}, or null. */
    protected static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The logged-in user, the device cache and their databases live in static singletons, which
     * outlive a test's application: each test starts without them, as a fresh install does.
     */
    @Before
    public void resetAppSingletons() {
        ReflectionHelpers.setStaticField(com.velravik.sdk.platform.cache.UserCache.class, "mCache", null);
        ReflectionHelpers.setStaticField(com.velravik.sdk.platform.cache.UserDao.class, "mInstance", null);
        ReflectionHelpers.setStaticField(com.velravik.sdk.platform.cache.DeviceDao.class, "mInstance", null);
        ReflectionHelpers.setStaticField(com.taltemex.freecam.cache.DeviceCache.class, "mInstance", null);
    }
}
