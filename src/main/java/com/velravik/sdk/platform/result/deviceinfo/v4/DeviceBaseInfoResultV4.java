/*
 * Turns each body entry of a DeviceBaseInfoResponseV4 into a DeviceBaseInfo, copying id, product
 * mode, factory name and photo path and deriving product types from class_code.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;

import java.util.ArrayList;
import java.util.List;

public class DeviceBaseInfoResultV4 extends PlatformApiResult<DeviceBaseInfoResponseV4> {
    private List<DeviceBaseInfo> deviceBaseInfoList;

    public List<DeviceBaseInfo> getDeviceBaseInfoList() {
        return deviceBaseInfoList;
    }

    /**
     * createBy reads response.body, so the response must not be null.
     */
    public DeviceBaseInfoResultV4(DeviceBaseInfoResponseV4 response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(DeviceBaseInfoResponseV4 response) {
        // Fresh per call; a null body yields an empty list, never null.
        deviceBaseInfoList = new ArrayList<>();
        if (response.body != null) {
            for (DeviceBaseInfoResponseV4.Body body : response.body) {
                DeviceBaseInfo info = new DeviceBaseInfo();
                info.setDeviceId(body.device_id);
                // class_code is not stored itself; ProductType.handleDeviceProductCodeArg converts
                // it into the product types set here.
                info.setProductTypes(ProductType.handleDeviceProductCodeArg(body.class_code));
                info.setProductMode(body.product_mode);
                info.setFactoryName(body.factory_name);
                info.setPhotoPath(body.photo_path);
                deviceBaseInfoList.add(info);
            }
        }
    }
}
