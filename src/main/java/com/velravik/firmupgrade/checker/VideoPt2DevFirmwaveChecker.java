/*
 * Runs the firmware check for a list of devices through the SDK's ROM check service and turns each
 * returned entry into a saved DevFirmwaveInfo. checkFirmwave drives the flow: per entry it may
 * order a ROM download or update on the device, then saves the record through saveFirmwaveInfo,
 * then moves the per-device upgrade status kept by FirmUpgradeDao. That status and its timestamp
 * persist across checks, so each pass reads what earlier passes wrote.
 */
package com.velravik.firmupgrade.checker;

import android.content.Context;
import android.util.Log;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.romcheck.RomCheckResult;
import com.velravik.sdk.romupgrade.RomCheckEntity;
import com.velravik.sdk.romupgrade.RomStatus;
import com.velravik.sdk.romupgrade.ipc.IpcRomDownloadResult;
import com.velravik.sdk.romupgrade.ipc.IpcRomUpdateResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * For devices where UpgradeTypeUtil.isAtmoUpgrade is true, the code only orders the update, once
 * the ROM is reported downloaded; for the others it only orders the download, when an upgrade is
 * reported needed.
 */
public class VideoPt2DevFirmwaveChecker extends FirmwaveChecker {

    /**
     * Subscribing is what sends the download order; both callbacks are empty, so neither the
     * result nor an error leaves any state in this class.
     */
    public void downloadRom(String deviceId, String romVersion) {
        Velravik.get().getIpcRomUpgradeService().orderIpcDownloadRom(1, deviceId, romVersion).
                subscribe(new Action1<IpcRomDownloadResult>() {
                              @Override
                              public void call(IpcRomDownloadResult ipcRomDownloadResult) {

                              }
                          }, new Action1<Throwable>() {
                              @Override
                              public void call(Throwable throwable) {

                              }
                          }
                );
    }

    public void upgradeRom(String deviceId) {
        Velravik.get().getIpcRomUpgradeService().orderIpcUpdateRom(1, deviceId, 0).
                subscribe(new Action1<IpcRomUpdateResult>() {
                              @Override
                              public void call(IpcRomUpdateResult ipcRomUpdateResult) {

                              }
                          }, new Action1<Throwable>() {
                              @Override
                              public void call(Throwable throwable) {

                              }
                          }
                );
    }

    /**
     * Builds and saves the record for one check entry, with both versions as fwType 1 and the
     * record as upgrade type 2, and never returns null. Since isSaveFile is false no file rows are
     * written, and FirmUpgradeDao attaches file details only for upgrade type 3, so reading this
     * record back yields versions and change log but no URL, MD5 or path.
     */
    public DevFirmwaveInfo saveFirmwaveInfo(Context context, String account, RomCheckEntity entity) {
        FirmwaveInfo devCurrentwaveInfo = new FirmwaveInfo();
        devCurrentwaveInfo.setRomVersion(entity.deviceRomCurVer);
        devCurrentwaveInfo.setFwType(1);
        FirmwaveInfo devNewestwaveInfo = new FirmwaveInfo();
        devNewestwaveInfo.setRomChangeLog(entity.deviceRomChangeLog);
        devNewestwaveInfo.setRomVersion(entity.deviceRomNewVer);
        devNewestwaveInfo.setFwType(1);
        devNewestwaveInfo.setForceUpdate(entity.forceUpdate);
        DevFirmwaveInfo devFirmwaveInfo = new DevFirmwaveInfo();
        devFirmwaveInfo.setUpgradeType(2);
        devFirmwaveInfo.setDeviceId(entity.deviceId);
        // needUpgrade is true for isAtmoUpgrade devices only on NEED_UPGRADE, and for the others
        // only once the new ROM is downloaded. Example: a non-isAtmoUpgrade device reported
        // NEED_UPGRADE is saved with needUpgrade false while checkFirmwave orders its download.
        if (UpgradeTypeUtil.isAtmoUpgrade(entity.deviceId)) {
            devFirmwaveInfo.setNeedUpgrade(entity.deviceRomStatus == RomStatus.NEED_UPGRADE);
        } else {
            devFirmwaveInfo.setNeedUpgrade(entity.deviceRomStatus == RomStatus.NEW_ROM_DOWNLOAD_COMPLETE);
        }
        devFirmwaveInfo.setCurrentFirmwaveInfo(devCurrentwaveInfo);
        devFirmwaveInfo.setNewestFirmwaveInfo(devNewestwaveInfo);
        FirmUpgradeDao.saveDevFirmwaveInfo(context, account, devFirmwaveInfo, false);
        return devFirmwaveInfo;
    }

