/*
 * The foreground service MainUIActivity starts while the device list is open; it keeps the
 * process alive like DanaService, under its own notification.
 */
package com.taltemex.freecam.base;

public class danaplusService extends DanaService {

    @Override
    protected int notificationId() {
        return 1002;
    }
}
