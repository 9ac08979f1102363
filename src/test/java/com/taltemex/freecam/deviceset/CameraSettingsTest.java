/*
 * Runs each camera setting end to end from login. The screen reads the current value from the
 * camera or platform, the test changes it through the UI, and a newly opened screen must then show
 * the new value. cameras holds per-camera state such as extend data, online state and reboot and
 * reset counts; platform holds accounts and firmware. Alarms are delivered through the push
 * service with a hand-built message and read back from the notification manager. Tests that change
 * the default time zone or locale restore it in finally so later tests see the original.
 */
package com.taltemex.freecam.deviceset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.deviceset.DeviceSetActivity;
import com.taltemex.freecam.velravik.deviceset.devInit.DevInitActivity;
import com.taltemex.freecam.velravik.deviceset.devTimeSet.DevTimeSetActivity;
import com.taltemex.freecam.velravik.deviceset.devTimeSet.timeSet.TimeSetActivity;
import com.taltemex.freecam.velravik.deviceset.devTimeSet.timeZoneSet.TimeZoneActivity;
import com.taltemex.freecam.velravik.deviceset.product_information.ProductInformationActivity;
import com.taltemex.freecam.velravik.deviceset.product_information.devAlias.DevAliasActivity;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.taltemex.freecam.velravik.safeset.DivisionAreaActivity;
import com.taltemex.freecam.velravik.safeset.FloodLightActivity;
import com.taltemex.freecam.velravik.safeset.SafeSetActivity;
import com.taltemex.freecam.velravik.safeset.pirSetting.PirSettingActivity;
import com.taltemex.freecam.velravik.safeset.powerfreq.PowerFrequencyActivity;
import com.taltemex.freecam.velravik.safeset.sd_manage.SdManageActivity;
import com.taltemex.freecam.velravik.safeset.sd_manage.SdPlanActivity;
import com.taltemex.freecam.velravik.tempSafeSet.TempDivisionAreaActivity;
import com.taltemex.freecam.velravik.tempSafeSet.TempSafeSetActivity;

import com.velravik.push.utils.PushUtils;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.push.DanaPushService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The camera settings jobs, each from the app's start: a read from the camera or platform shown
 * on the screen, a change, and the next read showing it.
 */
public class CameraSettingsTest extends SettingsTestCase {

    /**
     * Header copied to the start of every frame built below.
     */
    private static final byte[] LSVT = {0x4C, 0x53, 0x56, 0x54};

    /**
     * Returns 8 bytes: the LSVT header in bytes 0 to 3, then each value cut to its low byte in
     * bytes 4 onward, and zero where no value is given. For example, frame(2) gives the header
     * followed by 2, 0, 0, 0. More than four values would index past the array and throw.
     */
    private static byte[] frame(int... values) {
        byte[] data = Arrays.copyOf(LSVT, 8);
        for (int i = 0; i < values.length; i++) {
            data[4 + i] = (byte) values[i];
        }
        return data;
    }

    @Test
    public void settingsHubOpensEachRowForTheCamera() {
        camera("CAM1", "Garden", "L800_A");
        camera("CAM2", "Garage", "L800S");
        DeviceSetActivity hub = settings(login(), "Garage");
        // The hub for the second camera lists all five row labels; containsAll ignores their order
        // and any other texts.
        assertTrue(texts(hub).containsAll(Arrays.asList(string(hub, R.string.lbl_floodlight),
                string(hub, R.string.lbl_security), string(hub, R.string.lbl_camera_information),
                string(hub, R.string.lbl_camera_time), string(hub, R.string.lbl_restart_and_reset))));
        // Each screen opened from the hub must carry the chosen camera's id, CAM2, not the first
        // bound camera's.
        assertEquals("CAM2", open(hub, R.id.rl_floodlight_set, FloodLightActivity.class).getIntent().getStringExtra(FloodLightActivity.PIR_DEVICE_ID));
        assertEquals("CAM2", open(hub, R.id.rl_safe_set, SafeSetActivity.class).getIntent().getStringExtra(SafeSetActivity.KEY_DEVICE_ID));
        ProductInformationActivity info = open(hub, R.id.rl_product_msg, ProductInformationActivity.class);
        waitUntil(() -> "CAM2".equals(text(info, R.id.velravik_setting_iot_product_deviceid)));
    }

