package com.taltemex.freecam;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltemex.freecam.velravik.account.login.LoginActivity;
import com.taltemex.freecam.velravik.main.MainUIActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.start.AppStart;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Adds the phone's surroundings the camera jobs need: Wi-Fi, location, granted permissions and a
 * logged-in account with its device list.
 */
public abstract class CameraTestCase extends AppTestCase {
    protected static final String PASSWORD = "secret12";

    /** The device list the login opened, kept to pause and resume it. */
    protected ActivityController<MainUIActivity> mainScreen;

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Like AppTestCase.next; the screen is kept to be closed after the test. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return keep(Robolectric.buildActivity(expected, intent)).setup().get();
    }

    protected static <T extends Activity> ActivityController<T> keep(ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    /** The controller of a screen that next() opened, to pause and resume it. */
    protected static ActivityController<?> controller(Activity screen) {
        for (ActivityController<?> c : screens) {
            if (c.get() == screen) {
                return c;
            }
        }
        throw new AssertionError(screen + " was not opened by next()");
    }

    /** Leaves the screen as Android does when the user goes back: paused, stopped, destroyed. */
    protected static void close(Activity screen) {
        for (ActivityController<?> c : screens) {
            if (c.get() == screen) {
                screens.remove(c);
                c.pause().stop().destroy();
                return;
            }
        }
        fail(screen + " was not opened by next()");
    }

    /**
     * Closes the screens the test opened, last first, so that their polls, searches and streams
     * (which run on real threads) end with the test.
     */
    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyClosed) {
                // a screen the test paused or finished itself
            }
        }
        screens.clear();
    }

    /** Logs the account in from the start (creating it first) and returns the device list. */
    protected MainUIActivity login(String account) {
        platform.addAccount(account, PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        LoginActivity login = (LoginActivity) startApp();
        acceptConsent();
        type(login.findViewById(R.id.et_input_user), account);
        type(login.findViewById(R.id.et_input_pwd), PASSWORD);
        click(login.findViewById(R.id.btn_login_velravik));
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        mainScreen = keep(Robolectric.buildActivity(MainUIActivity.class, shadowOf(login).getNextStartedActivity())).setup();
        return mainScreen.get();
    }

    /** Puts the phone on a Wi-Fi network (frequency in MHz, signal in dBm) with location on. */
    protected static void joinWifi(String ssid, String bssid, int mhz, int rssi) {
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(info).setFrequency(mhz);
        shadowOf(info).setRssi(rssi);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        setLocation(true);
    }

    protected static void setLocation(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /** Runs the main looper's clock forward. */
    protected static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper's clock on in 100 ms steps until the condition holds (10 s at most). */
    protected static void idleUntil(BooleanSupplier condition) {
        waitUntil(() -> {
            idle(100);
            return condition.getAsBoolean();
        });
    }

    /** Like waitUntil, for work that polls on real time (the add screens query every 10 s). */
    protected static void waitUntil(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in " + seconds + " s");
            }
            waitUntil(() -> true);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the cameras' streams (which run on real time) send frames for a while. */
    protected static void streamFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** The row of the device list that shows the alias. */
    protected static View row(MainUIActivity main, String alias) {
        RecyclerView list = main.findViewById(R.id.recycler_list_view);
        View[] found = new View[1];
        waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppStart.visibleTexts(list.getChildAt(i)).contains(alias)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Taps the camera's picture in the device list and returns the live view it opens. The list
     * ignores a second tap within 3 s of uptime, so the clock first runs past that.
     */
    protected <T extends Activity> T openLive(MainUIActivity main, String alias, Class<T> screen) {
        idle(3500);
        click(row(main, alias).findViewById(R.id.rl_play_video));
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        T live = next(main, screen);
        idle(300);
        return live;
    }

    /** The texts the view draws (the player stand-in draws each screen's device and state). */
    protected static String drawnText(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            text.append(shadow.getDrawnTextEvent(i).text).append('\n');
        }
        return text.toString();
    }
}
