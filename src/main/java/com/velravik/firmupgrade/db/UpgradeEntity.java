/*
 * Keeps each device's local upgrade status and the time it was set in a SQLite table named after
 * this class, with one row per device id. save inserts a row only for a device that has none,
 * update rewrites an existing row, and the readers query one device at a time and fall back to 0
 * when nothing is stored. Every call gets its database from a new FirmwaveDbHelper.
 */
package com.velravik.firmupgrade.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row per device: its local upgrade status (0 idle, 1 ready to upgrade, 2 upgrading,
 * 4 failed) and the time that status was set.
 */
public class UpgradeEntity implements BaseTable {

    /**
     * The table name comes from the class name, so renaming the class points every query at a
     * different table.
     */
    private static final String TABLE_NAME = UpgradeEntity.class.getSimpleName();
    private static final String COLUMN_DEVICE_ID = "device_id";
    private static final String COLUMN_UPGRADE_STATUS = "upgrade_status";
    private static final String COLUMN_UPGRADE_TIME = "upgrade_time";

    /**
     * device_id is the primary key, so a device has at most one row; this is what makes a second
     * save for the same device do nothing.
     */
    private static final String TABLE_SQL = "create table "
            + TABLE_NAME
            + "(" + COLUMN_DEVICE_ID + " varchar(40) primary key,"
            + COLUMN_UPGRADE_STATUS + " integer,"
            + COLUMN_UPGRADE_TIME + " integer)";

    public String deviceId;
    public int upgradeStatus;
    public long upgradeTime;

    public UpgradeEntity() {
    }

    public UpgradeEntity(String deviceId, int upgradeStatus, long upgradeTime) {
        this.deviceId = deviceId;
        this.upgradeStatus = upgradeStatus;
        this.upgradeTime = upgradeTime;
    }

    /**
     * The device id is written as well, so update sets the key to the same value it matched on.
     */
    private ContentValues values() {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_DEVICE_ID, deviceId);
        cv.put(COLUMN_UPGRADE_STATUS, upgradeStatus);
        cv.put(COLUMN_UPGRADE_TIME, upgradeTime);
        return cv;
    }

    /**
     * Returns the new row id, or -1 when the device already has a row.
     */
    @Override
    public long save(Context context) {
        SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();
        // Because conflicts are ignored, save never changes an existing status; a new status for a
        // device already stored must go through update.
        return db.insertWithOnConflict(TABLE_NAME, null, values(), SQLiteDatabase.CONFLICT_IGNORE);
    }

    public long update(Context context) {
        SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();
        // Returns the number of rows changed: 1 when the device has a row, 0 when it has none, in
        // which case nothing is stored until save is called.
        return db.update(TABLE_NAME, values(), COLUMN_DEVICE_ID + "=?", new String[]{deviceId});
    }

    /**
     * The stored status of the device, 0 (idle) when it has none.
     */
    public int getUpgradeState(Context context, String deviceId) {
        // Reuses the list reader with a one-element list; the deviceId field of this instance
        // plays no part.
        Map<String, Integer> states = getDevsUpgradestates(context, Collections.singletonList(deviceId));
        Integer state = states.get(deviceId);
        // A device with no row leaves the map empty, so get gives null and the result is 0.
        return state == null ? 0 : state;
    }

    /**
     * The stored status of each given device that has one.
     */
    public static Map<String, Integer> getDevsUpgradestates(Context context, List<String> deviceIds) {
        Map<String, Integer> states = new HashMap<>();
        SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();
        // One query per id; an id with no row is left out of the map, not mapped to 0.
        for (String id : deviceIds) {
            Cursor cursor = db.query(TABLE_NAME, new String[]{COLUMN_UPGRADE_STATUS},
                    COLUMN_DEVICE_ID + "=?", new String[]{id}, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    states.put(id, cursor.getInt(0));
                }
            } finally {
                cursor.close();
            }
        }
        return states;
    }

    /**
     * When the device's status was last set, 0 when it has none.
     */
    public static long getUpgradeTime(Context context, String deviceId) {
        long time = 0;
        SQLiteDatabase db = new FirmwaveDbHelper(context).getDb();
        Cursor cursor = db.query(TABLE_NAME, new String[]{COLUMN_UPGRADE_TIME},
                COLUMN_DEVICE_ID + "=?", new String[]{deviceId}, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                time = cursor.getLong(0);
            }
        } finally {
            cursor.close();
        }
        return time;
    }

    @Override
    public String getSQLCreateTable() {
        return TABLE_SQL;
    }
}
