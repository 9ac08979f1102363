/*
 * Opens the firm_wave SQLite database at schema version 1, creates all five firmware-upgrade
 * tables on first open, and returns writable connections with foreign-key enforcement turned on.
 */
package com.velravik.firmupgrade.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velravik.sdk.utils.LogUtil;

public class FirmwaveDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "firm_wave";
    private static final int DB_VERSION = 1;

    public FirmwaveDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtil.d(UserEntity.TABLE_NAME, "onCreate");
        db.execSQL(new UserEntity().getSQLCreateTable());
        db.execSQL(new DevFwStatusEntity().getSQLCreateTable());
        db.execSQL(new FirmwaveInfoEntity().getSQLCreateTable());
        db.execSQL(new FirmwaveFileEntity().getSQLCreateTable());
        db.execSQL(new UpgradeEntity().getSQLCreateTable());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Each call turns foreign keys on for the returned connection. SQLite keeps this setting per
     * connection and has it off by default, so without it the on delete cascade clauses in
     * DevFwStatusEntity would not take effect.
     */
    public SQLiteDatabase getDb() {
        SQLiteDatabase wdb = getWritableDatabase();
        /**
         * 使数据库支持外键
         */
        wdb.execSQL("PRAGMA foreign_keys = ON;");
        return wdb;
    }
}
