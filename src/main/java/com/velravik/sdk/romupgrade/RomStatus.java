package com.velravik.sdk.romupgrade;

/**
 * Firmware state of a device (or of its Wi-Fi module).
 */
public enum RomStatus {
    NO_NEED(0),
    NEED_UPGRADE(1),
    UPGRADING(2),
    UPGRADE_FAILED(3),
    NEW_ROM_DOWNLOAD_COMPLETE(4);

    private final int num;

    RomStatus(int num) {
        this.num = num;
    }

    public static RomStatus getRomStatus(int num) {
        for (RomStatus value : values()) {
            if (value.num == num) {
                return value;
            }
        }
        return NO_NEED;
    }
}
