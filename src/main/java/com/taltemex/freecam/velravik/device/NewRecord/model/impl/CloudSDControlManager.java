/*
 * Loads recording timelines and playback entries for one device, either from its SD card by device
 * command or from cloud storage, and reports results through onCallbackListener on the Android
 * main thread. setId must come first: it resolves the device, sets the current video device and
 * allocates the lists that the chosen VideoDataType needs. The SD path pages through the device's
 * record list. The cloud path asks for the device's servers once before it lists records or
 * fetches play info. Both paths clip records to a one-day window and gather them in
 * cloudRecordInfoList, which is shared across pages until the next list request clears it.
 */
package com.taltemex.freecam.velravik.device.NewRecord.model.impl;

import android.support.annotation.NonNull;
import android.util.Log;

import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecord;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.bean.RecordInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.RecordListRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.RecordListResponse;
import com.velravik.sdk.platform.constant.cloud.CloudRecordType;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.cloud.CloudRecord;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;
import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.taltemex.freecam.cache.DeviceCache;
import com.taltemex.freecam.constant.AchieveType;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.record.bean.CloudRecordInfo;
import com.taltemex.freecam.velravik.device.record.bean.VideoDevice;
import com.taltemex.freecam.velravik.device.record.model.ControlManager;
import com.taltemex.freecam.velravik.personalcenter.cloud.model.DeviceCloudInfo;
import com.taltemex.freecam.velravik.until.CloudHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CloudSDControlManager extends ControlManager {

    /**
     * Built in the constructor with the same data type. setId supplies it the one-device list and
     * reads the current video device back from it.
     */
    private com.taltemex.freecam.velravik.device.record.model.impl.VideoPlayerModel videoPlayModel;
    /**
     * Set once the server lookup has been started. After that, getCloudRecordPlayInfo goes
     * straight to the play info query.
     */
    private boolean isHasGetDeviceServers;
    /**
     * Collects every SdRecord built by getSDRecordPlayInfo. Each callback still gets a fresh
     * single-record list.
     */
    private List<SdRecord> sdRecordList;
    private List<CloudRecordPlayInfo> cloudRecordPlayInfoList;
    /**
     * Holds only the current SD page, since each page clears it before refilling.
     */
    private ArrayList<RecordInfo> recordInfoList;
    /**
     * Gathers the clipped timeline entries across all pages of one query and is handed to
     * onRecordListCallback.
     */
    private ArrayList<CloudRecordInfo> cloudRecordInfoList;
    /**
     * In seconds, for the SD path only. The cloud path uses local millisecond bounds instead.
     */
    private long startDayTime;
    private long endDayTime;
    /**
     * Holds seconds on the SD path and milliseconds on the cloud path.
     */
    private long timestamp;
    /**
     * Set on each successful play info load or linked push message, and reused when reporting a
     * platform error.
     */
    private CloudRecordDevice cloudRecordDevice;

    public CloudSDControlManager(VideoDataType type) {
        this.videoDataType = type;
        videoPlayModel = new com.taltemex.freecam.velravik.device.record.model.impl.VideoPlayerModel(type);
    }

    @Override
    public void setId(String id) {
        super.setId(id);
        device = DeviceCache.getInstance().getDevice(id);
        List<Device> devices = new ArrayList<Device>();
        devices.add(device);
        videoPlayModel.setDevices(devices);
        // The cast relies on the model returning VideoDevice entries. Index 0 is the device added
        // just above.
        setCurrentVideoDevice((VideoDevice) videoPlayModel.getDevices().get(0));
        // Only the lists for the chosen type are allocated. The SD record methods therefore need
        // the DISK type, and the cloud play info methods need CLOUD or CLOUD_SINGLE.
        switch (videoDataType) {
            case CLOUD:
            case CLOUD_SINGLE:
                cloudRecordPlayInfoList = new ArrayList<>();
                break;
            case DISK:
                sdRecordList = new ArrayList<>();
                recordInfoList = new ArrayList<>();
                break;
        }
        cloudRecordInfoList = new ArrayList<>();
    }

    @Override
    public void getCloudState() {
        // A null info is dropped, and an error is reported with a null cloud info.
        CloudHelper.getCloudInfoByDevice(device, AchieveType.SERVER_ONLY).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceCloudInfo>() {
                    @Override
                    public void call(DeviceCloudInfo deviceCloudInfo) {
                        if (deviceCloudInfo != null) {
                            if (onCallbackListener != null) {
                                onCallbackListener.onCloudStateCallback(deviceCloudInfo);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (onCallbackListener != null) {
                            onCallbackListener.onCloudStateCallback(null);
                        }
                    }
                });
    }

    @Override
    public void getCloudStateByList(List<Device> deviceList) {
        // A null result list is not forwarded, and errors are dropped without a callback.
        super.getCloudStateByList(deviceList);
        CloudHelper.getCloudInoByDevList(deviceList, AchieveType.DEFAULT).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DeviceCloudInfo>>() {
                    @Override
                    public void call(List<DeviceCloudInfo> deviceCloudInfos) {
                        if (deviceCloudInfos != null) {
                            if (onCallbackListener != null) {
                                onCallbackListener.onCloudStateListCallback(deviceCloudInfos);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void getSdState() {
        super.getSdState();
        GetSdcStatusRequest getSdcStatusRequest = new GetSdcStatusRequest();
        getSdcStatusRequest.setChannelNo(1);
        // The SD state is answered by the base info query, so it arrives in onSDStateCallback.
        getBaseInfo();

    }

    /**
     * Queries channel 1 only. On error nothing is reported, so callers get no callback at all.
     */
    void getBaseInfo() {
        GetBaseInfoRequest getBaseInfoRequest = new GetBaseInfoRequest();
        getBaseInfoRequest.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getBaseInfo(getCmdDeviceInfo(), getBaseInfoRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetBaseInfoResponse>() {
            @Override
            public void call(GetBaseInfoResponse response) {
                if (onCallbackListener != null) {
                    onCallbackListener.onSDStateCallback(response);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

    }

    @Override
    public void getSDRecordList(long timestamp, int channel) {
        super.getSDRecordList(timestamp, channel);
        cloudRecordInfoList.clear();
        // Converts milliseconds to seconds and fixes the day window. For example, 1700000000000 ms
        // becomes a start of 1700000000 s and an end of 1700086400 s.
        this.timestamp = timestamp / 1000;
        startDayTime = this.timestamp;
        endDayTime = startDayTime + 24 * 60 * 60;
        // Passes the original millisecond value, because getSdRecordList divides by 1000 again
        // itself.
        getSdRecordList(timestamp, channel);
    }

    @Override
    public void getSDRecordList(long timestamp) {
        super.getSDRecordList(timestamp);
        // The single-argument form always queries channel 1.
        getSDRecordList(timestamp, 1);
    }

    private void getSdRecordList(final long timestamp, final int channel) {
        // Only the page buffer is cleared here. cloudRecordInfoList keeps the entries from earlier
        // pages of the same query.
        recordInfoList.clear();
        this.timestamp = timestamp / 1000;
        RecordListRequest request = new RecordListRequest();
        request.setCh_no(channel);
        // Asks for 30 records from last_time onward. The page-size test below uses the same 30.
        request.setGet_num((30));
        request.setGet_type(1);
        request.setLast_time(this.timestamp);
        Velravik.get().getDeviceSdk().command().recordList(getCmdDeviceInfo(), request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<RecordListResponse, Observable<RecordInfo>>() {
            @Override
            public Observable<RecordInfo> call(RecordListResponse recordListResponse) {
                Observable.from(recordListResponse.getRec_lists()).subscribe(new Action1<RecordInfo>() {
                    @Override
                    public void call(RecordInfo recordInfo) {
                        recordInfoList.add(recordInfo);
                    }
                });
                if (recordInfoList != null && recordInfoList.size() != 0) {
                    // A page counts as full when it holds at least 30 records and its last record
                    // both starts and ends inside the day. Only then is another page fetched.
                    if (recordInfoList.get(recordInfoList.size() - 1).getStart_time() < endDayTime
                            && recordInfoList.get(recordInfoList.size() - 1).getStart_time() + recordInfoList.get(recordInfoList.size() - 1).getLength() <= endDayTime
                            && recordInfoList.size() >= 30) {
                        //返回满30条时继续递归获取下一页
                        for (RecordInfo recordInfo : recordInfoList) {
                            if (recordInfo.getLength() > 0) {
                                if (recordInfo.getStart_time() < startDayTime) {
                                    // Cuts the part before the day start. For example, with the
                                    // day starting at 1000, a record starting at 900 and lasting
                                    // 300 becomes start 1000 and length 200.
                                    recordInfo.setLength((int) (recordInfo.getLength() - (startDayTime - recordInfo.getStart_time())));
                                    recordInfo.setStart_time(startDayTime);
                                    // CloudRecordInfo takes milliseconds, hence the conversion
                                    // back from seconds.
                                    cloudRecordInfoList.add(new CloudRecordInfo(id, 1, recordInfo.getStart_time() * 1000, recordInfo.getLength() * 1000, RecordType.getType(recordInfo.getRecord_type())));
                                } else {
                                    cloudRecordInfoList.add(new CloudRecordInfo(id, 1, recordInfo.getStart_time() * 1000, recordInfo.getLength() * 1000, RecordType.getType(recordInfo.getRecord_type())));
                                }
                            }
                        }
                        // The next cursor is one second past the end of the last record. For
                        // example, a start of 5000 and a length of 60 gives 5061, which is passed
                        // on as 5061000 ms.
                        CloudSDControlManager.this.timestamp = recordInfoList.get(recordInfoList.size() - 1).getStart_time() + recordInfoList.get(recordInfoList.size() - 1).getLength() + 1;
                        if (CloudSDControlManager.this.timestamp < endDayTime) {
                            getSdRecordList(CloudSDControlManager.this.timestamp * 1000, channel);
                            // The bare Throwable stops this page's subscriber from reporting,
                            // because onError skips that exact class. The recursive call reports
                            // instead.
                            return Observable.error(new Throwable());
                        }
                    } else {
                        // Handles the last page. It keeps positive-length records that start
                        // before the day end and clips each one to the window.
                        for (int i = 0; i < recordInfoList.size(); i++) {
                            if (recordInfoList.get(i).getStart_time() < endDayTime
                                    && recordInfoList.get(i).getLength() > 0
                                    ) {
                                RecordInfo recordInfo = recordInfoList.get(i);
                                if (recordInfo.getStart_time() < startDayTime) {
                                    // The record ended before the day began, so it is skipped.
                                    if (recordInfo.getStart_time() + recordInfo.getLength() < startDayTime) {
                                        continue;
                                    } else if (recordInfo.getStart_time() + recordInfo.getLength() < endDayTime) {
                                        recordInfo.setLength((int) (recordInfo.getLength() - (startDayTime - recordInfo.getStart_time())));
                                        recordInfo.setStart_time(startDayTime);
                                    } else {
                                        // The record spans the whole day, so it becomes the full
                                        // 86400 seconds from the day start.
                                        recordInfo.setLength(24 * 60 * 60);
                                        recordInfo.setStart_time(startDayTime);
                                    }
                                } else {
                                    if (recordInfo.getStart_time() + recordInfo.getLength() > endDayTime) {
                                        // Trims the tail that runs past the day end.
                                        recordInfo.setLength((int) (endDayTime - recordInfo.getStart_time()));
                                    }
                                }
                                cloudRecordInfoList.add(new CloudRecordInfo(id, 1, recordInfo.getStart_time() * 1000, recordInfo.getLength() * 1000, RecordType.getType(recordInfo.getRecord_type())));
                            }
                        }
                    }
                }
                // Nothing is emitted downstream. Results live only in cloudRecordInfoList, which
                // the subscriber hands over when it finishes.
                return null;
            }
        }).subscribe(new Subscriber<RecordInfo>() {
            @Override
            public void onCompleted() {
                if (onCallbackListener != null) {
                    onCallbackListener.onRecordListCallback(cloudRecordInfoList);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A bare Throwable only ends an intermediate page. Any other error ends the query.
                if (e.getClass() != Throwable.class && onCallbackListener != null) {
                    onCallbackListener.onRecordListCallback(cloudRecordInfoList);
                }
                Log.d("", "");
            }

            @Override
            public void onNext(RecordInfo recordInfo) {

            }
        });
    }

    @Override
    public void getSDRecordPlayInfo(long timestamp, int channel) {
        super.getSDRecordPlayInfo(timestamp, channel);
        SdRecordDevice sdRecordDevice;
        if (onCallbackListener != null) {
            // No query is made. The record is identified by the channel and the start time in
            // seconds, and the id is the device id text followed by those seconds.
            SdRecord sdRecord = new SdRecord();
            sdRecord.setChannelNum(channel);
            sdRecord.setId(id + timestamp / 1000);
            sdRecord.setStartTime(timestamp / 1000);
            sdRecordList.add(sdRecord);
            List<SdRecord> sdRecords = new ArrayList<>();
            sdRecords.add(sdRecord);
            sdRecordDevice = new SdRecordDevice(device, sdRecords);
            // The callback gets only this one record, while sdRecordList keeps all of them.
            onCallbackListener.onSDRecordStartCallback(sdRecordDevice);
        }
    }

    @Override
    public void getSDRecordPlayInfo(long timestamp) {
        super.getSDRecordPlayInfo(timestamp);
        // Defaults to channel 1, unlike the cloud variant, which uses the current device's
        // channel.
        getSDRecordPlayInfo(timestamp, 1);
    }

    @Override
    public void getCloudRecordList(long timestamp, int channel) {
        super.getCloudRecordList(timestamp, channel);
        cloudRecordInfoList.clear();
        // true makes the server lookup continue into the record list query rather than into play
        // info.
        getDeviceService(timestamp, true, channel);
    }

    @Override
    public void getCloudRecordList(long timestamp) {
        // Reads the channel from the current video device, so setId must have run.
        getCloudRecordList(timestamp, currentVideoDevice.getChan_num());
    }

    private void getDeviceService(final long timestamp, final boolean isHasPlaybackUrl, final int channel) {
        // Set before the request finishes, so the flag stays true even if the lookup fails.
        isHasGetDeviceServers = true;
        this.timestamp = timestamp;
        final long startDayTime = timestamp;
        // The cloud path stays in milliseconds. Here the window is 86400000 ms long.
        final long endDayTime = startDayTime + 1000 * 60 * 60 * 24;
        // The server result itself is not used. The lookup only has to finish before the next
        // step.
        Velravik.get().getCloudService().getDeviceServers(2, Arrays.asList(id)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDeviceServersResult>() {
                    @Override
                    public void onCompleted() {
                        if (isHasPlaybackUrl) {
                            getCloudRecordList(timestamp, startDayTime, endDayTime, channel);
                        } else {
                            getCloudRecordPlayInfoAfter(timestamp, channel);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup continues exactly like a successful one, so the listing
                        // is still attempted.
                        if (isHasPlaybackUrl) {
                            getCloudRecordList(timestamp, startDayTime, endDayTime, channel);
                        } else {
                            getCloudRecordPlayInfoAfter(timestamp, channel);
                        }
                    }

                    @Override
                    public void onNext(GetDeviceServersResult getDeviceServersResult) {

                    }
                });
    }

    private void getCloudRecordList(long timestamp, final long startDayTime, final long endDayTime, int channel) {
        // Each CloudRecord passes through onNext separately, and the clipped entries build up in
        // cloudRecordInfoList.
        Velravik.get().getCloudService().getCloudRecordList(1, id, channel, timestamp, 1, 65535)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<GetCloudRecordListResult, Observable<CloudRecord>>() {
                    @Override
                    public Observable<CloudRecord> call(GetCloudRecordListResult cloudRecordListResult) {
                        List<CloudRecord> cloudRecordList = cloudRecordListResult.getCloudRecordList();
                        if (cloudRecordList == null) {
                            Observable.error(new Throwable());
                        }
                        return Observable.from(cloudRecordList);
                    }
                })
                .subscribe(new Subscriber<CloudRecord>() {
                    @Override
                    public void onCompleted() {
                        if (onCallbackListener != null) {
                            onCallbackListener.onRecordListCallback(cloudRecordInfoList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors still deliver whatever was gathered before the failure.
                        if (onCallbackListener != null) {
                            onCallbackListener.onRecordListCallback(cloudRecordInfoList);
                        }
                    }

                    @Override
                    public void onNext(CloudRecord cloudRecord) {
                        CloudRecordInfo recordInfo = new CloudRecordInfo();
                        // Same clipping as the SD path but in milliseconds. For example, a record
                        // starting 5000 ms before the day and lasting 20000 ms becomes start at
                        // the day start and length 15000.
                        if (cloudRecord.getStartTime() < startDayTime) {
                            if (cloudRecord.getStartTime() + cloudRecord.getLength() < startDayTime) {
                                // 当天开始前就已结束的录像不做处理
                                return;
                            } else if (cloudRecord.getStartTime() + cloudRecord.getLength() < endDayTime) {
                                cloudRecord.setLength(cloudRecord.getLength() - (startDayTime - cloudRecord.getStartTime()));
                                cloudRecord.setStartTime(startDayTime);
                            } else {
                                cloudRecord.setStartTime(startDayTime);
                                // A record covering the whole day is set to exactly 86400000 ms.
                                cloudRecord.setLength(24 * 60 * 60 * 1000);
                            }
                        } else {
                            // A record starting after the day end is dropped.
                            if (cloudRecord.getStartTime() > endDayTime) {
                                // 当天结束后才开始的录像不做处理
                                return;
                            } else if (cloudRecord.getStartTime() + cloudRecord.getLength() > endDayTime) {
                                // A record that starts exactly at endDayTime passes the check
                                // above, and its length here becomes 0.
                                cloudRecord.setLength(endDayTime - cloudRecord.getStartTime());
                            }
                        }
                        recordInfo.setStartTime(cloudRecord.getStartTime());
                        recordInfo.setTimeLen(cloudRecord.getLength());
                        // Any type other than PLAN is shown as an alert record.
                        recordInfo.setRecordType(cloudRecord.getType() == CloudRecordType.PLAN ?
                                RecordType.PLAN_RECORD : RecordType.ALERT_RECORD);
                        cloudRecordInfoList.add(recordInfo);
                    }
                });
    }

    private void getCloudRecordPlayInfoAfter(long timestamp, int channel) {
        // Cleared before each query, so the reported list holds only this query's entries.
        cloudRecordPlayInfoList.clear();
        Velravik.get().getCloudService().getCloudRecordPlayInfo(1, id, channel, timestamp).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<GetCloudRecordPlayInfoResult, Observable<CloudRecordPlayInfo>>() {
                    @Override
                    public Observable<CloudRecordPlayInfo> call(GetCloudRecordPlayInfoResult getCloudRecordPlayInfoResult) {
                        return Observable.from(getCloudRecordPlayInfoResult.getCloudRecordPlayInfoList());
                    }
                }).subscribe(new Subscriber<CloudRecordPlayInfo>() {
            @Override
            public void onCompleted() {
                // The device is read again from the cache, and the callback receives the same list
                // object that onNext filled.
                cloudRecordDevice = new CloudRecordDevice(DeviceCache.getInstance().getDevice(id), cloudRecordPlayInfoList);
                if (onCallbackListener != null) {
                    onCallbackListener.onCloudRecordStartCallback(true, 0, cloudRecordDevice);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only platform errors are reported, with their code, alongside the last
                // cloudRecordDevice built (null if none). Other errors produce no callback.
                if (e instanceof PlatformApiError && onCallbackListener != null) {
                    int errorCode = ((PlatformApiError) e).getPlatformErrorCode();
                    onCallbackListener.onCloudRecordStartCallback(true, errorCode, cloudRecordDevice);
                }
            }

            @Override
            public void onNext(CloudRecordPlayInfo cloudRecordPlayInfo) {
                // The id is the device id text followed by the start time, matching the id used
                // for push-message entries.
                String cloud_id = id + cloudRecordPlayInfo.getStartTime();
                cloudRecordPlayInfo.setId(cloud_id);
                cloudRecordPlayInfoList.add(cloudRecordPlayInfo);
            }
        });
    }

    @Override
    public void getCloudRecordPlayInfo(long timestamp, int channel) {
        super.getCloudRecordPlayInfo(timestamp, channel);
        // The server lookup happens at most once per instance. Later calls query play info
        // directly.
        if (isHasGetDeviceServers) {
            getCloudRecordPlayInfoAfter(timestamp, channel);
        } else {
            getDeviceService(timestamp, false, channel);
        }
    }

    @Override
    public void getCloudRecordPlayInfoByPushMsg(PushMsg pushMsg) {
        super.getCloudRecordPlayInfoByPushMsg(pushMsg);
        if (pushMsg.getRecordPath().contains("https://")) {
            // When the scheme text is present, as many leading characters as it has are cut off.
            // This leaves bucket.host/path for pushMsg2CloudRecordPlayInfo.
            pushMsg.setRecordPath(pushMsg.getRecordPath().substring("https://".length(), pushMsg.getRecordPath().length()));
        }
        // A message linked to a record is played from its own path without a query. Any other
        // message falls back to a lookup by creation time and channel.
        if (CloudRecordPlayback.isMsgLinkToRecord(pushMsg)) {
            cloudRecordPlayInfoList.clear();
            cloudRecordPlayInfoList.add(pushMsg2CloudRecordPlayInfo(pushMsg));
            cloudRecordDevice = new CloudRecordDevice(DeviceCache.getInstance().getDevice(id), cloudRecordPlayInfoList);
            if (onCallbackListener != null) {
                onCallbackListener.onCloudRecordStartCallback(true, 0, cloudRecordDevice);
            }
        } else {
            getCloudRecordPlayInfo(pushMsg.getCreateTime(), pushMsg.getChannel());
        }
    }

    @NonNull
    private CloudRecordPlayInfo pushMsg2CloudRecordPlayInfo(PushMsg pushMsg) {
        // 路径格式: bucket.host[:8080]/path
        String savePath = pushMsg.getRecordPath();
        // The port is removed first, so the host ends at the first slash.
        if (savePath.contains(":8080")) {
            savePath = savePath.replace(":8080", "");
        }
        // Splits at the first dot and the first slash. For example, b.h.x/d/f gives bucket b, host
        // h.x and path d/f. A slash before the first dot makes substring throw.
        int bucketSplitIndex = savePath.indexOf(".");
        String bucket = savePath.substring(0, bucketSplitIndex);

        int fileNameFirstSplit = savePath.indexOf("/");
        String host = savePath.substring(bucketSplitIndex + 1, fileNameFirstSplit);
        String fileName = savePath.substring(fileNameFirstSplit + 1);
        CloudRecordPlayInfo cloudRecordPlayInfo = new CloudRecordPlayInfo();
        cloudRecordPlayInfo.setBucket(bucket);
        cloudRecordPlayInfo.setHost(host);
        cloudRecordPlayInfo.setPath(fileName);
        // A clip path gets an offset of 16 when the message has no duration, a start time of now
        // and a fixed 8000 length. Other paths take only the offset from the message duration.
        if (fileName.contains("clips")) {
            if (pushMsg.getRecordTimeLen() == 0) {
                cloudRecordPlayInfo.setOffset(16);
            } else {
                cloudRecordPlayInfo.setOffset(pushMsg.getRecordTimeLen());
            }
            cloudRecordPlayInfo.setStartTime(System.currentTimeMillis());
            cloudRecordPlayInfo.setTimeLen(8000);
        } else {
            cloudRecordPlayInfo.setOffset(pushMsg.getRecordTimeLen());
        }
        cloudRecordPlayInfo.setId(id + pushMsg.getCreateTime());
        return cloudRecordPlayInfo;
    }

    @Override
    public void getCloudRecordPlayInfo(long timestamp) {
        // Like the other single-argument cloud method, this uses the current device's channel and
        // needs setId first.
        getCloudRecordPlayInfo(timestamp, currentVideoDevice.getChan_num());

    }

    @NonNull
    private CmdDeviceInfo getCmdDeviceInfo() {
        // Starts from the device's own CmdDeviceInfo, so the commands carry its login.
        CmdDeviceInfo cmdDeviceInfo = device.getCmdDeviceInfo();
        // These values are overwritten on the returned object before every command.
        cmdDeviceInfo.setDevice_id(id);
        cmdDeviceInfo.setDevice_type(DeviceType.IPC);
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        return cmdDeviceInfo;
    }
}
