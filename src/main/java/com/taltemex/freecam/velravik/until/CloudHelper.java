/*
 * Loads the cloud-storage status of each device from a local cache, the cloud service, or both,
 * and builds banners that send the user to renew or buy a plan. Single-device and device-list
 * lookups choose their source by AchieveType. A server lookup zips a user-cloud-info request with
 * a cloud-state request, turns the pair into a CloudDetailState through getCloudDetailState, and
 * writes the result into the DeviceCloudCache singleton, the state shared with the cache readers.
 * List lookups first group devices by service type, send one pair of requests per group, and zip
 * the groups into one list. getAlertCrouton picks a banner from a DeviceCloudInfo's state, so the
 * info must already be filled by a lookup.
 */
package com.taltemex.freecam.velravik.until;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;
import com.velravik.sdk.utils.LogUtil;
import com.taltemex.freecam.R;
import com.velravik.sdk.platform.cache.UserCache;
import com.taltemex.freecam.constant.AchieveType;
import com.taltemex.freecam.velravik.device.record.cache.DeviceCloudCache;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.CloudDetailState;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.functions.FuncN;

public class CloudHelper {
    private static final String TAG = CloudHelper.class.getSimpleName();

    /**
     * CACHE_FIRST and SERVER_FIRST concatenate both sources and keep the first non-null item.
     * concat subscribes to the second source only after the first completes, and takeFirst
     * unsubscribes on a match, so a non-null first answer ends the stream before the second source
     * is subscribed. If both sources give null, the stream completes with no item. An unknown or
     * null achieveType yields an error.
     */
    public static Observable<DeviceCloudInfo> getCloudInfoByDevice(final Device device, AchieveType achieveType) {
        if (achieveType == AchieveType.CACHE_ONLY) {
            return getCloudInfoFromCache(device);
        } else if (achieveType == AchieveType.SERVER_ONLY) {
            return getCloudInfoFromServer(device);
        } else if (achieveType == AchieveType.CACHE_FIRST) {
            return Observable.concat(getCloudInfoFromCache(device), getCloudInfoFromServer(device))
                    .takeFirst(new Func1<DeviceCloudInfo, Boolean>() {
                        @Override
                        public Boolean call(DeviceCloudInfo deviceCloudInfo) {
                            return deviceCloudInfo != null;
                        }
                    });
        } else if (achieveType == AchieveType.SERVER_FIRST) {
            return Observable.concat(getCloudInfoFromServer(device), getCloudInfoFromCache(device))
                    .takeFirst(new Func1<DeviceCloudInfo, Boolean>() {
                        @Override
                        public Boolean call(DeviceCloudInfo deviceCloudInfo) {
                            return deviceCloudInfo != null;
                        }
                    });
        } else if (achieveType == AchieveType.DEFAULT) {
            // DEFAULT emits the cached item, which may be null, and then the server item, so a
            // subscriber can receive two items.
            return Observable.concat(getCloudInfoFromCache(device), getCloudInfoFromServer(device));
        }
        return Observable.error(new Exception("Not support achievetype"));
    }

    /**
     * Works like getCloudInfoByDevice, except that the -FIRST modes accept a list only when its
     * size equals devices.size(). For example, 2 infos for 3 devices are rejected and the other
     * source is tried. In those two modes the predicate reads devices.size(), so devices must be
     * non-null.
     */
    public static Observable<List<DeviceCloudInfo>> getCloudInoByDevList(final List<Device> devices, AchieveType achieveType) {
        if (achieveType == AchieveType.CACHE_ONLY) {
            return getCloudInfosFromCache(devices);
        } else if (achieveType == AchieveType.SERVER_ONLY) {
            return getCloudInfosFromServer(devices);
        } else if (achieveType == AchieveType.CACHE_FIRST) {
            return Observable.concat(getCloudInfosFromCache(devices), getCloudInfosFromServer(devices))
                    .takeFirst(new Func1<List<DeviceCloudInfo>, Boolean>() {
                        @Override
                        public Boolean call(List<DeviceCloudInfo> deviceCloudInfo) {
                            return deviceCloudInfo != null && deviceCloudInfo.size() == devices.size();
                        }
                    });
        } else if (achieveType == AchieveType.SERVER_FIRST) {
            return Observable.concat(getCloudInfosFromServer(devices), getCloudInfosFromCache(devices))
                    .takeFirst(new Func1<List<DeviceCloudInfo>, Boolean>() {
                        @Override
                        public Boolean call(List<DeviceCloudInfo> deviceCloudInfo) {
                            return deviceCloudInfo != null && deviceCloudInfo.size() == devices.size();
                        }
                    });
        } else if (achieveType == AchieveType.DEFAULT) {
            return Observable.concat(getCloudInfosFromCache(devices), getCloudInfosFromServer(devices));
        }
        return Observable.error(new Exception("Not support achievetype"));
    }

