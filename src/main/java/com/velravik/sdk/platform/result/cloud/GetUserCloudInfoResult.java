/*
 * Converts each body entry of a GetUserCloudInfoResponse into a UserCloudInfo, copying ids,
 * expiry, order id and cycle state and mapping three numeric codes to ServiceType,
 * ServiceRecordType and UseType values.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.response.cloud.GetUserCloudInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class GetUserCloudInfoResult extends PlatformApiResult<GetUserCloudInfoResponse> {
    private List<UserCloudInfo> userCloudInfoList;

    public List<UserCloudInfo> getUserCloudInfoList() {
        return userCloudInfoList;
    }

    public GetUserCloudInfoResult(GetUserCloudInfoResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetUserCloudInfoResponse response) {
        // Replaced on every createBy call; a null body leaves an empty list, not null.
        userCloudInfoList = new ArrayList<>();
        if (response.body != null) {
            // Body order is kept, one UserCloudInfo per entry.
            for (GetUserCloudInfoResponse.Body body : response.body) {
                UserCloudInfo info = new UserCloudInfo();
                info.setId(body.id);
                info.setDeviceId(body.device_id);
                // Three code lookups: service_type, service_record_type and use_type each go
                // through their own static mapper, and what an unknown code maps to is decided in
                // those classes.
                info.setServiceType(ServiceType.getServiceType(body.service_type));
                info.setServiceRecordType(ServiceRecordType.getServiceRecordType(body.service_record_type));
                info.setUseType(UseType.getUseType(body.use_type));
                info.setExpireTime(body.expire_time);
                info.setOrderId(body.order_id);
                info.setCycleState(body.cycle_state);
                userCloudInfoList.add(info);
            }
        }
    }
}
