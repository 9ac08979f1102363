/*
 * Wraps a visit-point response, copying the VisitPoint objects in its body into a list kept by the
 * result.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceVisitPointResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceVisitPointResult extends PlatformApiResult<GetDeviceVisitPointResponse>{

	List<VisitPoint> visitPoints = new ArrayList<VisitPoint>();
	
	public GetDeviceVisitPointResult(GetDeviceVisitPointResponse response) {
		super(response);
		createBy(response);
	}

	@Override
	public void createBy(GetDeviceVisitPointResponse response) {
		if(response.body != null){
			visitPoints.addAll(response.body);
		}
	}
	
	public List<VisitPoint> getVisitPoints()
	{
		return visitPoints;
	}

	
}
