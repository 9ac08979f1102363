/*
 * Wraps a list of device channels under device_channels to ask for their cloud recording state in
 * a single request.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;

import java.util.List;

/**
 * Reads the cloud recording state of device channels.
 */
public class GetCloudStateRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetCloudStateRequest(int requestId, List<DeviceChannel> channels) {
        super("GetCloudState", requestId);
        // The list is stored as given; null or empty lists pass through unchecked.
        body.device_channels = channels;
    }

    public static class Body {
        public List<DeviceChannel> device_channels;
    }
}
