/*
 * Drives the home screen through Robolectric against the accounts and cameras registered on
 * `platform`. Each test sets up the platform, logs in, and then reads back what the screen shows
 * through helpers. rows and row bind the list's adapter directly to read each row's name and
 * marks. cache reads the per-account table in Camb.db. pullToRefresh fires the same listener that
 * a user's pull fires. Results that come later are polled with waitUntil, not asserted at once.
 */
package com.taltemex.freecam.velravik.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltemex.freecam.AppTestCase;
import com.taltemex.freecam.R;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.account.login.LoginActivity;
import com.taltemex.freecam.velravik.addDevice.qrcode.QrCodeActivity;
import com.taltemex.freecam.velravik.device.SDrecord.SDShowRecordListActivity;
import com.taltemex.freecam.velravik.device.play.PlayVideoActivity;
import com.taltemex.freecam.velravik.device.play.share.ShareDeviceActivity;
import com.taltemex.freecam.velravik.device.record.RecordListActivity;
import com.taltemex.freecam.velravik.device.record.SDRecordListActivity;
import com.taltemex.freecam.velravik.device.tempSetPlay.TempSetPlayVideoActivity;
import com.taltemex.freecam.velravik.deviceset.DeviceSetActivity;
import com.taltemex.freecam.velravik.helpCenter.NewHelpCenterActivity;
import com.taltemex.freecam.velravik.localfile.ShowLocalFileActivity;
import com.taltemex.freecam.velravik.message.device.DeviceMessageActivity;
import com.taltemex.freecam.velravik.message.system.SystemMessageActivity;
import com.taltemex.freecam.velravik.personalcenter.PersonalCenterActivity;
import com.taltemex.freecam.velravik.personalcenter.cloud.CloudStateActivity;
import com.velravik.sdk.platform.cache.UserCache;

import org.junit.Test;
import standin.platform.PlatformStandIn;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The home screen: the device list, the main menu and the actions of each row. */
public class MainJobsTest extends AppTestCase {

    /**
     * Ann's account name is also used to name her table in Camb.db. There it is wrapped as "[ID" +
     * ANN + "]", because brackets let SQLite take a name holding "@" and "." characters.
     */
    private static final String ANN = "ann@example.com";

