/*
 * Opens the app's database (Camb.db). Creating it makes the fixed device-type table Cb_table; the
 * per-account device tables ([ID<account>], NewSQliteData) and per-device record tables
 * (ID<device>, SQLiteData) are made by the code that first uses them.
 */
package com.taltemex.freecam.datamodel.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.taltemex.freecam.datamodel.SQLiteData;

public class SQLiteDatabaseHelper extends SQLiteOpenHelper {

    public SQLiteDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQLiteData.CREAT_DEVICE_SQL);
    }

    /**
     * Both schema constants are still at version 1, so an upgrade only makes sure Cb_table exists.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SQLiteData.CREAT_DEVICE_SQL);
    }
}
