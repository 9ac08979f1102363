package com.velravik.firmupgrade.entity;

import java.io.Serializable;

/**
 * One firmware version of a device: fwType 1 is the device firmware, 0 the wifi firmware. The
 * ROM url, md5 and local file path are set only where a file is kept for it.
 */
public class FirmwaveInfo implements Serializable {
    public String romVersion;
    public String romChangeLog;
    public int fwType;
    public boolean forceUpdate;
    public String romUrl;
    public String romMd5;
    public String filePath;

    public String getRomVersion() {
        return romVersion;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public String getRomChangeLog() {
        return romChangeLog;
    }

    public void setRomChangeLog(String romChangeLog) {
        this.romChangeLog = romChangeLog;
    }

    public int getFwType() {
        return fwType;
    }

    public void setFwType(int fwType) {
        this.fwType = fwType;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getRomUrl() {
        return romUrl;
    }

    public void setRomUrl(String romUrl) {
        this.romUrl = romUrl;
    }

    public String getRomMd5() {
        return romMd5;
    }

    public void setRomMd5(String romMd5) {
        this.romMd5 = romMd5;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
