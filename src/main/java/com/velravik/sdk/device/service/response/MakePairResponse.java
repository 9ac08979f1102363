package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Answer to a smart-home pairing request.
 */
public class MakePairResponse extends BaseCmdResponse {
}
