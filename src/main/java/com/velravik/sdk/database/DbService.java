package com.velravik.sdk.database;

import android.content.Context;

import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.util.DbUtils;

/**
 * Base class for services on velravik.db through xutils DbUtils. This object is passed as the
 * upgrade listener.
 */
public abstract class DbService implements DbUtils.DbUpgradeListener{

    private static final String DB_NAME = "velravik.db";
    private static final int DB_VERSION = 2;
    private DbUtils mDBUtils;

    public DbService(Context context) {
        mDBUtils = DbUtils.create(context, DB_NAME, DB_VERSION, this);
    }

    public DbUtils getDb() {
        return mDBUtils;
    }

    public void close() {
        mDBUtils.close();
    }

    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
        // Only a step from 1 to 2 is handled. Any later version bump needs its own branch here.
        if (oldVersion == 1 && newVersion == 2) {
            // Each ALTER runs on its own, so one failing statement does not skip the others.
            execAlter(db, "alter table dbdevice add template text");
            execAlter(db, "alter table dbdevice add euid text");
            execAlter(db, "alter table user add is_perfect integer");
        }
    }

    private static void execAlter(DbUtils db, String sql) {
        try {
            db.execNonQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
