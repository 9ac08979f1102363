/*
 * Translates between the firmware objects callers use and the stored rows for users, per-device
 * status, firmware versions, firmware files and upgrade progress. Reads resolve the account to a
 * uid, load the device's status rows, and follow each row's current and newest firmware ids to
 * build DevFirmwaveInfo objects, attaching file details only for upgrade type 3. Saving goes the
 * other way: make sure the user row exists, optionally store file rows, store or refresh the two
 * firmware rows, then insert or update the status row that points to them. Upgrade progress is a
 * separate status and timestamp per device with its own methods.
 */
package com.velravik.firmupgrade.dao;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.firmupgrade.db.DevFwStatusEntity;
import com.velravik.firmupgrade.db.FirmwaveFileEntity;
import com.velravik.firmupgrade.db.FirmwaveInfoEntity;
import com.velravik.firmupgrade.db.UpgradeEntity;
import com.velravik.firmupgrade.db.UserEntity;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirmUpgradeDao {

    public final static String TAG = FirmUpgradeDao.class.getSimpleName();

    /**
     * Returns null when the account has no user row or the status query returns null; otherwise
     * one entry per status row, possibly none. A version whose firmware id matches no row is left
     * unset on that entry.
     */
    public static List<DevFirmwaveInfo> queryDevFirmwaveInfos(Context context, String account, String deviceId) {
        UserEntity userEntity = new UserEntity(account);
        int uid = userEntity.getUid(context);
        List<DevFirmwaveInfo> infos = null;
        if (uid != -1) {
            List<DevFwStatusEntity> list = new DevFwStatusEntity().
                    queryStatusByDevId(context, uid, deviceId);
            if (list != null) {
                infos = new ArrayList<>();
                for (DevFwStatusEntity devFwStatusEntity : list) {
                    DevFirmwaveInfo devFirmwaveInfo = new DevFirmwaveInfo();
                    devFirmwaveInfo.setDeviceId(deviceId);
                    devFirmwaveInfo.setUpgradeType(devFwStatusEntity.gradeType);
                    devFirmwaveInfo.setNeedUpgrade(devFwStatusEntity.hasNewVersion);
                    LogUtil.d("dwj", "queryFirmwave current ");
                    FirmwaveInfoEntity current = new FirmwaveInfoEntity().queryFirmwave(context, devFwStatusEntity.currentFwId);
                    if (current != null) {
                        // gradeType goes along so warpToFirmwaveInfo can decide whether to load
                        // file details.
                        FirmwaveInfo currentInfo = warpToFirmwaveInfo(context, devFwStatusEntity.gradeType, current);
                        devFirmwaveInfo.setCurrentFirmwaveInfo(currentInfo);
                    }
                    LogUtil.d("dwj", "queryFirmwave newest ");
                    FirmwaveInfoEntity newest = new FirmwaveInfoEntity().queryFirmwave(context, devFwStatusEntity.newestFwId);
                    if (newest != null) {
                        FirmwaveInfo newestInfo = warpToFirmwaveInfo(context, devFwStatusEntity.gradeType, newest);
                        devFirmwaveInfo.setNewestFirmwaveInfo(newestInfo);
                    }
                    infos.add(devFirmwaveInfo);
                }
            }
        }
        return infos;
    }

    /**
     * Same mapping as queryDevFirmwaveInfos for the one status row matching device and firmware
     * type; null when the user or that row is absent.
     */
    public static DevFirmwaveInfo queryDevFirmwaveInfoByType(Context context, String account, String deviceId, int type) {
        UserEntity userEntity = new UserEntity(account);
        int uid = userEntity.getUid(context);
        DevFirmwaveInfo devFirmwaveInfo = null;
        if (uid != -1) {
            DevFwStatusEntity devFwStatusEntity = DevFwStatusEntity.queryStatusByDevIdAndType(context, uid, deviceId, type);
            if (devFwStatusEntity != null) {
                devFirmwaveInfo = new DevFirmwaveInfo();
                devFirmwaveInfo.setDeviceId(deviceId);
                devFirmwaveInfo.setUpgradeType(devFwStatusEntity.gradeType);
                devFirmwaveInfo.setNeedUpgrade(devFwStatusEntity.hasNewVersion);
                FirmwaveInfoEntity current = new FirmwaveInfoEntity().queryFirmwave(context, devFwStatusEntity.currentFwId);
                if (current != null) {
                    FirmwaveInfo currentInfo = warpToFirmwaveInfo(context, devFwStatusEntity.gradeType, current);
                    devFirmwaveInfo.setCurrentFirmwaveInfo(currentInfo);
                }
                FirmwaveInfoEntity newest = new FirmwaveInfoEntity().queryFirmwave(context, devFwStatusEntity.newestFwId);
                if (newest != null) {
                    FirmwaveInfo newestInfo = warpToFirmwaveInfo(context, devFwStatusEntity.gradeType, newest);
                    devFirmwaveInfo.setNewestFirmwaveInfo(newestInfo);
                }
            }

        }
        return devFirmwaveInfo;
    }

    /**
     * firmwaveInfo and its current info must be non-null, since the status row takes its type and
     * lookup key from the current info; with isSaveFile true the newest info must be non-null too.
     * Otherwise a null newest info is allowed and saved as newestFwId -1.
     */
    public static void saveDevFirmwaveInfo(Context context, String account, DevFirmwaveInfo firmwaveInfo, boolean isSaveFile) {
        //save user entity
        UserEntity userEntity = new UserEntity(account);
        int uid = userEntity.getUid(context);
        // A first save for an account creates its user row, then reads back the uid the store
        // assigned.
        if (uid == -1) {
            userEntity.save(context);
            uid = userEntity.getUid(context);
        }
        LogUtil.d("firmwave", "dao uid = " + uid);

        String currentFid = null;
        String newestFid = null;
        // Without file saving both fids stay null, so the firmware rows carry no fileId and reads
        // never attach file details.
        if (isSaveFile) {
            // save file
            currentFid = saveFileInfo(context, firmwaveInfo.currentFirmwaveInfo);
            newestFid = saveFileInfo(context, firmwaveInfo.newestFirmwaveInfo);
        }

        // save firmwave info
        LogUtil.d("dwj", "check and save info");
        // Both firmware rows are stored first because the status row holds their ids.
        int currentFwId = saveFirmwave(context,
                firmwaveInfo.currentFirmwaveInfo, currentFid);
        LogUtil.d("dwj", "currentFwId = " + currentFwId);
        int newestFwId = saveFirmwave(context,
                firmwaveInfo.newestFirmwaveInfo, newestFid);
        LogUtil.d("dwj", "newestFwId = " + newestFwId);

        DevFwStatusEntity statusEntity = new DevFwStatusEntity();
        statusEntity.deviceId = firmwaveInfo.getDeviceId();
        statusEntity.currentFwId = currentFwId;
        statusEntity.newestFwId = newestFwId;
        statusEntity.uid = uid;
        statusEntity.hasNewVersion = firmwaveInfo.isNeedUpgrade();
        statusEntity.type = firmwaveInfo.currentFirmwaveInfo.getFwType();
        statusEntity.gradeType = firmwaveInfo.getUpgradeType();
        // Looked up by uid, device and current firmware type, so a repeat save for the same three
        // goes to update instead of a second insert; the entity built above supplies the values
        // either way.
        DevFwStatusEntity devFwStatusEntity = DevFwStatusEntity.queryStatusByDevIdAndType(context, uid, firmwaveInfo.getDeviceId(),
                firmwaveInfo.getCurrentFirmwaveInfo().getFwType());
        if (devFwStatusEntity != null) {
            statusEntity.update(context);
        } else {
            statusEntity.save(context);
        }
    }

    /**
     * Tries an insert first and falls back to update when save returns -1. Both paths use an
     * entity carrying upgradeTime, so each call records a fresh stamp that the checker's 300000 ms
     * timeouts measure from.
     */
    public static void updateDevUpgradeStatus(Context context, String deviceId, int upgradeStatus, long upgradeTime) {
        UpgradeEntity upgradeEntity = new UpgradeEntity(deviceId, upgradeStatus, upgradeTime);
        if (upgradeEntity.save(context) == -1) {
            upgradeEntity.update(context);
        }
    }

    /**
     * Reads the value last written by updateDevUpgradeStatus for the device.
     */
    public static int getDevUpgradeStatus(Context context, String deviceId) {
        UpgradeEntity upgradeEntity = new UpgradeEntity();
        return upgradeEntity.getUpgradeState(context, deviceId);
    }

    public static Map<String, Integer> getDevsUpgradeStatus(Context context, List<String> deviceIds) {
        return UpgradeEntity.getDevsUpgradestates(context, deviceIds);
    }

    public static long getDevUpgradeTime(Context context, String deviceId) {
        return UpgradeEntity.getUpgradeTime(context, deviceId);
    }

    public static long updateFirmFile(Context context, String url, String md5, String fileName,
                                      String filePath) {
        return FirmwaveFileEntity.updateFirmFileInfo(context, url, md5, fileName, filePath);
    }

    public static FirmwaveFileEntity queryFirmwaveFile(Context context, String url, String md5) {
        return FirmwaveFileEntity.queryFirmwaveFile(context, url, md5);
    }

    /**
     * Copies version, change log and type; URL, MD5 and local path are added only when the upgrade
     * type is 3, the row has a fileId and that file row is found. Example: a record saved with
     * upgrade type 2 reads back with only version, change log and type.
     */
    private static FirmwaveInfo warpToFirmwaveInfo(Context context, int gradetype, FirmwaveInfoEntity entity) {
        FirmwaveInfo firmwaveInfo = new FirmwaveInfo();
        firmwaveInfo.setRomVersion(entity.version);
        firmwaveInfo.setRomChangeLog(entity.changeLog);
        firmwaveInfo.setFwType(entity.type);
        if (gradetype == 3 && entity.fileId != null) {
            FirmwaveFileEntity fileEntity = new FirmwaveFileEntity();
            fileEntity = fileEntity.queryFirmwaveFileById(context, entity.fileId);
            if (fileEntity != null) {
                firmwaveInfo.setFilePath(fileEntity.filePath);
                firmwaveInfo.setRomMd5(fileEntity.md5);
                firmwaveInfo.setRomUrl(fileEntity.url);
                LogUtil.d("dwj", "warpToFirmwaveInfo fileId  = " + entity.fileId + ";md5 = " + firmwaveInfo.getRomMd5() + "; url = " + firmwaveInfo.getRomUrl());
            }
        }

        return firmwaveInfo;
    }

    /**
     * Files are shared by URL and MD5: when getFid finds a row for the pair, its fid is returned
     * and the local path passed here is not written. Otherwise a new row with a random UUID id is
     * saved, and the fid returned is the one read back for the pair afterwards.
     */
    private static String saveFileInfo(Context context, FirmwaveInfo firmwaveInfo) {
        //search fid exist
        String fid = FirmwaveFileEntity.getFid(context, firmwaveInfo.getRomUrl(), firmwaveInfo.getRomMd5());
        if (TextUtils.isEmpty(fid)) {
            //new
            FirmwaveFileEntity firmwaveFileEntity = new FirmwaveFileEntity();
            firmwaveFileEntity.url = firmwaveInfo.getRomUrl();
            firmwaveFileEntity.md5 = firmwaveInfo.getRomMd5();
            firmwaveFileEntity.filePath = firmwaveInfo.getFilePath();
            firmwaveFileEntity.id = UUID.randomUUID().toString();
            firmwaveFileEntity.save(context);
            //reget fid
            fid = FirmwaveFileEntity.getFid(context, firmwaveFileEntity.url, firmwaveFileEntity.md5);
            Log.d("dwj", "save nest file info: fid = " + fid + ", url = " + firmwaveFileEntity.url + "; md5 = " + firmwaveFileEntity.md5);
        }
        return fid;
    }

    /**
     * Returns -1 for a null info without touching the store. Otherwise getFirmId is asked for an
     * existing id first; if found, that row is updated with this info's fileId, change log,
     * version and type, else a new row is inserted and its id read back.
     */
    private static int saveFirmwave(Context context, FirmwaveInfo firmwaveInfo, String fid) {
        int fwId = -1;
        if (firmwaveInfo == null) return -1;
        FirmwaveInfoEntity firmwave = new FirmwaveInfoEntity();
        firmwave.fileId = fid;
        firmwave.changeLog = firmwaveInfo.romChangeLog;
        firmwave.version = firmwaveInfo.romVersion;
        firmwave.type = firmwaveInfo.fwType;
        LogUtil.e("dwj", "romVerison = " + firmwave.version + "; changeLog = " + firmwave.changeLog);

        fwId = firmwave.getFirmId(context);
        if (fwId == -1) {
            firmwave.save(context);
            fwId = firmwave.getFirmId(context);
        } else {
            firmwave.update(context, fwId);
        }
        LogUtil.e("dwj", "firmId " + fwId);
        return fwId;
    }

}
