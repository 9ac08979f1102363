/*
 * Runs a firmware check for the given devices and turns each returned entry into a single
 * device-firmware record tagged upgrade type 3, saved through FirmUpgradeDao with the true flag.
 * Unlike the IoT checker, it keeps no wifi record. It also adds the download URL and MD5 when an
 * upgrade is needed, and it updates the stored upgrade status by reading the previous value
 * instead of overwriting it.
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

public class VideoPhone2DevFirmwaveChecker extends FirmwaveChecker {

    @Override
    protected Observable<List<DevFirmwaveInfo>> checkFirmwave(final Context context, final String account, List<String> dids) {
        // Uses the same getRomCheck arguments as the IoT checker; only the record type and the
        // status handling differ.
        return Velravik.get().getRomUpgradeCheckService().getRomCheck(1, dids, false).map(new Func1<RomCheckResult, List<DevFirmwaveInfo>>() {
            @Override
            public List<DevFirmwaveInfo> call(RomCheckResult romCheckResult) {
                List<DevFirmwaveInfo> devFirmwaveInfoList = new ArrayList<>();
                // A null result or an empty entry list yields an empty list with nothing saved.
                if (romCheckResult != null) {
                    if (romCheckResult.getRomCheckResult().size() > 0) {
                        for (RomCheckEntity romInfo : romCheckResult.getRomCheckResult()) {
                            FirmwaveInfo devCurFirm = new FirmwaveInfo();
                            devCurFirm.setRomVersion(romInfo.deviceRomCurVer);
                            devCurFirm.setFwType(1);//dev
                            FirmwaveInfo devNewFirm = new FirmwaveInfo();
                            devNewFirm.setRomChangeLog(romInfo.deviceRomChangeLog);
                            devNewFirm.setRomVersion(romInfo.deviceRomNewVer);
                            devNewFirm.setFwType(1);
                            devNewFirm.setForceUpdate(romInfo.forceUpdate);

                            DevFirmwaveInfo devfw = new DevFirmwaveInfo();
                            devfw.setUpgradeType(3);
                            devfw.setDeviceId(romInfo.deviceId);
                            devfw.setNeedUpgrade(false);
                            devfw.setCurrentFirmwaveInfo(devCurFirm);
                            devfw.setNewestFirmwaveInfo(devNewFirm);
                            if (romInfo.deviceRomStatus == RomStatus.NEED_UPGRADE) {
                                devfw.setNeedUpgrade(true);
                                // MD5 and URL are filled only for devices that need an upgrade, so
                                // other records carry neither.
                                devNewFirm.setRomMd5(romInfo.romMd5);
                                devNewFirm.setRomUrl(romInfo.downUrl);
                            } else {
                                devfw.setNeedUpgrade(false);
                            }


                            FirmUpgradeDao.saveDevFirmwaveInfo(context, account, devfw, true);//存入数据库中
                            devFirmwaveInfoList.add(devfw);

                            // Only the device status drives the stored upgrade status here;
                            // UPGRADING, UPGRADE_FAILED and any other value leave it untouched.
                            switch (romInfo.deviceRomStatus) {
                                case NO_NEED:
                                    FirmUpgradeDao.updateDevUpgradeStatus(context, romInfo.deviceId,
                                            0, System.currentTimeMillis());
                                    break;
                                case NEED_UPGRADE:
                                    // The stored status is read once, before any write, so at most
                                    // one of the two checks below applies per entry; a stored 1 or
                                    // 4 is kept as is.
                                    int upgradeStatus = FirmUpgradeDao.getDevUpgradeStatus(context, romInfo.deviceId);

                                    if (upgradeStatus == 0) {
                                        FirmUpgradeDao.updateDevUpgradeStatus(context, romInfo.deviceId,
                                                1, System.currentTimeMillis());
                                    }

                                    // 升级中超过5分钟视为失败
                                    if (upgradeStatus == 2) {
                                        long time = FirmUpgradeDao.getDevUpgradeTime(context, romInfo.deviceId);
                                        // 5 * 60 * 1000 is 300000 ms. A status 2 saved at time t
                                        // and checked at t + 301000 becomes 4, while one checked
                                        // at t + 299000 stays 2.
                                        if (System.currentTimeMillis() - time > 5 * 60 * 1000) {
                                            FirmUpgradeDao.updateDevUpgradeStatus(context, romInfo.deviceId,
                                                    4, System.currentTimeMillis());
                                        }
                                    }
                                    break;
                                case UPGRADING:
                                case UPGRADE_FAILED:
                                default:
                                    break;
                            }

                        }
                    }
                }
                return devFirmwaveInfoList;
            }
        });
    }
}
