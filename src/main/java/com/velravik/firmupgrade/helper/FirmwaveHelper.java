package com.velravik.firmupgrade.helper;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;

/**
 * Reads the firmware state that the last check stored.
 */
public class FirmwaveHelper {

    /**
     * The stored firmware of the device under the account for fwType (1 device, 0 wifi), or null.
     */
    public static DevFirmwaveInfo getDevFirmwaveInfoByType(Context context, String account, String deviceId, int type) {
        return FirmUpgradeDao.queryDevFirmwaveInfoByType(context, account, deviceId, type);
    }
}
