/*
 * Column names and a per-device table statement for SQLite; DEVICEID's ID still matches the
 * table's id key because SQLite compares column names case-insensitively.
 */
package com.taltemex.freecam.datamodel;

public class NewSQliteData {
    public static final String NAME_ = "name";
    public static final String DEVICEID = "ID";
    public static final String NAME_CID = "cid";
    public static final String NAME_TYPE = "type";
    public static final String LINE_STATUS = "state";
    public static final String NEW_MSG = "newmsg";
    public static final String NAME_SAVE = "bool";
    public static final String OTHER = "other";
    public static int SQLVERSION = 1;//版本号

    //创建表
    public static String CreatNewTable(String cid) {

        // cid is spliced in directly as the table name, so it must be a valid SQLite identifier;
        // if not exists makes repeat calls harmless.
        return "create table if not exists " + cid + " (id integer primary key autoincrement, name text, cid text, type integer," +
                " bool integer, newmsg text,other text,state integer)";

    }
}
