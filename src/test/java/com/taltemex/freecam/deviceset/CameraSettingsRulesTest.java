/*
 * Covers the refusals and error paths behind the camera settings. These are a cancelled delete, a
 * delete refused once the camera belongs to another account, plan and floodlight times rejected
 * before saving, an offline camera giving the device error, the SD-card entry shown or hidden by
 * firmware, and the daylight-saving switch turned on and off. Each test binds cameras through
 * SettingsTestCase helpers, logs in and opens the settings hub for a camera by name. Whether a
 * value reached the camera is checked by opening a fresh screen and reading what it shows.
 */
package com.taltemex.freecam.deviceset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.deviceset.DeviceSetActivity;
import com.taltemex.freecam.velravik.deviceset.devInit.DevInitActivity;
import com.taltemex.freecam.velravik.deviceset.devTimeSet.DevTimeSetActivity;
import com.taltemex.freecam.velravik.main.MainUIActivity;
import com.taltemex.freecam.velravik.safeset.FloodLightActivity;
import com.taltemex.freecam.velravik.safeset.SafeSetActivity;
import com.taltemex.freecam.velravik.safeset.sd_manage.SdManageActivity;
import com.taltemex.freecam.velravik.safeset.sd_manage.SdPlanActivity;

import org.junit.Test;

/**
 * The rules and error paths the camera settings jobs rest on.
 */
public class CameraSettingsRulesTest extends SettingsTestCase {

