/*
 * Classifies a device by whether its feature list holds FISH_EYE or FISH_EYE_EXTERNAL, and maps
 * the external case to a display-scene code.
 */
package com.taltemex.freecam.util;

import com.taltemex.freecam.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;

public class FishUtil {
    /**
     * 鱼眼安装方式设置
     */
    public static int getFishDisplayScene(String did){
      // Returns 0 for FISH_EYE_EXTERNAL and 1 otherwise, including when the cache has no device
      // for did.
      boolean isOutside =  FishUtil.isCIRCUMCircle(DeviceCache.getInstance().getDevice(did));
      return isOutside ? 0 : 1;
    }

    /**
     * 职场云台(鱼眼)
     */
    public static boolean isInSCRIBCircle(Device device) {
        // A null device gives false instead of failing.
        return device != null && device.getFeatures().contains(Feature.FISH_EYE);
    }

    /**
     * 摄像机圈环(室外云台类产品)
     */
    public static boolean isCIRCUMCircle(Device device) {
        return device != null && device.getFeatures().contains(Feature.FISH_EYE_EXTERNAL);
    }
}
