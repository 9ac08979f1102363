package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Answer to setting the video quality.
 */
public class SetVideoResponse extends BaseCmdResponse {
}
