package com.velravik.firmupgrade.upgrader;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.utils.LogUtil;

import rx.functions.Action1;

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
            Velravik.get().getIpcRomUpgradeService().orderIpcDownloadRom(1, deviceId, version)
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object result) {
                        }
                    }, onError(deviceId));
        } else {
            Velravik.get().getIpcRomUpgradeService().orderIpcUpdateRom(1, deviceId, 0)
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object result) {
                        }
                    }, onError(deviceId));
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

    /** A refused order leaves the status to the next check, which finds no upgrade running. */
    private static Action1<Throwable> onError(final String deviceId) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.e("FirmwaveUpgrader", "upgrade order for " + deviceId + " failed: " + throwable);
            }
        };
    }
}
