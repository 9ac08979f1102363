/*
 * Answers whether the current user may use each feature of a device by scanning the device's
 * given-permission list for the entry whose value matches a SharePermission constant. Devices that
 * DeviceHelper reports as the user's own pass every check. The String overloads resolve the device
 * from DeviceCache and delegate. Boolean checks decide on the first entry with a matching value.
 * The time getters keep scanning for a matching entry whose status is 1 and return its update
 * time. An empty or missing list allows talk and live control but denies the other checks.
 */
package com.velravik.sdk.sharepermission;

import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.List;

public class DeviceSharePermissionHelper {
    /**
     * 查询对讲权限
     * <p> 1.如果是自己的设备或没有分享权限列表，返回true
     * <p> 2.如果被分享设备，则根据对讲权限的状态返回
     *
     * @param device 设备信息
     * @return 是否有对讲权限
     */
    public static boolean isGivenTalkPermission(Device device) {
        // Ownership is checked first, so an owner's permission list is never consulted.
        if (DeviceHelper.isMyDevice(device))
            return true;
        else {
            List<DevSharePermission> permissions = device.getGivenPermissions();
            // A missing or empty list is treated as unrestricted, so talk is allowed, unlike most
            // checks here, which deny in that case.
            if (permissions == null || permissions.size() <= 0) return true;
            for (DevSharePermission permission : permissions) {
                if (permission.getPermissionValue() == SharePermission.LIVE_TALK.getValue()) {
                    // Status 1 means granted; any other status denies, and later entries with the
                    // same value are ignored.
                    return permission.getStatus() == 1;
                }
            }
            // A non-empty list without a talk entry denies talk.
            return false;
        }
    }

    public static boolean isGivenCloudWatchPermission(String deviceId) {
        // If the cache returns null, the Device overload reports no permission.
        return isGivenCloudWatchPermission(DeviceCache.getInstance().getDevice(deviceId));
    }