    @Test
    public void deleteCancelledOrRefusedKeepsTheCamera() {
        camera("CAM1", "Garden", "L800_A");
        DeviceSetActivity hub = settings(login(), "Garden");
        click(hub.findViewById(R.id.btn_delete_dev));
        // The negative button only closes the dialog, so the camera is still bound for the second
        // attempt.
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog().isShowing());
        // meanwhile the camera went to another account
        platform.addAccount("bob@example.com", "secret34");
        // Once a second account binds the camera, the confirmed delete must fail: the hub toasts
        // delete_fail, stays open and starts nothing.
        platform.bindCamera("bob@example.com", "CAM1", "Bob's", "L800_A", true);
        clearToasts();
        // the device list's permission request may still be queued, whichever answer came first
        shadowOf(hub).clearNextStartedActivities();
        click(hub.findViewById(R.id.btn_delete_dev));
        click(((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> string(hub, R.string.delete_fail).equals(toast()));
        assertFalse(hub.isFinishing());
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void mistakenTimesAreRefusedBeforeReachingTheCamera() {
        camera("CAM1", "Garage", "L800S");
        DeviceSetActivity hub = settings(login(), "Garage");
        // a recording plan that ends before it starts
        SafeSetActivity safe = open(hub, R.id.rl_safe_set, SafeSetActivity.class);
        SdManageActivity plans = open(safe, R.id.rl_sdmanager_set, SdManageActivity.class);
        // Waiting for plan two's empty value ensures the plan was read from the camera before the
        // edit.
        waitUntil(() -> text(plans, R.id.tv_plan_time_two).equals("00:00-00:00"));
        SdPlanActivity plan = open(plans, R.id.rl_plan_two, SdPlanActivity.class);
        click(plan.findViewById(R.id.velravik_setting_sd_plan_start_time_rl));
        // A start of 20:00 with an end of 06:00 puts the end before the start, which the ensure
        // button refuses with the interval toast, keeping the screen open.
        pick(20, 0);
        click(plan.findViewById(R.id.velravik_setting_sd_plan_end_time_rl));
        pick(6, 0);
        clearToasts();
        click(plan.findViewById(R.id.velravik_setting_sd_manage_ensure_iv));
        assertEquals(string(plan, R.string.interval), toast());
        assertFalse(plan.isFinishing());
        // a floodlight time of nothing
        FloodLightActivity light = open(hub, R.id.rl_floodlight_set, FloodLightActivity.class);
        // Built from the localized words, e.g. "00" + minute + "00" + second, matching how
        // tv_cast_light writes a duration.
        String zero = "00" + string(light, R.string.minute) + "00" + string(light, R.string.second);
        waitUntil(() -> text(light, R.id.tv_cast_light).equals(zero));
        click(light.findViewById(R.id.rl_cast_light_set));
        // Picking 0 minutes and 0 seconds is refused with the floodlight-time toast.
        pick(0, 0);
        assertEquals(string(light, R.string.java_fla_light_time), toast());

        // Reopened screens still show the old values, so neither refused time reached the camera.
        SdManageActivity plansAgain = open(safe, R.id.rl_sdmanager_set, SdManageActivity.class);
        waitUntil(() -> text(plansAgain, R.id.tv_plan_time_two).equals("00:00-00:00"));
        FloodLightActivity lightAgain = open(hub, R.id.rl_floodlight_set, FloodLightActivity.class);
        waitUntil(() -> text(lightAgain, R.id.tv_cast_light).equals(zero));
    }

    @Test
    public void unreachableCameraShowsTheDeviceErrorAndCancelSendsNothing() {
        camera("CAM1", "Garden", "L800_A");
        DeviceSetActivity hub = settings(login(), "Garden");
        DevInitActivity init = open(hub, R.id.rl_dev_init, DevInitActivity.class);
        click(init.findViewById(R.id.rl_reboot_device));
        // Cancelling the reboot dialog must leave the camera's reboot count at 0.
        click(dialog().findViewById(R.id.btn_reboot_cancel));
        assertEquals(0, cameras.camera("CAM1").getRebootCount());

        // From here on the camera is offline, so opening the security screen toasts the
        // device_error_code_8009 string instead of loading.
        cameras.camera("CAM1").setOnline(false);
        clearToasts();
        SafeSetActivity safe = open(hub, R.id.rl_safe_set, SafeSetActivity.class);
        waitUntil(() -> string(safe, R.string.device_error_code_8009).equals(toast()));
        clearToasts();
        // The reset is confirmed on the init screen opened before the camera went offline. It must
        // fail with the same error and count no reset.
        click(init.findViewById(R.id.rl_dev_time_synchro));
        click(dialog().findViewById(R.id.btn_init_sure));
        waitUntil(() -> string(init, R.string.device_error_code_8009).equals(toast()));
        assertEquals(0, cameras.camera("CAM1").getResetCount());
    }

    @Test
    public void sdCardEntryFollowsTheFloodlightFirmware() {
        camera("CAM1", "Old", "L800_A");
        camera("CAM2", "New", "L800_A");
        // Firmware 1.09.05 against 1.09.06: the lower one hides the SD-card entry and the higher
        // one shows it.
        platform.setDeviceFirmware("CAM1", "1.09.05");
        platform.setDeviceFirmware("CAM2", "1.09.06");
        MainUIActivity main = login();
        // The newer camera's screen is opened first and kept, and both are checked once the older
        // one has loaded.
        SafeSetActivity current = open(settings(main, "New"), R.id.rl_safe_set, SafeSetActivity.class);
        SafeSetActivity old = open(settings(main, "Old"), R.id.rl_safe_set, SafeSetActivity.class);
        waitUntil(() -> old.findViewById(R.id.rl_sdmanager_set).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, current.findViewById(R.id.rl_sdmanager_set).getVisibility());
    }

    @Test
    public void daylightSavingSwitchesBothWays() {
        camera("CAM1", "Garden", "L800_A");
        DeviceSetActivity hub = settings(login(), "Garden");
        DevTimeSetActivity time = open(hub, R.id.rl_dev_time_set, DevTimeSetActivity.class);
        // Each tap is checked through a freshly opened time screen: on after the first tap, off
        // after the second.
        click(time.findViewById(R.id.iv_daylight_switch));
        DevTimeSetActivity on = open(hub, R.id.rl_dev_time_set, DevTimeSetActivity.class);
        waitUntil(() -> background(on.findViewById(R.id.iv_daylight_switch)) == R.drawable.bg_motion_on);
        click(on.findViewById(R.id.iv_daylight_switch));
        assertEquals(R.drawable.bg_motion_off, background(on.findViewById(R.id.iv_daylight_switch)));
        DevTimeSetActivity off = open(hub, R.id.rl_dev_time_set, DevTimeSetActivity.class);
        waitUntil(() -> background(off.findViewById(R.id.iv_daylight_switch)) == R.drawable.bg_motion_off);
    }
}
