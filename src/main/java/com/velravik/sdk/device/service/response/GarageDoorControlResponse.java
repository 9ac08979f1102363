package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Answer to a garage door action.
 */
public class GarageDoorControlResponse extends BaseCmdResponse {
}