    /**
     * Groups devices by getServiceType and builds one server observable per group. For example,
     * two devices with IPC product type and one with DOORBELL become an IPCAM group of two and a
     * DOORBELL group of one. A null list gives an empty result, and group order follows HashMap
     * iteration.
     */
    private static List<Observable<List<DeviceCloudInfo>>> classifyGetCloudInfoByDevList(final List<Device> deviceList) {
        HashMap<ServiceType, List<Device>> map = new HashMap<>();
        List<Observable<List<DeviceCloudInfo>>> obserList = new ArrayList<>();
        if (deviceList != null) {
            for (Device dev : deviceList) {
                List<Device> dList = map.get(getServiceType(dev));
                if (dList == null) {
                    dList = new ArrayList<>();
                    map.put(getServiceType(dev), dList);
                }
                dList.add(dev);
            }
        }

        Iterator<ServiceType> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            ServiceType serviceType = iterator.next();
            obserList.add(getCloudInfosFromServerByServiceType(map.get(serviceType), serviceType));
        }

        return obserList;
    }


    /**
     * Zips the device with a user-info request and a cloud-state request, each for a single
     * channel of this device. The mapper runs once both requests have answered.
     */
    private static Observable<DeviceCloudInfo> getCloudInfoFromServer(final Device device) {

        return Observable.zip(Observable.just(device), Velravik.get().getCloudService()
                .getUserCloudInfo(1, getServiceType(device), createDevChannels(Arrays.asList(device)), true)
                , Velravik.get().getCloudService().getCloudState(1, createDevChannels(Arrays.asList(device)))
                , new Func3<Device, GetUserCloudInfoResult, GetCloudStateResult, DeviceCloudInfo>() {

                    @Override
                    public DeviceCloudInfo call(Device device, GetUserCloudInfoResult getUserCloudInfoResult, GetCloudStateResult getCloudStateResult) {
                        DeviceCloudInfo deviceCloudInfo = new DeviceCloudInfo();
                        // Only the first entry of each response is read. The request names just
                        // this device, so that entry is taken as this device's.
                        UserCloudInfo userCloudInfo = getUserCloudInfoResult.getUserCloudInfoList().get(0);
                        deviceCloudInfo.setDevice(device);
                        deviceCloudInfo.setUsed(userCloudInfo.getUseType() == UseType.USED);
                        // The state needs both answers: the service state decides open or not, and
                        // the user info's use type and expiry refine it.
                        deviceCloudInfo.setCloudState(getCloudDetailState(getCloudStateResult.getCloudStates().get(0).getCloudState(), getUserCloudInfoResult.getUserCloudInfoList().get(0)));
                        deviceCloudInfo.setCloudInfo(userCloudInfo);
                        deviceCloudInfo.setDeviceId(device.getDeviceId());
                        LogUtil.d(TAG, "getCloudInfoFromServer : result coming");
                        return deviceCloudInfo;
                    }
                }
        ).doOnNext(new Action1<DeviceCloudInfo>() {
            @Override
            public void call(DeviceCloudInfo cloudInfo) {
                LogUtil.d(TAG, "getCloudInfoFromServer : updateCache");
                // Each server answer refreshes the shared cache, so cache lookups built after this
                // point can see it.
                DeviceCloudCache.getInstance().updateCache(cloudInfo);
            }
        });
    }

    /**
     * Builds an alert-clip status from user cloud info alone, with no cloud-state request and no
     * cache write. The status starts as NOT_OPEN and changes only when an entry matches this
     * device id and has ALERT_RECORD type. If several entries match, the last one wins.
     */
    public static Observable<DeviceCloudInfo> getClipsCloudInfoFromServer(final Device device) {
        return Velravik.get().getCloudService()
                .getUserCloudInfo(1, getServiceType(device), createDevChannels(Arrays.asList(device)), false)
                .flatMap(new Func1<GetUserCloudInfoResult, Observable<DeviceCloudInfo>>() {
                    @Override
                    public Observable<DeviceCloudInfo> call(GetUserCloudInfoResult getUserCloudInfoResult) {
                        DeviceCloudInfo deviceCloudInfo = new DeviceCloudInfo();
                        deviceCloudInfo.setCloudState(CloudDetailState.NOT_OPEN);
                        deviceCloudInfo.setDeviceId(device.getDeviceId());
                        deviceCloudInfo.setDevice(device);
                        List<UserCloudInfo> userCloudInfoList = getUserCloudInfoResult.getUserCloudInfoList();
                        if (userCloudInfoList.size() > 0) {
                            for (UserCloudInfo userCloudInfo : userCloudInfoList) {
                                if (userCloudInfo.getDeviceId().equals(device.getDeviceId()) && userCloudInfo.getServiceRecordType() == ServiceRecordType.ALERT_RECORD) {
                                    deviceCloudInfo.setUsed(userCloudInfo.getUseType() == UseType.USED);
                                    deviceCloudInfo.setCloudInfo(userCloudInfo);
                                    // The value -2000 counts as OPENED_NORMAL with no time check.
                                    // Any other expiry at or before now is HAS_EXPIRED; for
                                    // example, an expiry equal to the current millisecond is
                                    // already expired. This path has no NEAR_EXPIRE state.
                                    if (userCloudInfo.getExpireTime() == -2000) {
                                        deviceCloudInfo.setCloudState(CloudDetailState.OPENED_NORMAL);
                                    } else {
                                        boolean hasExpired = userCloudInfo.getExpireTime() <= System.currentTimeMillis();
                                        deviceCloudInfo.setCloudState(hasExpired ? CloudDetailState.HAS_EXPIRED : CloudDetailState.OPENED_NORMAL);
                                    }
                                }
                            }
                        }
                        return Observable.just(deviceCloudInfo);
                    }
                });

    }

    /**
     * Subscribes to every per-service-type observable and waits for one list from each, then
     * concatenates them in the zip's argument order. An error from any group fails the whole
     * result.
     */
    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromServer(List<Device> devices) {
        return Observable.zip(classifyGetCloudInfoByDevList(devices), new FuncN<List<DeviceCloudInfo>>() {

            @Override
            public List<DeviceCloudInfo> call(Object... args) {
                List<DeviceCloudInfo> cloudInfos = new ArrayList<DeviceCloudInfo>();
                for (Object object : args) {
                    cloudInfos.addAll((List<DeviceCloudInfo>) object);
                }
                return cloudInfos;
            }
        });
    }

    /**
     * Sends one user-info request and one cloud-state request covering all devices of one service
     * type, then joins both answers by device id.
     */
    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromServerByServiceType(final List<Device> devices, ServiceType serviceType) {


        return Observable.zip(Observable.just(devices),
                Velravik.get().getCloudService().getUserCloudInfo(1, serviceType, createDevChannels(devices), true),
                Velravik.get().getCloudService().getCloudState(1, createDevChannels(devices)),
                new Func3<List<Device>, GetUserCloudInfoResult, GetCloudStateResult, List<DeviceCloudInfo>>() {

                    @Override
                    public List<DeviceCloudInfo> call(List<Device> devices, GetUserCloudInfoResult getUserCloudInfoResult, GetCloudStateResult getCloudStateResult) {
                        // Entries are keyed by device id, so devices that share an id collapse
                        // into one entry that keeps the first Device. The returned list is then
                        // shorter than the input, and the size check in getCloudInoByDevList
                        // rejects it.
                        Map<String, DeviceCloudInfo> cloudInfoMap = new HashMap<String, DeviceCloudInfo>();
                        if (devices != null) {
                            for (Device dev : devices) {
                                DeviceCloudInfo cInfo = cloudInfoMap.get(dev.getDeviceId());
                                if (cInfo == null) {
                                    cInfo = new DeviceCloudInfo();
                                    cInfo.setDevice(dev);
                                    cInfo.setDeviceId(dev.getDeviceId());
                                }
                                cloudInfoMap.put(dev.getDeviceId(), cInfo);
                            }
                        }

                        // User info must be applied before states, because getCloudDetailState
                        // reads cInfo.getCloudInfo(). Entries for ids that were not requested are
                        // ignored, and a device with no entry keeps a null cloud info.
                        if (getUserCloudInfoResult.getUserCloudInfoList() != null) {
                            for (UserCloudInfo userCloudInfo : getUserCloudInfoResult.getUserCloudInfoList()) {
                                DeviceCloudInfo cInfo = cloudInfoMap.get(userCloudInfo.getDeviceId());
                                if (cInfo != null) {
                                    cInfo.setCloudInfo(userCloudInfo);
                                }
                            }
                        }

                        // A device missing from the state list gets no state set here.
                        if (getCloudStateResult.getCloudStates() != null) {
                            for (CloudStateInfo stateInfo : getCloudStateResult.getCloudStates()) {
                                DeviceCloudInfo cInfo = cloudInfoMap.get(stateInfo.getDeviceId());
                                if (cInfo != null) {
                                    cInfo.setCloudState(getCloudDetailState(stateInfo.getCloudState(), cInfo.getCloudInfo()));
                                }
                            }
                        }
                        LogUtil.d(TAG, "getCloudInfoFromServer : result coming");
                        // The list follows HashMap iteration order, not the order of the input
                        // devices.
                        return new ArrayList<DeviceCloudInfo>(cloudInfoMap.values());

                    }
                })
                .doOnNext(new Action1<List<DeviceCloudInfo>>() {
                    @Override
                    public void call(List<DeviceCloudInfo> devCloudInfos) {
                        DeviceCloudCache.getInstance().updateCache(devCloudInfos);
                    }
                });
    }


    /**
     * Observable.just reads the cache when this observable is built, not when it is subscribed. A
     * null from the cache is emitted as an item, which the -FIRST modes skip.
     */
    private static Observable<DeviceCloudInfo> getCloudInfoFromCache(final Device device) {
        return Observable.just(DeviceCloudCache.getInstance().getCloudInfoByDeviceId(device.getDeviceId()));
    }

    /**
     * Unlike the single-device read, this lookup runs at subscription time inside map. A null
     * device list becomes an empty id list.
     */
    private static Observable<List<DeviceCloudInfo>> getCloudInfosFromCache(List<Device> devices) {

        return Observable.just(devices).map(new Func1<List<Device>, List<String>>() {
            @Override
            public List<String> call(List<Device> devices) {
                List<String> devIdList = new ArrayList<String>();
                if (devices != null) {
                    for (Device dev : devices) {
                        devIdList.add(dev.getDeviceId());
                    }
                }
                return devIdList;
            }
        }).map(new Func1<List<String>, List<DeviceCloudInfo>>() {
            @Override
            public List<DeviceCloudInfo> call(List<String> devIds) {
                return DeviceCloudCache.getInstance().getCloudInfosByDeviceIds(devIds);
            }

        });
    }


    /**
     * Checks run in a fixed order, so a device listing both IPC and DVR maps to IPCAM. Null
     * product types, or none of the known ones, give ALL.
     */
    private static ServiceType getServiceType(Device dev) {
        if (dev.getProductTypes() != null) {
            if (dev.getProductTypes().contains(ProductType.IPC)) {
                return ServiceType.IPCAM;

            } else if (dev.getProductTypes().contains(ProductType.DVR) || dev.getProductTypes().contains(ProductType.NVR)) {
                return ServiceType.DVR_NVR;
            } else if (dev.getProductTypes().contains(ProductType.DOORBELL)) {
                return ServiceType.DOORBELL;
            } else if (dev.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
                return ServiceType.GARAGE_DOOR;
            } else {
                return ServiceType.ALL;
            }
        }
        return ServiceType.ALL;
    }

    /**
     * Each device is requested on channel 1; a null list gives an empty channel list.
     */
    private static List<DeviceChannel> createDevChannels(List<Device> devList) {
        List<DeviceChannel> channelList = new ArrayList<DeviceChannel>();
        if (devList != null) {
            for (Device dev : devList) {
                DeviceChannel channel = new DeviceChannel(dev.getDeviceId(), 1);
                channelList.add(channel);
            }
        }
        return channelList;
    }

    public static void sortDeviceCloudInfoList(List<DeviceCloudInfo> deviceCloudInfoList) {
    }

    /**
     * Maps the service state plus the user info to a detail state. NOT_SUPPERT becomes
     * NOT_SUPPORT.
     */
    private static CloudDetailState getCloudDetailState(CloudState cloudState, UserCloudInfo cloudInfo) {
        if (cloudState == CloudState.NOT_SUPPERT) {
            return CloudDetailState.NOT_SUPPORT;
        } else if (cloudState == CloudState.NOT_OPEN) {
            // A service that is not open but whose user info is marked USED counts as expired, so
            // a lapsed plan is told apart from one that never existed.
            return cloudInfo != null && cloudInfo.getUseType() == UseType.USED ? CloudDetailState.HAS_EXPIRED : CloudDetailState.NOT_OPEN;
        } else {
            // An open service without user info is reported as OPENED_NORMAL, since there is no
            // expiry to check.
            if (cloudInfo == null) {
                return CloudDetailState.OPENED_NORMAL;
            } else {
                // The window is 7 * 24 * 3600 * 1000 = 604,800,000 ms. An expiry 3 days ahead
                // gives NEAR_EXPIRE, and one 10 days ahead gives OPENED_NORMAL. An expiry equal to
                // now is not below now, so it falls into NEAR_EXPIRE here.
                if (cloudInfo.getExpireTime() < System.currentTimeMillis()) {
                    return CloudDetailState.HAS_EXPIRED;
                } else if (cloudInfo.getExpireTime() < System.currentTimeMillis() + 7 * 24 * 3600 * 1000L) {
                    return CloudDetailState.NEAR_EXPIRE;
                } else {
                    return CloudDetailState.OPENED_NORMAL;
                }
            }
        }
    }

    /**
     * Returns a banner only for NEAR_EXPIRE, HAS_EXPIRED or NOT_OPEN, and null for any other
     * state, so callers must check before showing it. view is the resource id of the view group
     * that the Crouton attaches to.
     */
    public static Crouton getAlertCrouton(final Activity activity, final DeviceCloudInfo info, final Device device, int view, boolean canFreecloud) {
        if (info.getCloudState() == CloudDetailState.NEAR_EXPIRE) {
            return getNearExpireCloud(activity, info, device, view);
        } else if (info.getCloudState() == CloudDetailState.HAS_EXPIRED) {
            return getHasExpiredCloud(activity, info, device, view);

        } else if (info.getCloudState() == CloudDetailState.NOT_OPEN) {

            return getNotOpenCloud(activity, info, device, view, canFreecloud);
        }
        return null;
    }


    /**
     * Builds a banner with the days left and a renew label on the right. It reads
     * info.getCloudInfo(), which getCloudDetailState sets for every NEAR_EXPIRE it produces.
     */
    private static Crouton getNearExpireCloud(final Activity activity, final DeviceCloudInfo info, final Device device, int view) {

        RelativeLayout container = new RelativeLayout(activity);
        container.setBackgroundResource(R.color.light_orange);
        container.setPadding(20, 20, 20, 20);

        TextView tv = new TextView(activity);
        // Days left use integer division by 86,400,000 ms, so 2.9 days remaining shows as 2.
        tv.setText(activity.getString(R.string.near_expire, (info.getCloudInfo().getExpireTime() - System.currentTimeMillis()) / (24L * 3600 * 1000)));
        tv.setTextColor(activity.getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        tv.setLayoutParams(params);
        container.addView(tv);

        ImageView ivMore = new ImageView(activity);
        ivMore.setRotation(180);
        // The image needs a view id so that the label's LEFT_OF rule below can find it.
        ivMore.setId(ViewIdGenerator.generateViewId());
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ivMore.setLayoutParams(params);
        container.addView(ivMore);

        TextView tvGotoStr = new TextView(activity);
        tvGotoStr.setText(activity.getString(R.string.renew));
        tvGotoStr.setTextColor(activity.getResources().getColor(R.color.white));
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.LEFT_OF, ivMore.getId());
        tvGotoStr.setLayoutParams(params);
        container.addView(tvGotoStr);

        final Crouton notifyCloudView = Crouton.make(activity, container, view);
        // The banner hides by itself after 8000 ms.
        notifyCloudView.setConfiguration(new Configuration.Builder().setDuration(8000).build());

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping opens the renewal page for this device's cloud info, passing the class
                // code from ClassCodeUtil, and then hides the banner.
                OrderDetailWebViewActivity.startActivityForUpdateService(activity, info.getCloudInfo(), device.getAlias(), ClassCodeUtil.convertClassCode(device.getDeviceType()), false, 0);
                notifyCloudView.hide();
            }
        });

        return notifyCloudView;
    }

    /**
     * Same layout, timeout and tap action as the near-expire banner, but with a fixed expired
     * message in place of a day count.
     */
    private static Crouton getHasExpiredCloud(final Activity activity, final DeviceCloudInfo info, final Device device, int view) {

        RelativeLayout container = new RelativeLayout(activity);
        container.setBackgroundResource(R.color.light_orange);
        container.setPadding(20, 20, 20, 20);

        TextView tv = new TextView(activity);
        tv.setText(R.string.dev_cloud_has_expired);
        tv.setTextColor(activity.getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        tv.setLayoutParams(params);
        container.addView(tv);

        ImageView ivMore = new ImageView(activity);
        ivMore.setRotation(180);
        ivMore.setId(ViewIdGenerator.generateViewId());
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ivMore.setLayoutParams(params);
        container.addView(ivMore);

        TextView tvGotoStr = new TextView(activity);
        tvGotoStr.setText(activity.getString(R.string.renew));
        tvGotoStr.setTextColor(activity.getResources().getColor(R.color.white));
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.LEFT_OF, ivMore.getId());
        tvGotoStr.setLayoutParams(params);
        container.addView(tvGotoStr);

        final Crouton notifyCloudView = Crouton.make(activity, container, view);
        notifyCloudView.setConfiguration(new Configuration.Builder().setDuration(8000).build());

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailWebViewActivity.startActivityForUpdateService(activity, info.getCloudInfo(), device.getAlias(), ClassCodeUtil.convertClassCode(device.getDeviceType()), false, 0);
                notifyCloudView.hide();
            }
        });

        return notifyCloudView;
    }

    /**
     * Banner for a device without a plan. Tapping starts the add-service flow instead of renewal,
     * and it reads the device from info, not from the device parameter.
     */
    private static Crouton getNotOpenCloud(final Activity activity, final DeviceCloudInfo info, final Device device, int view, boolean canFreecloud) {

        RelativeLayout container = new RelativeLayout(activity);
        container.setBackgroundResource(R.color.light_orange);
        container.setPadding(10, 20, 5, 20);

        TextView tv = new TextView(activity);
        tv.setText(R.string.dev_not_yet_open_cloud);
        tv.setTextColor(activity.getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        tv.setLayoutParams(params);
        container.addView(tv);

        ImageView ivMore = new ImageView(activity);
        ivMore.setRotation(180);
        ivMore.setId(ViewIdGenerator.generateViewId());
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ivMore.setLayoutParams(params);
        container.addView(ivMore);

        TextView tvGotoStr = new TextView(activity);
        // With auto pay on, the label offers the free trial when canFreecloud is true and
        // subscribe otherwise. Without auto pay, it offers purchase.
        if (UserCache.getCache().isAutoPay()) {
            if (canFreecloud) {
                tvGotoStr.setText(activity.getString(R.string.free_trial_30_days));
            } else {
                tvGotoStr.setText(activity.getString(R.string.subscribe));
            }
        } else {
            tvGotoStr.setText(activity.getString(R.string.purchase));
        }
        tvGotoStr.setTextColor(activity.getResources().getColor(R.color.white));
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.LEFT_OF, ivMore.getId());
        tvGotoStr.setLayoutParams(params);
        container.addView(tvGotoStr);

        final Crouton notifyCloudView = Crouton.make(activity, container, view);
        notifyCloudView.setConfiguration(new Configuration.Builder().setDuration(8000).build());

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailWebViewActivity.startActivityForAddService(activity, info.getDevice().getDeviceId(), ServiceTypeUtil.getServiceType(info.getDevice()), info.getDevice().getAlias(), ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()), false, 0);
                notifyCloudView.hide();
            }
        });

        return notifyCloudView;
    }
}
