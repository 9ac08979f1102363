package com.velravik.sdk.netstate.constant;

/**
 * Kind of the active network with the mobile generation.
 */
public enum NetDetailType {
    NONE, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G
}
