package com.velravik.sdk.iotdevice.func.base;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * A function of an IoT device, usable once installed on a device of its product type.
 */
public abstract class BaseFunc {

    private final ProductType mProductType;
    protected Device mDevice;

    protected BaseFunc(ProductType productType) {
        mProductType = productType;
    }

    /**
     * Binds the function to the device.
     *
     * @throws NotSupportFuncException when the device is not of this function's product type
     */
    public void install(Device device) throws NotSupportFuncException {
        if (device == null || device.getProductTypes() == null || !device.getProductTypes().contains(mProductType)) {
            throw new NotSupportFuncException();
        }
        mDevice = device;
    }

    public boolean isInstalled() {
        return mDevice != null;
    }
}