    public static boolean isGivenCloudWatchPermission(Device device) {
        // Defaults to denied, which covers a null device and a list with no cloud-record entry.
        boolean flag = false;
        if (device != null) {
            if (DeviceHelper.isMyDevice(device))
                flag = true;
            else {
                List<DevSharePermission> permissions = device.getGivenPermissions();
                if (permissions == null || permissions.size() <= 0) return false;
                for (DevSharePermission permission : permissions) {
                    if (permission.getPermissionValue() == SharePermission.CLOUD_RECORD.getValue()) {
                        flag = permission.getStatus() == 1;
                        break;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 返回时间戳，若没有权限  返回 -1；
     * @param device
     * @return
     */
    public static long getCloudWatchPermissionTime(Device device){
        // Result scheme: a null device returns the current time, the user's own device returns 0,
        // and -1 means no granted entry was found.
        long time = -1;
        if(device == null)
        {
            time = System.currentTimeMillis();
        }else {
            if(DeviceHelper.isMyDevice(device))
                time = 0;
            else {
                List<DevSharePermission> permissions = device.getGivenPermissions();
                if (permissions == null || permissions.size() <= 0)
                    return time;
                for (DevSharePermission permission : permissions) {
                    if (permission.getPermissionValue() == SharePermission.CLOUD_RECORD.getValue()
                            && permission.getStatus()==1) {
                        // Unlike the boolean check, an entry whose status is not 1 is skipped, so
                        // a later granted duplicate can still supply the time.
                        return permission.getUpdateTime();
                    }
                }
            }
        }
        return time;
    }

    public static boolean isGivenSDCloudWatchPermission(String deviceId) {
        return isGivenSDCloudWatchPermission(DeviceCache.getInstance().getDevice(deviceId));
    }

    public static boolean isGivenSDCloudWatchPermission(Device device) {
        boolean flag = false;
        if (device != null) {
            if (DeviceHelper.isMyDevice(device))
                flag = true;
            else {
                List<DevSharePermission> permissions = device.getGivenPermissions();
                // An empty list denies SD-card playback, matching the cloud-record check.
                if (permissions == null || permissions.size() <= 0) return false;
                for (DevSharePermission permission : permissions) {
                    if (permission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue()) {
                        flag = permission.getStatus() == 1;
                        break;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 返回时间戳，若没有权限  返回 -1；
     * @param device
     * @return
     */
    public static long getSDCloudWatchPermissionTime(Device device){
        // Uses the same scheme as getCloudWatchPermissionTime, keyed on SD_CARD_RECORD: the
        // current time for null, 0 for the user's own device, otherwise the update time of the
        // first granted entry or -1.
        long time = -1;
        if(device == null)
        {
            time = System.currentTimeMillis();
        }else {
            if(DeviceHelper.isMyDevice(device))
                time = 0;
            else {
                List<DevSharePermission> permissions = device.getGivenPermissions();
                if (permissions == null || permissions.size() <= 0)
                    return time;
                for (DevSharePermission permission : permissions) {
                    if (permission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue()
                            && permission.getStatus()==1) {
                        return permission.getUpdateTime();
                    }
                }
            }
        }
        return time;
    }

    public static boolean isGivenLiveControlPermission(Device device){
        // A null device has no control permission, while an empty list on a shared device allows
        // control, as with talk.
        if (device == null)
            return false;
        else {
            if (DeviceHelper.isMyDevice(device))
                return true;
            else {
                List<DevSharePermission> permissions = device.getGivenPermissions();
                if (permissions == null || permissions.size() <= 0) return true;
                for (DevSharePermission permission : permissions) {
                    if (permission.getPermissionValue() == SharePermission.LIVE_CONTROL.getValue()) {
                        return permission.getStatus() == 1;
                    }
                }
            }
            // Reached only when the list is non-empty but has no live-control entry.
            return false;
        }
    }

    public static boolean isGivenAlarmPushPermission(Device device) {
        boolean flag = false;
        if (device != null) {
            if (DeviceHelper.isMyDevice(device))
                flag = true;
            else {
                List<DevSharePermission> permissions = device.getGivenPermissions();
                // An empty list denies alarm pushes.
                if (permissions == null || permissions.size() <= 0) return false;
                for (DevSharePermission permission : permissions) {
                    if (permission.getPermissionValue() == SharePermission.ALARM_PUSH.getValue()) {
                        flag = permission.getStatus() == 1;
                        break;
                    }
                }
            }
        }
        return flag;
    }
    /**
     * Resolves the id through DeviceCache, then applies the Device check.
     */
    public static boolean isGivenAlarmPushPermission(String did){
        return isGivenAlarmPushPermission(DeviceCache.getInstance().getDevice(did));
    }
    /**
     * 返回时间戳，若没有权限  返回 -1；
     * @param device
     * @return
     */
    public static long getAlarmPushPermissionTime(Device device){
        // Example: a shared device whose only alarm-push entry has status 0 returns -1; with
        // status 1 it returns that entry's update time.
        long time = -1;
        if(device == null)
        {
            time = System.currentTimeMillis();
        }else {
            if(DeviceHelper.isMyDevice(device))
                time = 0;
            else {
                List<DevSharePermission> permissions = device.getGivenPermissions();
                if (permissions == null || permissions.size() <= 0)
                    return time;
                for (DevSharePermission permission : permissions) {
                    if (permission.getPermissionValue() == SharePermission.ALARM_PUSH.getValue()
                            && permission.getStatus()==1) {
                        return permission.getUpdateTime();
                    }
                }
            }
        }
        return time;
    }
    
    public static boolean isGivenSettingsPermission(String deviceId) {
        // Delegates after a DeviceCache lookup; a null device is denied.
        return isGivenSettingsPermission(DeviceCache.getInstance().getDevice(deviceId));
    }

    public static boolean isGivenSettingsPermission(Device device) {
        boolean flag = false;
        if (device != null) {
            if (DeviceHelper.isMyDevice(device))
                flag = true;
            else {
                List<DevSharePermission> permissions = device.getGivenPermissions();
                // An empty list denies settings access.
                if (permissions == null || permissions.size() <= 0) return false;
                for (DevSharePermission permission : permissions) {
                    if (permission.getPermissionValue() == SharePermission.DEV_SETTINGS.getValue()) {
                        flag = permission.getStatus() == 1;
                        break;
                    }
                }
            }
        }
        return flag;
    }

    public static boolean isGivenGarageControlPermission(Device device) {
        boolean flag = false;
        if (device != null) {
            if (DeviceHelper.isMyDevice(device))
                flag = true;
            else {
                List<DevSharePermission> permissions = device.getGivenPermissions();
                // Garage control is granted only by owning the device or by a GARAGE_CONTROL entry
                // with status 1.
                if (permissions == null || permissions.size() <= 0) return false;
                for (DevSharePermission permission : permissions) {
                    if (permission.getPermissionValue() == SharePermission.GARAGE_CONTROL.getValue()) {
                        flag = permission.getStatus() == 1;
                        break;
                    }
                }
            }
        }
        return flag;
    }
}
