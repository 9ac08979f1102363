/*
 * Drives one camera's record screens from login onward, against a fake platform and fake cameras
 * that each test seeds before logging in. It covers the day's cloud list with playback and a
 * snapshot, the purchase panel when the cloud is not set up, and the SD list for today and for a
 * picked day. It also covers a shared camera's SD list and the SD card capacity and format
 * screens. Each test binds the Garden camera, taps its row's record button, then waits on screen
 * text, view states or the fake camera's own state.
 */
package com.taltemex.freecam.rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.taltemex.freecam.R;
import com.taltemex.freecam.util.FileUtils;
import com.taltemex.freecam.velravik.device.SDrecord.SDShowRecordListActivity;
import com.taltemex.freecam.velravik.device.record.RecordListActivity;
import com.taltemex.freecam.velravik.device.record.SDCardCapaCityActivity;
import com.taltemex.freecam.velravik.device.record.SDRecordListActivity;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.player.SPlayer;
import com.velravik.player.content.UniqueId;

import org.junit.Test;

import java.io.File;
import java.util.Calendar;

import standin.device.Camera;

/** Cloud and SD recordings of a day, the SD card (the records button is in MainJobsTest). */
public class RecordingsTest extends RecTestCase {

    /**
     * Thirty days in milliseconds; the 30L makes the product long, since 2,592,000,000 would
     * overflow an int.
     */
    private static final long MONTH = 30L * 24 * 3600 * 1000;

    /**
     * Seeds one account and binds CAM0001 to it under the name Garden, the row every test here
     * taps.
     */
    private void annWithGarden() {
        platform.addAccount("ann@example.com", "secret12");
        platform.bindCamera("ann@example.com", "CAM0001", "Garden", "C100", true);
    }

    /** The day's cloud recordings play, and a snapshot of the playing clip is saved. */
    @Test
    public void cloudRecordingsOfTheDayPlay() {
        annWithGarden();
        // Sets the camera's cloud state with an expiry one month after now, so the expiry lies
        // well ahead while the test runs.
        platform.setCloudState("CAM0001", 2, System.currentTimeMillis() + MONTH);
        // Two alarm clips one and two minutes after day(0); a clip id is CAM0001_ followed by its
        // time, which is how the player is queried below.
        long first = day(0) + 60000, second = day(0) + 120000;
        platform.addAlarmMessage("CAM0001", 1, first);
        platform.addAlarmMessage("CAM0001", 1, second);
        cameras.addCamera("CAM0001", "1.09.00");
        MainUIActivity main = login("ann@example.com", "secret12");
        // With the cloud state set this way, the record button opens the cloud list directly; in
        // the next test it opens the SD list instead.
        click(row(main, "Garden").findViewById(R.id.btn_device_record));
        RecordListActivity cloud = open(main, RecordListActivity.class);

        SPlayer player = cloud.findViewById(R.id.sp_player);
        // Either clip may be the one the screen starts with, so the wait accepts a position past 0
        // for either id.
        waitUntil(() -> player.getCurrentPosition(new UniqueId.CloudId("CAM0001_" + first)) > 0
                || player.getCurrentPosition(new UniqueId.CloudId("CAM0001_" + second)) > 0);
        assertFalse(texts(cloud).contains(cloud.getString(R.string.lbl_no_recording_at_this_time)));
        ViewGroup menu = cloud.findViewById(R.id.arcmenu2);
        // The snapshot is taken through the arc menu's child at index 2, which ties the test to
        // the menu's layout order.
        click(menu.getChildAt(2));
        File snapshots = FileUtils.getSnapshotDir("ann@example.com");
        // File.list returns null while the directory does not exist, so the null check must come
        // before the count of exactly one file.
        waitUntil(() -> snapshots.list() != null && snapshots.list().length == 1);
        // The saved name begins with the camera name and ch01.
        assertTrue(snapshots.list()[0].startsWith("Garden_ch01_"));
    }

