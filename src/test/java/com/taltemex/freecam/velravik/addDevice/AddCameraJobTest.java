/*
 * Drives the camera-adding screens end to end under Robolectric, against the fake cameras, fake
 * cloud platform and Wi-Fi and location settings that CameraTestCase provides. Each test logs in,
 * opens the scanner from the main screen's add button and follows one route: a typed or scanned
 * ID, the Wi-Fi screen, the waiting screen, the LAN search, or the naming screen that binds the
 * camera to the account. The private helpers here click, type and search view trees; next(...)
 * takes the screen a given activity started, and waitUntil and idle let time pass until the app
 * reacts. Results are checked both on screen (texts, toasts, dialogs, started activities) and in
 * the platform's owner and alias records.
 */
package com.taltemex.freecam.velravik.addDevice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.taltemex.freecam.CameraTestCase;
import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.addDevice.add.AddDeviceActivity;
import com.taltemex.freecam.velravik.addDevice.airLink.AirLinkActivity;
import com.taltemex.freecam.velravik.helpCenter.MoreHelp_Prompt.WifiAirLinkActivity;
import com.taltemex.freecam.velravik.addDevice.airLink.DetetionActivity;
import com.taltemex.freecam.velravik.addDevice.loadadd.LoadAddActivity;
import com.taltemex.freecam.velravik.addDevice.qrcode.QrCodeActivity;
import com.taltemex.freecam.velravik.addDevice.search.SearchActivity;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.taltemex.freecam.velravik.main.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Adding a camera, from the device list to the camera in the list. */
public class AddCameraJobTest extends CameraTestCase {

    /**
     * Tests that use this helper leave location on; the test that turns location off goes through
     * the permission screen instead.
     */
    private QrCodeActivity openScanner(MainUIActivity main) {
        click(main.findViewById(R.id.btn_add_device));
        return next(main, QrCodeActivity.class);
    }

