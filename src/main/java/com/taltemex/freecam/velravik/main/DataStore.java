/*
 * One row of the account's device table ([ID<account>] in Camb.db) as the home list shows it.
 */
package com.taltemex.freecam.velravik.main;

public class DataStore {

    private final String name;
    private final String cid;
    /** Column type: how the device is shared with this account. */
    private final int type;
    /** Column state: the online state. */
    private final int state;
    /** Column newmsg: "1" when an alarm came in since the device was last opened. */
    private final String newmsg;

    /**
     * save (column bool) and other are read with the row but not kept: the list shows neither.
     */
    public DataStore(String name, String cid, int type, int state, int save, String newmsg, String other) {
        this.name = name;
        this.cid = cid;
        this.type = type;
        this.state = state;
        this.newmsg = newmsg;
    }

    public String getName() {
        return name;
    }

    public String getCid() {
        return cid;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getNewmsg() {
        return newmsg;
    }
}
