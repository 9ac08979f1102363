/*
 * Answers questions about Device entities: ownership, hub and sub-device relation, product-type
 * and feature checks, sort order, and the cloud ServiceType for a video product type. It can also
 * close all device connections. Ownership is checked against the logged-in account read from
 * UserCache. For a sub-device, the hub fetched from DeviceCache by hub id decides ownership and
 * owner fields when the hub is cached. DeviceComparator builds on isMyDevice, so sorting depends
 * on the same caches.
 */
package com.velravik.sdk.utils.device;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class DeviceHelper {

    /**
     * Compares the current account with the owner account after lowercasing both, so "Bob@x"
     * matches "bob@x". TextUtils.equals counts two nulls as equal. UserCache must hold a user,
     * because getUser() is dereferenced.
     */
    public static boolean isMyDevice(Device device) {
        if (device == null) {
            return false;
        }
        String currentAccount = UserCache.getCache().getUser().getAccountName();
        if (isSubDevice(device) && getHubDevice(device) != null) {
            return TextUtils.equals(currentAccount != null ? currentAccount.toLowerCase() : currentAccount,
                    getHubDevice(device).getOwnerAccount() != null
                            ? getHubDevice(device).getOwnerAccount().toLowerCase()
                            : getHubDevice(device).getOwnerAccount());
        }
        return TextUtils.equals(currentAccount != null ? currentAccount.toLowerCase() : currentAccount,
                device.getOwnerAccount() != null ? device.getOwnerAccount().toLowerCase() : device.getOwnerAccount());
    }

    /**
     * Returns null for a device that is not a sub-device, and also when the hub id is not found in
     * DeviceCache.
     */
    public static Device getHubDevice(Device device) {
        if (isSubDevice(device)) {
            String hubDeviceId = device.getHubDeviceId();
            return DeviceCache.getInstance().getDevice(hubDeviceId);
        }
        return null;
    }

    /**
     * A device whose hub id equals its own id is its own hub. Any other hub id, null included when
     * the device id is not null, marks it as a sub-device.
     */
    public static boolean isSubDevice(Device device) {
        return device != null && !TextUtils.equals(device.getHubDeviceId(), device.getDeviceId());
    }

    /**
     * One matching product type is enough, so a device listing several types qualifies.
     * getProductTypes() must not return null.
     */
    public static boolean isVideoDevice(Device device) {
        return device != null && (device.getProductTypes().contains(ProductType.IPC)
                || device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)
                || device.getProductTypes().contains(ProductType.DOORBELL)
                || device.getProductTypes().contains(ProductType.NVR)
                || device.getProductTypes().contains(ProductType.DVR)
                || device.getProductTypes().contains(ProductType.DV));
    }

    public static boolean isIpc(Device device) {
        return device != null && device.getProductTypes().contains(ProductType.IPC);
    }

    public static boolean isDvrOrNvr(Device device) {
        return device != null && (device.getProductTypes().contains(ProductType.DVR)
                || device.getProductTypes().contains(ProductType.NVR));
    }

    /**
     * Sorts the caller's list in place with whatever comparator is passed. It does not filter out
     * non-video devices.
     */
    public static void sortVideoDevice(List<Device> deviceList, Comparator<Device> comparator) {
        Collections.sort(deviceList, comparator);
    }

    /**
     * 比較兩個Device,本方法被Collections.sort方法時使用
     */
    public static class DeviceComparator implements Comparator<Device> {
        /**
         * Sort keys in order: online first (ONLINE, SUSPEND and SLEEP count as online), then
         * devices owned by the current account, then alias by Chinese-locale collation, then
         * device id ignoring case. Example: an offline owned device against an online shared one
         * returns 1, so the online shared device comes first.
         */
        @Override
        public int compare(Device lhs, Device rhs) {
            OnlineType lhsOnlineType = lhs.getOnlineType();
            OnlineType rhsOnlineType = rhs.getOnlineType();

            boolean lhsOnline = (lhsOnlineType == OnlineType.ONLINE || lhsOnlineType == OnlineType.SUSPEND || lhsOnlineType == OnlineType.SLEEP);
            boolean rhsOnline = (rhsOnlineType == OnlineType.ONLINE || rhsOnlineType == OnlineType.SUSPEND || rhsOnlineType == OnlineType.SLEEP);
            // Each comparison reads UserCache and DeviceCache again through isMyDevice.
            boolean lhsIsMyDev = isMyDevice(lhs);
            boolean rhsIsMyDev = isMyDevice(rhs);
            String ldeviceId = lhs.getDeviceId();
            String rdeviceId = rhs.getDeviceId();
            String lhsDeviceName = lhs.getAlias();
            String rhsDeviceName = rhs.getAlias();

            //默认按名称排序
            Collator ca = Collator.getInstance(Locale.CHINA);
            // The collation result is used only when online state and ownership tie. It follows
            // locale rules rather than raw character codes.
            int flag = ca.compare(lhsDeviceName, rhsDeviceName);

            //在线优先
            if (lhsOnline && !rhsOnline)
                return -1;
            else if (!lhsOnline && rhsOnline)
                return 1;
            else {
                //自己的设备优先
                if (lhsIsMyDev && !rhsIsMyDev)
                    return -1;
                else if (!lhsIsMyDev && rhsIsMyDev)
                    return 1;
                else {
                    //如果名称再相同，按deviceId排序
                    if (flag == 0)
                        return ldeviceId.compareToIgnoreCase(rdeviceId);
                    else
                        return flag;
                }
            }
        }
    }

    /**
     * Null or empty input gives a new empty list, never null. Ids keep the input order.
     */
    public static List<String> getDeviceIdList(List<Device> devices) {
        List<String> ids = new ArrayList<>();
        if (devices == null || devices.isEmpty()) {
            return ids;
        }
        for (Device device : devices) {
            ids.add(device.getDeviceId());
        }
        return ids;
    }

    /**
     * If the current account does not own the device, the hub is ignored and the device's own
     * owner account is returned even for a sub-device.
     */
    public static String getDeviceOwnerAccount(Device device) {
        if (isMyDevice(device)) {
            // Reached only when isMyDevice matched; a sub-device whose hub is not cached falls back
            // to its own owner account.
            return isSubDevice(device) && getHubDevice(device) != null ? getHubDevice(device).getOwnerAccount() : device.getOwnerAccount();
        }
        return device.getOwnerAccount();
    }

    /**
     * Follows the same hub rule as getDeviceOwnerAccount, but returns the owner alias.
     */
    public static String getDeviceOwnerAlias(Device device) {
        if (isMyDevice(device)) {
            return isSubDevice(device) && getHubDevice(device) != null ? getHubDevice(device).getOwnerAlias() : device.getOwnerAlias();
        }
        return device.getOwnerAlias();
    }

    public static boolean isFishDevice(Device d) {
        return d != null && d.getDeviceType() == DeviceType.FISH_EYE_IPC;
    }

    public static boolean isEapilDevice(Device d) {
        return d != null && d.getFeatures().contains(Feature.EAPIL_720_FISH_EYE);
    }

    public static boolean isFishExternal(Device d) {
        return d != null && d.getFeatures().contains(Feature.FISH_EYE_EXTERNAL);
    }

    public static boolean isGarage(Device d) {
        return d != null && d.getDeviceType() == DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA;
    }

    /**
     * Has no null check, so the device and its feature list must be non-null. Either of the two
     * garage-door features is enough.
     */
    public static boolean isNewGarageDoor(Device device) {
        return device.getFeatures().contains(Feature.SUPPORT_GARAGEDOOR_NEW_ONE)
                || device.getFeatures().contains(Feature.SUPPORT_GARAGEDOOR_NEW_TWO);
    }

    /**
     * The device and its feature list must be non-null.
     */
    public static boolean isSupportFloodLight(Device device) {
        return device.getFeatures().contains(Feature.SUPPORT_FLOOD_LIGHT);
    }

    public static boolean isRing(Device d) {
        return d != null && d.getDeviceType() == DeviceType.RING;
    }

    /**
     * Matches the product code against seven fixed codes, ignoring case. The product code must be
     * non-null.
     */
    public static boolean isC314Device(Device device) {
        String deviceProductCode = device.getProduct_code();
        return deviceProductCode.equalsIgnoreCase("113G5N")
                || deviceProductCode.equalsIgnoreCase("113G6L")
                || deviceProductCode.equalsIgnoreCase("113G6K")
                || deviceProductCode.equalsIgnoreCase("113G4Q")
                || deviceProductCode.equalsIgnoreCase("113G5K")
                || deviceProductCode.equalsIgnoreCase("113G5R")
                || deviceProductCode.equalsIgnoreCase("113G6Z");
    }

    /**
     * DVR and NVR both map to DVR_NVR. Every other type, including DV, which isVideoDevice
     * accepts, throws IllegalArgumentException.
     */
    public static ServiceType getServiceType(ProductType productType) {
        ServiceType st;
        if (productType == ProductType.IPC) {
            st = ServiceType.IPCAM;
        } else if (productType == ProductType.DOORBELL) {
            st = ServiceType.DOORBELL;
        } else if (productType == ProductType.VISUAL_GARAGE_DOOR) {
            st = ServiceType.GARAGE_DOOR;
        } else if (productType == ProductType.DVR || productType == ProductType.NVR) {
            st = ServiceType.DVR_NVR;
        } else {
            throw new IllegalArgumentException("only video-class device has ServiceType");
        }
        return st;
    }

    /**
     * Both handlers are empty, so the response and any error are ignored and the caller gets no
     * result. The empty error handler also stops RxJava from raising
     * OnErrorNotImplementedException.
     */
    public static void closeAll() {
        Velravik.get().getDeviceSdk().command().closeAllConn().subscribe(new Action1<BaseCmdResponse>() {
            @Override
            public void call(BaseCmdResponse baseCmdResponse) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }
}
