/*
 * Stores firmware status rows, one per device, firmware type and account, in a SQLite table, and
 * maps those rows to and from instances of this class. Each method opens the database through
 * FirmwaveDbHelper.getDb, which turns foreign keys on, so both foreign keys declared here are
 * enforced: deleting the referenced account row or firmware-info row also deletes its status rows.
 * Callers fill the public fields and call save for a new row or update for an existing one. The
 * query methods build fresh instances from rows, and findAllInfos only writes every row to the
 * log.
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 对应设备状态信息的表
 */
public class DevFwStatusEntity implements BaseTable {

    /**
     * The table name is the simple class name, so renaming the class changes the table name that
     * existing databases are expected to hold.
     */
    private static final String TABLE_NAME = DevFwStatusEntity.class.getSimpleName();
    private static final String COLUMN_NAME_ID = "_id";
    private static final String COLUMN_DEVICE_ID = "device_id";
    private static final String COLUMN_ACCOUNT_UID = "uid";
    private static final String COLUMN_CURRENT_FW_ID = "current_fw_id";
    private static final String COLUMN_NEWEST_FW_ID = "newest_fw_id";
    private static final String COLUMN_HAS_NEW_VERSION = "has_new_version";
    private static final String COLUMN_FW_TYPE = "fw_type";
    private static final String COLUMN_UPGRADE_TYPE = "upgrade_type";

    /**
     * Only _id is unique, so the table does not prevent two rows with the same device_id, fw_type
     * and uid. The uid foreign key names the referenced column with this class's own
     * COLUMN_NAME_ID, "_id", and current_fw_id points at FirmwaveInfoEntity's _id; both cascade on
     * delete.
     */
    private static final String TABLE_SQL = "create table "
            + TABLE_NAME
            + "(" + COLUMN_NAME_ID
            + " integer primary key autoincrement,"
            + COLUMN_DEVICE_ID + " varchar(40),"
            + COLUMN_ACCOUNT_UID + " integer,"
            + COLUMN_CURRENT_FW_ID + " integer,"
            + COLUMN_NEWEST_FW_ID + " integer,"
            + COLUMN_HAS_NEW_VERSION + " integer,"
            + COLUMN_FW_TYPE + " integer,"
            + COLUMN_UPGRADE_TYPE + " integer,"
            + "foreign key (" + COLUMN_ACCOUNT_UID + ") references " + UserEntity.TABLE_NAME + " (" + COLUMN_NAME_ID + ") on delete cascade,"
            + "foreign key (" + COLUMN_CURRENT_FW_ID + ") references " + FirmwaveInfoEntity.TABLE_NAME + " (" + FirmwaveInfoEntity.COLUME_NAME_ID + ") on delete cascade"
            + ")";

    /**
     * Row key. Only findAllInfos fills it; the constructors, save and the other queries leave it
     * at 0.
     */
    public int id;
    public String deviceId;
    public int uid;
    public int currentFwId;
    public int newestFwId;
    /**
     * Stored as integer 1 or 0, and any stored value other than 1 reads back as false.
     */
    public boolean hasNewVersion;
    /**
     * Written to fw_type. Together with deviceId and uid, it forms the key that update and
     * queryStatusByDevIdAndType match on.
     */
    public int type;
    /**
     * Written to the upgrade_type column.
     */
    public int gradeType;

    public DevFwStatusEntity() {
    }

    /**
     * Leaves id at 0, so callers that need the row key must set it themselves, as findAllInfos
     * does.
     */
    public DevFwStatusEntity(String deviceId,
                             int uid,
                             int currentFwId,
                             int newestFwId,
                             boolean hasNewVersion,
                             int type,
                             int gradeType) {

        this.deviceId = deviceId;
        this.uid = uid;
        this.currentFwId = currentFwId;
        this.newestFwId = newestFwId;
        this.hasNewVersion = hasNewVersion;
        this.type = type;
        this.gradeType = gradeType;
    }