    /**
     * A null entry list gives an empty list, not null. All side effects, device orders, saves and
     * status writes, run inside map, so they happen each time the returned Observable is
     * subscribed and emits, not when this method is called.
     */
    @Override
    protected Observable<List<DevFirmwaveInfo>> checkFirmwave(final Context context, final String account, List<String> deviceIds) {
        return Velravik.get().getRomUpgradeCheckService().getRomCheck(1, deviceIds, false).map(new Func1<RomCheckResult, List<DevFirmwaveInfo>>() {
            @Override
            public List<DevFirmwaveInfo> call(RomCheckResult romCheckResult) {
                List<DevFirmwaveInfo> list = new ArrayList<DevFirmwaveInfo>();
                if (romCheckResult.getRomCheckResult() != null) {
                    for (RomCheckEntity entity : romCheckResult.getRomCheckResult()) {
                        Log.e("Firmware", "checkFirmwave entity.deviceRomStatus:" + entity.deviceRomStatus);
                        switch (entity.deviceRomStatus) {
                            case NEED_UPGRADE:
                                if (!UpgradeTypeUtil.isAtmoUpgrade(entity.deviceId)) {
                                    downloadRom(entity.deviceId, entity.deviceRomNewVer);
                                }
                                break;
                            case NEW_ROM_DOWNLOAD_COMPLETE:
                                if (UpgradeTypeUtil.isAtmoUpgrade(entity.deviceId)) {
                                    upgradeRom(entity.deviceId);
                                }
                                break;
                        }

                        DevFirmwaveInfo devFirmwaveInfo = saveFirmwaveInfo(context, account, entity);
                        if (devFirmwaveInfo != null) {
                            list.add(devFirmwaveInfo);
                        }
                        Log.e("CHECKROM", "----------entity.deviceRomStatus ： " + entity.deviceRomStatus);
                        // Each updateDevUpgradeStatus call also stamps the current time, and the
                        // 300000 ms timeouts measure from that stamp, so branches that test the
                        // stored value first avoid restarting the clock on an unchanged status.
                        // The log lines name 1 as need-upgrade, 2 as upgrading and 4 as failed.
                        switch (entity.deviceRomStatus) {
                            case NEED_UPGRADE:
                                if (!UpgradeTypeUtil.isAtmoUpgrade(entity.deviceId)) {
                                    // For a device whose download was just ordered, a stored 2
                                    // becomes 4 and anything else is reset to 0, regardless of
                                    // age.
                                    if (FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) == 2) {
                                        FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 4,
                                                System.currentTimeMillis());
                                    } else {
                                        FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 0, System.currentTimeMillis());
                                    }
                                } else {
                                    // upgrading for more than five minutes counts as failed
                                    if (FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) == 2 &&
                                            System.currentTimeMillis() - FirmUpgradeDao.getDevUpgradeTime(context, entity.deviceId) > 300000) {
                                        // Example: status 2 stamped at 1000000 and checked at
                                        // 1400000 gives a gap of 400000, over 300000, so it
                                        // becomes 4; checked at 1200000 the gap is 200000 and this
                                        // branch is skipped.
                                        FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 4,
                                                System.currentTimeMillis());
                                        Log.e("Firmware", "checkFirmwave switch: UpgradeStatus.UPGRADE_FAILED");
                                    } else if (FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) != 1 &&
                                            FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) != 2) {
                                        // Reached only when the stored value is neither 1 nor 2,
                                        // so a recent 2 and an existing 1 both keep their original
                                        // stamp.
                                        Log.e("Firmware", "checkFirmwave switch: UpgradeStatus.NEED_UPGRADE");
                                        FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 1, System.currentTimeMillis());
                                    }
                                }
                                break;
                            case NO_NEED:
                                // Resets to 0 unconditionally, including from 4, so a recorded
                                // failure is cleared once the check reports nothing to install.
                                FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 0,
                                        System.currentTimeMillis());
                                break;
                            case NEW_ROM_DOWNLOAD_COMPLETE:
                                // Non-isAtmoUpgrade devices are set to 1 on every such check,
                                // restamping the time; for the others a stored 2 is left alone, so
                                // an upgrade in progress is not set back to 1.
                                if (!UpgradeTypeUtil.isAtmoUpgrade(entity.deviceId)) {
                                    FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 1,
                                            System.currentTimeMillis());
                                } else {
                                    if (FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) != 2) {
                                        Log.e("Firmware", "checkFirmwave switch: UpgradeStatus.NEED_UPGRADE_2");
                                        FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 1,
                                                System.currentTimeMillis());
                                    }
                                }
                                break;
                            case UPGRADING:
                                // The first UPGRADING report stores 2 and starts the clock; later
                                // reports keep that stamp, and past 300000 ms the device is marked
                                // 4 even while it still reports UPGRADING.
                                if (FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) != 2) {
                                    Log.e("Firmware", "checkFirmwave switch: UpgradeStatus.UPGRADING");
                                    FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 2,
                                            System.currentTimeMillis());
                                } else if (FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) == 2 &&
                                        System.currentTimeMillis() - FirmUpgradeDao.getDevUpgradeTime(context, entity.deviceId) > 300000) {
                                    FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 4,
                                            System.currentTimeMillis());
                                    Log.e("Firmware", "checkFirmwave switch: UpgradeStatus.UPGRADE_FAILED");
                                }
                                break;
                            case UPGRADE_FAILED:
                                // Writes 4 only on the first failure report, so the stamp keeps
                                // the time the failure was first seen.
                                if (FirmUpgradeDao.getDevUpgradeStatus(context, entity.deviceId) != 4) {
                                    Log.e("Firmware", "checkFirmwave switch: UpgradeStatus.UPGRADE_FAILED");
                                    FirmUpgradeDao.updateDevUpgradeStatus(context, entity.deviceId, 4, System.currentTimeMillis());
                                }

                                break;
                        }
                    }
                }
                return list;
            }
        });
    }
}
