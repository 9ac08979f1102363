/*
 * Records firmware package files in a SQLite table, each with a text id, name, local path, md5 and
 * url. The md5 and url pair is the primary key, and the id is unique. updateFirmFileInfo is the
 * combined write path: it looks the pair up with queryFirmwaveFile, then either rewrites the found
 * row's name and path or saves a new row under a random UUID. getFid and the two query methods
 * read rows back and return null when nothing matches, and findAllFileInfos only logs the table.
 * Every call opens the database through FirmwaveDbHelper.getDb.
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirmwaveFileEntity implements BaseTable {
    public static final String COLUMN_NAME_ID = "_id";//固件包id
    /**
     * The table name is the simple class name.
     */
    private static String TABLE_NAME = FirmwaveFileEntity.class.getSimpleName();
    public static final String COLUMN_NAME_FILE_NAME = "name";
    public static final String COLUMN_NAME_FILE_PATH = "path";
    public static final String COLUMN_NAME_FILE_MD5 = "md5";
    public static final String COLUMN_NAME_FILE_URL = "url";

    /**
     * No two rows may share the md5 and url pair or the same non-null id, and an insert that
     * clashes on either is dropped by save's CONFLICT_IGNORE. SQLite's unique rule still lets
     * several rows hold a null id.
     */
    private static final String TABLE_SQL = "create table "
            + TABLE_NAME
            + " (" + COLUMN_NAME_ID
            + " text unique,"
            + COLUMN_NAME_FILE_NAME + " text,"
            + COLUMN_NAME_FILE_PATH + " text,"
            + COLUMN_NAME_FILE_MD5 + " varchar(40),"
            + COLUMN_NAME_FILE_URL + " text,"
            + "primary key (" + COLUMN_NAME_FILE_MD5 + "," + COLUMN_NAME_FILE_URL + "))";

    public String id;
    public String fileName;
    public String filePath;
    public String md5;
    public String url;

    public FirmwaveFileEntity() {
    }

    public FirmwaveFileEntity(String id, String fileName, String filePath, String md5, String url) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.md5 = md5;
        this.url = url;
    }


    @Override
    public String getSQLCreateTable() {
        return TABLE_SQL;
    }

    /**
     * Stores null name, path, md5 and url as empty strings, so an unset pair still fills the key,
     * while id is stored as given, null included. When the md5 and url pair or the id is already
     * present, nothing is inserted and the existing row stays unchanged. Otherwise the new row id
     * is returned.
     */
    @Override
    public long save(Context context) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME_FILE_NAME, fileName == null ? "" : fileName);
        cv.put(COLUMN_NAME_FILE_PATH, filePath == null ? "" : filePath);
        cv.put(COLUMN_NAME_FILE_MD5, md5 == null ? "" : md5);
        cv.put(COLUMN_NAME_FILE_URL, url == null ? "" : url);
        cv.put(COLUMN_NAME_ID, id);

        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = helper.getDb();
        long ret = db.insertWithOnConflict(TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
        LogUtil.d("dwj", "save  :" + ret);
        return ret;
    }

    /**
     * Instance method that uses only its id argument. Returns a new entity built from the first
     * matching row, or null if none matches or reading throws.
     */
    public FirmwaveFileEntity queryFirmwaveFileById(Context context, String id) {
        FirmwaveFileEntity entity = null;

        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = helper.getDb();
        Cursor cursor = db.query(TABLE_NAME,
                null,
                COLUMN_NAME_ID + "=?",
                new String[]{id},
                null,
                null,
                null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String fileName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_NAME));
                    String filePath = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_PATH));
                    String md5 = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_MD5));
                    String url = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_URL));
                    entity = new FirmwaveFileEntity();
                    entity.id = id;
                    entity.filePath = filePath;
                    entity.fileName = fileName;
                    entity.md5 = md5;
                    entity.url = url;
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
     * Looks up by exact url and md5; because that pair is the primary key, at most one row can
     * match. The returned entity takes md5 and url from the arguments and its other fields from
     * the row, and is null when there is no row or reading throws.
     */
    public static FirmwaveFileEntity queryFirmwaveFile(Context context, String url, String md5) {
        FirmwaveFileEntity entity = null;

        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = helper.getDb();
        Cursor cursor = db.query(TABLE_NAME,
                null,
                COLUMN_NAME_FILE_URL + "=? and " + COLUMN_NAME_FILE_MD5 + "=?",
                new String[]{url, md5},
                null,
                null,
                null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String id = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID));
                    String fileName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_NAME));
                    String filePath = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_PATH));
                    entity = new FirmwaveFileEntity();
                    entity.id = id;
                    entity.fileName = fileName;
                    entity.filePath = filePath;
                    entity.md5 = md5;
                    entity.url = url;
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
     * 更新固件包信息到数据库
     */
    public static long updateFirmFileInfo(Context context, String url, String md5, String fileName, String filePath) {
        // Acts as an upsert keyed on url and md5. If a row is found, only its name and path are
        // rewritten and update holds the number of rows changed. If no row is found, a new row is
        // saved under a random UUID and update holds save's result. Both cases return a plain
        // number, for example 1 from one updated row and 7 from an insert that received row id 7.
        long update = 0;
        FirmwaveFileEntity entity = queryFirmwaveFile(context, url, md5);
        if (entity != null) {
            ContentValues cv = new ContentValues();
            // Unlike save, a null name or path is written here as SQL NULL rather than an empty
            // string.
            cv.put(COLUMN_NAME_FILE_NAME, fileName);
            cv.put(COLUMN_NAME_FILE_PATH, filePath);
            FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
            SQLiteDatabase db = helper.getDb();
            // The arguments match these placeholders, md5 first and url second, which is the
            // reverse of the order the lookup above uses.
            update = db.update(TABLE_NAME, cv, COLUMN_NAME_FILE_MD5 + "=? and " + COLUMN_NAME_FILE_URL + "=?", new String[]{md5, url});
        } else {
            entity = new FirmwaveFileEntity();
            // A fresh random id keeps the new row from clashing with an existing id in the unique
            // id column.
            entity.id = UUID.randomUUID().toString();
            entity.url = url;
            entity.md5 = md5;
            entity.fileName = fileName;
            entity.filePath = filePath;
            update = entity.save(context);
        }

        return update;
    }

    /**
     * Returns the id of the row whose url and md5 match. Returns null when either argument is null
     * or empty (checked before any database access), when no row matches, or when reading throws.
     */
    public static String getFid(Context context, String url, String md5) {
        String id = null;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(md5)) {
            return id;
        }
        FirmwaveDbHelper helper = new FirmwaveDbHelper(context);
        SQLiteDatabase db = helper.getDb();
        Cursor cursor = db.query(TABLE_NAME,
                null,
                COLUMN_NAME_FILE_URL + "=? and " + COLUMN_NAME_FILE_MD5 + "=?",
                new String[]{url, md5},
                null,
                null,
                null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    id = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID));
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
     * Reads every row and logs each under FirmUpgradeDao.TAG; nothing is returned.
     */
    public static void findAllFileInfos(Context context) {
        List<FirmwaveFileEntity> entityList = new ArrayList<>();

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
                    String id = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_ID));

                    String fileName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_NAME));
                    String filePath = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_PATH));
                    String fileMd5 = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_MD5));
                    String url = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_FILE_URL));

                    FirmwaveFileEntity info = new FirmwaveFileEntity(id, fileName, filePath, fileMd5, url);
                    entityList.add(info);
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

        for (FirmwaveFileEntity entity : entityList) {
            LogUtil.d(FirmUpgradeDao.TAG, entity.toString());
        }
    }

    @Override
    public String toString() {
        return "FirmwaveInfo : id = " + id + "; "
                + "fileName = " + fileName + "; "
                + "filePath = " + filePath + "; "
                + "md5 = " + md5 + "; "
                + "url = " + url;
    }
}
