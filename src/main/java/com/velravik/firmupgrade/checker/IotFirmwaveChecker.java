/*
 * Runs a firmware check for the given devices and turns each returned entry into two records, one
 * for the device firmware and one for the wifi firmware, both tagged upgrade type 1. Each record
 * is saved through FirmUpgradeDao as it is built. The entry's two statuses are then folded into
 * one stored upgrade status with the current time. The emitted list holds two records per entry,
 * device before wifi, or is empty when the result is null.
 */
package com.velravik.firmupgrade.checker;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.romcheck.RomCheckResult;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class IotFirmwaveChecker extends FirmwaveChecker {
    @Override
    protected Observable<List<DevFirmwaveInfo>> checkFirmwave(final Context context, final String account, List<String> dids) {

        // The mapping runs on each emitted result, so saving and status updates happen only when a
        // result is delivered to a subscriber.
        return Velravik.get().getRomUpgradeCheckService().getRomCheck(1, dids, false).map(new Func1<RomCheckResult, List<DevFirmwaveInfo>>() {
            @Override
            public List<DevFirmwaveInfo> call(RomCheckResult romCheckResult) {
                List<DevFirmwaveInfo> devFirmwaveInfoList = new ArrayList<>();
                // A null result or an empty entry list yields an empty list and writes nothing.
                if (romCheckResult != null) {
                    if (romCheckResult.getRomCheckResult().size() > 0) {
                        for (RomCheckEntity romInfo : romCheckResult.getRomCheckResult()) {
                            //设备本身软件更新
                            FirmwaveInfo devCurFirm = new FirmwaveInfo();
                            devCurFirm.setRomVersion(romInfo.deviceRomCurVer);
                            // Type 1 marks device firmware and type 0 marks wifi firmware in these
                            // records.
                            devCurFirm.setFwType(1);//dev
                            FirmwaveInfo devNewFirm = new FirmwaveInfo();
                            devNewFirm.setRomChangeLog(romInfo.deviceRomChangeLog);
                            devNewFirm.setRomVersion(romInfo.deviceRomNewVer);
                            devNewFirm.setFwType(1);
                            // Only the device record carries the force-update flag; the wifi
                            // record never sets it.
                            devNewFirm.setForceUpdate(romInfo.forceUpdate);

                            DevFirmwaveInfo devfw = new DevFirmwaveInfo();
                            devfw.setUpgradeType(1);
                            devfw.setDeviceId(romInfo.deviceId);
                            devfw.setNeedUpgrade(false);
                            devfw.setCurrentFirmwaveInfo(devCurFirm);
                            devfw.setNewestFirmwaveInfo(devNewFirm);
                            // Any status other than NEED_UPGRADE, including UPGRADING or
                            // UPGRADE_FAILED, is stored as not needing an upgrade.
                            if (romInfo.deviceRomStatus == RomStatus.NEED_UPGRADE) {
                                devfw.setNeedUpgrade(true);
                            } else {
                                devfw.setNeedUpgrade(false);
                            }
                            // The false argument differs from the video-phone checker, which
                            // passes true for its records.
                            FirmUpgradeDao.saveDevFirmwaveInfo(context, account, devfw, false);
                            devFirmwaveInfoList.add(devfw);

                            //wifi软件更新
                            FirmwaveInfo wifiCurFirm = new FirmwaveInfo();
                            wifiCurFirm.setRomVersion(romInfo.wifiRomCurVer);
                            wifiCurFirm.setFwType(0);//wifi
                            FirmwaveInfo wifiNewFirm = new FirmwaveInfo();
                            wifiNewFirm.setRomChangeLog(romInfo.wifiRomChangeLog);
                            wifiNewFirm.setRomVersion(romInfo.wifiRomNewVer);
                            wifiNewFirm.setFwType(0);


                            DevFirmwaveInfo wififw = new DevFirmwaveInfo();
                            wififw.setUpgradeType(1);
                            wififw.setDeviceId(romInfo.deviceId);
                            wififw.setCurrentFirmwaveInfo(wifiCurFirm);
                            wififw.setNewestFirmwaveInfo(wifiNewFirm);
                            if (romInfo.wifiRomStatus == RomStatus.NEED_UPGRADE) {
                                wififw.setNeedUpgrade(true);
                            } else {
                                wififw.setNeedUpgrade(false);
                            }
                            FirmUpgradeDao.saveDevFirmwaveInfo(context, account, wififw, false);
                            devFirmwaveInfoList.add(wififw);

                            // Branch order sets the priority. Both NO_NEED gives 0; otherwise
                            // either NEED_UPGRADE gives 1, then either UPGRADING gives 2, then
                            // either UPGRADE_FAILED gives 4. For example, device UPGRADING with
                            // wifi NEED_UPGRADE stores 1, and device NO_NEED with wifi UPGRADING
                            // stores 2.
                            if (romInfo.deviceRomStatus == RomStatus.NO_NEED && romInfo.wifiRomStatus == RomStatus.NO_NEED) {
                                FirmUpgradeDao.updateDevUpgradeStatus(context, romInfo.deviceId,
                                        0, System.currentTimeMillis());
                            } else if (romInfo.deviceRomStatus == RomStatus.NEED_UPGRADE || romInfo.wifiRomStatus == RomStatus.NEED_UPGRADE) {
                                FirmUpgradeDao.updateDevUpgradeStatus(context, romInfo.deviceId,
                                        1, System.currentTimeMillis());
                            } else if (romInfo.deviceRomStatus == RomStatus.UPGRADING || romInfo.wifiRomStatus == RomStatus.UPGRADING) {
                                FirmUpgradeDao.updateDevUpgradeStatus(context, romInfo.deviceId,
                                        2, System.currentTimeMillis());
                            } else if (romInfo.deviceRomStatus == RomStatus.UPGRADE_FAILED || romInfo.wifiRomStatus == RomStatus.UPGRADE_FAILED) {
                                // When neither status is one of these four values, the stored
                                // status is left unchanged.
                                FirmUpgradeDao.updateDevUpgradeStatus(context, romInfo.deviceId,
                                        4, System.currentTimeMillis());
                            }
                        }
                    }
                }
                return devFirmwaveInfoList;
            }
        });
    }

}
