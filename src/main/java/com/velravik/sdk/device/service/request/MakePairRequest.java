package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Pairing request of a smart-home device.
 */
public class MakePairRequest extends BaseCmdRequest {
}
