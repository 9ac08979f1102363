package com.velravik.sdk.platform.constant.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Product class of a device; a device may belong to several.
 */
public enum ProductType {
    IPC(1),
    DVR(2),
    NVR(3),
    DOORBELL(4),
    VISUAL_GARAGE_DOOR(5),
    HUB(6),
    DV(7);

    private final int num;

    ProductType(int num) {
        this.num = num;
    }

    /**
     * The class code of the type, as class_code lists carry it.
     */
    public String getType() {
        return String.valueOf(num);
    }

    /**
     * Parses a comma-separated list of codes; unknown codes are left out.
     */
    public static List<ProductType> handleDeviceProductCodeArg(String codes) {
        List<ProductType> list = new ArrayList<>();
        if (!TextUtils.isEmpty(codes)) {
            for (String code : codes.split(",")) {
                try {
                    for (ProductType value : values()) {
                        if (value.num == Integer.parseInt(code.trim()) && !list.contains(value)) {
                            list.add(value);
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
}
