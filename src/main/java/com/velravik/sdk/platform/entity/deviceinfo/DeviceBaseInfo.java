/*
 * Plain holder of a device's product description, keyed by device id: its product types, model,
 * maker name and a photo path, each set and read through an accessor.
 */
package com.velravik.sdk.platform.entity.deviceinfo;

import com.velravik.sdk.platform.constant.device.ProductType;

import java.util.List;

/**
 * Product information of a device.
 */
public class DeviceBaseInfo {
    private String deviceId;
    /**
     * Stored by reference; the setter keeps the caller's list, so later edits to it show through
     * getProductTypes.
     */
    private List<ProductType> productTypes;
    private String productMode;
    private String factoryName;
    /**
     * Photo location as received; it is stored as text and not resolved or loaded here.
     */
    private String photoPath;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<ProductType> getProductTypes() {
        return productTypes;
    }

    public void setProductTypes(List<ProductType> productTypes) {
        this.productTypes = productTypes;
    }

    public String getProductMode() {
        return productMode;
    }

    public void setProductMode(String productMode) {
        this.productMode = productMode;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
