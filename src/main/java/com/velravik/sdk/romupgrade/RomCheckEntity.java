package com.velravik.sdk.romupgrade;

import java.io.Serializable;

/**
 * Firmware state of a device: current and newest version, and where the newest can be had.
 */
public class RomCheckEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String deviceId;
    public RomStatus deviceRomStatus;
    public String deviceRomCurVer;
    public String deviceRomNewVer;
    public String deviceRomChangeLog;
    public boolean forceUpdate;
    public String downUrl;
    public String romMd5;
    public RomStatus wifiRomStatus;
    public String wifiRomCurVer;
    public String wifiRomNewVer;
    public String wifiRomChangeLog;
}
