/*
 * Result for setting a device visit point. createBy reads nothing from the response, so only what
 * the base class keeps is available.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.SetDeviceVisitPointResponse;

public class SetDeviceVisitPointResult extends PlatformApiResult<SetDeviceVisitPointResponse> {

	public SetDeviceVisitPointResult(SetDeviceVisitPointResponse response) {
		super(response);
		createBy(response);
	}

	@Override
	public void createBy(SetDeviceVisitPointResponse response) {
		
	}
}
