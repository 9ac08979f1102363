/*
 * Maps Wi-Fi setup codes to enum values and parses a comma-separated code list into them.
 */
package com.velravik.sdk.platform.constant.device;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Ways a device can be given the Wi-Fi.
 */
public enum NetworkConfigureMethod {
    AIRLINK(1),
    QR_CODE(2),
    AP(3),
    WIRED(4);

    private final int num;

    NetworkConfigureMethod(int num) {
        this.num = num;
    }

    /**
     * Parses a comma-separated list of codes; unknown codes are left out.
     */
    public static List<NetworkConfigureMethod> handleDeviceNetworkConfigure(String codes) {
        List<NetworkConfigureMethod> list = new ArrayList<>();
        if (!TextUtils.isEmpty(codes)) {
            for (String code : codes.split(",")) {
                try {
                    for (NetworkConfigureMethod value : values()) {
                        // Each piece is trimmed and parsed; a piece that is not a number throws on
                        // the first comparison and is skipped, and a method already in the list is
                        // not added again. For "2, 1,x,2" the result is [QR_CODE, AIRLINK], in
                        // order of first appearance; null or empty input gives an empty list.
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
