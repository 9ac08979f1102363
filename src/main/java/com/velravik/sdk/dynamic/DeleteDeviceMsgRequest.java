/*
 * Builds the body of a DeleteDeviceMsg call, which names one device and a merge id and lists the
 * create times of the messages to delete.
 */
package com.velravik.sdk.dynamic;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class DeleteDeviceMsgRequest extends V5BaseRequest {

	public DeleteDeviceMsgRequest(int requestId, String deviceId, String merge_id, List<Long> createTimes) {
		super("DeleteDeviceMsg", requestId);
		body.device_id = deviceId;
		body.merge_id = merge_id;
		body.create_times = createTimes;
	}

	/**
	 * The constructor fills this nested body field by field.
	 */
	private Body body = new Body();

	class Body {
		public String device_id;
		public String merge_id;
		List<Long> create_times;
	}
}
