/*
 * Keeps firmware release records in a SQLite table with an autoincrement integer key: version
 * text, firmware type, changelog, and the text id of a package file. Instances carry these values.
 * save inserts them, getFirmId finds the key for the current version and type, update rewrites the
 * row with a given key, and delete removes rows by version and type. DevFwStatusEntity rows
 * reference this key through current_fw_id with on delete cascade, so deleting here also removes
 * those status rows. queryFirmwave and findAllFirmwaves read rows back, the latter only into the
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

public class FirmwaveInfoEntity implements BaseTable {

    /**
     * Public so that DevFwStatusEntity's foreign key can name this table and its _id column.
     */
    public static final String TABLE_NAME = FirmwaveInfoEntity.class.getSimpleName();
    public static final String COLUME_NAME_ID = "_id";
    private static final String COLUME_NAME_FIRMWAVE_VERSION = "version";
    private static final String COLUME_NAME_FIRMWAVE_TYPE = "fwType";
    private static final String COLUMN_NAME_FIRMWAVE_FILE_ID = "fid";
    private static final String COLUME_NAME_FIRMWAVE_CHANGELOG = "changelog";
    private static final String COLUMN_NAME_FIRMWAVE_MD5 = "md5";
    private static final String COLUMN_NAME_FIRMWAVE_URL = "url";


    /**
     * Only _id is unique, so the same version and type can be saved more than once. The md5 and
     * url fields have no column in this table.
     */
    private static final String TABLE_SQL = "create table "
            + TABLE_NAME
            + "(" + COLUME_NAME_ID
            + " integer primary key autoincrement,"
            + COLUME_NAME_FIRMWAVE_VERSION + " text,"
            + COLUME_NAME_FIRMWAVE_TYPE + " integer,"
            + COLUME_NAME_FIRMWAVE_CHANGELOG + " text,"
            + COLUMN_NAME_FIRMWAVE_FILE_ID + " text"
            +")";

    public String version;
    public String changeLog;
    public String fileId;
    /**
     * Row key, set only by queryFirmwave and findAllFirmwaves and 0 otherwise.
     */
    private int id;
    public int type;
    /**
     * No method in this class writes md5 or url, and no query fills them.
     */
    public String md5;
    public String url;

    public FirmwaveInfoEntity() {
    }


    /**
     * id is left at 0, and md5 and url stay null.
     */
    public FirmwaveInfoEntity(String version, String changeLog, int type, String fid) {
        this.version = version;
        this.changeLog = changeLog;
        this.type = type;
        this.fileId = fid;
    }


    /**
     * Inserts version, changelog, type and file id as a new row, and SQLite assigns _id. Since no
     * other column is unique, the conflict rule never drops a duplicate version and type.
     */
    @Override
    public long save(Context context) {
        ContentValues cv = new ContentValues();
        cv.put(COLUME_NAME_FIRMWAVE_VERSION, version);
        cv.put(COLUME_NAME_FIRMWAVE_CHANGELOG, changeLog);
        cv.put(COLUME_NAME_FIRMWAVE_TYPE, type);
        cv.put(COLUMN_NAME_FIRMWAVE_FILE_ID, fileId);
        LogUtil.e("dwj", "save romVerison = " + version + "; changeLog = " + changeLog);
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = helper.getDb();
        return db.insertWithOnConflict(TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Rewrites all four stored columns of the row whose _id equals fwid with the current fields,
     * nulls included. Returns the number of rows changed, which is 1 or 0 because _id is the key.
     */
    public long update(Context context, int fwid) {
        int update = 0;
        ContentValues cv = new ContentValues();
        cv.put(COLUME_NAME_FIRMWAVE_VERSION, version);
        cv.put(COLUME_NAME_FIRMWAVE_CHANGELOG, changeLog);
        cv.put(COLUME_NAME_FIRMWAVE_TYPE, type);
        cv.put(COLUMN_NAME_FIRMWAVE_FILE_ID, fileId);
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = helper.getDb();
        update = db.update(TABLE_NAME, cv, COLUME_NAME_ID + "=? ",
                new String[]{String.valueOf(fwid)});

        LogUtil.e("dwj", "update romVerison = " + version + "; changeLog = " + changeLog + ";updateresult = " + update);
        return update;
    }

    /**
     * Returns the _id of the first row whose version and type equal this instance's fields, or -1
     * when none matches or reading throws. If repeated saves left duplicates, only the first one
     * the query yields is returned.
     */
    public int getFirmId(Context context) {
        int id = -1;
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = helper.getDb();
        Cursor cursor = db.query(TABLE_NAME,
                null,
                COLUME_NAME_FIRMWAVE_VERSION + "=? And " + COLUME_NAME_FIRMWAVE_TYPE + "=?",
                new String[]{version,String.valueOf(type)},
                null,
                null,
                null);

        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    id = cursor.getInt(cursor.getColumnIndex(COLUME_NAME_ID));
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

        return id;
    }


    /**
     * Deletes every row with this version and type and returns the count. With foreign keys on,
     * deleting each _id also deletes the DevFwStatusEntity rows whose current_fw_id points at it.
     */
    public long delete(Context context) {
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = helper.getDb();
        return db.delete(TABLE_NAME,
                COLUME_NAME_FIRMWAVE_VERSION + "=? and " + COLUME_NAME_FIRMWAVE_TYPE + "=?",
                new String[]{version,String.valueOf(type)});
    }


    /**
     * Instance method that uses only its id argument. Builds a new entity with id set, or returns
     * null when no row has that key or reading throws.
     */
    public FirmwaveInfoEntity queryFirmwave(Context context, int id) {
        FirmwaveInfoEntity entity = null;

        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = helper.getDb();
        Cursor cursor = db.query(TABLE_NAME,
                null,
                COLUME_NAME_ID + "=?",
                new String[]{String.valueOf(id)},
                null,
                null,
                null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String version = cursor.getString(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_VERSION));
                    String changeLog = cursor.getString(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_CHANGELOG));
                    int type = cursor.getInt(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_TYPE));
                    String fileId = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FIRMWAVE_FILE_ID));
                    entity = new FirmwaveInfoEntity(version, changeLog, type, fileId);
                    LogUtil.e("dwj", "queryFirmwave fileId  = " + fileId  + ",version = " + version + "; changeLog = " + changeLog);
                    entity.id = id;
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

        return entity;
    }



    /**
     * Reads every row, sets id on each, and logs them under FirmUpgradeDao.TAG; nothing is
     * returned.
     */
    public static void findAllFirmwaves(Context context) {
        List<FirmwaveInfoEntity> infoList = new ArrayList<>();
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
                    int id = cursor.getInt(cursor.getColumnIndex(COLUME_NAME_ID));
                    String version = cursor.getString(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_VERSION));
                    String changeLog = cursor.getString(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_CHANGELOG));
                    int type = cursor.getInt(cursor.getColumnIndex(COLUME_NAME_FIRMWAVE_TYPE));
                    String fileId = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FIRMWAVE_FILE_ID));
                    FirmwaveInfoEntity info = new FirmwaveInfoEntity(version, changeLog, type, fileId);
                    info.id = id;
                    infoList.add(info);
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

        for (FirmwaveInfoEntity info : infoList) {
            LogUtil.d(FirmUpgradeDao.TAG, info.toString());
        }
    }


    @Override
    public String getSQLCreateTable() {
        LogUtil.d(TABLE_NAME, TABLE_SQL);
        return TABLE_SQL;
    }

    @Override
    public String toString() {
        return "FirmWaveInfo : id = " + id + "; "
                + "version = " + version + "; "
                + "changeLog = " + changeLog + "; "
                + "fwType = " + type + ";"
                + "fileId = " + fileId;
    }


}
