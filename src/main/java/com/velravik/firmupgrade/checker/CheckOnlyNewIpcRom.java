/*
 * Narrows a device list to the devices the cache says the user may configure, whose upgrade type
 * is 2 and which are not suspended. It then starts a type-2 firmware check for those devices and
 * ignores the outcome.
 */
package com.velravik.firmupgrade.checker;

import android.content.Context;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CheckOnlyNewIpcRom {
    public static void checkRom(final Context context, final String account, List<String> deviceIds) {
        // Null or empty lists start no check, and neither does a list in which no device passes
        // all three filters.
        if (deviceIds != null && deviceIds.size() > 0) {
            List<String> newIpcDevIds = new ArrayList<>();
            for (String deviceId : deviceIds) {
                if (DeviceSharePermissionHelper.isGivenSettingsPermission(DeviceCache.getInstance().getDevice(deviceId))) {
                    if (UpgradeTypeUtil.getUpgradeType(deviceId) == 2) {
                        if (!DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(deviceId))) {
                            newIpcDevIds.add(deviceId);
                        }
                    }
                }
            }
            if (newIpcDevIds.size() > 0){
                // Subscribing is what requests the check. The error callback is supplied so that a
                // failure is dropped instead of raising RxJava's missing-handler error, and both
                // callbacks discard what they receive.
                FirmwaveChecker.checkFirmwave(context, account, newIpcDevIds, 2).subscribe(new Action1<List<DevFirmwaveInfo>>() {
                    @Override
                    public void call(List<DevFirmwaveInfo> devFirmwaveInfoList) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
            }
        }
    }
}