    /**
     * Inserts a new row from the fields without giving _id, so SQLite assigns it and the id field
     * is not updated. No column other than _id is unique, so CONFLICT_IGNORE never drops a repeat
     * insert for the same device, type and uid. Use update for a row that already exists. Returns
     * the result of insertWithOnConflict.
     */
    @Override
    public long save(Context context) {
        long effectRow = 0;
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ACCOUNT_UID, uid);
        cv.put(COLUMN_DEVICE_ID, deviceId);
        cv.put(COLUMN_CURRENT_FW_ID, currentFwId);
        cv.put(COLUMN_NEWEST_FW_ID, newestFwId);
        cv.put(COLUMN_HAS_NEW_VERSION, (hasNewVersion ? 1 : 0));
        cv.put(COLUMN_FW_TYPE, type);
        cv.put(COLUMN_UPGRADE_TYPE, gradeType);
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = helper.getDb();
        effectRow = db.insertWithOnConflict(TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_IGNORE);

        LogUtil.d("dwj", "uid = " + uid + "; " +
                "deviceId = " + deviceId + "; " +
                "currentFwId = " + currentFwId + "; " +
                "newestFwId = " + newestFwId + ";" +
                "new_version = " + hasNewVersion + "; " +
                "fwType = " + type + "; " +
                "effectRow :" + effectRow);
        return effectRow;
    }

    /**
     * Matches rows by device id, fw type and uid, so the same device under another account is
     * left alone. Returns the number of rows changed, 0 when none match.
     */
    public long update(Context context) {
        int update = 0;
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ACCOUNT_UID, uid);
        cv.put(COLUMN_DEVICE_ID, deviceId);
        cv.put(COLUMN_CURRENT_FW_ID, currentFwId);
        cv.put(COLUMN_NEWEST_FW_ID, newestFwId);
        cv.put(COLUMN_HAS_NEW_VERSION, (hasNewVersion ? 1 : 0));
        cv.put(COLUMN_FW_TYPE, type);
        cv.put(COLUMN_UPGRADE_TYPE, gradeType);
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = helper.getDb();
        // Selection arguments follow the placeholder order: deviceId, then type, then uid. Every
        // column, including the three matched on, is rewritten with the current field values.
        update = db.update(TABLE_NAME, cv,  COLUMN_DEVICE_ID + "=? AND " + COLUMN_FW_TYPE + "=? AND " + COLUMN_ACCOUNT_UID + "=?",
                new String[]{deviceId,String.valueOf(type), String.valueOf(uid)});
        LogUtil.d("dwj", "update currentFwId  = " + currentFwId + "; newestFwid = " + newestFwId + "; update = " + update);
        // Logs the whole table after each update, which reads every row, so its cost grows with
        // the table.
        findAllInfos(context);
        return update;
    }

    /**
     * Ignores the instance fields and matches only on the uid and deviceId arguments, returning
     * one entity per matching row in query order. Each built entity takes deviceId and uid from
     * the arguments and keeps id at 0. Never returns null: no match gives an empty list, and an
     * exception while reading is swallowed, leaving the rows read before it.
     */
    public List<DevFwStatusEntity> queryStatusByDevId(Context context, int uid, String deviceId) {
        List<DevFwStatusEntity> entityList = new ArrayList<>();

        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = helper.getDb();
        Cursor cursor = db.query(TABLE_NAME,
                null,
                COLUMN_DEVICE_ID + "=? And " + COLUMN_ACCOUNT_UID + "=?",
                new String[]{deviceId, String.valueOf(uid)},
                null,
                null,
                null);

        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID));
                    int currentFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_CURRENT_FW_ID));
                    int type = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));
                    int hasNewVersion = cursor.getInt(cursor.getColumnIndex(COLUMN_HAS_NEW_VERSION));
                    int newestFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_NEWEST_FW_ID));
                    int upgradetype = cursor.getInt(cursor.getColumnIndex(COLUMN_UPGRADE_TYPE));
                    DevFwStatusEntity statusEntity = new DevFwStatusEntity(deviceId,
                            uid,
                            currentFwId,
                            newestFwId,
                            hasNewVersion == 1,
                            type,
                            upgradetype);
                    entityList.add(statusEntity);

                    LogUtil.d("dwj", "queryStatusByDevId currentFwId  = " + currentFwId + "; newestFwid = " + newestFwId);
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }

        return entityList;
    }

    /**
     * Returns an entity for the first row matching device, account and fw type, or null when there
     * is none or reading throws. If save has left several rows with those keys, only the first the
     * query yields is used, while update rewrites all of them.
     */
    public static DevFwStatusEntity queryStatusByDevIdAndType(Context context, int uid, String deviceId, int firmType) {
        DevFwStatusEntity statusEntity = null;

        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = helper.getDb();
        Cursor cursor = db.query(TABLE_NAME,
                null,
                COLUMN_DEVICE_ID + "=? AND " + COLUMN_ACCOUNT_UID + "=? AND " + COLUMN_FW_TYPE + "=?",
                new String[]{deviceId, String.valueOf(uid), String.valueOf(firmType)},
                null,
                null,
                null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID));
                    int currentFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_CURRENT_FW_ID));
                    int type = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));
                    int hasNewVersion = cursor.getInt(cursor.getColumnIndex(COLUMN_HAS_NEW_VERSION));
                    int newestFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_NEWEST_FW_ID));
                    int upgradetype = cursor.getInt(cursor.getColumnIndex(COLUMN_UPGRADE_TYPE));
                    statusEntity = new DevFwStatusEntity(deviceId,
                            uid,
                            currentFwId,
                            newestFwId,
                            hasNewVersion == 1,
                            type,
                            upgradetype);
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }

        return statusEntity;
    }


    /**
     * Reads every row, setting id from _id unlike the other queries, and logs each row's toString
     * under FirmUpgradeDao.TAG. Nothing is returned.
     */
    public static void findAllInfos(Context context) {
        List<DevFwStatusEntity> entityList = new ArrayList<>();

        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = helper.getDb();
        Cursor cursor = db.query(TABLE_NAME,
                null,
                null,
                null,
                null,
                null,
                null);

        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(COLUMN_NAME_ID));
                    String deviceId = cursor.getString(cursor.getColumnIndex(COLUMN_DEVICE_ID));
                    int uid = cursor.getInt(cursor.getColumnIndex(COLUMN_ACCOUNT_UID));

                    int currentFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_CURRENT_FW_ID));
                    int newestFwId = cursor.getInt(cursor.getColumnIndex(COLUMN_NEWEST_FW_ID));
                    boolean hasNewVersion = cursor.getInt(cursor.getColumnIndex(COLUMN_HAS_NEW_VERSION)) == 1;
                    int type = cursor.getInt(cursor.getColumnIndex(COLUMN_FW_TYPE));

                    int upgradetype = cursor.getInt(cursor.getColumnIndex(COLUMN_UPGRADE_TYPE));
                    DevFwStatusEntity statusEntity = new DevFwStatusEntity(deviceId, uid, currentFwId, newestFwId, hasNewVersion, type, upgradetype);
                    statusEntity.id = id;

                    entityList.add(statusEntity);
                }
            } catch (Exception e) {

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }

        for (DevFwStatusEntity entity : entityList) {
            LogUtil.d(FirmUpgradeDao.TAG, entity.toString());
        }
    }

    /**
     * Called from FirmwaveDbHelper.onCreate, and also logs the statement under the table name.
     */
    @Override
    public String getSQLCreateTable() {
        LogUtil.d(TABLE_NAME, TABLE_SQL);
        return TABLE_SQL;
    }

    /**
     * The upgrade type is not part of this text.
     */
    @Override
    public String toString() {
        return "DevFwStatus : id = " + id + "; " +
                "deviceId = " + deviceId + "; "
                + "uid = " + uid + "; "
                + "currentFwId = " + currentFwId + "; "
                + "newestFwId = " + newestFwId + "; "
                + "hasNewVersion = " + hasNewVersion + "; "
                + "fwType = " + type;
    }


}
