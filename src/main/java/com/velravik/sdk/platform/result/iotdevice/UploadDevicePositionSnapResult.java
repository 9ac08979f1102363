/*
 * Holds the image URL returned after a device position snapshot is uploaded.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.UploadDevicePositionSnapResponse;

public class UploadDevicePositionSnapResult extends PlatformApiResult<UploadDevicePositionSnapResponse> {

	String imageUrl;
	
	public UploadDevicePositionSnapResult(UploadDevicePositionSnapResponse response) {
		super(response);
		createBy(response);
	}

	@Override
	public void createBy(UploadDevicePositionSnapResponse response) {
		if(response.body != null){
			imageUrl = response.body.image_url;
		}
	}
	
	public String getImageUrl(){
		return imageUrl;
	}

}
