/*
 * Drives the camera information and firmware screens end to end through the app's own UI. Each
 * test seeds the platform fixture with a bound camera, its model's newest firmware and the
 * camera's version, then logs in and walks from the settings hub into the screens. upgradable lets
 * a first information visit start the fetch, and firmwareScreen reopens information until the
 * update flag shows, then opens the firmware screen. Tests then check texts, toasts and the
 * camera's recorded firmware and reboot count.
 */
package com.taltemex.freecam.deviceset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.taltemex.freecam.R;
import com.taltemex.freecam.velravik.deviceset.DeviceSetActivity;
import com.taltemex.freecam.velravik.deviceset.devInit.DevInitActivity;
import com.taltemex.freecam.velravik.deviceset.product_information.ProductInformationActivity;
import com.taltemex.freecam.velravik.deviceset.product_information.firmwave.FirmWaveActivity;
import com.taltemex.freecam.velravik.main.MainUIActivity;

import org.junit.Test;

/**
 * Firmware check and upgrade from the camera information screen, against the newest firmware the
 * platform stand-in holds and the camera stand-in that installs it.
 */
public class FirmwareUpgradeTest extends SettingsTestCase {

    /** A camera upgraded through the platform (feature 8200) on 1.10.01, with 1.10.02 out. */
    private DeviceSetActivity upgradable() {
        // Alias Garage is the row name that settings() matches on the device list.
        platform.bindCamera(ME, "CAM1", "Garage", "L800S", true);
        platform.setDeviceFeatures("CAM1", "8200");
        platform.setDeviceFirmware("CAM1", "1.10.01");
        // The newest version for model L800S is set one step above the camera's 1.10.01, so the
        // check finds an update.
        platform.setFirmwareVersion("L800S", "1.10.02");
        cameras.addCamera("CAM1", "1.10.01");
        DeviceSetActivity hub = settings(login(), "Garage");
        // the first check finds the new version and has the camera fetch it
        ProductInformationActivity first = open(hub, R.id.rl_product_msg, ProductInformationActivity.class);
        waitUntil(first, () -> text(first, R.id.velravik_setting_iot_firmwave_tv).equals("1.10.01"));
        // The first visit is closed so firmwareScreen can start a fresh information screen from
        // the same hub.
        first.finish();
        return hub;
    }

    /** Opens the firmware screen once the fetched version is ready to install. */
    private FirmWaveActivity firmwareScreen(DeviceSetActivity hub) {
        ProductInformationActivity info = open(hub, R.id.rl_product_msg, ProductInformationActivity.class);
        waitUntil(info, () -> {
            // Each check moves the main looper's clock on one second, so work the screen schedules
            // with a delay can fall due before the flag is read.
            later(1);
            return info.findViewById(R.id.velravik_setting_iot_need_update_tv).getVisibility() == View.VISIBLE;
        });
        FirmWaveActivity firmware = open(info, R.id.velravik_setting_iot_firmwave_rl, FirmWaveActivity.class);
        // Both versions must show before a test presses upgrade, or the click could act on a
        // screen still loading.
        waitUntil(firmware, () -> text(firmware, R.id.tv_current_version).equals("1.10.01")
                && text(firmware, R.id.tv_new_version).equals("1.10.02"));
        return firmware;
    }

    @Test
    public void upgradeEndsWithTheCameraOnTheNewVersion() {
        DeviceSetActivity hub = upgradable();
        FirmWaveActivity firmware = firmwareScreen(hub);
        click(firmware.findViewById(R.id.btn_upgrade_now));
        // The updating panel shows at once on the click, before any result arrives.
        assertEquals(View.VISIBLE, firmware.findViewById(R.id.ll_updating).getVisibility());
        // With 3, waitLong makes up to three waitUntil attempts before failing.
        waitLong(() -> firmware.findViewById(R.id.ll_update_succ).getVisibility() == View.VISIBLE, 3);
        assertEquals("1.10.02", text(firmware, R.id.tv_current_version));
        assertEquals(string(firmware, R.string.firmware_no_updates), text(firmware, R.id.tv_update_to));
        assertEquals("1.10.02", cameras.camera("CAM1").getFirmware());

        ProductInformationActivity info = open(hub, R.id.rl_product_msg, ProductInformationActivity.class);
        waitUntil(info, () -> text(info, R.id.velravik_setting_iot_firmwave_tv).equals("1.10.02"));
        // Earlier toasts are dropped, so toast() returns only the one from this tap.
        clearToasts();
        click(info.findViewById(R.id.velravik_setting_iot_firmwave_rl));
        // On the newest version, tapping the firmware row only toasts instead of starting the
        // firmware screen.
        assertEquals(string(info, R.string.java_pia_last_version), toast());
    }

    @Test
    public void failedUpgradeOffersARebootOfTheCamera() {
        DeviceSetActivity hub = upgradable();
        FirmWaveActivity firmware = firmwareScreen(hub);
        // With the camera offline, the upgrade must end on the fail panel.
        cameras.camera("CAM1").setOnline(false);
        click(firmware.findViewById(R.id.btn_upgrade_now));
        waitLong(() -> firmware.findViewById(R.id.ll_update_fail).getVisibility() == View.VISIBLE, 3);
        assertEquals("1.10.01", cameras.camera("CAM1").getFirmware());

        // The camera is back online first, so the reboot it receives is counted.
        cameras.camera("CAM1").setOnline(true);
        DevInitActivity init = open(firmware, R.id.btn_reboot_device, DevInitActivity.class);
        click(dialog().findViewById(R.id.btn_reboot_sure));
        waitUntil(() -> cameras.camera("CAM1").getRebootCount() == 1);
        click(init.findViewById(R.id.btn_return));
        assertTrue(shownList(open(init, MainUIActivity.class)) != null);
        // The firmware screen's static firm_reboot_device holds 1 after this path.
        assertEquals(1, FirmWaveActivity.firm_reboot_device);
    }

    @Test
    public void oldFloodlightFirmwareIsNotUpgradedFromTheApp() {
        // No feature string is set here, unlike upgradable, and 1.10.02 is still published for the
        // model.
        platform.bindCamera(ME, "CAM1", "Garden", "L800_A", true);
        platform.setDeviceFirmware("CAM1", "1.09.00");
        platform.setFirmwareVersion("L800_A", "1.10.02");
        cameras.addCamera("CAM1", "1.09.00");
        DeviceSetActivity hub = settings(login(), "Garden");
        ProductInformationActivity info = open(hub, R.id.rl_product_msg, ProductInformationActivity.class);
        // the type is read on a thread of its own; the floodlight rule needs it
        waitUntil(info, () -> text(info, R.id.velravik_setting_iot_firmwave_tv).equals("1.09.00")
                && text(info, R.id.velravik_setting_iot_product_product_type).equals("Floodlight cam"));
        // Pending delayed work runs first, then clearToasts drops older toasts so the next toast()
        // reads this tap's.
        later(1);
        clearToasts();
        click(info.findViewById(R.id.velravik_setting_iot_firmwave_rl));
        assertEquals(string(info, R.string.java_pia_last_version), toast());
        // The camera keeps 1.09.00 even though a newer version exists.
        assertEquals("1.09.00", cameras.camera("CAM1").getFirmware());
    }
}
