package com.taltemex.freecam.rec;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltemex.freecam.AppTestCase;
import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.account.login.LoginActivity;
import com.taltemex.freecam.velravik.main.MainUIActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.start.AppStart;

/** Logs in from the app's start and reaches the screens of the device list's rows. */
public abstract class RecTestCase extends AppTestCase {

    /** The screens open() built, and the screen each was opened from. */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();
    private static final Map<Activity, Activity> OPENED_FROM = new HashMap<>();

    /** The phone has been on for a while (the app throttles taps by the uptime clock). */
    @Before
    public void uptime() {
        CONTROLLERS.clear();
        OPENED_FROM.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
    }

    /** As AppTestCase.waitUntil, with the main looper's clock following the real one. */
    protected static void waitUntil(BooleanSupplier condition) {
        waitUntil(condition, 10);
    }

    protected static void waitUntil(BooleanSupplier condition, int seconds) {
        long last = System.currentTimeMillis(), end = last + seconds * 1000L;
        while (true) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            if (condition.getAsBoolean()) {
                return;
            }
            if (now > end) {
                fail("condition not met in " + seconds + " s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected MainUIActivity login(String account, String password) {
        LoginActivity login = (LoginActivity) startApp();
        while (latestDialog() != null && latestDialog().isShowing()
                && latestDialog().findViewById(R.id.btn_dialog_next) != null) {
            click(latestDialog().findViewById(R.id.btn_dialog_next));
        }
        type(login.findViewById(R.id.et_input_user), account);
        type(login.findViewById(R.id.et_input_pwd), password);
        click(login.findViewById(R.id.btn_login_velravik));
        return open(login, MainUIActivity.class);
    }

    /** Opens a screen of the main menu (a row id of the menu dialog). */
    protected static void menu(MainUIActivity main, int rowId) {
        click(main.findViewById(R.id.btn_show_account_setting));
        click(latestDialog().findViewById(rowId));
    }

    /** Clicks the positive (or negative) button of the alert dialog shown last. */
    protected static void answer(boolean positive) {
        int which = positive ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE;
        Dialog d = latestDialog();
        click(d instanceof AlertDialog ? ((AlertDialog) d).getButton(which)
                : ((android.support.v7.app.AlertDialog) d).getButton(which));
    }

    /** The home list row of a device, once the list shows it. */
    protected static View row(Activity main, String alias) {
        return row((RecyclerView) main.findViewById(R.id.recycler_list_view), alias);
    }

    /** The first shown row of a list that shows the text. */
    protected static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitUntil(() -> {
            relayout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Lays a list out again, as the next frame does after its data changed. */
    protected static void relayout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Waits for {@code from} to start {@code expected} (skipping other intents, such as the
     * permission request) and builds it.
     */
    protected static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && expected.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        ActivityController<?> below = CONTROLLERS.get(from);
        if (below != null) {
            below.pause();
        }
        // What onCreate posts runs before onResume asks the platform again. On a phone no answer
        // comes that fast; on a busy test machine it could overtake the reload onCreate posted.
        ActivityController<T> screen = Robolectric.buildActivity(expected, found[0]).create();
        shadowOf(Looper.getMainLooper()).idle();
        screen.start().postCreate(null).resume().visible();
        if (below != null) {
            below.stop();
        }
        CONTROLLERS.put(screen.get(), screen);
        OPENED_FROM.put(screen.get(), from);
        return screen.get();
    }

    /** Leaves a screen (finishing it if it did not) and comes back to the one it was opened from. */
    protected static void back(Activity screen) {
        if (!screen.isFinishing()) {
            screen.finish();
        }
        CONTROLLERS.get(screen).pause().stop().destroy();
        CONTROLLERS.get(OPENED_FROM.get(screen)).restart().resume();
        ShadowLooper.idleMainLooper();
    }

    protected static List<String> texts(View view) {
        return AppStart.visibleTexts(view);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Midnight of today (0) or of an earlier day, in ms. */
    protected static long day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
