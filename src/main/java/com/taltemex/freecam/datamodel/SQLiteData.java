/*
 * Names the Camb.db database, its Cb_table device table, and the columns of the per-cid tables
 * built by CreatTable.
 */
package com.taltemex.freecam.datamodel;

public class SQLiteData {
    public static final String DEVICE_TABLE_NAME = "Cb_table";
    /**
     * Unlike its neighbours this is not final, so any code can reassign it.
     */
    public static String DEVICEID = "ID";
    public static final String NAME_CID = "cid";
    public static final String NAME_START = "start";
    public static final String NAME_LENGTH = "length";
    public static final String NAME_CHNO = "chno";
    public static final String NAME_TYPE = "type";
    public static final String NAME_STATE = "state";
    public static final String SQL_CAMB = "Camb.db";

    public static final String CREAT_DEVICE_SQL = "create table if not exists Cb_table(" +
            "_id integer primary Key autoincrement, id_name text, type text)";

    public static int SQLVERSION = 1;

    //创建表
    public static String CreatTable(String cid) {
        // Unlike CREAT_DEVICE_SQL this has no if not exists, so running it for a cid whose table
        // already exists makes SQLite raise an error; cid is spliced in as the table name.
        return "create table " + cid + " (id integer primary key autoincrement, cid text, start text,"
                + " length text, chno integer, type integer, state integer)";
    }

}
