/*
 * Loads one device's recording timeline and playback start data, from either its SD card or cloud
 * storage, and reports the results to onCallbackListener on the main thread. setId must run first:
 * it resolves the device from the cache and creates the lists the configured data type needs,
 * which the later calls fill. SD listings page through the device's record list 30 entries at a
 * time and clip each record to a one-day window kept in seconds. Cloud listings first query the
 * device's servers and then clip a single record list to a window kept in milliseconds. Cloud
 * playback data comes either from a security-token request or straight from a push message, while
 * SD playback only wraps the requested start time.
 */
package com.taltemex.freecam.velravik.device.record.model.impl;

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
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;
import com.velravik.sdk.platform.service.CloudService;
import com.taltemex.freecam.cache.DeviceCache;
import com.taltemex.freecam.constant.AchieveType;
import com.taltemex.freecam.constant.VideoDataType;
import com.taltemex.freecam.velravik.device.record.bean.CloudRecordInfo;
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

/**
 * 云录和SD卡录像实现
 */
public class CloudSDControlManager extends ControlManager {
    /**
     * Raw records of the current SD page, cleared at the start of each page request and refilled
     * from its response, so it holds one page at a time; setId creates it only for DISK.
     */
    private ArrayList<RecordInfo> recordInfoList;//sd录像列表
    /**
     * Clipped timeline entries in milliseconds for both SD and cloud listings; the public listing
     * methods clear it, SD follow-up pages append to it, and the listener receives this same list
     * object.
     */
    private ArrayList<CloudRecordInfo> cloudRecordInfoList;
    /**
     * SD playback records appended by getSDRecordPlayInfo and never cleared in this class; setId
     * creates it only for DISK.
     */
    private List<SdRecord> sdRecordList;
    /**
     * Cloud play infos, cleared before each token request and each linked push message; setId
     * creates it only for CLOUD and CLOUD_SINGLE.
     */
    private List<CloudRecordPlayInfo> cloudRecordPlayInfoList;
    /**
     * Holds seconds after an SD listing call and milliseconds after a cloud call, because each
     * path writes its own unit here.
     */
    private long timestamp;                     //时间戳
    /**
     * Start of the SD day window in seconds; the cloud path uses local values of the same name in
     * milliseconds and leaves this field alone.
     */
    private long startDayTime;                  //开始时间
    /**
     * Always startDayTime + 86400, e.g. a start of 1000000 gives an end of 1086400.
     */
    private long endDayTime;                    //结束时间
    /**
     * Set when getDeviceService starts, before its request returns, and never cleared here, so it
     * decides whether later cloud play-info calls skip the server lookup.
     */
    private boolean isHasGetDeviceServers;      //是否已经执行过
    /**
     * Assigned only by the push-message path; the token error handler reports whatever it holds,
     * which may still be null.
     */
    private CloudRecordDevice cloudRecordDevice; //云录播放视频
    /**
     * Returned by an SD page that requests the next page, so its chain ends without a callback.
     */
    private static final Throwable NEXT_PAGE = new Throwable();

    /**
     * The data type is kept because setId uses it to choose which lists to allocate.
     */
    public CloudSDControlManager(VideoDataType videoDataType) {
        this.videoDataType = videoDataType;
        videoPlayModel = new VideoPlayerModel(videoDataType);
    }

    /**
     * Must run before any listing or playback call: it loads the device, gives it to the player
     * model and allocates the lists the data type needs, leaving the other type's lists null.
     */
    @Override
    public void setId(String id) {
        super.setId(id);
        // The device is looked up by id, wrapped in a one-element list for the player model, and
        // the current video device is then read back as the model's first entry.
        device = DeviceCache.getInstance().getDevice(id);
        List list = new ArrayList<Device>();
        list.add(device);
        videoPlayModel.setDevices(list);
        setCurrentVideoDevice(videoPlayModel.getDevices().get(0));
        switch (videoDataType) {
            case CLOUD_SINGLE:
            case CLOUD:
                cloudRecordPlayInfoList = new ArrayList<>();
                break;
            case DISK:
                sdRecordList = new ArrayList<>();
                recordInfoList = new ArrayList<>();
                break;
            default:
                break;
        }
        // Allocated for every data type because both listing paths write to it.
        cloudRecordInfoList = new ArrayList<>();
    }

