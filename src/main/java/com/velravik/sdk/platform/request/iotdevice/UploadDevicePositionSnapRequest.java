/*
 * Builds the body for the UploadDeviceVisitPointSnap command. It carries a device id, a point id
 * and an image with its MD5 value.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

public class UploadDevicePositionSnapRequest extends BaseRequest {

    Body body = new Body();

    public UploadDevicePositionSnapRequest(int request_id, String deviceId, String pointId, String imageMd5, String imageData) {
        super("UploadDeviceVisitPointSnap", request_id);
        body.device_id = deviceId;
        body.point_id = pointId;
        body.image_md5 = imageMd5;
        // The image data and its MD5 value are stored as given. Neither is computed or checked
        // against the other here.
        body.image_data = imageData;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        String device_id;
        String point_id;
        String image_md5;
        String image_data;
    }
}
