/*
 * For each device entry in a UserDeviceListResponse body, refreshes the shared DeviceCache
 * singleton, reads the Device back, sets its product code and collects it in body order.
 */
package com.velravik.sdk.platform.result.device;

import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The listed devices, refreshed in DeviceCache, which also builds them.
 */
public class GetDeviceListResult extends PlatformApiResult<UserDeviceListResponse> {
    private List<Device> deviceList;

    public List<Device> getDeviceList() {
        return deviceList;
    }

    public GetDeviceListResult(UserDeviceListResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UserDeviceListResponse response) {
        // New list per call; a null body gives an empty list and leaves the cache untouched.
        deviceList = new ArrayList<>();
        if (response.body != null) {
            for (UserDeviceListResponse.DeviceInfo info : response.body) {
                // Must precede getDevice so the lookup by device_id sees this entry's data.
                DeviceCache.getInstance().updateDevice(info);
                Device device = DeviceCache.getInstance().getDevice(info.device_id);
                device.setProduct_code(info.product_code);
                // A device_id that appears twice in the body is looked up and added twice.
                deviceList.add(device);
            }
        }
    }
}
