package com.velravik.sdk.sharepermission;

/**
 * One permission an owner gave with a shared device: the {@link SharePermission} value and
 * whether it is granted (status 1).
 */
public class DevSharePermission {
    private int permission_value;
    private int status;
    private long update_time;

    public int getPermissionValue() {
        return permission_value;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return update_time;
    }
}