    @Test
    public void deletingACameraRemovesItFromTheList() {
        camera("CAM1", "Garden", "L800_A");
        camera("CAM2", "Garage", "L800S");
        DeviceSetActivity hub = settings(login(), "Garden");
        click(hub.findViewById(R.id.btn_delete_dev));
        AlertDialog confirm = (AlertDialog) dialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // After confirming, the device list is the next screen; its success toast and remaining
        // names are read from there.
        MainUIActivity list = shownList(open(hub, MainUIActivity.class));
        assertEquals(string(hub, R.string.delete_success), toast());
        assertEquals(Arrays.asList("Garage"), names(list));
        // A relaunched app shows the same single camera, so the delete holds beyond the open
        // screen.
        assertEquals(Arrays.asList("Garage"), names(relaunch()));
    }

    @Test
    public void motionSensitivityAndPersonDetectionReachTheCamera() {
        camera("CAM1", "Garden", "L800_A");
        DeviceSetActivity hub = settings(login(), "Garden");
        SafeSetActivity safe = open(hub, R.id.rl_safe_set, SafeSetActivity.class);
        // A new camera reads as the close level, so the high reading later can only come from the
        // change.
        waitUntil(() -> text(safe, R.id.tv_md).equals(string(safe, R.string.alarm_level_close)));
        click(safe.findViewById(R.id.rl_md_set));
        Dialog levels = dialog();
        // High is picked and confirmed in the level sheet, and the open screen's label must update
        // without reopening.
        click(levels.findViewById(R.id.velravik_setting_alarm_popup_level_high));
        click(levels.findViewById(R.id.velravik_setting_alarm_popup_ok));
        waitUntil(() -> text(safe, R.id.tv_md).equals(string(safe, R.string.alarm_level_high)));

        SafeSetActivity again = open(hub, R.id.rl_safe_set, SafeSetActivity.class);
        waitUntil(() -> text(again, R.id.tv_md).equals(string(again, R.string.alarm_level_high)));
        // High shows as seek bar position 4 and makes the motion-area row visible.
        assertEquals(4, ((SeekBar) again.findViewById(R.id.seek_bar_setting)).getProgress());
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_motion_area_set).getVisibility());

        SeekBar bar = again.findViewById(R.id.seek_bar_setting);
        // setProgress does not fire onStopTrackingTouch, which only a real touch triggers, so the
        // listener is called by hand to send the value.
        bar.setProgress(0);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        SafeSetActivity third = open(hub, R.id.rl_safe_set, SafeSetActivity.class);
        // Position 0 reads back as the close level, with humanoid detection on and the area row
        // hidden.
        waitUntil(() -> background(third.findViewById(R.id.iv_humanoid_detection_switch)) == R.drawable.bg_motion_on
                && text(third, R.id.tv_md).equals(string(third, R.string.alarm_level_close)));
        assertEquals(string(third, R.string.new_sec_content_humanoid), text(third, R.id.tv_current_state));
        assertEquals(View.GONE, third.findViewById(R.id.rl_motion_area_set).getVisibility());
    }

    @Test
    public void autoMaintenanceShowsWhatEachCameraHoldsAndSetsIt() {
        camera("CAM1", "Garden", "L800_A");
        camera("CAM2", "Garage", "L800S");
        // CAM1 gets extend data 0x17 with value 2 and CAM2 with value 1; the screens must show
        // these as monthly and weekly.
        cameras.camera("CAM1").setExtendData(0x17, frame(2));
        cameras.camera("CAM2").setExtendData(0x17, frame(1));
        MainUIActivity main = login();
        DeviceSetActivity hub = settings(main, "Garden");
        SafeSetActivity garden = open(hub, R.id.rl_safe_set, SafeSetActivity.class);
        waitUntil(() -> text(garden, R.id.tv_auto).equals(string(garden, R.string.auto_month)));
        SafeSetActivity garage = open(settings(main, "Garage"), R.id.rl_safe_set, SafeSetActivity.class);
        waitUntil(() -> text(garage, R.id.tv_auto).equals(string(garage, R.string.auto_week)));

        SafeSetActivity screen = garden;
        // Each pair is {row to click, label expected}. Starting from monthly, weekly is chosen and
        // then monthly again, and each pass continues on the screen opened by the one before.
        for (int[] choice : new int[][]{{R.id.rl_auto_weekly, R.string.auto_week}, {R.id.rl_auto_monthly, R.string.auto_month}}) {
            click(screen.findViewById(R.id.rl_anto_maintain));
            Dialog sheet = dialog();
            // Before choosing, the mark of the option currently held is visible: monthly's before
            // weekly is chosen, and weekly's before monthly.
            assertEquals(View.VISIBLE, sheet.findViewById(choice[1] == R.string.auto_week
                    ? R.id.iv_auto_monthly_cb : R.id.iv_auto_weekly_cb).getVisibility());
            click(sheet.findViewById(choice[0]));
            click(sheet.findViewById(R.id.btn_auto_ok));
            assertEquals(string(screen, choice[1]), text(screen, R.id.tv_auto));
            SafeSetActivity again = open(hub, R.id.rl_safe_set, SafeSetActivity.class);
            waitUntil(() -> text(again, R.id.tv_auto).equals(string(again, choice[1])));
            screen = again;
        }
    }

    @Test
    public void messageAlertsSwitchMutesOneCamerasAlarms() {
        camera("CAM1", "Garden", "L800_A");
        camera("CAM2", "Garage", "L800S");
        MainUIActivity main = login();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = main.getComponentName();
        // The running-task list is faked with the main screen on top before any alarm is
        // delivered.
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        DeviceSetActivity hub = settings(main, "Garden");
        assertEquals(R.drawable.bg_motion_on, background(hub.findViewById(R.id.iv_dev_msg_switch)));
        click(hub.findViewById(R.id.rl_dev_msg_switch));
        hub = settings(main, "Garden");
        assertEquals(R.drawable.bg_motion_off, background(hub.findViewById(R.id.iv_dev_msg_switch)));

        // The unmuted camera's alarm is shown first, so the notification reads Garage before
        // CAM1's muted alarm arrives.
        alarm("CAM2");
        waitUntil(() -> "Garage".equals(alarmShown()));
        alarm("CAM1");
        // The muted alarm is detected through the local database instead. The wait ends once
        // CAM1's row in the account table named ID plus ME has newmsg "1", and the shown
        // notification must still be Garage's.
        waitUntil(() -> {
            later(1);
            // Flags 0 opens Camb.db read-write, and the connection is closed in finally after each
            // poll.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("Camb.db").getPath(), null, 0);
            try (Cursor c = db.rawQuery("select newmsg from [ID" + ME + "] where cid = 'CAM1'", null)) {
                return c.moveToNext() && "1".equals(c.getString(0));
            } finally {
                db.close();
            }
        });
        assertEquals("Garage", alarmShown());

        // Turning alerts back on through the same hub lets CAM1's next alarm replace the shown
        // notification with Garden.
        click(hub.findViewById(R.id.rl_dev_msg_switch));
        assertEquals(R.drawable.bg_motion_on, background(hub.findViewById(R.id.iv_dev_msg_switch)));
        alarm("CAM1");
        waitUntil(() -> "Garden".equals(alarmShown()));
    }

    /**
     * Builds a motion push for the camera, using a nanoTime-based id as both message and push id
     * so successive calls get different ids. It hands the message straight to the push service's
     * deliver, which must return true.
     */
    private static void alarm(String camera) {
        PushMsg msg = new PushMsg();
        msg.setMsgId("m" + System.nanoTime());
        msg.setPushId(msg.getMsgId());
        msg.setDeviceId(camera);
        msg.setAlarmDeviceId(camera);
        msg.setMsgType(PushMsgType.MOTION);
        msg.setCreateTime(System.currentTimeMillis());
        assertTrue(DanaPushService.deliver(RuntimeEnvironment.getApplication(), PushUtils.INTENT_ACTION_ALARM_MSG, msg));
    }

    /** The camera name of the alarm notification shown (alarms share one) a second on, or null. */
    private static String alarmShown() {
        // Only index 0 is read, and String.valueOf turns a missing text into the string "null",
        // not null.
        later(1);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        return shown.isEmpty() ? null : String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void powerFrequencyIsSetOnTheCamera() {
        camera("CAM1", "Garden", "L800_A");
        DeviceSetActivity hub = settings(login(), "Garden");
        SafeSetActivity safe = open(hub, R.id.rl_safe_set, SafeSetActivity.class);
        PowerFrequencyActivity power = open(safe, R.id.rl_power_set, PowerFrequencyActivity.class);
        ListView rows = power.findViewById(R.id.velravik_setting_device_power_freq_lv);
        // Two frequency rows: row 0 is marked before the change and row 1 after it, with row 0's
        // mark then INVISIBLE rather than GONE.
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.time_zone_list_iv).getVisibility());
        click(rows.getChildAt(1).findViewById(R.id.time_zone_list_tv));
        waitUntil(() -> dialog() != null && dialog().findViewById(R.id.btn_comfirm) != null && dialog().isShowing());
        click(dialog().findViewById(R.id.btn_comfirm));
        assertTrue(power.isFinishing());

        PowerFrequencyActivity again = open(safe, R.id.rl_power_set, PowerFrequencyActivity.class);
        ListView rows2 = again.findViewById(R.id.velravik_setting_device_power_freq_lv);
        waitUntil(() -> rows2.getChildCount() == 2
                && rows2.getChildAt(1).findViewById(R.id.time_zone_list_iv).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, rows2.getChildAt(0).findViewById(R.id.time_zone_list_iv).getVisibility());
    }

    /** Whether a cell of the 8 x 8 area grid is drawn as part of the area. */
    private static boolean inArea(GridView grid, int cell) {
        // Builds a fresh cell view from the adapter, passing no recycled view, and counts the cell
        // as inside only when its img background is bg_blue_show_area.
        View view = grid.getAdapter().getView(cell, null, grid);
        return background(view.findViewById(R.id.img)) == R.drawable.bg_blue_show_area;
    }

    private static void toggle(GridView grid, int cell) {
        // Passes the cell index as both position and id to the grid's item-click listener.
        grid.performItemClick(grid.getAdapter().getView(cell, null, grid), cell, cell);
    }

    /** Toggles two cells of a fresh camera's (empty) area and saves on leaving. */
    private static void markCells(android.app.Activity area) {
        GridView grid = area.findViewById(R.id.grid);
        // 64 cells is the 8 x 8 grid. Cell 0 must start outside, since toggling an already marked
        // cell would remove it.
        waitUntil(() -> grid.getAdapter().getCount() == 64 && !inArea(grid, 0));
        toggle(grid, 0);
        // In an 8-wide grid, cell 9 is row 1, column 1, diagonally below cell 0.
        toggle(grid, 9);
        // Back brings up the save prompt, and its positive button saves and must finish the
        // screen.
        pressBack(area);
        click(((android.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(area.isFinishing());
    }

    private static void assertMarked(android.app.Activity area) {
        GridView grid = area.findViewById(R.id.grid);
        // Cell 1 must stay outside, so a whole marked row would fail the check.
        waitUntil(() -> grid.getAdapter().getCount() == 64 && inArea(grid, 0) && inArea(grid, 9) && !inArea(grid, 1));
    }

    @Test
    public void motionAreaIsSavedOnTheCamera() {
        camera("CAM1", "Garden", "L800_A");
        DeviceSetActivity hub = settings(login(), "Garden");
        SafeSetActivity safe = open(hub, R.id.rl_safe_set, SafeSetActivity.class);
        waitUntil(() -> text(safe, R.id.tv_md).equals(string(safe, R.string.alarm_level_close)));
        click(safe.findViewById(R.id.rl_md_set));
        // Low is chosen first because the area row only shows while motion detection is on.
        click(dialog().findViewById(R.id.velravik_setting_alarm_popup_level_low));
        click(dialog().findViewById(R.id.velravik_setting_alarm_popup_ok));
        waitUntil(() -> safe.findViewById(R.id.rl_motion_area_set).getVisibility() == View.VISIBLE);
        markCells(open(safe, R.id.rl_motion_area_set, DivisionAreaActivity.class));
        assertMarked(open(safe, R.id.rl_motion_area_set, DivisionAreaActivity.class));
    }

    @Test
    public void sdRecordingPlanIsSavedOnTheCamera() {
        camera("CAM1", "Garage", "L800S");
        SafeSetActivity safe = open(settings(login(), "Garage"), R.id.rl_safe_set, SafeSetActivity.class);
        SdManageActivity plans = open(safe, R.id.rl_sdmanager_set, SdManageActivity.class);
        waitUntil(() -> text(plans, R.id.tv_plan_time_one).equals("00:00-00:00"));
        SdPlanActivity plan = open(plans, R.id.rl_plan_one, SdPlanActivity.class);
        click(plan.findViewById(R.id.velravik_setting_sd_plan_start_time_rl));
        // A start of 08:30 and an end of 18:00 read back in the plan list as 08:30-18:00.
        pick(8, 30);
        click(plan.findViewById(R.id.velravik_setting_sd_plan_end_time_rl));
        pick(18, 0);
        assertEquals("08:30", text(plan, R.id.velravik_setting_sd_plan_start_time_tv));
        click(plan.findViewById(R.id.velravik_setting_sd_plan_repeat_rl));
        AlertDialog days = (AlertDialog) dialog();
        ListView week = days.getListView();
        // Items 0 and 4 of the day list are ticked; they read back as dots 1 and 5 green, with dot
        // 2 gray.
        week.performItemClick(week.getAdapter().getView(0, null, week), 0, 0);
        week.performItemClick(week.getAdapter().getView(4, null, week), 4, 4);
        // The day list is closed with its negative button, yet the two ticked days are still kept,
        // as the dots read back below show.
        click(days.getButton(DialogInterface.BUTTON_NEGATIVE));
        click(plan.findViewById(R.id.velravik_setting_sd_manage_ensure_iv));
        assertTrue(plan.isFinishing());
        // The plan list is resumed by hand so it reloads the edited plan before the switch is
        // tapped and the plans saved.
        resume(plans);
        waitUntil(() -> text(plans, R.id.tv_plan_time_one).equals("08:30-18:00"));
        click(plans.findViewById(R.id.iv_switch_one));
        click(plans.findViewById(R.id.btn_save));

        SdManageActivity again = open(safe, R.id.rl_sdmanager_set, SdManageActivity.class);
        waitUntil(() -> text(again, R.id.tv_plan_time_one).equals("08:30-18:00")
                && background(again.findViewById(R.id.iv_switch_one)) == R.drawable.bg_motion_on);
        assertEquals(R.drawable.green_dot, image(again.findViewById(R.id.plan_one_img1)));
        assertEquals(R.drawable.gray_dot, image(again.findViewById(R.id.plan_one_img2)));
        assertEquals(R.drawable.green_dot, image(again.findViewById(R.id.plan_one_img5)));
        // Plan two keeps its empty value, so the save touches only plan one.
        assertEquals("00:00-00:00", text(again, R.id.tv_plan_time_two));
    }

    @Test
    public void floodlightTimeIsSetOnTheCamera() {
        camera("CAM1", "Garden", "L800_A");
        DeviceSetActivity hub = settings(login(), "Garden");
        FloodLightActivity light = open(hub, R.id.rl_floodlight_set, FloodLightActivity.class);
        // The shown text is two-digit minutes, the minute word, two-digit seconds and the second
        // word: 2 and 30 show as "02" + min + "30" + sec.
        String min = string(light, R.string.minute), sec = string(light, R.string.second);
        waitUntil(() -> text(light, R.id.tv_cast_light).equals("00" + min + "00" + sec));
        click(light.findViewById(R.id.rl_cast_light_set));
        pick(2, 30);
        assertEquals("02" + min + "30" + sec, text(light, R.id.tv_cast_light));
        FloodLightActivity again = open(hub, R.id.rl_floodlight_set, FloodLightActivity.class);
        waitUntil(() -> text(again, R.id.tv_cast_light).equals("02" + min + "30" + sec));
    }

    @Test
    public void pirSensorsAndSensitivityAreSetOnTheCamera() {
        camera("CAM1", "Garden", "L800_A");
        FloodLightActivity light = open(settings(login(), "Garden"), R.id.rl_floodlight_set, FloodLightActivity.class);
        PirSettingActivity pir = open(light, R.id.rl_pir_set, PirSettingActivity.class);
        // The all-off picture shows at the start; the left tap gives left at middle, and two-way
        // high gives left at high.
        waitUntil(() -> background(pir.findViewById(R.id.iv_pir_design)) == R.drawable.bg_pir_down_all_off);
        click(pir.findViewById(R.id.rl_left_pir));
        waitUntil(() -> background(pir.findViewById(R.id.iv_pir_design)) == R.drawable.bg_pir_down_left_middle);
        click(pir.findViewById(R.id.rl_two_way_high));
        waitUntil(() -> background(pir.findViewById(R.id.iv_pir_design)) == R.drawable.bg_pir_down_left_high);

        PirSettingActivity again = open(light, R.id.rl_pir_set, PirSettingActivity.class);
        waitUntil(() -> background(again.findViewById(R.id.iv_pir_design)) == R.drawable.bg_pir_down_left_high);
        assertEquals(R.drawable.bg_motion_on, background(again.findViewById(R.id.iv_left_pir)));
        assertEquals(R.drawable.bg_motion_off, background(again.findViewById(R.id.iv_right_pir)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_two_way_high).getVisibility());
        // Adding the right sensor keeps high for both, which a third screen must read back.
        click(again.findViewById(R.id.rl_right_pir));
        waitUntil(() -> background(again.findViewById(R.id.iv_pir_design)) == R.drawable.bg_pir_down_all_high);
        PirSettingActivity third = open(light, R.id.rl_pir_set, PirSettingActivity.class);
        waitUntil(() -> background(third.findViewById(R.id.iv_pir_design)) == R.drawable.bg_pir_down_all_high);
    }

    @Test
    public void productInformationShowsEachCamerasData() {
        camera("CAM1", "Garden", "L800_A");
        camera("CAM2", "Garage", "L800S");
        // Only CAM2 gets firmware 1.2.0; CAM1, left unset, must read 1.0.0.
        platform.setDeviceFirmware("CAM2", "1.2.0");
        MainUIActivity main = login();
        ProductInformationActivity garden = open(settings(main, "Garden"), R.id.rl_product_msg, ProductInformationActivity.class);
        // The product type follows the model: L800_A shows as Floodlight cam and L800S as
        // Floodlight cam LS.
        waitUntil(garden, () -> text(garden, R.id.velravik_setting_iot_firmwave_tv).equals("1.0.0")
                && text(garden, R.id.velravik_setting_iot_product_product_type).equals("Floodlight cam"));
        assertEquals("Garden", text(garden, R.id.tv_user_alias));
        assertEquals("CAM1", text(garden, R.id.velravik_setting_iot_product_deviceid));
        ProductInformationActivity garage = open(settings(main, "Garage"), R.id.rl_product_msg, ProductInformationActivity.class);
        waitUntil(garage, () -> text(garage, R.id.velravik_setting_iot_firmwave_tv).equals("1.2.0")
                && text(garage, R.id.velravik_setting_iot_product_product_type).equals("Floodlight cam LS"));
        assertEquals("Garage", text(garage, R.id.tv_user_alias));
    }

    @Test
    public void renamedCameraShowsItsNewNameInTheList() {
        camera("CAM1", "Garden", "L800_A");
        camera("CAM2", "Garage", "L800S");
        MainUIActivity main = login();
        ProductInformationActivity info = open(settings(main, "Garden"), R.id.rl_product_msg, ProductInformationActivity.class);
        DevAliasActivity alias = open(info, R.id.rl_dev_alias, DevAliasActivity.class);
        waitUntil(() -> text(alias, R.id.et_input_user).equals("Garden"));
        type(alias.findViewById(R.id.et_input_user), "Porch");
        click(alias.findViewById(R.id.btn_nickname));
        // Saving the name keeps the alias screen open; once the success toast shows, deliver hands
        // its result back to the information screen.
        assertFalse(alias.isFinishing());
        waitUntil(() -> string(info, R.string.java_daa_rename_success).equals(toast()));
        deliver(info, alias);
        assertEquals("Porch", text(info, R.id.tv_user_alias));
        resume(main);
        // The list keeps the cameras' order with the new name in place, both on the resumed screen
        // and after a relaunch.
        waitUntil(() -> names(main).equals(Arrays.asList("Porch", "Garage")));
        assertEquals(Arrays.asList("Porch", "Garage"), names(relaunch()));
    }

    @Test
    public void dateTimeAndZoneAreSetOnTheCamera() {
        java.util.TimeZone phone = java.util.TimeZone.getDefault();
        // With UTC as the default zone, the phone's zone reads GMT+00:00; finally restores the
        // earlier default even when an assertion fails.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("UTC"));
        try {
            camera("CAM1", "Garden", "L800_A");
            DeviceSetActivity hub = settings(login(), "Garden");
            DevTimeSetActivity time = open(hub, R.id.rl_dev_time_set, DevTimeSetActivity.class);
            waitUntil(() -> text(time, R.id.tv_dev_timezone_show).equals("GMT+00:00"));

            // the camera's zone, three hours ahead of the phone's
            TimeZoneActivity zones = open(time, R.id.rl_dev_time_zone, TimeZoneActivity.class);
            ListView list = zones.findViewById(R.id.velravik_setting_device_time_zone_lv);
            waitUntil(() -> list.getAdapter() != null);
            // Linear search for the first item starting with "GMT+03:00 "; the trailing space
            // stops it from matching a longer label such as GMT+03:30.
            int plus3 = 0;
            while (!String.valueOf(list.getAdapter().getItem(plus3)).startsWith("GMT+03:00 ")) {
                plus3++;
            }
            click(list.getAdapter().getView(plus3, null, list).findViewById(R.id.time_zone_list_tv));
            click(zones.findViewById(R.id.velravik_socket_title_back));
            deliver(time, zones);
            assertEquals("GMT+03:00", text(time, R.id.tv_dev_timezone_show));

            // by hand, in the camera's zone: 2 March 2021, 08:40
            TimeSetActivity pick = open(time, R.id.rl_dev_time_set, TimeSetActivity.class);
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            // Today's date formatted in the camera's zone, GMT+03:00, which the time screen must
            // show before any change.
            day.setTimeZone(java.util.TimeZone.getTimeZone("GMT+03:00"));
            assertEquals(day.format(new Date()), text(pick, R.id.velravik_setting_device_time_date_tv));
            click(pick.findViewById(R.id.velravik_setting_device_time_date_rl));
            DatePickerDialog date = (DatePickerDialog) dialog();
            // DatePickerDialog months are zero-based, so (2021, 2, 2) is 2 March 2021, which reads
            // back as 2021-03-02.
            date.updateDate(2021, 2, 2);
            click(date.getButton(DialogInterface.BUTTON_POSITIVE));
            click(pick.findViewById(R.id.velravik_setting_device_time_time_rl));
            TimePickerDialog clock = (TimePickerDialog) dialog();
            clock.updateTime(8, 40);
            click(clock.getButton(DialogInterface.BUTTON_POSITIVE));
            click(pick.findViewById(R.id.velravik_socket_title_back));
            deliver(time, pick);
            // Toasts are cleared before each wait on a success toast, so an earlier success cannot
            // satisfy it.
            clearToasts();
            click(time.findViewById(R.id.velravik_socket_title_ensure));
            waitUntil(() -> string(time, R.string.java_dtsa_set_success).equals(toast()));

            // it reads back as picked, and a save without change leaves it so
            DevTimeSetActivity again = null;
            // Two passes: the first reads back the set date and time, and the second proves that
            // saving them unchanged still leaves 2021-03-02 08:40.
            for (int save = 0; save < 2; save++) {
                DevTimeSetActivity shownIn = open(hub, R.id.rl_dev_time_set, DevTimeSetActivity.class);
                waitUntil(() -> text(shownIn, R.id.tv_dev_timezone_show).equals("GMT+03:00"));
                TimeSetActivity shown = open(shownIn, R.id.rl_dev_time_set, TimeSetActivity.class);
                assertEquals("2021-03-02", text(shown, R.id.velravik_setting_device_time_date_tv));
                assertEquals("08:40", text(shown, R.id.velravik_setting_device_time_time_tv));
                click(shown.findViewById(R.id.velravik_socket_title_back));
                deliver(shownIn, shown);
                clearToasts();
                click(shownIn.findViewById(R.id.velravik_socket_title_ensure));
                waitUntil(() -> string(shownIn, R.string.java_dtsa_set_success).equals(toast()));
                again = shownIn;
            }

            // sync with the phone: the phone's time in the camera's zone
            DevTimeSetActivity synchro = again;
            clearToasts();
            click(synchro.findViewById(R.id.rl_dev_time_synchro));
            waitUntil(() -> string(synchro, R.string.java_dtsa_set_success).equals(toast()));
            DevTimeSetActivity third = open(hub, R.id.rl_dev_time_set, DevTimeSetActivity.class);
            waitUntil(() -> text(third, R.id.tv_dev_timezone_show).equals("GMT+03:00"));
            TimeSetActivity synced = open(third, R.id.rl_dev_time_set, TimeSetActivity.class);
            assertEquals(day.format(new Date()), text(synced, R.id.velravik_setting_device_time_date_tv));
        } finally {
            java.util.TimeZone.setDefault(phone);
        }
    }

    @Test
    public void syncWithThePhoneUnderAnotherCalendarSetsToday() {
        camera("CAM1", "Garden", "L800_A");
        DeviceSetActivity hub = settings(login(), "Garden");
        DevTimeSetActivity time = open(hub, R.id.rl_dev_time_set, DevTimeSetActivity.class);
        waitUntil(() -> text(time, R.id.tv_dev_timezone_show).contains(":"));
        Locale phone = Locale.getDefault();
        // Java gives the th_TH locale the Buddhist calendar, yet the sync must still produce
        // today's Gregorian date, checked below with a US-locale format.
        Locale.setDefault(new Locale("th", "TH"));
        try {
            clearToasts();
            click(time.findViewById(R.id.rl_dev_time_synchro));
            waitUntil(() -> string(time, R.string.java_dtsa_set_success).equals(toast()));
        } finally {
            Locale.setDefault(phone);
        }
        DevTimeSetActivity again = open(hub, R.id.rl_dev_time_set, DevTimeSetActivity.class);
        waitUntil(() -> text(again, R.id.tv_dev_timezone_show).contains(":"));
        TimeSetActivity synced = open(again, R.id.rl_dev_time_set, TimeSetActivity.class);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), text(synced, R.id.velravik_setting_device_time_date_tv));
    }

    @Test
    public void rebootAndFactoryResetCountDown() {
        camera("CAM1", "Garden", "L800_A");
        DevInitActivity init = open(settings(login(), "Garden"), R.id.rl_dev_init, DevInitActivity.class);
        click(init.findViewById(R.id.rl_reboot_device));
        click(dialog().findViewById(R.id.btn_reboot_sure));
        Dialog countdown = dialog();
        // The reboot countdown starts at 39 and reads 29 ten seconds later; 40 seconds in, the
        // dialog is closed.
        assertEquals("39", text(countdown, R.id.tv_show_reboot_num));
        waitUntil(() -> string(init, R.string.java_dia_restart_device_success).equals(toast()));
        assertEquals(1, cameras.camera("CAM1").getRebootCount());
        later(10);
        assertEquals("29", text(countdown, R.id.tv_show_reboot_num));
        later(30);
        assertFalse(countdown.isShowing());

        click(init.findViewById(R.id.rl_dev_time_synchro));
        click(dialog().findViewById(R.id.btn_init_sure));
        Dialog reset = dialog();
        // The reset countdown starts at 44; after 14 seconds the message switches to the reboot
        // text, and 30 seconds later the dialog is gone.
        assertEquals("44", text(reset, R.id.tv_show_init_num));
        waitUntil(() -> string(init, R.string.java_dia_reset_device_success).equals(toast()));
        assertEquals(1, cameras.camera("CAM1").getResetCount());
        later(14);
        assertEquals(string(init, R.string.java_dia_reboot), text(reset, R.id.tv_show_reboot_msg));
        later(30);
        assertFalse(reset.isShowing());
        // The reboot count stays at 1, so the reset adds no reboot of its own.
        assertEquals(1, cameras.camera("CAM1").getRebootCount());
    }

    @Test
    public void temperatureCameraSafetySettings() {
        camera("CAM1", "Garden", "L800_A");
        camera("CAM3", "Thermo", "C290i");
        MainUIActivity main = login();
        DeviceSetActivity hub = settings(main, "Thermo");
        TempSafeSetActivity safe = open(hub, R.id.rl_safe_set, TempSafeSetActivity.class);
        waitUntil(() -> text(safe, R.id.tv_md).equals(string(safe, R.string.alarm_level_close)));
        click(safe.findViewById(R.id.rl_floodlight_set));
        // The three threshold bars of the dialog opened from the floodlight row are set to 5, 5
        // and 6 before OK.
        Dialog temp = dialog();
        ((SeekBar) temp.findViewById(R.id.sb_main1)).setProgress(5);
        ((SeekBar) temp.findViewById(R.id.sb_main2)).setProgress(5);
        ((SeekBar) temp.findViewById(R.id.sb_main3)).setProgress(6);
        click(temp.findViewById(R.id.btn_temp_ok));
        assertFalse(temp.isShowing());
        // The same area helpers drive the temperature camera's area screen as the plain one.
        markCells(open(safe, R.id.rl_motion_area_set, TempDivisionAreaActivity.class));

        TempSafeSetActivity again = open(hub, R.id.rl_safe_set, TempSafeSetActivity.class);
        assertMarked(open(again, R.id.rl_motion_area_set, TempDivisionAreaActivity.class));
        // Each poll opens a fresh dialog, reads the first bar and dismisses the dialog, so the
        // wait ends only when a newly opened dialog shows 5.
        waitUntil(() -> {
            click(again.findViewById(R.id.rl_floodlight_set));
            Dialog shown = dialog();
            boolean read = ((SeekBar) shown.findViewById(R.id.sb_main1)).getProgress() == 5;
            shown.dismiss();
            return read;
        });
        click(again.findViewById(R.id.rl_floodlight_set));
        Dialog thresholds = dialog();
        assertEquals(5, ((SeekBar) thresholds.findViewById(R.id.sb_main2)).getProgress());
        assertEquals(6, ((SeekBar) thresholds.findViewById(R.id.sb_main3)).getProgress());
        // the high bar's special position, 0, comes back as 0
        ((SeekBar) thresholds.findViewById(R.id.sb_main1)).setProgress(0);
        click(thresholds.findViewById(R.id.btn_temp_ok));
        TempSafeSetActivity third = open(hub, R.id.rl_safe_set, TempSafeSetActivity.class);
        // The 0 and the unchanged 5 must both read back from the same newly opened dialog.
        waitUntil(() -> {
            click(third.findViewById(R.id.rl_floodlight_set));
            Dialog shown = dialog();
            boolean read = ((SeekBar) shown.findViewById(R.id.sb_main1)).getProgress() == 0
                    && ((SeekBar) shown.findViewById(R.id.sb_main2)).getProgress() == 5;
            shown.dismiss();
            return read;
        });

        // The other camera's settings open the plain SafeSetActivity with CAM1's id, not the
        // temperature screen.
        SafeSetActivity other = open(settings(main, "Garden"), R.id.rl_safe_set, SafeSetActivity.class);
        assertEquals("CAM1", other.getIntent().getStringExtra(SafeSetActivity.KEY_DEVICE_ID));
    }
}
