/*
 * Adds nothing to BaseResponse and does not override getRelateRequestClass.
 */
package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseResponse;

@SuppressWarnings("all")
public class SetDeviceVisitPointResponse extends BaseResponse {
}
