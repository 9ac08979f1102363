package com.velravik.firmupgrade.helper;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;

/**
 * Reads a device's local upgrade status: 0 idle, 1 ready to upgrade, 2 upgrading, 4 failed.
 */
public class UpgradeStatusHelper {

    public static int getUpgradeStatus(Context context, String deviceId) {
        return FirmUpgradeDao.getDevUpgradeStatus(context, deviceId);
    }
}
