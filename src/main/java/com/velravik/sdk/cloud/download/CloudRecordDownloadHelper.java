/*
 * Streams cloud recording files over HTTP, in byte-range chunks, to a data listener on one
 * background thread per startDownload call. initOkHttpClient finds the first object URL, from the
 * given SignInfo and path for type 1 or from a blocking message-token query for type 0, and then
 * runs downloading(). downloading() reads the object's tail index for codecs and, when needed, the
 * start offset. It then streams the usable range and confirms completion. After that it either
 * fetches the next sequence-numbered object and calls itself again, or ends with a one-byte
 * end-of-stream callback. Progress counters, the next-object queue and the volatile continue and
 * pause flags are shared with callers of stopDownload, pause and resume.
 */
package com.velravik.sdk.cloud.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.sdk.cloud.cache.DeviceCloudEncodeCache;
import com.velravik.sdk.cloud.entity.CloudDownloadInfo;
import com.velravik.sdk.cloud.entity.CloudEncodeInfo;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudSecurityToken;
import com.velravik.sdk.platform.entity.cloud.MsgSecurityToken;
import com.velravik.sdk.platform.entity.cloud.SignInfo;
import com.velravik.sdk.platform.entity.cloud.UserCloudToken;
import com.velravik.sdk.platform.request.cloud.GetCloudSecurityTokensRequest;
import com.velravik.sdk.platform.result.cloud.GetCloudSecurityTokensResult;
import com.velravik.sdk.platform.result.cloud.GetMsgSecurityTokensResult;
import com.velravik.sdk.platform.service.CloudService;
import com.velravik.sdk.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class CloudRecordDownloadHelper {

    private static final String TAG = "nel-cloud";
    private static final int DEFAULT_SOCKET_TIME_OUT = 20 * 1000; // 默认socket超时20秒
    private static final int DEFAULT_CONNECTION_TIME_OUT = 20 * 1000; // 默认连接超时20秒
    private static final int DEFAULT_CATCH_PICTURE_SIZE = 2 * 1024 * 1024; //抓取图片大小
    private static final int DEFAULT_MAX_ERROR_RETRY_TIMES = 5;// 最大错误重试次数
    /**
     * Example: a FILE_STORAGE object of 10000 bytes has a usable range of 0..7951, and its last
     * 2048 bytes (7952..9999) are fetched as the tail index.
     */
    private static final int FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE = 2 * 1024; //老类型存储方式：文件末尾附加尾部数据长度，视频实际下载大小需要减去
    /**
     * Posted to the main-thread handler when a download starts in catch-picture mode; when it
     * fires it clears mContinueDownloading, which ends the read loop after the chunk it is on.
     */
    private static final int MAX_CATCH_PIC_TOLERATE_TIME = 30 * 1000; // 抓图最大容忍时间
    private static final String HOST_PROTOCOL = "http://";
    private static final int DEFAULT_MAX_CONCURRENT_REQ = 5;//并发下载最大数目
    private static final int MAX_RETRY_DOWNLOAD_TIMES = 3;//最大重试下载次数
    private static final int MSG_CATCH_PIC_TIME_OUT = 1;
    private Context mContext;
    private OkHttpClient mOkHttpClient;
    private OnDownloadDatasListener mDownloadDatasListener;
    private String mLastObjectName;
    private String mObjectName;
    /**
     * Recomputed on every queryObjectUsableRange call from mTotalSize and mCloudType;
     * checkObjectDownloadOver compares progress against its end.
     */
    private Range mUsableRange;
    private CloudRecordStorageType mCloudType;
    /**
     * Bytes read for the current object across retries; it is reset only when an object finishes,
     * so the 2 MiB catch-picture limit counts every attempt.
     */
    private int mTotalDownloadSize = 0;
    /**
     * Absolute index of the last byte received, or begin - 1 before the first chunk of a request
     * arrives.
     */
    private long mDownloadedIndex = -1;
    /**
     * Next byte to request. It advances with every chunk, so a retry resumes where the last
     * attempt stopped. The value -1 tells queryObjectUsableRange to read the start offset from the
     * tail index.
     */
    private long mOffset;
    private boolean mAutoDownloadNext = false;
    /**
     * Volatile because it is cleared from the main-thread timeout handler and from stopDownload
     * while the download thread polls it after every chunk.
     */
    private volatile boolean mContinueDownloading = true;
    /**
     * Holds the URLs of the next objects; capacity 20, so put blocks once 20 entries are waiting.
     */
    private LinkedBlockingQueue<CloudDownloadInfo> mDownloadInfoBlockQueue;
    private String mUuid;
    private String mDeviceId;
    private long mAlarmTime;
    private long mTotalSize;
    private boolean mIsCatchPic = false;
    private OnDownloadErrorCallback mDownloadErrorCallback;
    private OnDownloadStateListener mDownloadStateListener;
    private int mVideoCodec;
    private int mAudioCodec;
    /**
     * Counts retries since the last finished object; retryDownload allows counts 0 to 3, so at
     * most four retries before the chain gives up.
     */
    private int mRetryDownloadTimes = 0;
    private SignInfo mSignInfo;
    private String mDownloadPath;

    /**
     * Monitor used by the read loop to wait while paused and by resume to wake it.
     */
    private Object mPauseLock = new Object();
    private volatile boolean isPausing = false;
    private boolean isNotContinueFile;
    private boolean misFirstFile = false;
    private int type = 1;// 1表示云录像查询下载，0 表示告警短视频查询下载
    /**
     * Sent as the channel number when requesting the token for the next type-1 object; only the
     * second constructor changes it from 1.
     */
    private int channel = 1;

    public static UserCloudToken testUserCloudToken;


    private void setFirstFile(boolean isFirstFile) {
        this.misFirstFile = isFirstFile;
    }

    private boolean isIsFirstFile() {
        return misFirstFile;
    }


    public static void setTestUserCloudToken(UserCloudToken testUser) {
       testUserCloudToken = testUser;
    }

    /**
     * Static, so setTest switches every instance; when true, startDownload runs initTestOssClient,
     * whose body does nothing, so no download begins.
     */
    static boolean tested = false;


    public static void setTest(boolean test) {
        tested = test;
    }

    /**
     * Without a SignInfo or path, a type-1 helper built here reports an error from
     * getCloudRecordPlayInfo, because no object name is known yet.
     */
    public CloudRecordDownloadHelper(Context context, String devid, long totalSize, String uuid, boolean isCatchPic,
                                     CloudRecordStorageType mCloudType, int offset, long alarmtime, boolean autoDownloadNext, int type) {
        super();
        this.mContext = context;
        this.mAlarmTime = alarmtime;
        this.mOffset = offset;
        this.mAutoDownloadNext = autoDownloadNext;
        this.mCloudType = mCloudType;
        this.mIsCatchPic = isCatchPic;
        this.mUuid = uuid;
        this.mDeviceId = devid;
        this.mTotalSize = totalSize;
        this.mDownloadInfoBlockQueue = new LinkedBlockingQueue<>(20);
        this.type = type;
        if(type == 0){//告警短视频
            setFirstFile(true);
        }
    }
    /**
     * For type 1, signInfo supplies the first object's size and path is its URL; both are read in
     * getCloudRecordPlayInfo.
     */
    public CloudRecordDownloadHelper(Context context, String devid, long totalSize, String uuid, boolean isCatchPic,
                                     CloudRecordStorageType mCloudType, int offset, long alarmtime, boolean autoDownloadNext,
                                     int channel,int type,SignInfo signInfo,String path) {
        super();
        this.mContext = context;
        this.mAlarmTime = alarmtime;
        this.mOffset = offset;
        this.mAutoDownloadNext = autoDownloadNext;
        this.mCloudType = mCloudType;
        this.mIsCatchPic = isCatchPic;
        this.mUuid = uuid;
        this.mDeviceId = devid;
        this.mTotalSize = totalSize;
        this.mDownloadInfoBlockQueue = new LinkedBlockingQueue<>(20);
        this.type = type;
        this.channel = channel;
        if(type == 0){//告警短视频
            setFirstFile(true);
        }
        this.mSignInfo = signInfo;
        mDownloadPath = path;
    }

    /**
     * Here the object URL is given directly. type keeps its default of 1 and mSignInfo stays null,
     * so getCloudRecordPlayInfo keeps this name and reports no error. The context is not stored.
     */
    public CloudRecordDownloadHelper(Context mContext, String devid, long totalSize, String uuid, boolean isCatchPic, CloudRecordStorageType cloudType, int offset, String object, boolean autoDownloadNext) {
        this.mObjectName = object;
        this.mOffset = offset;
        this.mAutoDownloadNext = autoDownloadNext;
        this.mCloudType = cloudType;
        this.mIsCatchPic = isCatchPic;
        this.mUuid = uuid;
        this.mDeviceId = devid;
        this.mTotalSize = totalSize;
        this.mDownloadInfoBlockQueue = new LinkedBlockingQueue<>(20);
        setContinueDownloading(true);
    }

    public void startDownload() {
        LogUtil.e(TAG, "CloudRecordDownloadHelper(" + this + "): startDownload");
        // A fresh single-thread executor for each call. shutdown after execute lets the queued
        // task run to the end and then lets the thread exit. The whole download chain runs inside
        // that one task.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                if (tested) {
                    initTestOssClient();
                } else {
                    initOkHttpClient();
                }
            }
        });
        executor.shutdown();
    }

    public void stopDownload() {
        // The gap flag is cleared first. Clearing the continue flag makes the read loop return
        // after its current chunk. isStopped makes putData drop late results, and resume wakes a
        // paused loop so it can see the stop.
        setNotContinueFile(false);
        setContinueDownloading(false);
        isStopped = true;
        mDownloadInfoBlockQueue.clear();
        resume();

    }

    /**
     * Runs the download chain on the caller's thread and returns only when it ends. Forgetting the
     * last name skips the gap check against the previous object.
     */
    public void reStartDownload(){
        setNotContinueFile(false);
        mLastObjectName = null;
        setFirstFile(true);
        downloading();

    }

    /**
     * Bound to the main looper, so the timeout runs on the main thread; it only flips the volatile
     * flag, and the download thread acts on it at the next chunk boundary.
     */
    Handler mTolerateTimeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CATCH_PIC_TIME_OUT:
                    setContinueDownloading(false);
                    break;
            }
        }
    };

    boolean isStopped;


    /**
     * 按照Range方式下载
     */
    private void downloading() {

        // 1. 查询服务端Range
        boolean queryRangeRet = queryObjectUsableRange();
        // A failed range query or a failed download goes to retryDownload, which sleeps, counts
        // the attempt and re-enters this method, so each retry and each following file adds a
        // stack frame.
        if (queryRangeRet) {
            // 2.generate range
            Range range = new Range(mOffset, mUsableRange.getEnd());
            // 3.下载返回
            boolean downloadRet = downloadObjectWithRange(range);
            if (downloadRet) {
                // 4.再次查询可用范围
                boolean againQueryRangeRet = queryObjectUsableRange();
                // 5. 检查是否下载完成
                if (againQueryRangeRet) {
                    LogUtil.e("dwj-cloud-speedup", "确认检查下载单个文件大小完成");
                    boolean downloadOver = checkObjectDownloadOver();
                    if (downloadOver) {
                        LogUtil.e("dwj-cloud-speedup", "确认下载单个文件完成");
                        // Resets the offset, byte index, total size and retry count so the next
                        // object starts from byte 0 with a fresh retry budget.
                        clearDownloadCacheWhenOver();
                        if(mDownloadStateListener != null){
                            mDownloadStateListener.onDownloadSuccess(this.mObjectName);
                        }
                        if (mAutoDownloadNext) {
                            LogUtil.e("dwj-cloud-speedup", "确认下载单个文件完成,继续下载");
                            // Kept so preJudgeFileIsContinuity can compare sequence numbers of the
                            // old and new object.
                            mLastObjectName = mObjectName;
                            CloudDownloadInfo info = gainNextObject();
                            if (info != null) {
                                mObjectName = info.getDownLoadUrl();
                                mTotalSize = info.getTotalSize();
                                LogUtil.e("dwj-cloud-speedup", "继续播放,获取next播放信息," +
                                        "objectName = " + mObjectName + "; totalsize = " + mTotalSize + ";offset = " + mOffset);
                                if (mObjectName != null && isContinueDownloading()) {
                                    // Type 1 continues across a gap. A continuous next file starts
                                    // at 0, and a gap sets -1 so the start offset is read from the
                                    // new file's tail index. Type 0 instead stops at the first
                                    // gap.
                                    if(type == 1) {
                                        // 判断连续性，不连续时重新解析起始偏移
                                        if (preJudgeFileIsContinuity()) {
                                            mOffset = 0;
                                        } else {
                                            mOffset = -1;
                                        }
                                        downloading();
                                    }else{
                                        // 判断连续性
                                        if (preJudgeFileIsContinuity()) {
                                            downloading();
                                        } else {
                                            invokeDownloadOver();
                                        }
                                    }
                                } else {
                                    invokeDownloadOver();
                                }
                            } else {
                                LogUtil.e("dwj-cloud-speedup", "cloudinfo未null,结束下载");
                                invokeDownloadOver();
                            }

                        } else {
                            LogUtil.e("dwj-cloud-speedup", "确认下载单个文件完成,不继续下载,下载结束");
                            invokeDownloadOver();
                        }
                    } else {
                        LogUtil.e("dwj-cloud-speedup", "确认下载单个文件失败");
                        if (isContinueDownloading()) {
                            LogUtil.e("dwj-cloud-speedup", "确认下载单个文件失败,继续下载");
                            // Reaches here when the stream ended before the usable end;
                            // re-entering resumes from the advanced mOffset without counting a
                            // retry.
                            downloading();
                        } else {
                            LogUtil.e("dwj-cloud-speedup", "确认下载单个文件失败,下载结束");
                            invokeDownloadOver();
                        }
                    }
                } else {
                    LogUtil.e("dwj-cloud-speedup", "确认检查下载单个文件大小失败");
                    invokeDownloadOver();
                }
            } else {
                LogUtil.e("dwj-cloud-speedup", "重试下载1");
                retryDownload();
            }
        } else {
            LogUtil.e("dwj-cloud-speedup", "重试下载2");
            retryDownload();
        }
    }

    /**
     * True after a sequence gap between consecutive objects was found; stopDownload and
     * reStartDownload clear it.
     */
    public boolean isNotContinueFile() {
        return isNotContinueFile;
    }

    private void setNotContinueFile(boolean notContinueFile) {
        isNotContinueFile = notContinueFile;
    }

    private boolean preJudgeFileIsContinuity() {
        boolean isContinue = true;
        if (!TextUtils.isEmpty(mLastObjectName) || TextUtils.isEmpty(mObjectName)) {//非初始
            // Object names carry an 8-digit sequence number right after the last slash. Example:
            // last ".../00000041..." and current ".../00000042..." give 41 + 1 == 42, which is
            // continuous; ".../00000044..." would mark a gap. Both names are cut at the previous
            // object's prefix length, so they must share that directory, and the 8 characters must
            // be digits or parseInt throws.
            String prepath = mLastObjectName.substring(0, mLastObjectName.lastIndexOf("/") + 1);
            String lastName = mLastObjectName.substring(prepath.length(), prepath.length() + 8);
            String curtUrl = this.mObjectName;
            String curName = "";
            if (!TextUtils.isEmpty(curtUrl)) {
                curName = curtUrl.substring(prepath.length(), prepath.length() + 8);
            }
            if (!TextUtils.isEmpty(curName)) {
                int lastOfName = Integer.parseInt(lastName);
                int curtOfName = Integer.parseInt(curName);
                if (lastOfName + 1 != curtOfName) {
                    isContinue = false;
                    setNotContinueFile(true);
                }
            } else {
                // An empty next URL ends the stream here and reports no continuity.
                invokeDownloadOver();
                isContinue = false;
            }
        }
        return isContinue;
    }

    /**
     * 获取云录像url,首次缓存
     */
    private void getCloudRecordPlayInfo(String devid, long alarmtime,int channel) {
        LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. 准备获取播放信息");
        // For type 1, the first object comes only from the SignInfo and path given at
        // construction. The error is reported only when no object name was supplied some other
        // way.
        if (mSignInfo == null) {
            if (mDownloadErrorCallback != null && TextUtils.isEmpty(mObjectName)) {
                mDownloadErrorCallback.onDownloadError(new Exception("获取消息视频失败"));
            }

        } else {
            CloudDownloadInfo info = new CloudDownloadInfo();
            info.setTotalTime(mSignInfo.getTime_len());
            info.setTotalSize(mSignInfo.getSize());
            info.setDownLoadUrl(mDownloadPath);
            mObjectName = info.getDownLoadUrl();
            mTotalSize = info.getTotalSize();
        }
    }

    /**
     * 获取告警url,首次缓存
     */
    private void handleAlarmShortVideoData() {
        LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. 准备获取告警短视频播放信息");

        // The download thread waits on this latch until the token stream finishes or fails. Each
        // handler counts it down, so the poll below sees whatever was queued by then.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        CloudService.getService().getMsgSecurityTokens(10032,mDeviceId,mAlarmTime,2)
                .flatMap(new Func1<GetMsgSecurityTokensResult, Observable<MsgSecurityToken>>() {
                    @Override
                    public Observable<MsgSecurityToken> call(GetMsgSecurityTokensResult msgSecurityTokensResult) {
                        // Only the first token's first sign entry decides success; an empty list
                        // or a non-zero ret_code turns the whole result into an error.
                        List<SignInfo> signInfos = msgSecurityTokensResult.getMsgSecurityTokens().get(0).getSign_info();
                        if (signInfos==null||signInfos.size()==0||signInfos.get(0).getRet_code()!=0){
                            return  Observable.error(new Throwable("获取消息视频列表为空"));
                        }else{
                            return  Observable.from(msgSecurityTokensResult.getMsgSecurityTokens());
                        }
                    }
                })
                .subscribe(new Action1<MsgSecurityToken>() {
                    @Override
                    public void call(final MsgSecurityToken msgSecurityToken) {
                        // Each token overwrites mOffset, so the start offset of the first download
                        // comes from the last token emitted.
                        mOffset = msgSecurityToken.getOffset();
                        Observable
                                .from(msgSecurityToken.getSign_info())
                                .filter(new Func1<SignInfo, Boolean>() {
                                    @Override
                                    public Boolean call(SignInfo signInfo) {
                                        // Entries with a non-zero ret_code are skipped. The rest
                                        // become full URLs made of prefix, name, suffix and sign.
                                        return signInfo.getRet_code()==0;
                                    }
                                })
                                .flatMap(new Func1<SignInfo, Observable<CloudDownloadInfo>>() {
                                    @Override
                                    public Observable<CloudDownloadInfo> call(SignInfo signInfo) {
                                        CloudDownloadInfo downloadInfo = new CloudDownloadInfo();
                                        downloadInfo.setTotalTime(signInfo.getTime_len());
                                        downloadInfo.setTotalSize(signInfo.getSize());
                                        downloadInfo.setDownLoadUrl(msgSecurityToken.getUrl_prefix() + signInfo.getName() +
                                                msgSecurityToken.getUrl_suffix() + signInfo.getSign());
                                        return Observable.just(downloadInfo);
                                    }
                                })
                                .subscribe(new Subscriber<CloudDownloadInfo>() {
                                    @Override
                                    public void onCompleted() {
                                        // Read before countDown so the check reflects what this
                                        // stream queued, before the waiting thread polls the first
                                        // entry.
                                        boolean fileNull = mDownloadInfoBlockQueue.isEmpty();
                                        countDownLatch.countDown();
                                        if (mDownloadErrorCallback!=null && fileNull){
                                            mDownloadErrorCallback.onDownFileNull();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        countDownLatch.countDown();
                                    }

                                    @Override
                                    public void onNext(CloudDownloadInfo cloudDownloadInfo) {
                                        try {
                                            // Blocks while 20 entries wait. The remaining entries
                                            // are later taken one by one by gainNextObject.
                                            mDownloadInfoBlockQueue.put(cloudDownloadInfo);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        countDownLatch.countDown();
                        if (mDownloadErrorCallback != null) {
                            mDownloadErrorCallback.onDownloadError(new Exception(throwable.getMessage()));
                        }
                    }
                });
        try {
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. 获取告警短视频成功,准备下载");
        // The first queued URL becomes the current object; poll returns null without waiting if
        // nothing was queued, and the object name is then unchanged.
        CloudDownloadInfo downloadInfo = mDownloadInfoBlockQueue.poll();
        if (null != downloadInfo) {
            mObjectName = downloadInfo.getDownLoadUrl();//seq=0
            mTotalSize = downloadInfo.getTotalSize();
        }
    }

    /**
     * 下载监听器
     *
     * @param downloadDatasListener
     */
    public void setOnDownloadDatasListener(OnDownloadDatasListener downloadDatasListener) {
        this.mDownloadDatasListener = downloadDatasListener;
    }

    /**
     * 错误异常回调
     *
     * @param downloadErrorCallback
     */
    public void setOnDownloadErrorCallback(OnDownloadErrorCallback downloadErrorCallback) {
        this.mDownloadErrorCallback = downloadErrorCallback;
    }

    /**
     * 下载状态监听,下载成功后回调每个文件
     *
     * @param downloadStateListener
     */
    public void setOnDownloadStateListener(OnDownloadStateListener downloadStateListener) {
        this.mDownloadStateListener = downloadStateListener;
    }

    private void initOkHttpClient() {
        // The client is created once and reused on later runs. isStopped is cleared so putData
        // accepts entries again.
        if (mOkHttpClient == null) {
            mOkHttpClient = OkHttpClientFactory.createClient(OkHttpClientType.DEFAULT);
        }
        isStopped = false;
        if(type == 1) {
            getCloudRecordPlayInfo(mDeviceId, mAlarmTime,channel);
        }else{
            handleAlarmShortVideoData();
        }
        downloading();
    }


    private void initTestOssClient() {
    }

    /**
     * 同步查询object的可用范围,并解析音视频编码信息
     *
     * @return false 代表返回失败,可以启动重试机制
     */
    private boolean queryObjectUsableRange() {
        boolean queryRangeOk = false;
        // With no client or no object name this returns false, which sends downloading into
        // retryDownload.
        if (mOkHttpClient != null && !TextUtils.isEmpty(mObjectName)) {
            LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. 准备下载解析index");
            // 1. 指定范围
            mUsableRange = calculateUsableRange();
            if (mUsableRange == null) {
                queryRangeOk = false;
            } else {
                // 2. 发射
                CloudEncodeInfo encodeInfo = DeviceCloudEncodeCache.getInstance().getEncodeInfo(mDeviceId);
                // The tail index is fetched when no codecs are cached for this device, or when the
                // start offset is still unknown (-1), even if codecs are cached.
                if (encodeInfo == null || (mOffset == -1)) {
                    Range range = new Range(mUsableRange.getEnd(), mTotalSize);
                    Request request = new Request.Builder()
                            .url(mObjectName)
                            .addHeader("RANGE", "bytes=" + (range.getBegin() + 1) + "-" + (range.getEnd() - 1))
                            .build();
                    try {
                        Response response = mOkHttpClient.newCall(request).execute();
                        if (response.isSuccessful()) {
                            byte[] indexbyte = response.body().bytes();// 可用范围之后的尾部index数据
                            LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. 下载index成功,准备解析，totalsize = " + mTotalSize +
                                    ",range = " + range + ";bytesize = " + indexbyte.length);
                            // Fixed layout as read here: byte 1 is the audio codec, byte 2 the
                            // video codec, and bytes 24..27 a little-endian start offset. The body
                            // must hold at least 3 bytes, and 28 when the offset is parsed.
                            mAudioCodec = indexbyte[1];
                            mVideoCodec = indexbyte[2];
                            if (mOffset == -1){
                                mOffset = bytesToInt(indexbyte,24);
                            }
                            CloudEncodeInfo parsedEncodeInfo = new CloudEncodeInfo();
                            parsedEncodeInfo.setDevId(mDeviceId);
                            parsedEncodeInfo.setAudioCodec(mAudioCodec);
                            parsedEncodeInfo.setVideoCodec(mVideoCodec);
                            // The cache is keyed by device id, so later objects of the same device
                            // skip this request unless they need a start offset.
                            DeviceCloudEncodeCache.getInstance().updateEncodeInfo(mDeviceId, parsedEncodeInfo);
                            LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. " +
                                    "audiocodec = " + mAudioCodec + "; videocodec = " + mVideoCodec,"moffset = " + mOffset);
                        } else {
                            Log.e(TAG, "CloudRecordDownloadHelper(" + this + "): queryObjectUsableRange errorcode = " + response.code());
                            response.close();
                            return false;
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "CloudRecordDownloadHelper(" + this + "): " + e.getMessage());
                        e.printStackTrace();
                        return false;
                    }
                    LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..解析index成功");

                } else {
                    mAudioCodec = encodeInfo.getAudioCodec();
                    mVideoCodec = encodeInfo.getVideoCodec();
                    LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. 已经解析过音视频编码信息,使用缓存内容");
                }
                // Always true at this point, since a null range is handled above.
                queryRangeOk = mUsableRange == null ? false : true;
            }
        }
        return queryRangeOk;
    }

    /**
     * 将字节数组转换为int（小端序）
     * @param b 字节数组
     * @param offset　起始位置
     * @return 转换后的int值
     */
    private static int bytesToInt(byte[] b, int offset) {
        // Example: bytes 0x10 0x27 0x00 0x00 give 0x00002710 = 10000. Masking with 0xFF stops sign
        // extension of negative bytes.
        return (b[offset] & 0xFF) | ((b[offset+1] & 0xFF) << 8) | ((b[offset+2] & 0xFF) << 16) | ((b[offset+3] & 0xFF) << 24);
    }

    private Range calculateUsableRange() {
        Range range;
        // Below 2048 bytes a FILE_STORAGE object has no room for its tail, so null makes the range
        // query fail and triggers a retry.
        if (mCloudType == CloudRecordStorageType.FILE_STORAGE) {
            if (mTotalSize < FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE) {
                range = null;
            } else {
                // 截去尾部文件信息
                range = new Range(0, mTotalSize - FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE -
                        1);
            }
        } else {
            // Other storage types use the whole object: a 10000-byte object gives 0..9999.
            range = new Range(0, mTotalSize - 1);
        }

        return range;
    }

    private boolean isContinueDownloading() {
        return mContinueDownloading;
    }

    private void setContinueDownloading(boolean mContinueDownloading) {
        this.mContinueDownloading = mContinueDownloading;
    }

    /**
     * 按照range下载
     *
     * @param range 指定范围
     * @return false 代表未下载完,需要启动重试机制
     */
    private boolean downloadObjectWithRange(Range range) {
        LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..开始下载录像,range = " + range.toString());
        boolean downloadRet = false;
        LogUtil.e(TAG, "CloudRecordDownloadHelper(" + this + "): range :" + range);
        if (TextUtils.isEmpty(mObjectName)) {
            LogUtil.e("dwj-cloud-speedup", "CloudRecordDownloadHelper(" + this + "): downloading false mObjectName empty");
            downloadRet = false;
        } else {
            LogUtil.e(TAG, "CloudRecordDownloadHelper(" + this + "): downloading file = " + mObjectName);
            if (range == null) {
                // downloading never passes null, since it always builds the range from mOffset and
                // the usable end.
                range = new Range(0, -1);
            }
            Request request = new Request.Builder()
                    .url(mObjectName)
                    .addHeader("RANGE", "bytes=" + range.getBegin() + "-" + range.getEnd())
                    .build();
            InputStream inputStream = null;
            if (mIsCatchPic) {
                // Posted on every call, including retries; invokeDownloadOver removes a pending
                // one when the chain ends.
                mTolerateTimeHandler.sendEmptyMessageDelayed(MSG_CATCH_PIC_TIME_OUT, MAX_CATCH_PIC_TOLERATE_TIME);
            }
            // Example: begin 3000 sets the index to 2999; after 4952 bytes it reaches 7951, the
            // usable end, and the object counts as complete.
            mDownloadedIndex = range.getBegin() - 1;
            try {
                Response response = mOkHttpClient.newCall(request).execute();
                int resultCode = response.code();
                // A failed status reads nothing. The check below then usually finds the object unfinished
                // and returns false, which leads to a retry.
                if (!response.isSuccessful()) {
                    LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..下载http失败,response code = " + response.code());
                    response.close();
                } else {
                    LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..开始下载录像,response code = " + response.code());
                    inputStream = response.body().byteStream();
                    byte[] buffer = new byte[16384];
                    int len = 0;
                    while ((len = inputStream.read(buffer)) != -1) {
                        // Pausing is checked once per 16 KB read, so pause takes effect only at
                        // the next chunk boundary. The while loop re-checks the flag after each
                        // wake-up.
                        synchronized (mPauseLock) {
                            while (isPausing()) {
                                LogUtil.e(TAG, "downloading inputStream pause");
                                try {
                                    mPauseLock.wait();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        mDownloadedIndex += len;
                        mOffset += len;
                        mTotalDownloadSize += len;
                        // 被动检查下载完成是否
                        if (checkObjectDownloadOver()) {
                            if (mDownloadDatasListener != null) {
                                boolean isLastPacket;
                                boolean isLastFile;
                                if (mCloudType == CloudRecordStorageType.FILE_STORAGE) {
                                    isLastPacket = true;
                                    isLastFile = false;
                                } else if (mCloudType == CloudRecordStorageType.STREAM_STORAGE) {
                                    isLastPacket = false;
                                    isLastFile = false;
                                }
                                else {
                                    isLastPacket = false;
                                    isLastFile = false;
                                }
                                // The same buffer is reused for the next read, so the listener
                                // must copy or consume the first len bytes before returning.
                                mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec,
                                        mAudioCodec, buffer, len, isLastPacket, isLastFile);
                            }
                        } else {
                            if (mDownloadDatasListener != null) {
                                mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec,
                                        mAudioCodec, buffer, len, false, false);
                            }
                        }
                        // 如果主动中断下载
                        if (!isContinueDownloading()) {
                            LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中.. false");
                            return false;
                        }
                    }
                    LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..下载录像成功");
                }

                // Judges completion from the byte index alone, so a body that ended early yields
                // false and downloading retries from the advanced offset.
                if (checkObjectDownloadOver()) {
                    downloadRet = true;
                    LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..下载录像成功,下载完整");
                } else {
                    LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..下载录像成功,下载不完整");
                }
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.e("dwj-cloud-speedup", "云录像播放下载器中..下载录像成功,下载失败,msg = " + e.getMessage());
                LogUtil.e(TAG, "downloading false = " + e.getMessage());
                // Every I/O failure is reported, even those that a following retry recovers from.
                if (mDownloadErrorCallback != null) {
                    mDownloadErrorCallback.onDownloadError(e);
                }
                downloadRet = false;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return downloadRet;
    }

    /**
     * 将字节数组前length个字节转换为十六进制字符串
     *
     * @return src为空时返回null
     */
    public static String bytesToHexString(byte[] src, int length) {
        if (src == null || src.length <= 0) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // length must not exceed src.length or indexing throws. Example: {0x0A, 0xFF} with length
        // 2 gives "0aff"; single-digit values get a leading zero.
        for (int i = 0; i < length; i++) {
            String hv = Integer.toHexString(src[i] & 0xFF);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 根据记下下载量与总量判断
     * 如果是抓图,下载量达到2M也视为完成
     *
     * @return true 代表下载完成
     */
    private boolean checkObjectDownloadOver() {
        boolean ret = false;
        if (mUsableRange != null) {
            if (mIsCatchPic) {
                // Catch-picture mode also stops after 2 MiB (2097152 bytes) in total for the
                // current object, so a picture can be taken without fetching the whole file.
                if (mDownloadedIndex >= mUsableRange.getEnd() || mTotalDownloadSize >= DEFAULT_CATCH_PICTURE_SIZE) {
                    ret = true;
                }
            } else {
                if (mDownloadedIndex >= mUsableRange.getEnd()) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    private CloudDownloadInfo gainNextObject() {
        // 按文件名序号依次递增获取下一个文件
        if(type == 1) {
            // Example: ".../00000041..." gives 41, incremented to 42 and padded to "00000042";
            // values of 1000 and above go through %08d, so every result is 8 digits.
            String prepath = mObjectName.substring(0, mObjectName.lastIndexOf("/") + 1);
            String lastName = mObjectName.substring(prepath.length(), prepath.length() + 8);
            int lastOfName = Integer.parseInt(lastName);
            lastOfName++;
            if (lastOfName < 10) {
                lastName = "0000000" + lastOfName;
            } else if (lastOfName < 100) {
                lastName = "000000" + lastOfName;
            } else if (lastOfName < 1000) {
                lastName = "00000" + lastOfName;
            } else {
                lastName = String.format(Locale.US, "%08d", lastOfName);
            }

            // A network request is made only when nothing is queued; type 0 entries are queued in
            // advance by handleAlarmShortVideoData.
            if (mDownloadInfoBlockQueue.isEmpty()) {
                ArrayList<String> items = new ArrayList<>();
                items.add(lastName);
                GetCloudSecurityTokensRequest.Request request = new GetCloudSecurityTokensRequest.Request();
                request.setChan_no(channel);
                request.setDevice_id(mDeviceId);
                // The prefix runs from the first occurrence of the device id in the path; the path
                // must contain the id, or substring is given -1 and throws.
                String preffix = prepath.substring(prepath.indexOf(mDeviceId));
                request.setPrefix(preffix);
                request.setItems(items);
                final CountDownLatch countDownLatch = new CountDownLatch(1);
                CloudService.getService().getCloudSecurityTokens(101, request)
                        .flatMap(new Func1<GetCloudSecurityTokensResult, Observable<CloudSecurityToken>>() {
                            @Override
                            public Observable<CloudSecurityToken> call(GetCloudSecurityTokensResult cloudSecurityTokensResult) {
                                return Observable.from(cloudSecurityTokensResult.getCloudSecurityTokens());
                            }
                        })
                        .flatMap(new Func1<CloudSecurityToken, Observable<CloudDownloadInfo>>() {
                            @Override
                            public Observable<CloudDownloadInfo> call(CloudSecurityToken cloudSecurityToken) {
                                // Only the first sign entry is used. A non-zero ret_code emits an
                                // error, which releases the latch with nothing queued, so the poll
                                // below returns null and the chain ends.
                                SignInfo signInfo = cloudSecurityToken.getSign_info().get(0);
                                Observable<CloudDownloadInfo> createObservable;
                                if (signInfo.getRet_code() != 0) {
                                    createObservable = Observable.error(new Exception("播放结束"));
                                } else {
                                    CloudDownloadInfo cloudDownloadInfo = new CloudDownloadInfo();
                                    cloudDownloadInfo.setTotalTime(signInfo.getTime_len());
                                    cloudDownloadInfo.setTotalSize(signInfo.getSize());
                                    cloudDownloadInfo.setDownLoadUrl(
                                            cloudSecurityToken.getUrl_prefix() + signInfo.getName() + cloudSecurityToken.getUrl_suffix() +
                                                    signInfo.getSign());
                                    createObservable = Observable.just(cloudDownloadInfo);
                                }
                                return createObservable;
                            }
                        })
                        .subscribe(new Subscriber<CloudDownloadInfo>() {
                            @Override
                            public void onCompleted() {
                                countDownLatch.countDown();
                            }

                            @Override
                            public void onError(Throwable e) {
                                countDownLatch.countDown();
                            }

                            @Override
                            public void onNext(CloudDownloadInfo cloudDownloadInfo) {
                                putData(cloudDownloadInfo);
                            }
                        });
                try {
                    // Blocks the download thread until the token request completes or fails.
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (type == 0) {
            // poll returns null at once when the queue is empty; downloading treats null as the
            // end of the recording.
            return mDownloadInfoBlockQueue.poll();//没有数据时，返回空，不阻塞
        } else {
            return mDownloadInfoBlockQueue.poll();//没有数据时，返回空，不阻塞
        }
    }

    public void putData(CloudDownloadInfo cloudDownloadInfo) {
        try {
            // Duplicates are judged by CloudDownloadInfo.equals. After stopDownload nothing is
            // added, so late results cannot refill the cleared queue.
            if (!mDownloadInfoBlockQueue.contains(cloudDownloadInfo)){
                if (!isStopped)
                    mDownloadInfoBlockQueue.put(cloudDownloadInfo);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    private void invokeDownloadOver() {
        LogUtil.e(TAG, "CloudRecordDownloadHelper(" + this + "): invokeDownloadOver");
        if (mTolerateTimeHandler != null) {
            // Cancels a pending catch-picture timeout so it cannot clear the continue flag of a
            // later run.
            mTolerateTimeHandler.removeMessages(MSG_CATCH_PIC_TIME_OUT);
        }
        if (mDownloadDatasListener != null) {
            // A one-byte buffer with isLastFile true is the end-of-stream signal to the listener;
            // its content is a single zero byte.
            byte[] buf = new byte[1];
            mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec,
                    mAudioCodec, buf, buf.length, false, true);
        }
    }

    /**
     * 下载监听器
     */
    public interface OnDownloadDatasListener {
        /**
         * @param uuid        标识操作
         * @param objectName  标识
         * @param videoCodec
         * @param audioCodec
         * @param buffer      具体下载数据
         * @param limit       buffer的size
         * @param isLastPacket
         * @param isLastFile
         */
        void onDownloadDatasCallback(String uuid, String objectName, int videoCodec,
                                     int audioCodec, byte[] buffer,
                                     int limit, boolean isLastPacket, boolean isLastFile);
    }

    /**
     * 下载监听器
     */
    public interface OnDownloadErrorCallback {
        /**
         * 无法继续下载
         *
         * @param e
         */
        void onDownloadError(Exception e);

        /**
         * Called when the alarm clip lookup finishes without queuing any downloadable file.
         */
        void onDownFileNull();
    }

    /**
     * 下载成功监听，给下载控件回调每个文件的下载状态
     */
    public interface OnDownloadStateListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(String objectName);
    }

    private void retryDownload() {
        // Once downloading was stopped, no retry happens and the chain ends at once.
        if (isContinueDownloading()) {
            if (mRetryDownloadTimes <= MAX_RETRY_DOWNLOAD_TIMES) {
                try {
                    // Waits 500 ms between attempts. Each retry resumes from mOffset, which
                    // already counts the bytes delivered before the failure.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mRetryDownloadTimes++;
                downloading();
            } else {
                mRetryDownloadTimes = 0;
                // After the fourth failed retry the counter is reset, further downloads are
                // blocked, and the listener gets the end-of-stream signal.
                setContinueDownloading(false);
                invokeDownloadOver();
            }
        } else {
            invokeDownloadOver();
        }
    }

    private void clearDownloadCacheWhenOver() {
        mRetryDownloadTimes = 0;
        mOffset = 0;
        mDownloadedIndex = -1;
        mTotalDownloadSize = 0;
    }

    public void pause() {
        // Only raises the flag; the read loop blocks inside its next chunk iteration, while a
        // request already waiting on the network is not interrupted.
        isPausing = true;
    }

    public void resume() {
        // The flag is cleared before notifyAll, so a loop that wakes up sees false and leaves its
        // wait loop.
        isPausing = false;
        synchronized (mPauseLock) {
            mPauseLock.notifyAll();
        }
    }

    private boolean isPausing() {
        return isPausing;
    }
}