    /** The rows the list shows: name, then "offline", "shared" and "new" marks. */
    private static List<String> rows(MainUIActivity main) {
        RecyclerView list = main.findViewById(R.id.recycler_list_view);
        List<String> rows = new ArrayList<>();
        // An empty result means either that the list is hidden, as on the empty page, or that it
        // has no adapter yet; callers can't tell either case from an account with no cameras.
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) return rows;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is bound into a fresh holder through row, so the marks read are the
            // ones the adapter would set now, not those of the holders on screen.
            View row = row(main, i);
            String text = ((TextView) row.findViewById(R.id.tv_dev_name)).getText().toString();
            // Marks are appended in a fixed order, so a row reads as, for example, "Garage
            // offline" or "Garage new", and tests compare the whole list's toString, such as
            // "[Porch, Garage offline]".
            if (row.findViewById(R.id.tv_offline).getVisibility() == View.VISIBLE) text += " offline";
            if (row.findViewById(R.id.iv_video_share).getVisibility() == View.VISIBLE) text += " shared";
            if (row.findViewById(R.id.iv_new_record).getVisibility() == View.VISIBLE) text += " new";
            rows.add(text);
        }
        return rows;
    }

    /** The row the list shows at a position, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(MainUIActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.recycler_list_view);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Each call creates a new holder of the position's view type and runs the adapter's own
        // bind on it. Two calls for the same position return different views, and clicks in the
        // tests go to this holder's views.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Returns one child of a freshly bound row; the row itself is not kept, so later changes show
     * only on a new call.
     */
    private static View row(MainUIActivity main, int position, int id) {
        return row(main, position).findViewById(id);
    }

    private static void waitForRows(MainUIActivity main, String expected) {
        try {
            // Polls until the rows' toString matches exactly, marks and order included.
            waitUntil(() -> rows(main).toString().equals(expected));
        } catch (AssertionError e) {
            // On a timeout, the AssertionError from waitUntil is replaced by one that names both
            // the expected rows and the rows read once more at that moment.
            throw new AssertionError("expected rows " + expected + ", got " + rows(main));
        }
    }

    /** The cached rows of the account's table: cid, type, state, newmsg. */
    private static List<String> cache(MainUIActivity main) {
        // Opens the app's Camb.db directly; flags 0 is SQLiteDatabase's read-write mode.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("Camb.db").getPath(), null, 0);
        List<String> rows = new ArrayList<>();
        // Rows are ordered by cid so that the joined string is stable; for example, "cam1/1/1/0"
        // is cid cam1, type 1, state 1 and newmsg "0".
        try (Cursor c = db.rawQuery("select cid, type, state, newmsg from [ID" + ANN + "] order by cid", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + "/" + c.getInt(1) + "/" + c.getInt(2) + "/" + c.getString(3));
            }
        }
        db.close();
        return rows;
    }

    /** Pulls the list down as the user does, which runs the layout's refresh listener. */
    private static void pullToRefresh(MainUIActivity main) throws Exception {
        // setRefreshing(true) only shows the spinner and never calls the listener, so the private
        // mListener field is read by reflection and its onRefresh is called directly. Setting
        // refreshing first leaves the layout as a real pull would, which lets tests check later
        // that the screen turned the spinner off.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout layout = main.findViewById(R.id.refreshable_view);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void emptyListShowsTheEmptyPageAndTheGuideOnce() {
        platform.addAccount(ANN, "secret12");
        MainUIActivity main = logIn(ANN, "secret12");
        // On first login with an empty list, the guide overlay appears over the empty page and the
        // list is hidden.
        waitUntil(() -> main.findViewById(R.id.rl_main_guide).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_show_no_dev).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recycler_list_view).getVisibility());
        click(main.findViewById(R.id.btn_guide_sure));
        assertEquals(View.GONE, main.findViewById(R.id.rl_main_guide).getVisibility());
        // The add button of the empty page leads to QR code scanning.
        click(main.findViewById(R.id.iv_add_dev_when_no_dev));
        next(main, QrCodeActivity.class);

        // Starting again reaches the home screen of the account that is still logged in. This time
        // the guide stays hidden, so its dismissal is remembered across starts.
        MainUIActivity again = (MainUIActivity) startApp();
        waitUntil(() -> again.findViewById(R.id.rl_show_no_dev).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.rl_main_guide).getVisibility());
    }

    @Test
    public void listShowsOwnAndSharedCamerasCachesThemAndRefreshes() throws Exception {
        // Ann owns Porch, online, and Garage, offline. Bob owns two cameras and shares only cam3
        // with Ann, so cam4 must not appear in her list.
        platform.addAccount(ANN, "secret12").addAccount("bob@example.com", "pw");
        platform.bindCamera(ANN, "cam1", "Porch", "IPC", true);
        platform.bindCamera(ANN, "cam2", "Garage", "IPC", false);
        platform.bindCamera("bob@example.com", "cam3", "Bob cam", "IPC", true);
        platform.bindCamera("bob@example.com", "cam4", "Bob other", "IPC", true);
        platform.shareCamera("cam3", ANN, true);
        MainUIActivity main = logIn(ANN, "secret12");
        waitForRows(main, "[Porch, Garage offline, Bob cam shared]");
        // In the cached rows, own cameras have type 1 and the shared one type 2. State is 1 for
        // online and 0 for offline, matching the list, and newmsg starts at "0".
        assertEquals("[cam1/1/1/0, cam2/1/0/0, cam3/2/1/0]", cache(main).toString());
        assertEquals(View.GONE, main.findViewById(R.id.rl_show_no_dev).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_main_guide).getVisibility());
        // The settings button of the shared row at position 2 is INVISIBLE rather than GONE, so it
        // still takes its space in the row.
        assertEquals(View.INVISIBLE, row(main, 2, R.id.btn_dev_set).getVisibility());

        // A thumbnail saved for a camera shows in its row once online; an alarm marks its row.
        File shot = new File(main.getFilesDir(), "cam2.png");
        // An 8x6 PNG is written to the app's files. The "screenshot" preferences then map cid cam2
        // to its path, and commit writes it synchronously before the refresh reads it.
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        main.getSharedPreferences("screenshot", 0).edit().putString("cam2", shot.getPath()).commit();
        // The alarm mark is planted by writing newmsg "1" straight into Garage's cached row, the
        // same column that cache reads back.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("Camb.db").getPath(), null, 0);
        ContentValues alarm = new ContentValues();
        alarm.put("newmsg", "1");
        db.update("[ID" + ANN + "]", alarm, "cid=?", new String[]{"cam2"});
        db.close();

        // The platform changes: Garage comes online, Porch goes to another account, Yard is added.
        platform.setOnline("cam2", true);
        platform.bindCamera("bob@example.com", "cam1", "Porch", "IPC", true);
        platform.bindCamera(ANN, "cam5", "Yard", "IPC", true);
        // After the pull, the list drops Porch, shows Garage online with its new mark, keeps Bob
        // cam and adds Yard at the end.
        pullToRefresh(main);
        waitForRows(main, "[Garage new, Bob cam shared, Yard]");
        // The screen stops the refresh spinner once the list is reloaded.
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.refreshable_view)).isRefreshing());
        // The cache follows the platform: cam1 is removed and cam5 is added as own and online.
        // cam2, now online, keeps the newmsg "1" it had before the refresh.
        assertEquals("[cam2/1/1/1, cam3/2/1/0, cam5/1/1/0]", cache(main).toString());
        ImageView thumbnail = (ImageView) row(main, 0, R.id.iv_imageview);
        assertTrue(thumbnail.getDrawable() instanceof BitmapDrawable);
        // A drawable created from a resource reports that resource's id here; -1 shows that the
        // image was decoded from the saved file instead.
        assertEquals(-1, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());

        // Opening the records of the marked camera clears its mark.
        View garage = row(main, 0);
        // The records button of the marked row clears the mark both in the cache and on this same
        // holder's view, which is checked without binding a new row.
        click(garage.findViewById(R.id.btn_device_record));
        assertEquals("[cam2/1/1/0, cam3/2/1/0, cam5/1/1/0]", cache(main).toString());
        assertEquals(View.GONE, garage.findViewById(R.id.iv_new_record).getVisibility());

        // After Ann logs out, Bob's list shows none of her cameras.
        click(main.findViewById(R.id.btn_show_account_setting));
        // Logging out goes through the menu dialog, the profile screen and its confirm dialog, the
        // same path a user takes.
        click(latestDialog().findViewById(R.id.rl_personal));
        PersonalCenterActivity profile = next(main, PersonalCenterActivity.class);
        click(profile.findViewById(R.id.btn_logout));
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        LoginActivity login = next(profile, LoginActivity.class);
        // Waits for the platform to drop Ann's token, so that Bob's login starts after her session
        // is gone.
        waitUntil(() -> platform.accountState(ANN).get("token") == null);
        type(login.findViewById(R.id.et_input_user), "bob@example.com");
        type(login.findViewById(R.id.et_input_pwd), "pw");
        click(login.findViewById(R.id.btn_login_velravik));
        // The login screen may start several screens. Every started intent is drained, and the
        // last one aimed at MainUIActivity is kept, so the wait ends only once the home screen has
        // been asked for.
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            for (Intent i; (i = shadowOf(login).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(MainUIActivity.class.getName())) {
                    started[0] = i;
                }
            }
            return started[0] != null;
        });
        // While the platform can't be reached, the list shows Bob's cached rows only: none, and
        // says why.
        PlatformStandIn.stop();
        try {
            // The home screen is built from that very intent while the platform is down. Idling
            // the main looper runs its queued work, so the empty list read next comes from Bob's
            // cache.
            MainUIActivity offline = Robolectric.buildActivity(MainUIActivity.class, started[0]).setup().get();
            ShadowLooper.idleMainLooper();
            assertEquals("[]", rows(offline).toString());
            // The failed platform call ends in the net error toast, which is polled for with
            // waitUntil.
            waitUntil(() -> offline.getString(R.string.java_lp_net_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The platform is started again even when an assertion fails, so it is up for whatever
            // runs afterwards.
            PlatformStandIn.start();
        }
    }

    /** Clicks a view and returns the screen it started, checking its class. */
    private static Intent opens(MainUIActivity main, View view, Class<?> screen) {
        // Started screens queue up in the shadow; draining them first makes sure that the intent
        // looked at next comes from this click.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what started before
        }
        click(view);
        Intent[] started = new Intent[1];
        // peekNextStartedActivity leaves the intent queued, so it is read without being used up;
        // the next call's drain removes it.
        waitUntil(() -> (started[0] = shadowOf(main).peekNextStartedActivity()) != null);
        // Fails with both class names if the click opened some other screen.
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    @Test
    public void menuRowsAndRowActionsOpenTheirScreens() {
        platform.addAccount(ANN, "secret12").addAccount("bob@example.com", "pw");
        platform.bindCamera(ANN, "cam1", "Porch", "IPC", true);
        platform.bindCamera(ANN, "cam2", "Hall", "C290i", true);
        platform.bindCamera("bob@example.com", "cam3", "Bob cam", "IPC", true);
        platform.shareCamera("cam3", ANN, true);
        // Porch gets cloud state 2 with an end time of now plus 86400000 ms, 24 hours. Its records
        // then open the cloud list, while Hall, with no cloud state set, gets the card list.
        platform.setCloudState("cam1", 2, System.currentTimeMillis() + 86400000L);
        MainUIActivity main = logIn(ANN, "secret12");
        waitForRows(main, "[Porch, Hall, Bob cam shared]");

        // The menu: each row opens its screen.
        int[] menuRows = {R.id.rl_personal, R.id.rl_message, R.id.rl_cloud_service, R.id.rl_localfile, R.id.rl_helpcenter};
        Class<?>[] screens = {PersonalCenterActivity.class, SystemMessageActivity.class, CloudStateActivity.class,
                ShowLocalFileActivity.class, NewHelpCenterActivity.class};
        for (int i = 0; i < menuRows.length; i++) {
            // The menu is opened anew for each row, because choosing a row closes it, as checked
            // after each click.
            click(main.findViewById(R.id.btn_show_account_setting));
            Dialog menu = latestDialog();
            assertTrue(menu instanceof MyDialog && menu.isShowing());
            // The new-version mark in the menu stays hidden here.
            assertEquals(View.GONE, menu.findViewById(R.id.iv_show_there_is_new_version).getVisibility());
            opens(main, menu.findViewById(menuRows[i]), screens[i]);
            assertFalse(menu.isShowing());
        }

        // Own camera: play, settings, records (cloud open), messages, share.
        Intent play = opens(main, row(main, 0, R.id.rl_play_video), PlayVideoActivity.class);
        assertEquals("cam1", play.getStringExtra("device_id"));
        // device_num is "1" for an own camera, and "2" for the shared camera further down.
        assertEquals("1", play.getStringExtra("device_num"));
        assertEquals("cam1", opens(main, row(main, 0, R.id.btn_dev_set), DeviceSetActivity.class).getStringExtra("device_id"));
        Intent records = opens(main, row(main, 0, R.id.btn_device_record), RecordListActivity.class);
        assertEquals("cam1", records.getStringExtra("device_id"));
        assertEquals(VideoDataType.CLOUD, records.getSerializableExtra("data_type"));
        assertEquals("cam1", opens(main, row(main, 0, R.id.btn_device_msg), DeviceMessageActivity.class).getStringExtra("DeviceId"));
        assertEquals("cam1", opens(main, row(main, 0, R.id.btn_device_share), ShareDeviceActivity.class).getStringExtra("device_id"));

        // The C290i model plays on its own screen; without cloud the records come from the card.
        assertEquals("cam2", opens(main, row(main, 1, R.id.rl_play_video), TempSetPlayVideoActivity.class).getStringExtra("device_id"));
        assertEquals(VideoDataType.DISK, opens(main, row(main, 1, R.id.btn_device_record), SDRecordListActivity.class)
                .getSerializableExtra("data_type"));

        // Shared camera: play as a guest and the card's records. (The row opens the player at
        // most once in 3 s of uptime; Robolectric's clock starts near 0.)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
        play = opens(main, row(main, 2, R.id.rl_play_video), PlayVideoActivity.class);
        assertEquals("cam3", play.getStringExtra("device_id"));
        assertEquals("2", play.getStringExtra("device_num"));
        // Records of a shared camera open SDShowRecordListActivity, a different screen from an own
        // camera's card list.
        assertEquals("cam3", opens(main, row(main, 2, R.id.btn_device_record), SDShowRecordListActivity.class).getStringExtra("device_id"));
    }

    @Test
    public void aRejectedTokenForcesALogout() throws Exception {
        platform.addAccount(ANN, "secret12");
        MainUIActivity main = logIn(ANN, "secret12");
        waitUntil(() -> main.findViewById(R.id.rl_show_no_dev).getVisibility() == View.VISIBLE);
        // Waits until pushService(false) holds before the session is ended; after the forced
        // logout, the same check holds with true.
        waitUntil(() -> pushService(false));

        // The platform ends the session; the next call with it is refused.
        platform.expireSession(ANN);
        // Counting the dialogs first lets the wait notice the next one, whatever dialogs were
        // shown before.
        int dialogs = ShadowDialog.getShownDialogs().size();
        pullToRefresh(main);
        waitUntil(() -> ShadowDialog.getShownDialogs().size() > dialogs);
        AlertDialog kicked = (AlertDialog) latestDialog();
        assertTrue(texts(kicked).contains(main.getString(R.string.forced_offline)));
        // The forced-offline dialog can't be cancelled and leaves the screen open, so only its
        // positive button moves on.
        assertFalse(shadowOf(kicked).isCancelable());
        assertFalse(main.isFinishing());

        click(kicked.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming finishes the home screen and starts Login.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After the logout, "login_status" in user_data holds 1, and the cached user has no token
        // and is marked as not logged in. A new start therefore opens Login.
        assertEquals(1, main.getSharedPreferences("user_data", 0).getInt("login_status", -1));
        assertEquals(null, UserCache.getCache().getUser().getToken());
        assertFalse(UserCache.getCache().getLastestLoginUser().isLogin());
        assertTrue(pushService(true));
        assertTrue(startApp() instanceof LoginActivity);
    }
}
