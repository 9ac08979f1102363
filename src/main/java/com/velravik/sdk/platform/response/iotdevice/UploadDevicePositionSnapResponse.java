/*
 * Response paired with UploadDevicePositionSnapRequest. Its body returns one image_url string
 * after the upload.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.UploadDevicePositionSnapRequest;

/**
 * 提交一张摄像机位置描述图
 */
@SuppressWarnings("all")
public class UploadDevicePositionSnapResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<UploadDevicePositionSnapRequest> getRelateRequestClass() {
        return UploadDevicePositionSnapRequest.class;
    }

    public class Body {

        public String image_url;
    }
}
