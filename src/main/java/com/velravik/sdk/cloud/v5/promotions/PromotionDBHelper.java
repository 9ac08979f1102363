/*
 * Supplies one process-wide SQLiteOpenHelper for service.db, whose "promotion" table is created in
 * onCreate the first time the database is opened.
 */
package com.velravik.sdk.cloud.v5.promotions;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PromotionDBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_TABLE_NAME = "promotion";
    private static final String DATABASE_NAME = "service.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * IF EXISTS lets the drop succeed even when the table is absent.
     */
    public static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS " + DATABASE_TABLE_NAME;

    private static volatile PromotionDBHelper mInstance;

    private PromotionDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The Context from the first call builds the single instance, and any Context passed in later
     * calls is ignored.
     */
    public static PromotionDBHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (PromotionDBHelper.class) {
                if (mInstance == null) {
                    mInstance = new PromotionDBHelper(context);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DATABASE_TABLE_NAME + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "device_id VARCHAR, "
                + "activity_id INTEGER, "
                + "happen_day INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The empty override replaces SQLiteOpenHelper's default, which throws when the stored version
     * is higher than DATABASE_VERSION.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
