/*
 * Declares a model that fetches server details for searched devices, either for a whole list of
 * entities or for a single entity.
 */
package com.taltemex.freecam.velravik.addDevice.search.model;

import com.taltemex.freecam.base.IBaseModel;
import com.taltemex.freecam.velravik.addDevice.entity.DeviceInfoEntity;

import java.util.List;

import rx.Observable;

public interface IQueryDevInfoModel extends IBaseModel {

    Observable<List<DeviceInfoEntity>> obtainDeviceInfos(List<DeviceInfoEntity> deviceIdList);
    Observable<DeviceInfoEntity> obtainDeviceInfo(DeviceInfoEntity item);
}
