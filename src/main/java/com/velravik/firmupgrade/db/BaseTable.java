package com.velravik.firmupgrade.db;

import android.content.Context;

/**
 * A table of the firm_wave database: its CREATE statement and the insert of one row.
 */
public interface BaseTable {
    long save(Context context);

    String getSQLCreateTable();
}
