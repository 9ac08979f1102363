/*
 * Picks, registers and serves this device's push channels. installPush gathers what the device
 * supports through getSupportedPlatform, which blocks in checkHw on the Huawei client. It asks
 * PushStatusService to choose, trims the answer with filterPushPlatform, and registers the result
 * through a PushDog whose watcher receives every platform's intents. The watcher routes by the
 * "push_platform" and "method" extras: token intents go to the register-result handlers, which
 * report tokens with reportPushMetaData, and received messages pass through handleNewMsg to a
 * per-platform handler that writes PushMsgTAG rows and sends local broadcasts. Static state
 * outlives each call: checkHw sets mHuaweiApiClient and hw_supported, and lastMsgId holds the id
 * of the last message handleNewMsg accepted.
 */
package com.velravik.push.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.velravik.push.Push;
import com.velravik.push.PushDog;
import com.velravik.push.PushPlatform;
import com.velravik.push.listener.PushWatcher;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.util.DbUtils;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.push.PushChanel;
import com.velravik.sdk.platform.constant.push.PushPipe;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.entity.v5.PushPlatformInfo;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgHandleStatus;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.request.push.ReportPushReceivedRequest.PushMsgTAG;
import com.velravik.sdk.platform.result.push.ReportPushMetaDataResult;
import com.velravik.sdk.platform.result.push.ReportPushReceivedResult;
import com.velravik.sdk.platform.result.push.SelectPushPlatformResult;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.sdk.utils.GsonImpl;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.MetaDataUtil;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.hwid.HuaweiId;
import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PushUtils {
    /**
     * Built by checkHw and set back to null when its connection fails. getPushDogBuilder asks for
     * a Huawei token only while this is non-null, so checkHw has to run before the builder is
     * made.
     */
    private static HuaweiApiClient mHuaweiApiClient;
    /**
     * Within this class it is read only for the log line in filterPushPlatform; it does not change
     * which platform is chosen.
     */
    private static boolean isOverSea = false;
    /**
     * getSupportedPlatform does not read this field; it takes the Play services flag as a
     * parameter instead.
     */
    private static boolean isSupportGoogleServices = false;


    public static boolean isIsSupportGoogleServices() {
        return isSupportGoogleServices;
    }

    public static void setIsSupportGoogleServices(boolean isSupportGoogleServices) {
        PushUtils.isSupportGoogleServices = isSupportGoogleServices;
    }

    /**
     * Builds the platforms this device offers to the server. Velravik and XiaoMi are always listed,
     * FCM only when Play services are available, and Huawei only when checkHw connects. Blocks for
     * as long as checkHw does.
     */
    public static List<Integer> getSupportedPlatform(Context ctx,boolean isGooglePlayServiceAvailiable){
        // The order here is the order the server receives: Velravik first, then FCM if present,
        // then XiaoMi, then Huawei if present.
        List<Integer> p = new ArrayList<>();
        p.add(PushPlatform.Velravik.value());
        if(isGooglePlayServiceAvailiable) {
            LogUtil.d("dog","supported google service");
            p.add(PushPlatform.FCM.value());
        }
        p.add(PushPlatform.XiaoMi.value());

        // This can wait up to ten seconds on the latch in checkHw, which is why installPush calls
        // it from inside a map step that runs on a new-thread scheduler.
        checkHw(ctx);
        // Read right after checkHw returns. If the latch timed out before any callback ran, this
        // still holds the value from an earlier call, or false if no callback has ever run.
        if(hw_supported)
            p.add(PushPlatform.Huawei.value());


        return p;
    }
    public static boolean isIsOverSea() {
        return isOverSea;
    }

    public static void setIsOverSea(boolean isOverSea) {
        PushUtils.isOverSea = isOverSea;
    }

    /**
     * Reduces the server's list to one preferred platform plus Velravik. FCM wins whenever the
     * server offered it. Otherwise the device brand picks XiaoMi or Huawei, falling back to Velravik
     * when the server didn't offer that platform. Example: a HONOR phone with [Velravik, XiaoMi]
     * gives [Velravik].
     */
    public static List<Integer> filterPushPlatform(Context ctx,List<Integer> supportPlatform){
        LogUtil.d("dog", "isIsOverSea==" + isIsOverSea());

        List<Integer> p = new ArrayList<>();

        // Brands are compared case-insensitively, so a brand reported as "xiaomi" or "honor" still
        // matches its branch below.
        String phoneType = Build.BRAND;
        // Example: a Xiaomi phone with [Velravik, FCM, XiaoMi] from the server takes this branch
        // and ends as [FCM, Velravik]; the brand is never looked at.
        if (supportPlatform.contains(PushPlatform.FCM.value())){
            p.add(PushPlatform.FCM.value());
        }else if ("Xiaomi".equalsIgnoreCase(phoneType)) {
            // The conditional picks the platform's own channel when the server offered it and
            // otherwise Velravik, so exactly one entry is added in every branch.
            p.add(supportPlatform.contains(PushPlatform.XiaoMi.value())?PushPlatform.XiaoMi.value():PushPlatform.Velravik.value());
        } else if ("HUAWEI".equalsIgnoreCase(phoneType) || "HONOR".equalsIgnoreCase(phoneType)){
            p.add(supportPlatform.contains(PushPlatform.Huawei.value())?PushPlatform.Huawei.value():PushPlatform.Velravik.value());
        }else{
            //其他手机，直接使用小米推送
            p.add(supportPlatform.contains(PushPlatform.XiaoMi.value())?PushPlatform.XiaoMi.value():PushPlatform.Velravik.value());
        }

        //最后都保留云之家
        if (!p.contains(PushPlatform.Velravik.value())){
            // Skipped when Velravik was already picked as the fallback, so the result never holds
            // Velravik twice. Example: a Xiaomi phone given [Velravik] yields [Velravik], one
            // entry rather than two.
            p.add(PushPlatform.Velravik.value());
        }
        for (Integer platform : p) {
            LogUtil.d("dog","filterPushPlatform=" + platform);
        }
        return p;
    }


    /**
     * Written from the Huawei client's callbacks and read by the thread that called checkHw, so it
     * is volatile to make the callback's write visible to that reader.
     */
    static volatile boolean hw_supported;
    public static void checkHw(Context context){
        // Connecting with the default sign-in options and base scope is the test for Huawei
        // support: a successful connection counts as supported and a failed one as not.
        HuaweiIdSignInOptions getIdOptions = new HuaweiIdSignInOptions.Builder(HuaweiIdSignInOptions.DEFAULT_SIGN_IN).build();
        Log.e("huaweipush","checkHw,thread = " + Thread.currentThread().getName());
        // A count of one, released by onConnected or onConnectionFailed, whichever runs first;
        // onConnectionSuspended sets the flag but does not release it.
        final CountDownLatch latch = new CountDownLatch(1);
        // Each call replaces the shared client, so the client that getPushDogBuilder later uses is
        // the one from the most recent checkHw.
        mHuaweiApiClient = new HuaweiApiClient.Builder(context)
                .addApi(HuaweiId.SIGN_IN_API, getIdOptions)
                .addScope(HuaweiId.HUAEWEIID_BASE_SCOPE)
                .addConnectionCallbacks(new HuaweiApiClient.ConnectionCallbacks() {

                    @Override
                    public void onConnected() {
                        // The flag is set before countDown, so the waiting thread sees true as
                        // soon as await returns.
                        hw_supported =  true;
                        latch.countDown();
                        Log.e("huaweipush","onConnected");
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        hw_supported =  true;
                    }
                })
                .addOnConnectionFailedListener(new HuaweiApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        // Cleared before countDown for the same reason, so a failure is seen as
                        // unsupported once checkHw returns.
                        hw_supported =  false;
                        // With the client null, getPushDogBuilder still adds a Huawei push entry
                        // but makes no token request.
                        mHuaweiApiClient = null;
                        latch.countDown();

                        Log.e("huaweipush", "onConnectionFailed = " + connectionResult.getErrorCode() + "; " + connectionResult.toString());

                    }
                })
                .build();

        // connect returns at once; the outcome arrives later through the callbacks above, which is
        // why the latch is needed.
        mHuaweiApiClient.connect();
        Log.e("huaweipush", "checkHw, mHuaweiApiClient.connect() end");
        try {
            // The boolean result of await is not checked, so a timeout and a callback look the
            // same to the caller, which then reads hw_supported.
            latch.await(10,TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.e("huaweipush","checkHw end");
    }


    /**
     * Same as the four-argument form with no callback, so the caller gets no success or failure
     * signal.
     */
    public static void installPush(Context ctx,String location,boolean isGooglePlayServiceAvailiable){
        installPush(ctx,location,isGooglePlayServiceAvailiable,null);
    }
    /**
     * Runs asynchronously: detection and the server request start on a new thread, and
     * registration happens in onNext on whatever thread PushStatusService emits on. The callback
     * methods run on that thread too.
     */
    public static void installPush(Context ctx,String location,boolean isGooglePlayServiceAvailiable,final InstallCallback callback){

        //检测选择push渠道
        Observable.just(null).map(new Func1<Object, Object>() {
            @Override
            public Object call(Object o) {
                // ctx and the Play services flag are used inside the anonymous class, so they must
                // be effectively final.
                List<Integer> supportedPlatform = getSupportedPlatform(ctx,isGooglePlayServiceAvailiable);

                // Sends the supported list together with the brand and location;
                // selectPushPlatform's answer, not the supported list, decides what is registered.
                PushStatusService.getInstance().selectPushPlatform(0, PushChanel.PUSH_NEW_VERSION.getChanel(), Build.BRAND, location, supportedPlatform).subscribe(new Subscriber<SelectPushPlatformResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A server error is the only path that reports failure to the callback.
                        if(callback!=null)
                            callback.onInstallFailure();
                    }

                    @Override
                    public void onNext(SelectPushPlatformResult selectPushPlatformResult) {
                        //注册选择的推送渠道
                        int[] platforms = selectPushPlatformResult.getPlatform();
                        LogUtil.d("dog","SelectPushPlatformResult" + Arrays.toString(platforms));
                        // The server's choice is filtered again on the device, so the registered
                        // set is at most one platform plus Velravik.
                        int[] finalPlatform  = getFinalPlatforms(ctx, platforms);
                        LogUtil.d("dog","finalPlatform" + Arrays.toString(finalPlatform));
                        // The builder gets one Push per final platform, buildPushDog then attaches
                        // the watcher, and only after that does register start the platforms, so
                        // intents from registration already reach the watcher.
                        PushDog.Builder pushDogBuilder = getPushDogBuilder(ctx, finalPlatform);
                        PushDog dog = buildPushDog(pushDogBuilder);
                        dog.register();
                        // Success is signalled once register has been called, not when any
                        // platform confirms a token.
                        if(callback!=null)
                            callback.onInstallSuccess();
                    }
                });
                return null;
            }
        }).subscribeOn(Schedulers.newThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * Converts to a list for filterPushPlatform and back to an array, keeping its order. An empty
     * input yields just Velravik.
     */
    public static int[] getFinalPlatforms(Context ctx, int[] platforms) {
        // Boxes the ints one by one because filterPushPlatform works on a List of Integer.
        List<Integer> asList = new ArrayList<>();
        for (int i : platforms) {
            asList.add(i);
        }
        List<Integer> filterPlatform = filterPushPlatform(ctx,asList);
        // Unboxes back in the filtered list's order, so Velravik, when added by the filter, stays
        // last.
        int[] finalPlatform = new int[filterPlatform.size()];
        for (int i = 0; i < filterPlatform.size(); i++) {
            finalPlatform[i] = filterPlatform.get(i);
        }
        return finalPlatform;
    }

    @NonNull
    public static PushDog.Builder getPushDogBuilder(Context ctx, int[] platforms) {
        // One builder collects a Push entry for every platform in the array; nothing is skipped,
        // whatever the value.
        PushDog.Builder builder = new PushDog.Builder(ctx);
        for (int i:platforms) {
            // Each int is mapped back to its enum constant; the branches below compare that
            // constant by identity.
            PushPlatform platform = PushPlatform.getPlatform(i);
            if(platform == PushPlatform.XiaoMi){
                // The XiaoMi app id and key come from the metadata of the context held by the
                // Velravik builder, not from ctx.
                Context context = Velravik.get().getBuilder().getContext();
                builder.push(new Push.Builder()
                        .platform(PushPlatform.XiaoMi)
                        .appId(MetaDataUtil.getXmAppID(context))
                        .key(MetaDataUtil.getXmAppKey(context))
                        .build());
                LogUtil.d("dog","XmAppID :" + MetaDataUtil.getXmAppID(context));
                // Only whether the key is empty is logged, never the key itself.
                LogUtil.d("dog","XmAppKey set :" + !TextUtils.isEmpty(MetaDataUtil.getXmAppKey(context)));
            }else if (platform == PushPlatform.Huawei) {
                if(mHuaweiApiClient != null) {
                    // The result callback does nothing with the token; within this class Huawei
                    // tokens are reported from handleHwRegisterResult, which reads the "token"
                    // extra of an onToken intent.
                    PendingResult<TokenResult> pendingResult = HuaweiPush.HuaweiPushApi.getToken(mHuaweiApiClient);
                    pendingResult.setResultCallback(new ResultCallback<TokenResult>() {
                        @Override
                        public void onResult(TokenResult result) {
                        }
                    });
                }
                builder.push(new Push.Builder().platform(PushPlatform.Huawei).build());
            } else {
                // Velravik and FCM entries are built from the platform alone, with no app id or
                // key.
                builder.push(new Push.Builder().platform(platform).build());
            }
        }
        return builder;
    }


    public static PushDog buildPushDog(PushDog.Builder builder) {

        // One watcher serves every platform. It reads "push_platform" and compares it with ==
        // against the enum constants, which works because enum constants are singletons, then
        // branches on the "method" string.
        builder.watcher(new PushWatcher() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getSerializableExtra("push_platform") == PushPlatform.XiaoMi){
                    if (Utils.isEquals("onReceiveRegisterResult", intent.getStringExtra("method"))){
                        // Register results skip handleNewMsg, so they are never checked against
                        // lastMsgId.
                        handleXmRegisterResult(intent);
                    }else if(Utils.isEquals("onReceivePassThroughMessage", intent.getStringExtra("method"))){
                        // Pass-through messages go through handleNewMsg, so a repeat of the
                        // previous id is dropped before any handler runs.
                        PushUtils.handleNewMsg(context,intent);
                    }else if(Utils.isEquals("onNotificationMessageClicked", intent.getStringExtra("method"))){
                        LogUtil.d("dog","onNotificationMessageClicked callback");
                        // Clicks bypass handleNewMsg and its duplicate check, so clicking a
                        // message whose id was just received is still forwarded.
                        notifyXmMsgClick(context, intent);
                    }
                }else if (intent.getSerializableExtra("push_platform") == PushPlatform.Velravik){
                    LogUtil.d("dog","buildPushDog push_platform = Velravik");
                    handleNewMsg(context,intent);
                }else if (intent.getSerializableExtra("push_platform") == PushPlatform.Huawei){
                    LogUtil.d("dog","HW method==" + intent.getStringExtra("method"));
                    // onToken carries the registration token; onPushMsg and
                    // onReceivePassThroughMessage are both treated as incoming messages, and
                    // onEvent as a notification click.
                    if (Utils.isEquals("onToken", intent.getStringExtra("method"))) {
                        handleHwRegisterResult(intent);
                    } else if(Utils.isEquals("onPushMsg", intent.getStringExtra("method"))) {
                        PushUtils.handleNewMsg(context,intent);
                    } else if(Utils.isEquals("onEvent", intent.getStringExtra("method"))) {
                        notifyHwMsgClick(context, intent);
                    } else if(Utils.isEquals("onReceivePassThroughMessage", intent.getStringExtra("method"))) {
                        PushUtils.handleNewMsg(context,intent);
                    }
                }else if (intent.getSerializableExtra("push_platform") == PushPlatform.FCM){
                    // FCM intents have no method check; every FCM intent is treated as a new
                    // message.
                    handleNewMsg(context,intent);
                }
            }

        });

        return builder.build();
    }

    /**
     * The token is the first command argument. It is reported only when the command is "register"
     * and the result code is 0; any other command just logs the message's reason.
     */
    public static void handleXmRegisterResult(Intent intent) {
        MiPushCommandMessage message = (MiPushCommandMessage) intent.getSerializableExtra("msg");
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or empty argument list gives a null token, which is still passed to
        // reportPushMetaData on success.
        final String token = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                log = "register_success\t token:" + token;
                reportPushMetaData(PushChanel.XIAOMI.getChanel(),token, PushPipe.NOTIFY_PIPE);
            } else {
                log = "register_fail";
            }
        } else {
            log = message.getReason();
        }
        LogUtil.d("onReceiveRegisterResult", log);

    }

    public static void handleHwRegisterResult(Intent intent) {
        // A null or empty token is not reported.
        String token = intent.getStringExtra("token");
        if(!TextUtils.isEmpty(token))
            reportPushMetaData(PushChanel.HUAWEI.getChanel(),token, PushPipe.NOTIFY_PIPE);
    }





    /**
     * A cheap in-memory check against only the previous accepted id. Repeats that are not back to
     * back are caught later by the PushMsgTAG lookups in the per-platform handlers.
     */
    private static void handleNewMsg(Context context,Intent intent){
        final String currentMsgID = getMsgId(intent);
        // currentMsgID is never null here because getMsgId returns "" in place of a missing
        // id.
        LogUtil.d("dog", "handleNewMsg lastMsgId="+lastMsgId+";currentMsgId="+currentMsgID + ";isSameMsg="+(lastMsgId.equalsIgnoreCase(currentMsgID)) +";platform=" + intent.getSerializableExtra("push_platform"));
        // Example: ids "a", "A", "b" in turn give "a" handled, "A" dropped because the comparison
        // ignores case, and "b" handled. Since lastMsgId starts as "", a first message whose id
        // resolves to "" is dropped too.
        if (lastMsgId != null && !lastMsgId.equalsIgnoreCase(currentMsgID)){  //如果和上一条相同ID就不处理
            // Updated before dispatch, so the id counts as seen even if the handler below throws.
            lastMsgId = currentMsgID;
            LogUtil.d("dog", "handleNewMsg start handle msg--");


            // XiaoMi and Huawei payloads differ in shape, so each has its own parser; Velravik and
            // FCM share one because both carry serialized objects under EXTRA_MSG.
            if(intent.getSerializableExtra("push_platform") == PushPlatform.Velravik
                    || intent.getSerializableExtra("push_platform") == PushPlatform.FCM){
                handleVelravikAndFCMMsg(context,intent);
            }else if(intent.getSerializableExtra("push_platform") == PushPlatform.XiaoMi){
                handleXmMsg(context,intent);
            }else if(intent.getSerializableExtra("push_platform") == PushPlatform.Huawei){
                handleHwMsg(context,intent);
            }
        }
    }

    /**
     * A single field shared by all platforms, so the same id arriving back to back over two
     * channels is handled once here.
     */
    private static String lastMsgId = "";

    /**
     * Pulls the message id from the layout each platform uses: a serialized PushMsg or
     * SdkBaseSysMsg under EXTRA_MSG for Velravik and FCM, the "msg_id" key of the JSON content for
     * XiaoMi, and "msg_id" of the JSON in the "bundle" extra for Huawei. Returns "" when the extra
     * is absent or the JSON lacks the key.
     */
    private static String getMsgId(Intent msgIntent) {
        String msgID = "";
        if(msgIntent.getSerializableExtra("push_platform") == PushPlatform.Velravik
                || msgIntent.getSerializableExtra("push_platform") == PushPlatform.FCM){
            // For Velravik and FCM, an action other than the alarm or system action leaves the id as
            // "", and handleNewMsg then drops the message as a repeat of "".
            if (INTENT_ACTION_ALARM_MSG.equals(msgIntent.getAction())){
                PushMsg msg = (PushMsg) msgIntent.getSerializableExtra(EXTRA_MSG);
                if (msg == null){
                    msgID = "";
                }else {
                    msgID = msg.getMsgId();
                }
            }else if (INTENT_ACTION_SYS_MSG.equals(msgIntent.getAction())){
                SdkBaseSysMsg msg = (SdkBaseSysMsg) msgIntent.getSerializableExtra(EXTRA_MSG);
                if (msg == null){
                    msgID = "";
                }else {
                    msgID = msg.msgId;
                }
            }
        }else if (msgIntent.getSerializableExtra("push_platform") == PushPlatform.XiaoMi){
            // The content is parsed with Gson into a Map; a missing "msg_id" gives null, which the
            // return below turns into "".
            MiPushMessage msg = (MiPushMessage) msgIntent.getSerializableExtra("msg");
            Map map = GsonImpl.get().toObject(msg.getContent(), Map.class);
            msgID =  (String) map.get("msg_id");
        }else if (msgIntent.getSerializableExtra("push_platform") == PushPlatform.Huawei){
            String msg = msgIntent.getStringExtra("bundle");
            if(TextUtils.isEmpty(msg)){
                msgID = "";
            }else {
                try {
                    JSONObject msgJson = new JSONObject(msg);
                    // getString throws when the key is missing; the catch leaves msgID as "", and
                    // the message is then compared with lastMsgId as "".
                    msgID = msgJson.getString("msg_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Guarantees a non-null result even when a serialized message or a Gson map holds a null
        // id.
        return msgID == null ? "" : msgID;
    }

    /**
     * The "bundle" extra is a JSON object whose "msg_type" picks the branch: 0 builds a PushMsg
     * alarm and 1 builds a share system message. Any other type does nothing, and a missing or
     * ill-typed field ends the method in the JSONException catch.
     */
    private static void handleHwMsg(Context context, Intent intent) {
        String msg = intent.getStringExtra("bundle");
        if(TextUtils.isEmpty(msg)){
            return;
        }

        try {
            JSONObject msgJson = new JSONObject(msg);
            DbUtils dbUtils = DbUtils.create(context);
            // getInt throws when "msg_type" is absent, so such a bundle ends up in the catch at
            // the bottom without any tag or report.
            int msg_type = msgJson.getInt("msg_type");
            if (msg_type == 0){//告警消息
                PushMsg pushMsg = new PushMsg();
                pushMsg.setCreateTime(msgJson.getLong("create_time"));
                pushMsg.setPushId(msgJson.getString("receiver_id"));
                pushMsg.setMsgId(msgJson.getString("msg_id"));
                JSONObject msg_body = msgJson.getJSONObject("msg_body");
                pushMsg.setAlarmDeviceId(msg_body.getString("alert_device_id"));
                pushMsg.setDeviceId(msg_body.getString("alert_device_id"));
                pushMsg.setMsgType(PushMsgType.getMsgType(msg_body.getInt("alert_type")));

                // The tag stores the message id, the cached user's id, the constant 2, the Huawei
                // platform value and the device id; the duplicate checks match on its msg_id and
                // received_platform.
                final PushMsgTAG pushMsgTAG = new PushMsgTAG(pushMsg.getMsgId(), UserCache.getCache().getUser().getUserId(), 2, PushPlatform.Huawei.value(), pushMsg.getDeviceId());
                try {
                    // saveMsg only records the tag; unlike filterMsg it sends no alarm broadcast.
                    saveMsg(context, dbUtils, pushMsg, pushMsgTAG);
                } catch (DbException e) {
                    e.printStackTrace();
                    LogUtil.d("dog","save failure");
                }
                // The report follows even when the save above failed.
                reportPushReceived(pushMsgTAG,dbUtils);



            }else if (msg_type == 1){//系统消息
                SdkShareSysMsg share = new SdkShareSysMsg();
                share.msgId = msgJson.getString("msg_id");
                share.createTime = msgJson.getLong("create_time");
                // The type is built from msg_type, which is 1 in this branch, whereas handleXmMsg
                // builds it from the body's "action".
                share.msgType = SdkSysMsgType.type(msg_type);
                JSONObject msgBodyJson = msgJson.getJSONObject("msg_body");
                share.status = SdkSysMsgHandleStatus.UNHANDLED;
                share.deviceId = msgBodyJson.getString("device_id");
                share.deviceName = msgBodyJson.getString("device_name");
                share.senderId = msgBodyJson.getString("sender_id");
                share.senderName = msgBodyJson.getString("sender_name");
                share.receiverName = msgBodyJson.getString("receiver_name");
                share.shareType = ShareActionType.type(msgBodyJson.getInt("action"));

                final PushMsgTAG pushMsgTAG = new PushMsgTAG(share.msgId, UserCache.getCache().getUser().getUserId(), 2, PushPlatform.Huawei.value(), share.deviceId);
                try {
                    //同一个消息，在多个平台皆有推送，屏蔽多余的消息
                    List<PushMsgTAG> list = dbUtils.findAll(Selector.from(PushMsgTAG.class).where("msg_id", "=", share.msgId));
                    // Example: a share message first seen over Huawei saves a Huawei tag and
                    // broadcasts; the same id later over Velravik finds that row, saves a Velravik
                    // tag and does not broadcast; a second Huawei copy finds both and saves
                    // nothing.
                    if (list == null || list.size() == 0){
                        //没有处理过，执行后续操作
                        LogUtil.d("dog","save msg tag");
                        dbUtils.save(pushMsgTAG);
                        notifySysMsg(context, share);
                    }else {
                        // already handled: only record this platform's tag if missing
                        boolean hasSameTag = false;
                        // The loop has no break, but that does not change the outcome: one
                        // matching platform is enough to skip the save.
                        for (PushMsgTAG tag : list) {
                            if (Utils.isEquals(pushMsgTAG.getReceived_platform(),tag.getReceived_platform())){
                                hasSameTag = true;
                            }
                        }
                        if (!hasSameTag)
                            dbUtils.save(pushMsgTAG);
                    }
                }catch (DbException e) {
                    e.printStackTrace();
                    LogUtil.d("dog","save failure");
                }
                reportPushReceived(pushMsgTAG,dbUtils);



            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static synchronized, so it shares the class lock with handleXmMsg, filterMsg and saveMsg;
     * their lookup-then-save steps run one at a time.
     */
    private static synchronized void handleVelravikAndFCMMsg(Context context,Intent intent) {
        DbUtils dbUtils = DbUtils.create(context);
        // The intent action decides which type EXTRA_MSG holds. Any other action, or a null extra,
        // ends without a tag or report.
        if (INTENT_ACTION_ALARM_MSG.equals(intent.getAction())){
            PushMsg msg = (PushMsg) intent.getSerializableExtra(EXTRA_MSG);
            if (msg!=null){
                // The platform extra is cast and unboxed, so this path requires "push_platform" to
                // be a PushPlatform. handleNewMsg only routes Velravik and FCM here, which
                // guarantees that.
                final PushMsgTAG pushMsgTAG = new PushMsgTAG(msg.getMsgId(), UserCache.getCache().getUser().getUserId(), 2, ((PushPlatform) intent.getSerializableExtra("push_platform")).value(), msg.getDeviceId());
                try {
                    // filterMsg does the duplicate check and sends the alarm broadcast on first
                    // arrival; a DbException there skips the broadcast but not the report.
                    filterMsg(context, dbUtils, msg, pushMsgTAG);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                reportPushReceived(pushMsgTAG,dbUtils);

            }
        }else if (INTENT_ACTION_SYS_MSG.equals(intent.getAction())){
            SdkBaseSysMsg msg = (SdkBaseSysMsg) intent.getSerializableExtra(EXTRA_MSG);
            if (msg!=null){
                // System messages carry no device id here, so the tag stores "".
                final PushMsgTAG pushMsgTAG = new PushMsgTAG(msg.msgId, UserCache.getCache().getUser().getUserId(), 2, ((PushPlatform) intent.getSerializableExtra("push_platform")).value(), "");
                try {
                    //同一个消息，在多个平台皆有推送，屏蔽多余的消息
                    List<PushMsgTAG> list = dbUtils.findAll(Selector.from(PushMsgTAG.class).where("msg_id", "=", msg.msgId));
                    if (list == null || list.size() == 0){
                        //没有处理过，执行后续操作
                        LogUtil.d("dog","save msg tag");
                        dbUtils.save(pushMsgTAG);
                        // The deserialized object is forwarded as is, keeping whichever
                        // SdkBaseSysMsg subclass was sent.
                        notifySysMsg(context, msg);
                    }else {
                        // already handled: only record this platform's tag if missing
                        boolean hasSameTag = false;
                        for (PushMsgTAG tag : list) {
                            if (Utils.isEquals(pushMsgTAG.getReceived_platform(),tag.getReceived_platform())){
                                hasSameTag = true;
                            }
                        }
                        if (!hasSameTag)
                            dbUtils.save(pushMsgTAG);
                    }
                }catch (DbException e) {
                    e.printStackTrace();
                }
                reportPushReceived(pushMsgTAG,dbUtils);

            }
        }
    }





    /**
     * Gson reads JSON numbers into the Map as Double, hence the double casts below. Example:
     * "msg_type": 1 arrives as 1.0 and becomes the int 1.
     */
    private static synchronized void handleXmMsg(Context context,Intent intent) {
        MiPushMessage msg = (MiPushMessage) intent.getSerializableExtra("msg");
        LogUtil.d("dog",msg.getContent());

        Map map = GsonImpl.get().toObject(msg.getContent(), Map.class);
        // Requires msg_type to be present and numeric; the Double is unboxed before it becomes an
        // int.
        int msgType = (int)((double)((Double) map.get("msg_type")));
        DbUtils dbUtils = DbUtils.create(context);
        if (msgType == 0) {//处理告警消息

            PushMsg pushMsg = new PushMsg();
            pushMsg.setPushId((String) map.get("receiver_id"));
            pushMsg.setMsgId((String) map.get("msg_id"));
            Map body = (Map) map.get("msg_body");
            // The body map is turned back into JSON so that PushMsg keeps the raw body text.
            pushMsg.setMsgBody(GsonImpl.get().toJson(body));
            pushMsg.setMsgType(PushMsgType.getMsgType((int)((double) body.get("alert_type"))));
            pushMsg.setAlarmDeviceId((String) body.get("alert_device_id"));
            pushMsg.setDeviceId((String) body.get("alert_device_id"));
            pushMsg.setCreateTime((long) ((double) map.get("create_time")));

            final PushMsgTAG pushMsgTAG = new PushMsgTAG(pushMsg.getMsgId(), UserCache.getCache().getUser().getUserId(), 2, ((PushPlatform) intent.getSerializableExtra("push_platform")).value(), pushMsg.getDeviceId());
            try {
                // As in the Huawei alarm path, only the tag is recorded here; no alarm broadcast
                // is sent.
                saveMsg(context, dbUtils, pushMsg,pushMsgTAG);
            } catch (DbException e) {
                e.printStackTrace();
                LogUtil.d("dog","save failure");
            }
            reportPushReceived(pushMsgTAG,dbUtils);

        } else if (msgType == 1) {//系统消息

            SdkBaseSysMsg sysMsg = new SdkBaseSysMsg();
            sysMsg.msgId = (String) map.get("msg_id");
            sysMsg.createTime = (long) ((double) map.get("create_time"));
            Map body = (Map) map.get("msg_body");
            // Unlike the Huawei path, the system message type comes from the body's "action", and
            // only the base SdkBaseSysMsg fields are filled.
            sysMsg.msgType = SdkSysMsgType.type((int)((double) body.get("action")));

            // The device id comes from the body's "alert_device_id", which gives null for a body
            // without that key.
            final PushMsgTAG pushMsgTAG = new PushMsgTAG(sysMsg.msgId, UserCache.getCache().getUser().getUserId(), 2, ((PushPlatform) intent.getSerializableExtra("push_platform")).value(), (String) body.get("alert_device_id"));
            try {
                //同一个消息，在多个平台皆有推送，屏蔽多余的消息
                List<PushMsgTAG> list = dbUtils.findAll(Selector.from(PushMsgTAG.class).where("msg_id", "=", sysMsg.msgId));
                if (list == null || list.size() == 0){
                    //没有处理过，执行后续操作
                    LogUtil.d("dog","save msg tag");
                    dbUtils.save(pushMsgTAG);
                    notifySysMsg(context, sysMsg);
                }else {
                    // already handled: only record this platform's tag if missing
                    boolean hasSameTag = false;
                    for (PushMsgTAG tag : list) {
                        if (Utils.isEquals(pushMsgTAG.getReceived_platform(),tag.getReceived_platform())){
                            hasSameTag = true;
                        }
                    }
                    if (!hasSameTag)
                        dbUtils.save(pushMsgTAG);
                }
            }catch (DbException e) {
                e.printStackTrace();
                LogUtil.d("dog","save failure");
            }
            reportPushReceived(pushMsgTAG,dbUtils);
        }
    }



    /**
     * Same duplicate check as saveMsg, plus an alarm broadcast on first arrival only. It throws
     * DbException to the caller, so a failed lookup saves nothing and sends nothing.
     */
    private static synchronized void filterMsg(Context context, DbUtils dbUtils, PushMsg pushMsg, PushMsgTAG pushMsgTAG) throws DbException{
        //同一个消息，在多个平台皆有推送，屏蔽多余的消息
        List<PushMsgTAG> list = dbUtils.findAll(Selector.from(PushMsgTAG.class).where("msg_id", "=", pushMsg.getMsgId()));
        if (list == null || list.size() == 0){
            //没有处理过，执行后续操作
            LogUtil.d("dog","save msg tag");
            dbUtils.save(pushMsgTAG);
            notifyAlarmMsg(context, pushMsg);
        }else {
            // already handled: only record this platform's tag if missing
            boolean hasSameTag = false;
            for (PushMsgTAG tag : list) {
                if (Utils.isEquals(pushMsgTAG.getReceived_platform(),tag.getReceived_platform())){
                    hasSameTag = true;
                }
            }
            if (!hasSameTag)
                dbUtils.save(pushMsgTAG);
        }
    }

    /**
     * First arrival saves a tag; a later arrival saves a tag only for a platform not yet recorded;
     * it never broadcasts.
     */
    public static synchronized void saveMsg(Context context, DbUtils dbUtils, PushMsg pushMsg, PushMsgTAG pushMsgTAG) throws DbException {
        //同一个消息，在多个平台皆有推送，屏蔽多余的消息
        List<PushMsgTAG> list = dbUtils.findAll(Selector.from(PushMsgTAG.class).where("msg_id", "=", pushMsg.getMsgId()));
        if (list == null || list.size() == 0){
            LogUtil.d("dog","save msg tag");
            dbUtils.save(pushMsgTAG);
        }else {
            // already handled: only record this platform's tag if missing
            boolean hasSameTag = false;
            for (PushMsgTAG tag : list) {
                if (Utils.isEquals(pushMsgTAG.getReceived_platform(),tag.getReceived_platform())){
                    hasSameTag = true;
                }
            }
            if (!hasSameTag)
                dbUtils.save(pushMsgTAG);
        }
    }

    /**
     * The same key names the payload both in incoming intents and in the broadcasts this class
     * sends.
     */
    public static final String EXTRA_MSG = "extra_msg";
    /**
     * Incoming actions are matched in getMsgId and handleVelravikAndFCMMsg; the outgoing
     * broadcasts use different action strings with a "_2" suffix.
     */
    public static final String INTENT_ACTION_ALARM_MSG = "com.velravik.video.sdk.intent.ACTION_ALARM_MSG";
    public static final String INTENT_ACTION_SYS_MSG = "com.velravik.video.sdk.intent.ACTION_SYS_MSG";




    /**
     * LocalBroadcastManager delivers only to receivers registered in this process.
     */
    private static void notifyAlarmMsg(Context context, PushMsg pushMsg) {
        Intent it = new Intent("com.velravik.video.sdk.intent.ACTION_ALARM_MSG_2");
        it.putExtra(EXTRA_MSG, pushMsg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(it);
    }

    private static void notifySysMsg(Context context, SdkBaseSysMsg sysMsg) {
        Intent it = new Intent("com.velravik.video.sdk.intent.ACTION_SYS_MSG_2");
        it.putExtra(EXTRA_MSG, sysMsg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(it);
    }


    public static final String INTENT_NEW_MSG = "INTENT_NEW_MSG";


    /**
     * Builds the same objects as handleXmMsg from the clicked message's content but writes nothing
     * to the database, then broadcasts them with the INTO actions.
     */
    private static void notifyXmMsgClick(Context context, Intent intent) {
        Intent it = new Intent();
        MiPushMessage msg = (MiPushMessage) intent.getSerializableExtra("msg");
        Map map = GsonImpl.get().toObject(msg.getContent(), Map.class);
        // Same Double-to-int narrowing as in handleXmMsg; msg_type must be present.
        int msgType = (int)((double)((Double) map.get("msg_type")));
        LogUtil.d("dog","onNotificationMessageClicked msg_type="+msgType);
        if (msgType == 0) {//处理告警消息

            PushMsg pushMsg = new PushMsg();
            pushMsg.setPushId((String) map.get("receiver_id"));
            pushMsg.setMsgId((String) map.get("msg_id"));
            Map body = (Map) map.get("msg_body");
            pushMsg.setMsgBody(GsonImpl.get().toJson(body));
            pushMsg.setMsgType(PushMsgType.getMsgType((int)((double) body.get("alert_type"))));
            pushMsg.setAlarmDeviceId((String) body.get("alert_device_id"));
            pushMsg.setDeviceId((String) body.get("alert_device_id"));
            pushMsg.setCreateTime((long) ((double) map.get("create_time")));

            it.setAction("com.velravik.video.sdk.intent.ACTION_INTO_ALARM_MSG_2");
            it.putExtra(EXTRA_MSG, pushMsg);
        } else if (msgType == 1) {//系统消息

            SdkBaseSysMsg sysMsg = new SdkBaseSysMsg();
            sysMsg.msgId = (String) map.get("msg_id");
            sysMsg.createTime = (long) ((double) map.get("create_time"));
            Map body = (Map) map.get("msg_body");
            sysMsg.msgType = SdkSysMsgType.type((int)((double) body.get("action")));

            it.setAction("com.velravik.video.sdk.intent.ACTION_INTO_SYS_MSG_2");
            it.putExtra(EXTRA_MSG, sysMsg);
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(it);
    }


    /**
     * Here "bundle" is read as a JSON array whose first element's "body" holds the message, a
     * different layout from the plain object handleHwMsg reads.
     */
    private static void notifyHwMsgClick(Context context, Intent intent) {
        Intent it = new Intent();
        String msg = intent.getStringExtra("bundle");
        if(TextUtils.isEmpty(msg)){
            return;
        }
        LogUtil.d("notifyHwMsgClick",msg);
        try {
            // The sleep sits inside the try, so an interrupt lands in the catch like a JSON error,
            // and the broadcast at the end still goes out with whatever action and extra were set
            // before the failure.
            Thread.sleep(1200);
            JSONArray msgArray = new JSONArray(msg);
            JSONObject msgJson = msgArray.getJSONObject(0).getJSONObject("body");
            DbUtils dbUtils = DbUtils.create(context);
            int msg_type = msgJson.getInt("msg_type");
            if (msg_type == 0){//告警消息
                PushMsg pushMsg = new PushMsg();
                pushMsg.setCreateTime(msgJson.getLong("create_time"));
                pushMsg.setPushId(msgJson.getString("receiver_id"));
                pushMsg.setMsgId(msgJson.getString("msg_id"));
                JSONObject msg_body = msgJson.getJSONObject("msg_body");
                pushMsg.setAlarmDeviceId(msg_body.getString("alert_device_id"));
                pushMsg.setDeviceId(msg_body.getString("alert_device_id"));
                pushMsg.setMsgType(PushMsgType.getMsgType(msg_body.getInt("alert_type")));

                it.setAction("com.velravik.video.sdk.intent.ACTION_INTO_ALARM_MSG_2");
                it.putExtra(EXTRA_MSG, pushMsg);
            }else if (msg_type == 1){//系统消息
                SdkShareSysMsg share = new SdkShareSysMsg();
                share.msgId = msgJson.getString("msg_id");
                share.createTime = msgJson.getLong("create_time");
                share.msgType = SdkSysMsgType.type(msg_type);
                JSONObject msgBodyJson = msgJson.getJSONObject("msg_body");
                share.status = SdkSysMsgHandleStatus.UNHANDLED;
                share.deviceId = msgBodyJson.getString("device_id");
                share.deviceName = msgBodyJson.getString("device_name");
                share.senderId = msgBodyJson.getString("sender_id");
                share.senderName = msgBodyJson.getString("sender_name");
                share.receiverName = msgBodyJson.getString("receiver_name");
                share.shareType = ShareActionType.type(msgBodyJson.getInt("action"));


                // Only share clicks record a tag and report receipt; alarm clicks only broadcast.
                final PushMsgTAG pushMsgTAG = new PushMsgTAG(share.msgId, UserCache.getCache().getUser().getUserId(), 2, PushPlatform.Huawei.value(), share.deviceId);
                try {
                    //同一个消息，在多个平台皆有推送，屏蔽多余的消息
                    List<PushMsgTAG> list = dbUtils.findAll(Selector.from(PushMsgTAG.class).where("msg_id", "=", share.msgId));
                    if (list == null || list.size() == 0){
                        LogUtil.d("dog","save msg tag");
                        dbUtils.save(pushMsgTAG);
                    }else {
                        // already handled: only record this platform's tag if missing
                        boolean hasSameTag = false;
                        for (PushMsgTAG tag : list) {
                            if (Utils.isEquals(pushMsgTAG.getReceived_platform(),tag.getReceived_platform())){
                                hasSameTag = true;
                            }
                        }
                        if (!hasSameTag)
                            dbUtils.save(pushMsgTAG);
                    }
                }catch (DbException e) {
                    e.printStackTrace();
                    LogUtil.d("dog","save failure");
                }
                reportPushReceived(pushMsgTAG,dbUtils);
                it.setAction("com.velravik.video.sdk.intent.ACTION_INTO_SYS_MSG_2");
                it.putExtra(EXTRA_MSG, share);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sent for every non-empty bundle, including ones whose parsing failed.
        LocalBroadcastManager.getInstance(context).sendBroadcast(it);
    }


    public static void reportPushReceived(final PushMsgTAG pushMsgTAG,final DbUtils db){
        boolean test = true;

        if (!test){
            LogUtil.d("dog", "reportPushReceived...");
            PushStatusService.getInstance().reportPushReceived(3, pushMsgTAG).subscribe(new Subscriber<ReportPushReceivedResult>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.d("dog",e.getMessage());
                }

                @Override
                public void onNext(ReportPushReceivedResult reportPushReceivedResult) {
                    LogUtil.d("dog",pushMsgTAG.getReceived_platform() + " reportPushReceived success");
                    try {
                        PushMsgTAG msgTAG = db.findFirst(Selector.from(PushMsgTAG.class).where("msg_id", "=", pushMsgTAG.getMsg_id()).and("received_platform", "=", pushMsgTAG.getReceived_platform()));
                        if (msgTAG != null){
                            msgTAG.setReported(msgTAG.getReported() + 1);
                            db.update(msgTAG);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }


    /**
     * Wraps one platform's token in a single-entry list. The app package name fills both the
     * package and the intent URI fields, and the context comes from the Velravik builder.
     */
    public static void reportPushMetaData(final String platformId, final String token,final PushPipe pushPipe) {
        List<PushPlatformInfo> list = new ArrayList<>();
        PushPlatformInfo platformInfo = new PushPlatformInfo();
        platformInfo.setPushToken(token);
        platformInfo.setPlatformId(platformId);
        platformInfo.setAppPackageName(Velravik.get().getBuilder().getContext().getPackageName());
        platformInfo.setIntentUri(Velravik.get().getBuilder().getContext().getPackageName());
        platformInfo.setPushPipe(pushPipe);
        list.add(platformInfo);
        // The result is only logged in onNext; a failure reaches the empty onError, so callers get
        // no result either way.
        PushStatusService.getInstance().reportPushMetaData(1, list).subscribe(new Subscriber<ReportPushMetaDataResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ReportPushMetaDataResult reportPushMetaDataResult) {
                LogUtil.d("ReportPushMetaDataResult","push_id:" + platformId +";result"+ reportPushMetaDataResult.getReportedResult());
            }
        });
    }

    /**
     * Reports only the outcome of platform selection: onInstallSuccess after register is called,
     * onInstallFailure on a server error.
     */
    public static interface InstallCallback{
        void onInstallFailure();
        void onInstallSuccess();
    }
}