    /** Without the service the cloud tab shows the purchase panel, which opens the order page. */
    @Test
    public void cloudTabWithoutServiceOffersThePurchase() {
        annWithGarden();
        platform.setCloudState("CAM0001", 1, 0);
        cameras.addCamera("CAM0001", "1.09.00");
        MainUIActivity main = login("ann@example.com", "secret12");
        click(row(main, "Garden").findViewById(R.id.btn_device_record));
        // In this cloud state the record button opens the SD list first, and the cloud tab is
        // reached from there.
        SDRecordListActivity sd = open(main, SDRecordListActivity.class);
        click(sd.findViewById(R.id.cloud_title));
        RecordListActivity cloud = open(sd, RecordListActivity.class);

        waitUntil(() -> cloud.findViewById(R.id.rl_purchase).getVisibility() == View.VISIBLE);
        // The toast is read right after the panel appears, so it must be shown no later than the
        // panel.
        assertEquals(cloud.getString(R.string.dev_not_yet_open_cloud), toast());
        assertTrue(texts(cloud).contains(cloud.getString(R.string.lbl_this_camera_has_no_cloud)));
        click(cloud.findViewById(R.id.tv_purchase_guide));
        // The purchase link only starts an intent, so the test checks the intent's target and that
        // it carries the camera id.
        Intent order = shadowOf(cloud).getNextStartedActivity();
        assertEquals(OrderDetailWebViewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("CAM0001", order.getStringExtra(OrderDetailWebViewActivity.EXTRA_DEVICE_ID));
    }

    /** The SD recordings of today, one played; then those of a picked day. */
    @Test
    public void sdRecordingsOfADayPlay() {
        annWithGarden();
        // Start of today and of yesterday in seconds, the unit addRecord takes here.
        long today = day(0) / 1000, yesterday = day(1) / 1000;
        // Two records today and one yesterday; the assertions expect offsets 3600 and 7200 to show
        // as 01:00 and 02:00, and lengths 60 and 90 as 00:01:00 and 00:01:30.
        cameras.addCamera("CAM0001", "1.09.00")
                .addRecord(today + 3600, 60, 1).addRecord(today + 7200, 90, 1).addRecord(yesterday + 10800, 30, 1);
        MainUIActivity main = login("ann@example.com", "secret12");
        click(row(main, "Garden").findViewById(R.id.btn_device_record));
        SDRecordListActivity sd = open(main, SDRecordListActivity.class);
        RecyclerView list = sd.findViewById(R.id.recycler_view);

        // The 01:00 row is kept so it can be tapped after the other texts are checked.
        View first = row(list, "01:00");
        assertTrue(texts(list).toString(), texts(list).containsAll(java.util.Arrays.asList("02:00", "00:01:30", "00:01:00")));
        // Yesterday's 03:00 record must not appear in today's list.
        assertFalse(texts(list).contains("03:00"));
        click(first.findViewById(R.id.rl_sd_body));
        // Playback is confirmed on the fake camera, which reports an SD stream once the app asks
        // for one.
        waitUntil(() -> cameras.camera("CAM0001").isStreaming("sd"));

        click(sd.findViewById(R.id.rl_calendar_select));
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(yesterday * 1000);
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // Setting the picker to yesterday and confirming reloads the list for that day: 03:00
        // appears and 01:00 goes.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        row(list, "03:00");
        assertFalse(texts(list).contains("01:00"));
        // The chosen day of the month is shown on the screen.
        assertTrue(texts(sd).contains(String.valueOf(c.get(Calendar.DAY_OF_MONTH))));
    }

    /** A camera without SD card says so and lists nothing. */
    @Test
    public void cameraWithoutSdCardSaysSo() {
        annWithGarden();
        // A record is added even though there is no card, so an empty list shows that the card
        // state, and not a lack of records, keeps it empty.
        cameras.addCamera("CAM0001", "1.09.00").setSdCard(Camera.SD_NONE, 0).addRecord(day(0) / 1000 + 60, 60, 1);
        MainUIActivity main = login("ann@example.com", "secret12");
        click(row(main, "Garden").findViewById(R.id.btn_device_record));
        SDRecordListActivity sd = open(main, SDRecordListActivity.class);

        waitUntil(() -> sd.getString(R.string.java_no_sdcard).equals(toast()));
        assertEquals(View.VISIBLE, sd.findViewById(R.id.tv_sd_prompt).getVisibility());
        RecyclerView list = sd.findViewById(R.id.recycler_view);
        // The list may get no adapter at all or an empty one; both count as listing nothing.
        assertTrue(list.getAdapter() == null || list.getAdapter().getItemCount() == 0);
    }

    /** A camera shared with me lists and plays its SD recordings, with no cloud tab. */
    @Test
    public void sdRecordingsOfASharedCamera() {
        annWithGarden();
        platform.addAccount("bob@example.com", "secret34");
        // Bob logs in as the sharee, not as the owner.
        platform.shareCamera("CAM0001", "bob@example.com", true);
        cameras.addCamera("CAM0001", "1.09.00").addRecord(day(0) / 1000 + 3600, 60, 1);
        MainUIActivity main = login("bob@example.com", "secret34");
        View garden = row(main, "Garden");
        // For a camera shared with me, the share button stays in the layout but is hidden.
        assertEquals(View.INVISIBLE, garden.findViewById(R.id.btn_device_share).getVisibility());
        click(garden.findViewById(R.id.btn_device_record));
        // For a shared camera the record button opens a different SD list screen than for the
        // owner.
        SDShowRecordListActivity sd = open(main, SDShowRecordListActivity.class);

        click(row((RecyclerView) sd.findViewById(R.id.recycler_view), "01:00").findViewById(R.id.rl_sd_body));
        waitUntil(() -> cameras.camera("CAM0001").isStreaming("sd"));
        // The sharee's screen has no cloud tab label.
        assertFalse(texts(sd).contains(sd.getString(R.string.lbl_cloud)));
    }

    /** The card's use and size; formatting empties it, and the camera reboots 10 s later. */
    @Test
    public void sdCapacityAndFormat() {
        annWithGarden();
        // A normal card of size 8192, which the screen is expected to show as 8.00G, plus one
        // record; the used space is expected as 2.00M.
        Camera cam = cameras.addCamera("CAM0001", "1.09.00").setSdCard(Camera.SD_NORMAL, 8192)
                .addRecord(day(0) / 1000 + 60, 120, 1);
        MainUIActivity main = login("ann@example.com", "secret12");
        click(row(main, "Garden").findViewById(R.id.btn_device_record));
        SDRecordListActivity sd = open(main, SDRecordListActivity.class);
        click(sd.findViewById(R.id.iv_sdcard_capacity));
        SDCardCapaCityActivity card = open(sd, SDCardCapaCityActivity.class);

        waitUntil(() -> texts(card).contains("8.00G"));
        assertTrue(texts(card).contains("2.00M"));
        click(card.findViewById(R.id.btn_clear_sdcard));
        waitUntil(() -> card.getString(R.string.java_sccc_format_sd_card_success).equals(toast()));
        // Right after the success toast no reboot has happened yet, so the reboot comes later and
        // is not part of the format itself.
        assertEquals(0, cam.getRebootCount());
        // The larger limit of 15 leaves room for the reboot that follows 10 s after formatting.
        waitUntil(() -> cam.getRebootCount() == 1, 15);
        // After the reboot the app returns to the main screen and finishes the capacity screen.
        open(card, MainUIActivity.class);
        assertTrue(card.isFinishing());
    }

    /** Without a card the capacity screen says so and offers no format. */
    @Test
    public void sdCapacityWithoutCard() {
        annWithGarden();
        cameras.addCamera("CAM0001", "1.09.00").setSdCard(Camera.SD_NONE, 0);
        MainUIActivity main = login("ann@example.com", "secret12");
        click(row(main, "Garden").findViewById(R.id.btn_device_record));
        SDRecordListActivity sd = open(main, SDRecordListActivity.class);
        click(sd.findViewById(R.id.iv_sdcard_capacity));
        SDCardCapaCityActivity card = open(sd, SDCardCapaCityActivity.class);

        // Without a card the screen shows the no-card text and removes the format button entirely
        // (GONE, not INVISIBLE).
        waitUntil(() -> texts(card).contains(card.getString(R.string.xml_asdcard_no_sdcard)));
        assertFalse(texts(card).contains(card.getString(R.string.java_sccc_format_sd_card_success)));
        assertEquals(View.GONE, card.findViewById(R.id.btn_clear_sdcard).getVisibility());
    }
}
