/*
 * Builds the SetDeviceVisitPoint request body from a device id and its visit points.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import java.util.ArrayList;
import java.util.List;

public class SetDeviceVisitPointRequest extends BaseRequest {

    Body body = new Body();

    public SetDeviceVisitPointRequest(int request_id, String deviceId, List<VisitPoint> visitPoints) {
        super("SetDeviceVisitPoint", request_id);
        body.device_id = deviceId;
        // Copies the elements into the body's own list, so later changes to the caller's list are
        // not sent. A null list throws NullPointerException.
        body.visit_point.addAll(visitPoints);
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        String device_id;
        List<VisitPoint> visit_point = new ArrayList<>();
    }
}
