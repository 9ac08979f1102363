/*
 * Names the three kinds of list refresh: set data, pull to refresh and load more.
 */
package com.taltemex.freecam.velravik.message.system.model;

public enum RefreshType {
    SET_DATA,
    PULL_TO_REFRESH,
    LOAD_MORE
}
