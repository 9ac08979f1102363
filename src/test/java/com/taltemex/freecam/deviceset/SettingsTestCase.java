package com.taltemex.freecam.deviceset;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.taltemex.freecam.AppTestCase;
import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.account.login.LoginActivity;
import com.taltemex.freecam.velravik.deviceset.DeviceSetActivity;
import com.taltemex.freecam.velravik.main.MainUIActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Logs a user in from the app's start and walks the device list into a camera's settings.
 */
abstract class SettingsTestCase extends AppTestCase {
    static final String ME = "ann@example.com";

    /** An own camera, online, known to the platform and the camera stand-in. */
    void camera(String id, String alias, String model) {
        platform.bindCamera(ME, id, alias, model, true);
        cameras.addCamera(id, "1.0.0");
    }

    /** Logs in as a new user would and returns the device list once it shows every camera. */
    MainUIActivity login() {
        platform.addAccount(ME, "secret12");
        LoginActivity login = (LoginActivity) startApp();
        acceptConsent();
        type(login.findViewById(R.id.et_input_user), ME);
        type(login.findViewById(R.id.et_input_pwd), "secret12");
        click(login.findViewById(R.id.btn_login_velravik));
        return shownList(open(login, MainUIActivity.class));
    }

    /** Starts the app again with the saved session: the device list, read afresh. */
    MainUIActivity relaunch() {
        return shownList((MainUIActivity) startApp());
    }

    /** Waits until the device list shows as many rows as the account has cameras. */
    MainUIActivity shownList(MainUIActivity main) {
        RecyclerView list = main.findViewById(R.id.recycler_list_view);
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount()
                && list.getChildCount() > 0);
        return main;
    }

    /** The camera names the device list shows. */
    static List<String> names(MainUIActivity main) {
        RecyclerView list = main.findViewById(R.id.recycler_list_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.tv_dev_name));
        }
        return names;
    }

    /** Opens the settings hub from the row of the camera with this name. */
    DeviceSetActivity settings(MainUIActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.recycler_list_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.tv_dev_name))) {
                click(list.getChildAt(i).findViewById(R.id.btn_dev_set));
                return open(main, DeviceSetActivity.class);
            }
        }
        throw new AssertionError("no row " + name + " in " + names(main));
    }

    /** Waits for {@code from} to start a screen of this class (skipping others) and shows it. */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        ActivityController<T> controller = Robolectric.buildActivity(cls, found[0]).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    /** The user comes back to a screen from the one it opened. */
    static void resume(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().restart().resume();
        ShadowLooper.idleMainLooper();
    }

    /** The user presses the phone's back key. */
    static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    /** The number wheels of a dialog, in layout order. */
    static List<NumberPicker> wheels(Dialog dialog) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        return wheels;
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** Turns the two wheels of a time dialog and presses OK. */
    static void pick(int first, int second) {
        Dialog dialog = dialog();
        List<NumberPicker> wheels = wheels(dialog);
        wheels.get(0).setValue(first);
        wheels.get(1).setValue(second);
        click(((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Clicks a row and opens the screen it starts. */
    static <T extends Activity> T open(Activity from, int row, Class<T> cls) {
        click(from.findViewById(row));
        return open(from, cls);
    }

    /** Hands a finished screen's result to the screen that started it for a result. */
    static void deliver(Activity parent, Activity child) {
        if (!child.isFinishing()) {
            child.finish();
        }
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static String string(Activity activity, int id) {
        return activity.getString(id);
    }

    /** The drawable resource a view's background (or image) was made from. */
    static int background(View view) {
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** waitUntil, failing with what the screen shows. */
    static void waitUntil(Activity screen, java.util.function.BooleanSupplier condition) {
        try {
            waitUntil(condition);
        } catch (AssertionError e) {
            throw new AssertionError(screen.getClass().getSimpleName() + " shows " + texts(screen), e);
        }
    }

    static int image(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static void clearToasts() {
        ShadowToast.reset();
    }

    static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Moves the main looper's clock on, running what falls due. */
    static void later(int seconds) {
        ShadowLooper.idleMainLooper(seconds, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** waitUntil for up to {@code tens} times 10 s, for the app's own timers (e.g. a 6 s poll). */
    static void waitLong(java.util.function.BooleanSupplier condition, int tens) {
        for (int i = 1; i < tens; i++) {
            try {
                waitUntil(condition);
                return;
            } catch (AssertionError e) {
                // not yet: keep waiting
            }
        }
        waitUntil(condition);
    }
}
