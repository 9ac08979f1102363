package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Answer to setting the garage door opener mode.
 */
public class SetGarageDoorOpenerModeResponse extends BaseCmdResponse {
}
