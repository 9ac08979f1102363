package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Arms or disarms an alarm zone.
 */
public class SetAlarmStatusRequest extends BaseCmdRequest {
}