    /**
     * 获取设备云服务状态
     */
    @Override
    public void getCloudState() {
        // A null result gives no callback, and an error is reported with a null cloud info.
        CloudHelper.getCloudInfoByDevice(device, AchieveType.SERVER_ONLY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceCloudInfo>() {
                    @Override
                    public void call(DeviceCloudInfo deviceCloudInfo) {
                        if (deviceCloudInfo != null && onCallbackListener != null) {
                            onCallbackListener.onCloudStateCallback(deviceCloudInfo);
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

    /**
     * A null result gives no callback, while a failure reports an empty list instead of null,
     * unlike getCloudState.
     */
    @Override
    public void getCloudStateByList(List<Device> devices) {
        super.getCloudStateByList(devices);
        CloudHelper.getCloudInoByDevList(devices, AchieveType.DEFAULT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DeviceCloudInfo>>() {
                    @Override
                    public void call(List<DeviceCloudInfo> deviceCloudInfos) {
                        if (deviceCloudInfos != null && onCallbackListener != null) {
                            onCallbackListener.onCloudStateListCallback(deviceCloudInfos);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (onCallbackListener != null) {
                            onCallbackListener.onCloudStateListCallback(new ArrayList<DeviceCloudInfo>());
                        }
                    }
                });
    }

    @Override
    public void getSdState() {
        super.getSdState();
        GetSdcStatusRequest sdcStatusRequest = new GetSdcStatusRequest();
        sdcStatusRequest.setChannelNo(1);
        //SD卡相关信息通过getBaseInfo获取
        getBaseInfo();
    }

    /**
     * Sends a base-info command for channel 1 and hands the whole response to onSDStateCallback on
     * the main thread; a failed command is swallowed, so the listener hears nothing then.
     */
    void getBaseInfo() {
        GetBaseInfoRequest baseInfoRequest = new GetBaseInfoRequest();
        baseInfoRequest.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getBaseInfo(getCmdDeviceInfo(), baseInfoRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetBaseInfoResponse>() {
                    @Override
                    public void call(GetBaseInfoResponse getBaseInfoResponse) {
                        if (onCallbackListener != null) {
                            onCallbackListener.onSDStateCallback(getBaseInfoResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * Resets the timeline and fixes the day window before paging starts. The millisecond timestamp
     * is cut to seconds, e.g. 86400500 ms gives a start of 86400 and an end of 172800. Only this
     * entry clears cloudRecordInfoList, so later pages append to the same list.
     */
    @Override
    public void getSDRecordList(long timestamp, int channelNum) {
        super.getSDRecordList(timestamp, channelNum);
        cloudRecordInfoList.clear();
        this.timestamp = timestamp / 1000;
        startDayTime = this.timestamp;
        endDayTime = startDayTime + 86400;
        getSdRecordList(timestamp, channelNum);
    }

    /**
     * Always lists channel 1.
     */
    @Override
    public void getSDRecordList(long timestamp) {
        super.getSDRecordList(timestamp);
        getSDRecordList(timestamp, 1);
    }

    /**
     * Requests one page of up to 30 records starting at the given time, passed in milliseconds and
     * sent as seconds in last_time. It relies on startDayTime and endDayTime set by the public
     * entry and on recordInfoList, which exists only for DISK.
     */
    private void getSdRecordList(long timestamp, final int channel) {
        recordInfoList.clear();
        this.timestamp = timestamp / 1000;
        RecordListRequest request = new RecordListRequest();
        request.setCh_no(channel);
        request.setGet_num(30);
        request.setGet_type(1);
        request.setLast_time(this.timestamp);
        Velravik.get().getDeviceSdk().command().recordList(getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<RecordListResponse, Observable<RecordInfo>>() {
                    @Override
                    public Observable<RecordInfo> call(RecordListResponse recordListResponse) {
                        // The page's records are copied into recordInfoList synchronously, before
                        // any of the checks below read it.
                        Observable.from(recordListResponse.getRec_lists())
                                .subscribe(new Action1<RecordInfo>() {
                                    @Override
                                    public void call(RecordInfo recordInfo) {
                                        recordInfoList.add(recordInfo);
                                    }
                                });
                        if (recordInfoList == null || recordInfoList.size() == 0) {
                        } else {
                            // The page counts as the last one when its final record starts at or
                            // after the window end, runs past it, or the page has fewer than the
                            // 30 records asked for; otherwise more records of the day may follow.
                            if (recordInfoList.get(recordInfoList.size() - 1).getStart_time() >= endDayTime ||
                                    recordInfoList.get(recordInfoList.size() - 1).getStart_time() + recordInfoList.get(recordInfoList.size() - 1).getLength() > endDayTime ||
                                    recordInfoList.size() < 30) {
                                for (int i = 0; i < recordInfoList.size(); i++) {
                                    // Records that start at or after the window end, or have no
                                    // positive length, are left out.
                                    if (recordInfoList.get(i).getStart_time() >= endDayTime || recordInfoList.get(i).getLength() <= 0) {
                                        continue;
                                    }
                                    RecordInfo recordInfo = recordInfoList.get(i);
                                    // With a window of 1000000 to 1086400, a record at 999000
                                    // lasting 2000 becomes start 1000000 and length 1000; one at
                                    // 990000 lasting 5000 ends before the window and is skipped;
                                    // one that covers the whole window becomes length 86400.
                                    if (recordInfo.getStart_time() < startDayTime) {
                                        if (recordInfo.getStart_time() + recordInfo.getLength() < startDayTime) {
                                            continue;
                                        } else if (recordInfo.getStart_time() + recordInfo.getLength() < endDayTime) {
                                            recordInfo.setLength((int) (recordInfo.getLength() - (startDayTime - recordInfo.getStart_time())));
                                            recordInfo.setStart_time(startDayTime);
                                        } else {
                                            recordInfo.setLength(86400);
                                            recordInfo.setStart_time(startDayTime);
                                        }
                                    } else if (recordInfo.getStart_time() + recordInfo.getLength() > endDayTime) {
                                        recordInfo.setLength((int) (endDayTime - recordInfo.getStart_time()));
                                    }
                                    // Seconds are turned back into milliseconds for the timeline
                                    // entry, which carries this manager's id, the value 1 and the
                                    // type mapped by RecordType.getType.
                                    cloudRecordInfoList.add(new CloudRecordInfo(id, 1,
                                            recordInfo.getStart_time() * 1000,
                                            recordInfo.getLength() * 1000,
                                            RecordType.getType(recordInfo.getRecord_type())));
                                }
                                // Returning null emits no records, so the list collected so far
                                // reaches the listener through whichever terminal callback the
                                // subscriber gets.
                                return null;
                            }
                            // A full page still inside the day: every record with positive length
                            // is kept, and only its start is clipped to the window.
                            for (RecordInfo recordInfo : recordInfoList) {
                                if (recordInfo.getLength() > 0) {
                                    if (recordInfo.getStart_time() < startDayTime) {
                                        recordInfo.setLength((int) (recordInfo.getLength() - (startDayTime - recordInfo.getStart_time())));
                                        recordInfo.setStart_time(startDayTime);
                                        cloudRecordInfoList.add(new CloudRecordInfo(id, 1,
                                                recordInfo.getStart_time() * 1000,
                                                recordInfo.getLength() * 1000,
                                                RecordType.getType(recordInfo.getRecord_type())));
                                    } else {
                                        cloudRecordInfoList.add(new CloudRecordInfo(id, 1,
                                                recordInfo.getStart_time() * 1000,
                                                recordInfo.getLength() * 1000,
                                                RecordType.getType(recordInfo.getRecord_type())));
                                    }
                                }
                            }
                            // The next page starts one second after the last record ends, e.g. a
                            // last record at 1050000 lasting 600 gives 1050601.
                            CloudSDControlManager.this.timestamp = recordInfoList.get(recordInfoList.size() - 1).getStart_time() + recordInfoList.get(recordInfoList.size() - 1).getLength() + 1;
                            if (CloudSDControlManager.this.timestamp < endDayTime) {
                                // The follow-up request starts from inside this page's mapping on
                                // the main thread, with the time turned back into milliseconds
                                // because getSdRecordList divides by 1000; it clears
                                // recordInfoList for its own page but appends to the shared
                                // timeline.
                                getSdRecordList(CloudSDControlManager.this.timestamp * 1000, channel);
                                // Ending this chain with NEXT_PAGE keeps it from reporting a
                                // partial list; the last page's chain reports the full one.
                                return Observable.error(NEXT_PAGE);
                            }
                        }
                        // Reached for an empty page or when the next page would start at or past
                        // the window end; both end with the list collected so far.
                        return null;
                    }
                }).subscribe(new Subscriber<RecordInfo>() {
            @Override
            public void onCompleted() {
                // Passes the shared list itself, holding entries from every page of this listing.
                if (onCallbackListener != null) {
                    onCallbackListener.onRecordListCallback(cloudRecordInfoList);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The paging error above is ignored; any other failure reports the list collected
                // so far.
                Log.d("", "");
                if (e != NEXT_PAGE && onCallbackListener != null) {
                    onCallbackListener.onRecordListCallback(cloudRecordInfoList);
                }
            }

            @Override
            public void onNext(RecordInfo recordInfo) {

            }
        });
    }

    /**
     * Sends no device command: builds an SdRecord whose id is the manager id followed by the start
     * time in seconds, e.g. id "abc" and 5000 ms give "abc5" and start time 5. The record is kept
     * in sdRecordList while the listener gets a fresh one-element list wrapped with the device;
     * without a listener nothing is built.
     */
    @Override
    public void getSDRecordPlayInfo(long timestamp, int channelNum) {
        super.getSDRecordPlayInfo(timestamp, channelNum);
        if (onCallbackListener != null) {
            SdRecord sdRecord = new SdRecord();
            sdRecord.setChannelNum(channelNum);
            sdRecord.setId(id + timestamp / 1000);
            sdRecord.setStartTime(timestamp / 1000);
            sdRecordList.add(sdRecord);
            List<SdRecord> sdRecordList = new ArrayList<>();
            sdRecordList.add(sdRecord);
            SdRecordDevice sdRecordDevice = new SdRecordDevice(device, sdRecordList);
            onCallbackListener.onSDRecordStartCallback(sdRecordDevice);
        }
    }

    /**
     * Always uses channel 1.
     */
    @Override
    public void getSDRecordPlayInfo(long timestamp) {
        super.getSDRecordPlayInfo(timestamp);
        getSDRecordPlayInfo(timestamp, 1);
    }

    /**
     * Clears the timeline, then resolves the device's servers with the listing flag set, so the
     * server step continues with the record list.
     */
    @Override
    public void getCloudRecordList(long timestamp, int channelNum) {
        super.getCloudRecordList(timestamp, channelNum);
        cloudRecordInfoList.clear();
        getDeviceService(timestamp, true, channelNum);
    }

    /**
     * The channel comes from the current video device chosen in setId.
     */
    @Override
    public void getCloudRecordList(long timestamp) {
        getCloudRecordList(timestamp, currentVideoDevice.getChan_num());
    }

    /**
     * 获取设备对应云录服务器信息
     *
     * @param isGetCloudRecord true 的时候 真的获取录像列表 false 获取播放信息
     */
    private void getDeviceService(final long timestamp, final boolean isGetCloudRecord, final int channelNum) {
        // Set before the request completes, so a play-info call made while it is still running
        // already goes straight to the token step.
        isHasGetDeviceServers = true;
        this.timestamp = timestamp;
        // The cloud window is in milliseconds, e.g. a start of 0 gives an end of 86400000.
        final long startDayTime = timestamp;
        final long endDayTime = startDayTime + 86400 * 1000;
        // The server result itself is not read; whether the request completes or fails, the next
        // step runs, chosen by isGetCloudRecord.
        Velravik.get().getCloudService().getDeviceServers(2, Arrays.asList(new String[]{id}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetDeviceServersResult>() {
                    @Override
                    public void onCompleted() {
                        if (isGetCloudRecord)
                            getCloudRecordList(timestamp, startDayTime, endDayTime, channelNum);
                        else {
                            getCloudRecordPlayInfoAfter(timestamp, channelNum);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isGetCloudRecord)
                            getCloudRecordList(timestamp, startDayTime, endDayTime, channelNum);
                        else
                            getCloudRecordPlayInfoAfter(timestamp, channelNum);
                    }

                    @Override
                    public void onNext(GetDeviceServersResult getDeviceServersResult) {

                    }
                });
    }

    /**
     * Requests the cloud records for the channel from the given time. A null record list is turned
     * into an error; since success and failure both report the shared timeline, a failure yields
     * whatever entries were added before it.
     */
    private void getCloudRecordList(long timestamp, final long startDayTime, final long endDayTime, final int channelNum) {
        Velravik.get().getCloudService().getCloudRecordList(1, id, channelNum, timestamp, 1, 65535)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<GetCloudRecordListResult, Observable<CloudRecord>>() {
                    @Override
                    public Observable<CloudRecord> call(GetCloudRecordListResult result) {
                        List<CloudRecord> cloudRecords = result.getCloudRecordList();
                        if (cloudRecords == null) {
                            return Observable.error(new Throwable());
                        }
                        return Observable.from(cloudRecords);
                    }
                })
                .subscribe(new Subscriber<CloudRecord>() {
                    // Called after every record has passed through onNext, so the list is complete
                    // here.
                    @Override
                    public void onCompleted() {
                        if (onCallbackListener != null) {
                            onCallbackListener.onRecordListCallback(cloudRecordInfoList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onCallbackListener != null) {
                            onCallbackListener.onRecordListCallback(cloudRecordInfoList);
                        }
                    }

                    @Override
                    public void onNext(CloudRecord cloudRecord) {
                        CloudRecordInfo cloudRecordInfo = new CloudRecordInfo();
                        // A record that ends before startDayTime or starts at or after endDayTime
                        // is dropped. Only records that overlap the window are clipped.
                        if (cloudRecord.getStartTime() + cloudRecord.getLength() < startDayTime
                                || cloudRecord.getStartTime() >= endDayTime) {
                            return;
                        }
                        // A record starting before the window: if it also ends after the window it
                        // becomes start T and length 86400000; otherwise its start moves to T and
                        // it loses the part before T, e.g. start T-5000 and length 10000 becomes
                        // length 5000. A record ending exactly at T passes the filter and ends
                        // with length 0.
                        if (cloudRecord.getStartTime() < startDayTime) {
                            if (cloudRecord.getStartTime() + cloudRecord.getLength() >= startDayTime) {
                                if ((cloudRecord.getStartTime() + cloudRecord.getLength()) > endDayTime) {
                                    cloudRecord.setStartTime(startDayTime);
                                    cloudRecord.setLength(86400 * 1000L);
                                } else {
                                    cloudRecord.setLength(cloudRecord.getLength() - (startDayTime - cloudRecord.getStartTime()));
                                    cloudRecord.setStartTime(startDayTime);
                                }
                            }
                        } else if (cloudRecord.getStartTime() <= endDayTime
                                && (cloudRecord.getStartTime() + cloudRecord.getLength()) > endDayTime) {
                            cloudRecord.setLength(endDayTime - cloudRecord.getStartTime());
                        }
                        // Unlike SD entries these carry no device id or channel; only the PLAN
                        // type maps to a plan record and every other type is shown as an alert
                        // record.
                        cloudRecordInfo.setStartTime(cloudRecord.getStartTime());
                        cloudRecordInfo.setTimeLen(cloudRecord.getLength());
                        cloudRecordInfo.setRecordType(cloudRecord.getType() == CloudRecordType.PLAN ?
                                RecordType.PLAN_RECORD : RecordType.ALERT_RECORD);
                        cloudRecordInfoList.add(cloudRecordInfo);
                    }
                });
    }

    /**
     * 真正获取播放信息的方法
     *
     * @param timestamp  时间戳
     * @param channelNum 通道号
     */
    private void getCloudRecordPlayInfoAfter(final long timestamp, final int channelNum) {
        // Cleared first so the list holds only this request's results.
        cloudRecordPlayInfoList.clear();
        final GetCloudSecurityTokensRequest.Request request = new GetCloudSecurityTokensRequest.Request();
        // Asks for a single token at the given time, channel and device.
        request.setNum(1);
        request.setCur_time(timestamp);
        request.setChan_no(channelNum);
        request.setDevice_id(id);
        CloudService.getService().getCloudSecurityTokens(1001
                , request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<GetCloudSecurityTokensResult, Observable<CloudSecurityToken>>() {
                    @Override
                    public Observable<CloudSecurityToken> call(GetCloudSecurityTokensResult result) {
                        // Only the first token's first sign info is checked: a missing or empty
                        // sign list or a nonzero return code turns the whole result into an error,
                        // and otherwise every token is emitted. An empty token list throws at
                        // get(0), which Rx also routes to the error handler.
                        List<SignInfo> lists = result.getCloudSecurityTokens().get(0).getSign_info();
                        if ((lists == null || lists.size() == 0) || result.getCloudSecurityTokens().get(0).getSign_info().get(0).getRet_code() != 0) {
                            return Observable.error(new Throwable("获取消息视频列表为空"));
                        } else {
                            return Observable.from(result.getCloudSecurityTokens());
                        }
                    }
                })
                .map(new Func1<CloudSecurityToken, CloudRecordPlayInfo>() {
                    @Override
                    public CloudRecordPlayInfo call(CloudSecurityToken cloudSecurityToken) {
                        // The play path joins the token's URL prefix, the signed file name, the
                        // URL suffix and the signature in that order; the start time is the
                        // token's current time and the type is 1, where push-message play infos
                        // use 0.
                        CloudRecordPlayInfo playInfo = new CloudRecordPlayInfo();
                        SignInfo signInfo = cloudSecurityToken.getSign_info().get(0);
                        playInfo.setPath(cloudSecurityToken.getUrl_prefix() + signInfo.getName() + cloudSecurityToken.getUrl_suffix() + signInfo.getSign());
                        playInfo.setOffset(cloudSecurityToken.getOffset());
                        playInfo.setStartTime(cloudSecurityToken.getCur_time());
                        playInfo.setSize(signInfo.getSize());
                        playInfo.setType(1);
                        playInfo.setChannel(channelNum);
                        playInfo.setSignInfo(signInfo);
                        return playInfo;
                    }
                })
                .subscribe(new Action1<CloudRecordPlayInfo>() {
                    @Override
                    public void call(CloudRecordPlayInfo cloudRecordPlayInfo) {
                        // The id is the manager id, an underscore and the start time, the same
                        // shape push messages use; each play info is reported alone in a
                        // CloudRecordDevice stamped with the requested time, with status 0.
                        String cloud_id = id + "_" + cloudRecordPlayInfo.getStartTime();
                        cloudRecordPlayInfo.setId(cloud_id);
                        cloudRecordPlayInfoList.add(cloudRecordPlayInfo);
                        CloudRecordDevice cloudRecordDevice = new CloudRecordDevice(DeviceCache.getInstance().getDevice(id), Arrays.asList(cloudRecordPlayInfo));
                        cloudRecordDevice.setTimestamp(timestamp);
                        if (onCallbackListener != null) {
                            onCallbackListener.onCloudRecordStartCallback(true, 0, cloudRecordDevice);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure reports status 1 with the cloudRecordDevice field, which only
                        // the push-message path assigns, so it may be null or left over from an
                        // earlier message.
                        if (onCallbackListener != null) {
                            onCallbackListener.onCloudRecordStartCallback(true, 1, cloudRecordDevice);
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * The server lookup runs only until getDeviceService has been entered once in this manager's
     * life; after that the token request is made directly.
     */
    @Override
    public void getCloudRecordPlayInfo(long timestamp, int channelNum) {
        super.getCloudRecordPlayInfo(timestamp, channelNum);
        if (isHasGetDeviceServers) {
            getCloudRecordPlayInfoAfter(timestamp, channelNum);
        } else {
            getDeviceService(timestamp, false, channelNum);
        }

    }

    @Override
    public void getCloudRecordPlayInfoByPushMsg(PushMsg message) {
        super.getCloudRecordPlayInfoByPushMsg(message);
        // Removes the scheme by cutting its length off the front of the path, so the later checks
        // see the host-first form.
        if (message.getRecordPath().contains("https://")) {
            message.setRecordPath(message.getRecordPath().substring("https://".length(), message.getRecordPath().length()));
        }
        // A message linked to a recording plays from its own path with no network request,
        // replaces the play-info list and stores the device wrapper; otherwise playback falls back
        // to a time lookup at the message's creation time and channel.
        if (CloudRecordPlayback.isMsgLinkToRecord(message)) {
            cloudRecordPlayInfoList.clear();
            cloudRecordPlayInfoList.add(pushMsg2CloudRecordPlayInfo(message));
            cloudRecordDevice = new CloudRecordDevice(DeviceCache.getInstance().getDevice(id), cloudRecordPlayInfoList);
            if (onCallbackListener != null) {
                onCallbackListener.onCloudRecordStartCallback(true, 0, cloudRecordDevice);
            }
        } else {
            getCloudRecordPlayInfo(message.getCreateTime(), message.getChannel());
        }
    }

    @NonNull
    private CloudRecordPlayInfo pushMsg2CloudRecordPlayInfo(PushMsg message) {
        final CloudRecordPlayInfo cloudRecordPlayInfo = new CloudRecordPlayInfo();
        //去掉路径中的:8080端口
        String savePath = message.getRecordPath();
        // String.replace removes every ":8080" in the path, not only the first.
        if (savePath.contains(":8080")) {
            savePath = savePath.replace(":8080", "");
        }
        cloudRecordPlayInfo.setPath(savePath);

        // For "clips" paths a zero record length gives the offset 0x10 and the time length is
        // fixed at 8000; the start time set in this branch is replaced below by the message's
        // creation time.
        if (savePath.contains("clips")) {
            if (message.getRecordTimeLen() == 0) {
                cloudRecordPlayInfo.setOffset(0x10);
            } else {
                cloudRecordPlayInfo.setOffset(message.getRecordTimeLen());
            }
            cloudRecordPlayInfo.setStartTime(System.currentTimeMillis());
            cloudRecordPlayInfo.setTimeLen(8000);
        } else {
            cloudRecordPlayInfo.setOffset(message.getRecordTimeLen());
        }

        // Every push-message play info starts at the creation time and has type 0, and its id is
        // the device id, an underscore and that time.
        cloudRecordPlayInfo.setStartTime(message.getCreateTime());
        cloudRecordPlayInfo.setType(0);
        cloudRecordPlayInfo.setId(message.getDeviceId() + "_" + message.getCreateTime());
        cloudRecordPlayInfo.setChannel(message.getChannel());
        return cloudRecordPlayInfo;
    }

    /**
     * The channel comes from the current video device chosen in setId.
     */
    @Override
    public void getCloudRecordPlayInfo(long timestamp) {
        getCloudRecordPlayInfo(timestamp, currentVideoDevice.getChan_num());
    }

    /**
     * 重新封装CmdDeviceInfo
     */
    @NonNull
    private CmdDeviceInfo getCmdDeviceInfo() {
        // Starts from the device's own CmdDeviceInfo, so the commands carry its login.
        CmdDeviceInfo cmdDeviceInfo = device.getCmdDeviceInfo();
        // This manager's id, the IPC type and the normal live type are written onto the object
        // before it is returned, so the base-info and record-list commands both address this
        // device with these settings.
        cmdDeviceInfo.setDevice_id(this.id);
        cmdDeviceInfo.setDevice_type(DeviceType.IPC);
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        return cmdDeviceInfo;
    }
}
