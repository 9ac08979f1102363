package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V5BaseRequest;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;

import java.util.List;

/**
 * Reads the account's cloud services on device channels; with all_channels every channel gets an
 * entry, also one where no service was ever used.
 */
public class GetUserCloudInfoRequest extends V5BaseRequest {
    public Body body = new Body();

    public GetUserCloudInfoRequest(int requestId, ServiceType serviceType, List<DeviceChannel> channels, boolean allChannels) {
        super("GetUserCloudInfo", requestId);
        body.service_type = serviceType.getNum();
        body.device_channels = channels;
        body.all_channels = allChannels;
    }

    public static class Body {
        public int service_type;
        public List<DeviceChannel> device_channels;
        public boolean all_channels;
    }
}
