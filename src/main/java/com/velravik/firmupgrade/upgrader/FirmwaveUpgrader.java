package com.velravik.firmupgrade.upgrader;

import android.content.Context;

import com.velravik.firmupgrade.checker.VideoPt2DevFirmwaveChecker;
import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;

/**
 * Starts a firmware upgrade through the platform and marks the device as upgrading (2) from now,
 * so the checkers can tell a finished, a running and a timed-out upgrade apart.
 */
public class FirmwaveUpgrader {

    /**
     * A one-step (atmo) device is first ordered to download the newest version the last check
     * stored; the checker orders the install once the download is complete. Every other device
     * is ordered to install the firmware the platform has ready for it.
     */
    public static void upgrade(Context context, String account, String deviceId, int upgradeType) {
        if (upgradeType == 2 && UpgradeTypeUtil.isAtmoUpgrade(deviceId)) {
            DevFirmwaveInfo info = FirmUpgradeDao.queryDevFirmwaveInfoByType(context, account, deviceId, 1);
            String version = info != null && info.getNewestFirmwaveInfo() != null
                    ? info.getNewestFirmwaveInfo().getRomVersion() : null;
            new VideoPt2DevFirmwaveChecker().downloadRom(deviceId, version);
        } else {
            new VideoPt2DevFirmwaveChecker().upgradeRom(deviceId);
        }
        FirmUpgradeDao.updateDevUpgradeStatus(context, deviceId, 2, System.currentTimeMillis());
    }

    /**
     * The user has seen the failure: the device goes back to idle (0).
     */
    public static void confirmAndResetUpgradeFailed(Context context, String deviceId) {
        if (FirmUpgradeDao.getDevUpgradeStatus(context, deviceId) == 4) {
            FirmUpgradeDao.updateDevUpgradeStatus(context, deviceId, 0, System.currentTimeMillis());
        }
    }
}
