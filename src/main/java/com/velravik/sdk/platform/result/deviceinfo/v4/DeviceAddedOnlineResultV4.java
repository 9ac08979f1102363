/*
 * Converts each body entry of a DeviceAddedOnlineResponseV4 into a DeviceAddedOnlineInfoV4,
 * copying device id and owner name and mapping the existed, added and online codes through
 * ExistedState, AddedState and OnlineType.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddedOnlineResultV4 extends PlatformApiResult<DeviceAddedOnlineResponseV4> {
    private List<DeviceAddedOnlineInfoV4> deviceAddedOnlineInfoList;

    public List<DeviceAddedOnlineInfoV4> getDeviceAddedOnlineInfoList() {
        return deviceAddedOnlineInfoList;
    }

    public DeviceAddedOnlineResultV4(DeviceAddedOnlineResponseV4 response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(DeviceAddedOnlineResponseV4 response) {
        // Created anew on each call; with a null body the getter returns an empty list.
        deviceAddedOnlineInfoList = new ArrayList<>();
        if (response.body != null) {
            // Body order is kept, one info object per entry.
            for (DeviceAddedOnlineResponseV4.Body body : response.body) {
                DeviceAddedOnlineInfoV4 info = new DeviceAddedOnlineInfoV4();
                info.setDeviceId(body.device_id);
                // Three separate lookups turn the existed, added and online codes into state
                // values; owner_name is copied as is, null included.
                info.setExistedState(ExistedState.getExistedState(body.existed));
                info.setAddedState(AddedState.getAddedState(body.added));
                info.setOwnerName(body.owner_name);
                info.setOnlineType(OnlineType.getOnlineType(body.online));
                deviceAddedOnlineInfoList.add(info);
            }
        }
    }
}