    /**
     * Opens the manual-entry dialog, writes the ID into the first EditText in the dialog's view
     * tree and presses its positive button; it relies on latestDialog() being the dialog that the
     * l_add click just opened.
     */
    private static void typeCameraId(QrCodeActivity scanner, String id) {
        click(scanner.findViewById(R.id.l_add));
        AlertDialog dialog = (AlertDialog) latestDialog();
        type(findEditText(dialog.getWindow().getDecorView()), id);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if there is none;
     * for a view that is not a ViewGroup the loop condition fails at once, so a leaf that isn't an
     * EditText returns null.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = findEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Names the camera on the add screen and confirms; the device list opens once the platform has
     * added the camera.
     */
    private static void name(AddDeviceActivity add, String alias) {
        type(add.findViewById(R.id.edt_input_device_name), alias);
        click(add.findViewById(R.id.btn_send_bind_dev));
    }

    @Test
    public void typedCameraGetsTheWifiAndJoinsTheAccount() {
        // The camera is in pairing mode and known to the platform as offline (false), so its
        // isOnline check later shows that the Wi-Fi pairing in this test reached it.
        cameras.addCamera("CAM0001", "1.0.0").setPairingMode(true);
        platform.addCamera("CAM0001", "C100", false);
        // Arguments are network name, access point address, frequency and signal level; 2437 MHz
        // is a 2.4 GHz channel, so no 5 GHz prompt comes up here, unlike the 5180 used in the LAN
        // search test.
        joinWifi("HomeNet", "a4:5e:60:01:02:ff", 2437, -55);
        MainUIActivity main = login("bob@example.com");
        QrCodeActivity scanner = openScanner(main);
        typeCameraId(scanner, "CAM0001");

        AirLinkActivity wifi = next(scanner, AirLinkActivity.class);
        assertTrue(texts(wifi).contains("HomeNet"));
        // The help screen is a detour: its return button finishes it and leaves the Wi-Fi screen
        // to carry on with the password.
        click(wifi.findViewById(R.id.ll_more_help));
        WifiAirLinkActivity help = next(wifi, WifiAirLinkActivity.class);
        assertTrue(texts(help).contains(help.getString(R.string.scr_wifi_air_link_title)));
        click(help.findViewById(R.id.btn_wifi_air_link_return));
        assertTrue(help.isFinishing());
        type(wifi.findViewById(R.id.et_input_wifi_pwd), "wifi-pass");
        click(wifi.findViewById(R.id.btn_start_air_link));

        LoadAddActivity waiting = next(wifi, LoadAddActivity.class);
        // The larger limit covers the pairing step; the waiting screen starts its next screen only
        // after the camera has been found, which is why the online check can come right after.
        waitUntil(() -> shadowOf(waiting).peekNextStartedActivity() != null, 25);
        assertTrue(cameras.camera("CAM0001").isOnline());
        AddDeviceActivity add = next(waiting, AddDeviceActivity.class);
        // The waiting screen passes the found camera's ID on to the add screen under the CID
        // extra.
        assertEquals("CAM0001", add.getIntent().getStringExtra("CID"));
        name(add, "Porch");
        waitUntil(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals(add.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        // Binding ends with the success toast, and the platform now holds the logged-in account as
        // owner and the typed alias; the main screen started afterwards lists the camera under
        // that alias.
        assertArrayEquals(new String[]{"bob@example.com", "Porch"}, platform.ownerAndAlias("CAM0001"));
        row(next(add, MainUIActivity.class), "Porch");
    }

    @Test
    public void scannedCodeOnceLocationIsOnAndEmptyTypedId() throws Exception {
        joinWifi("HomeNet", "a4:5e:60:01:02:ff", 2437, -55);
        // With location off, the add button opens the permission screen instead of the scanner.
        setLocation(false);
        MainUIActivity main = login("bob@example.com");
        click(main.findViewById(R.id.btn_add_device));
        // The permission screen is built by hand from the intent the main screen started, so its
        // controller can pause and resume it later.
        ActivityController<PermissionActivity> permission =
                Robolectric.buildActivity(PermissionActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        click(permission.get().findViewById(R.id.permission_remind));
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(permission.get()).getNextStartedActivity().getAction());
        setLocation(true);
        // Pausing and resuming mirrors coming back from the system settings; on resume the screen
        // finds location on, starts the scanner and finishes itself.
        permission.pause().resume();
        QrCodeActivity scanner = next(permission.get(), QrCodeActivity.class);
        assertTrue(permission.get().isFinishing());

        // Whitespace-only input counts as empty: it raises the empty-ID toast and nothing is
        // started.
        typeCameraId(scanner, "  ");
        assertEquals(scanner.getString(R.string.scr_qr_input_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scanner).peekNextStartedActivity());

        // The fake surface holder does not report a created surface by itself, so its callbacks
        // are fired by hand to let the scanner open the camera.
        SurfaceView preview = findSurface(scanner.getWindow().getDecorView());
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The scanner keeps its camera in a private field named camera; the frame is built at that
        // camera's preview size so its byte layout matches what the scanner reads.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(qrFrame("CAM0002", size.width, size.height));
        // Waits until a showing dialog mentions the decoded ID; tv_add in that dialog accepts it
        // and moves on to the Wi-Fi screen.
        waitUntil(() -> latestDialog() != null && latestDialog().isShowing()
                && texts(latestDialog()).toString().contains("CAM0002"));
        click(latestDialog().findViewById(R.id.tv_add));

        next(scanner, AirLinkActivity.class);
        // The accepted ID is handed on through the air_link_data preferences, with jump_flag set
        // to "0" on this scan path.
        SharedPreferences airLink = scanner.getSharedPreferences("air_link_data", 0);
        assertEquals("CAM0002", airLink.getString("device_cid", null));
        assertEquals("0", airLink.getString("jump_flag", null));
    }

    /**
     * Same depth-first search as findEditText, here for the first SurfaceView, or null when the
     * tree has none.
     */
    private static SurfaceView findSurface(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SurfaceView found = findSurface(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A preview frame (NV21): the QR code of the text, 300 pixels wide, on white. */
    private static byte[] qrFrame(String text, int width, int height) throws Exception {
        // Asking for 0 by 0 makes ZXing return its smallest matrix, one cell per module including
        // the quiet zone, so modules is the count of cells across.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
        // The code is centred: for a 640 by 480 preview, left = (640 - 300) / 2 = 170 and top =
        // (480 - 300) / 2 = 90.
        int modules = code.getWidth(), side = 300, left = (width - side) / 2, top = (height - side) / 2;
        // NV21 stores a full-size luma plane followed by a chroma plane half that size, hence
        // width * height * 3 / 2 bytes; only the luma plane is painted, white first and then the
        // dark modules.
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, 0, width * height, (byte) 255);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Each pixel maps back to a module by integer scaling: with 29 modules, pixel x =
                // 150 reads module 150 * 29 / 300 = 14; dark modules are written as 0, black in
                // the luma plane.
                if (code.get(x * modules / side, y * modules / side)) {
                    frame[(top + y) * width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    @Test
    public void noCameraFoundIn180SecondsOffersSearchAndAddedCameraGoesHome() {
        joinWifi("HomeNet", "a4:5e:60:01:02:ff", 2437, -55);
        MainUIActivity main = login("bob@example.com");
        QrCodeActivity scanner = openScanner(main);
        // No fake camera has this ID, so pairing never finds one and the waiting screen runs out
        // its time.
        typeCameraId(scanner, "CAM0404");
        AirLinkActivity wifi = next(scanner, AirLinkActivity.class);
        type(wifi.findViewById(R.id.et_input_wifi_pwd), "wifi-pass");
        click(wifi.findViewById(R.id.btn_start_air_link));
        LoadAddActivity waiting = next(wifi, LoadAddActivity.class);
        // Just under 180 seconds shows no dialog yet; two more seconds cross the limit and bring
        // up the keep-searching prompt.
        idle(179000);
        assertFalse(latestDialog() != null && latestDialog().isShowing());
        idle(2000);
        assertTrue(texts(latestDialog()).contains(waiting.getString(R.string.lbl_no_camera_found_yet_keep)));
        // Choosing to keep searching opens the LAN search screen and finishes the waiting screen.
        click(latestDialog().findViewById(R.id.btn_stay_search));
        next(waiting, SearchActivity.class);
        assertTrue(waiting.isFinishing());

        // A camera already added (here by another account) is not offered again.
        cameras.addCamera("CAM0003", "1.0.0");
        platform.addAccount("ann@example.com", PASSWORD).bindCamera("ann@example.com", "CAM0003", "Ann's", "C100", true);
        // The ID is written straight into air_link_data, the preference the scanner fills, and
        // pairing is restarted from the Wi-Fi screen, which is still open.
        wifi.getSharedPreferences("air_link_data", 0).edit().putString("device_cid", "CAM0003").commit();
        click(wifi.findViewById(R.id.btn_start_air_link));
        LoadAddActivity again = next(wifi, LoadAddActivity.class);
        waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null, 25);
        // For a camera bound to another account the waiting screen shows the already-added toast
        // and returns to the main screen; the ownership check below shows the binding was left
        // untouched.
        assertEquals(again.getString(R.string.dev_added), ShadowToast.getTextOfLatestToast());
        next(again, MainUIActivity.class);
        assertArrayEquals(new String[]{"ann@example.com", "Ann's"}, platform.ownerAndAlias("CAM0003"));
    }

    @Test
    public void lanSearchListsTheCamerasAndAddsThePickedOne() {
        cameras.addCamera("CAM0010", "1.0.0");
        cameras.addCamera("CAM0011", "1.0.0");
        // This camera is registered on the platform but not reachable on the LAN, so the search is
        // expected to list only the other two.
        cameras.addCamera("CAM0012", "1.0.0").setOnLan(false);
        platform.addCamera("CAM0010", "C100", true).addCamera("CAM0012", "C100", true);
        // This camera belongs to a second account and has model L800S, which its row shows as
        // Floodlight cam LS.
        platform.addAccount("ann@example.com", PASSWORD).bindCamera("ann@example.com", "CAM0011", "Ann's", "L800S", true);
        // 5180 MHz is a 5 GHz channel, which brings up the 5 GHz prompt before the search starts.
        joinWifi("HomeNet", "a4:5e:60:01:02:ff", 5180, -55);
        MainUIActivity main = login("bob@example.com");
        QrCodeActivity scanner = openScanner(main);
        // rl_use_normal_code goes to the Wi-Fi screen without an ID being entered.
        click(scanner.findViewById(R.id.rl_use_normal_code));
        AirLinkActivity wifi = next(scanner, AirLinkActivity.class);

        // Starting with no password first raises the empty-password dialog; after it is confirmed,
        // a password is typed and pairing is started again.
        click(wifi.findViewById(R.id.btn_start_air_link));
        assertTrue(texts(latestDialog()).contains(wifi.getString(R.string.lbl_the_wi_fi_password_is)));
        click(latestDialog().findViewById(R.id.btn_pwd_null_sure));
        type(wifi.findViewById(R.id.et_input_wifi_pwd), "wifi-pass");
        click(wifi.findViewById(R.id.btn_start_air_link));
        assertTrue(texts(latestDialog()).contains(wifi.getString(R.string.lbl_wifi_5ghz_prompt)));
        click(latestDialog().findViewById(R.id.btn_dialog_next));

        SearchActivity search = next(wifi, SearchActivity.class);
        RecyclerView found = search.findViewById(R.id.lv_searched_dev);
        // The adapter is polled until the search has produced exactly two entries.
        waitUntil(() -> found.getAdapter().getItemCount() == 2, 25);
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            // Rows are created and bound through the adapter directly, not taken from laid-out
            // children, and are keyed by their ID text so the checks don't depend on list order.
            RecyclerView.ViewHolder holder = found.getAdapter().createViewHolder(found, 0);
            found.getAdapter().bindViewHolder(holder, i);
            rows.put(((TextView) holder.itemView.findViewById(R.id.tv_id_content)).getText().toString(), holder.itemView);
        }
        // Columns are ID, owner, online status and model label: an unbound camera has an empty
        // owner and a visible add button (tv_dev_status), while the bound one's button is
        // invisible.
        assertEquals(List.of("CAM0010", "", "ONLINE", "C100"), rowTexts(rows.get("CAM0010")));
        assertEquals(List.of("CAM0011", "ann@example.com", "ONLINE", "Floodlight cam LS"), rowTexts(rows.get("CAM0011")));
        assertEquals(View.VISIBLE, rows.get("CAM0010").findViewById(R.id.tv_dev_status).getVisibility());
        assertEquals(View.INVISIBLE, rows.get("CAM0011").findViewById(R.id.tv_dev_status).getVisibility());
        click(rows.get("CAM0010").findViewById(R.id.tv_dev_status));
        // An empty alias is accepted; the camera is then bound under the java_ada_dev_alias
        // string, as the assertion below checks.
        name(next(search, AddDeviceActivity.class), "");
        waitUntil(() -> platform.ownerAndAlias("CAM0010") != null);
        assertArrayEquals(new String[]{"bob@example.com", search.getString(R.string.java_ada_dev_alias)},
                platform.ownerAndAlias("CAM0010"));
    }

    private static List<String> rowTexts(View row) {
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{R.id.tv_id_content, R.id.tv_owner_content, R.id.tv_onlinet_content, R.id.tv_addstatus_content}) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void addScreenRefusesCamerasItCannotAdd() {
        cameras.addCamera("CAM0020", "1.0.0");
        platform.addCamera("CAM0021", "C100", false);
        platform.addAccount("ann@example.com", PASSWORD).bindCamera("ann@example.com", "CAM0020", "Ann's", "C100", true);
        MainUIActivity main = login("bob@example.com");
        // Three refusals, each with its own toast: a camera bound to another account, one the
        // platform has offline, and an ID the platform does not know.
        String[][] cases = {{"CAM0020", main.getString(R.string.java_ada_dev_add_by_other)},
                {"CAM0021", main.getString(R.string.java_ada_dev_offline)},
                {"NOSUCH", main.getString(R.string.java_adp_dev_not_exist)}};
        for (String[] c : cases) {
            // The add screen is opened directly with the ID, without the pairing screens in front
            // of it.
            AddDeviceActivity.startActivity(main, c[0]);
            AddDeviceActivity add = next(main, AddDeviceActivity.class);
            name(add, "Mine");
            waitUntil(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
            // A refused add keeps the add screen open and starts nothing, and after the loop
            // neither platform record has changed.
            assertFalse(add.isFinishing());
            assertNull(shadowOf(add).getNextStartedActivity());
        }
        assertArrayEquals(new String[]{"ann@example.com", "Ann's"}, platform.ownerAndAlias("CAM0020"));
        assertNull(platform.ownerAndAlias("CAM0021"));
    }

    @Test
    public void wifiSignalCheckShowsTheStrengthTier() {
        // At -60 the check rates the signal strong and hides the warning; at -75 it rates it weak
        // and shows the warning.
        joinWifi("HomeNet", "a4:5e:60:01:02:ff", 2437, -60);
        MainUIActivity main = login("bob@example.com");
        QrCodeActivity scanner = openScanner(main);
        typeCameraId(scanner, "CAM0001");
        AirLinkActivity wifi = next(scanner, AirLinkActivity.class);
        click(wifi.findViewById(R.id.btn_detetion_wifi));
        DetetionActivity check = next(wifi, DetetionActivity.class);
        click(check.findViewById(R.id.btn_detetion));
        assertTrue(texts(check).containsAll(List.of("HomeNet", "(-60db)", check.getString(R.string.detetion_current_strong))));
        assertEquals(View.GONE, check.findViewById(R.id.tv_warn).getVisibility());

        // Rejoining with a weaker signal and pressing check again shows that each press reads the
        // current signal anew.
        joinWifi("HomeNet", "a4:5e:60:01:02:ff", 2437, -75);
        click(check.findViewById(R.id.btn_detetion));
        assertTrue(texts(check).containsAll(List.of("(-75db)", check.getString(R.string.detetion_current_weak))));
        assertEquals(View.VISIBLE, check.findViewById(R.id.tv_warn).getVisibility());
    }
}
