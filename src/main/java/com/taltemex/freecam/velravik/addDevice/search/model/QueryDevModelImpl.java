/*
 * Builds fresh DeviceInfoEntity objects from two platform queries. Both public methods first
 * reduce their input to a list of ids on an io thread. They then run the added/online query and
 * the base-info query, zip the two replies, and merge them by device id in
 * getDeviceInfoListFromResult. The entities they emit are new objects, not the inputs, and carry
 * only the id and what the two replies supply.
 */
package com.taltemex.freecam.velravik.addDevice.search.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.taltemex.freecam.velravik.addDevice.entity.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class QueryDevModelImpl implements IQueryDevInfoModel{
    private static final String TAG = QueryDevModelImpl.class.getSimpleName();
    @Override
    public Observable<List<DeviceInfoEntity>> obtainDeviceInfos(List<DeviceInfoEntity> entityList) {
        // subscribeOn moves the id extraction, and the subscription to both service calls made
        // inside flatMap, onto an io thread instead of the caller's thread.
        return Observable.just(entityList).
                subscribeOn(Schedulers.io()).
                map(new Func1<List<DeviceInfoEntity>, List<String>>() {
                    @Override
                    public List<String> call(List<DeviceInfoEntity> searchDeviceInfoEntities) {
                        List<String> idList = new ArrayList<String>();
                        // A null input list becomes an empty id list, which is still sent to both
                        // queries.
                        if(searchDeviceInfoEntities!=null){
                            for(DeviceInfoEntity entity : searchDeviceInfoEntities){
                                idList.add(entity.getDeviceId());
                            }
                        }


                        return idList;
                    }
                }).
                flatMap(new Func1<List<String>, Observable<List<DeviceInfoEntity>>>() {
                    @Override
                    public Observable<List<DeviceInfoEntity>> call(final List<String> devIds) {

                       // zip pairs the first reply of each query. If either query fails the whole
                       // observable fails, and the presenter's poll handles that by resubscribing
                       // after one period.
                       return Observable.zip(//依次请求设备信息。
                                Velravik.get().getPlatformDeviceInfoService().getDeviceAddedOnline(1,
                                        devIds,
                                        1,//按设备id号
                                        65535), //设备的所有信息
                                Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(1, devIds),
                                new Func2<DeviceAddedOnlineResultV4, DeviceBaseInfoResultV4, List<DeviceInfoEntity>>() {
                                    @Override
                                    public List<DeviceInfoEntity> call(DeviceAddedOnlineResultV4 deviceAddedOnlineResultV4, DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                                        return getDeviceInfoListFromResult(devIds, deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList(), deviceBaseInfoResultV4.getDeviceBaseInfoList());
                                    }
                                });

                    }
                });


    }

    //搜索到一个设备
    @Override
    public Observable<DeviceInfoEntity> obtainDeviceInfo(DeviceInfoEntity item) {
        // Variant for a single entity: the same two queries are run with a list holding only that
        // entity's id.
        return Observable.just(item).
                subscribeOn(Schedulers.io()).
                map(new Func1<DeviceInfoEntity, List<String>>() {
                    @Override
                    public List<String> call(DeviceInfoEntity entity) {
                        List<String> idList = new ArrayList<String>();
                        idList.add(entity.getDeviceId());
                        return idList;
                    }
                }).
                flatMap(new Func1<List<String>, Observable<DeviceInfoEntity>>() {
                    @Override
                    public Observable<DeviceInfoEntity> call(final List<String> devIds) {
                        return Observable.zip(//依次请求设备信息。
                                Velravik.get().getPlatformDeviceInfoService().getDeviceAddedOnline(1,
                                        devIds,
                                        1,//按设备id号
                                        65535), //设备的所有信息
                                Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(1, devIds),
                                new Func2<DeviceAddedOnlineResultV4, DeviceBaseInfoResultV4, DeviceInfoEntity>() {
                                    @Override
                                    public DeviceInfoEntity call(DeviceAddedOnlineResultV4 deviceAddedOnlineResultV4, DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                                        // get(0) always has an element, because the merged map
                                        // holds exactly one entry for the single requested id,
                                        // even when both replies are empty.
                                        return getDeviceInfoListFromResult(devIds, deviceAddedOnlineResultV4.getDeviceAddedOnlineInfoList(), deviceBaseInfoResultV4.getDeviceBaseInfoList()).get(0);
                                    }
                                });

                    }
                });

    }

    /**
     * Every requested id gets an entity up front, and the two reply lists only fill in entities
     * already in the map. For example, with ids [A, B], added info for A, and base info for A and
     * C, A is filled, B keeps only its id (so the presenter waits for another tick), and C is
     * dropped. Duplicate ids collapse into one entry.
     */
    private List<DeviceInfoEntity> getDeviceInfoListFromResult(List<String> devIds, List<DeviceAddedOnlineInfoV4> addInfoList, List<DeviceBaseInfo> baseInfoList) {
        Map<String, DeviceInfoEntity> infoMap = new HashMap<String, DeviceInfoEntity>();

        if(devIds!=null){
            for (String id:devIds){
                DeviceInfoEntity entity = new DeviceInfoEntity();
                entity.setDeviceId(id);
                infoMap.put(id, entity);
            }
        }

        // Copies the ownership fields from the added/online reply. A null added state or online
        // type here is what keeps the presenter from showing the list.
        for (DeviceAddedOnlineInfoV4 addInfo : addInfoList) {
            DeviceInfoEntity entity = infoMap.get(addInfo.getDeviceId()); //根据设备id获取设备信息。
            if (entity != null) {
                entity.setAddedState(addInfo.getAddedState());//添加状态
                entity.setOwnerAccount(addInfo.getOwnerName());
                entity.setOnlineType(addInfo.getOnlineType());//获取在线状态
            }
        }

        //获得对应的设备。
        for (DeviceBaseInfo baseInfo : baseInfoList) {
            // Base-info records for ids that were not requested find no entity and are skipped.
            DeviceInfoEntity entity = infoMap.get(baseInfo.getDeviceId());
            if (entity != null) {
                entity.setModel(baseInfo.getProductMode());//获取设备的产品型号
                entity.setCompany(baseInfo.getFactoryName());//获取厂家名称
                // Only the first product type is kept; an empty type list leaves it unset.
                if (!baseInfo.getProductTypes().isEmpty()) {
                    entity.setProductType(baseInfo.getProductTypes().get(0));//获取设备的类型。
                }
                entity.setPhotoUrl(baseInfo.getPhotoPath());//获取设备的图片
            }
        }
        // The list follows HashMap order, not the order of the requested ids; the presenter sorts
        // the cached list before showing it.
        return new ArrayList<DeviceInfoEntity>(infoMap.values());
    }
}
