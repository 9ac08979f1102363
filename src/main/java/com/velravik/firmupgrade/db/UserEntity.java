package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * One row per account; the status rows reference its _id as their uid.
 */
public class UserEntity implements BaseTable {

    public static final String TABLE_NAME = UserEntity.class.getSimpleName();
    private static final String COLUMN_NAME_ID = "_id";
    private static final String COLUMN_NAME_ACCOUNT = "account";

    private static final String TABLE_SQL = "create table "
            + TABLE_NAME
            + "(" + COLUMN_NAME_ID + " integer primary key autoincrement,"
            + COLUMN_NAME_ACCOUNT + " text unique)";

    public String account;

    public UserEntity() {
    }

    public UserEntity(String account) {
        this.account = account;
    }

    /**
     * Returns the new row id, or -1 when the account is already stored.
     */
    @Override
    public long save(Context context) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME_ACCOUNT, account);
        SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();
        return db.insertWithOnConflict(TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * The _id of this account, or -1 when it is not stored.
     */
    public int getUid(Context context) {
        int uid = -1;
        SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();
        Cursor cursor = db.query(TABLE_NAME, new String[]{COLUMN_NAME_ID},
                COLUMN_NAME_ACCOUNT + "=?", new String[]{account}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                uid = cursor.getInt(0);
            }
        } finally {
            cursor.close();
        }
        return uid;
    }

    @Override
    public String getSQLCreateTable() {
        return TABLE_SQL;
    }
}
