/*
 * Runs a WebView order and payment page for a cloud service and hands each payment off to WeChat,
 * Alipay or Braintree Drop-in. onCreate fills a request entity from the cached user, the intent
 * extras and the installed payment apps, gets a Braintree client token, asks the cloud service for
 * a pay web server, and POSTs the wrapped entity to that server's path. After that the page drives
 * the flow through navigations caught in shouldOverrideUrlLoading. An action-status URL carries
 * the pay method, trade status, order parameters and a back-button mode. Braintree results return
 * through onActivityResult, and WeChat results through onResume and a broadcast receiver; each
 * then reposts the order page or posts the order-query path. mPayWebServer, mCloudOrderPath and
 * mCurVer are shared by every later post and are set only when the server lookup succeeds.
 */
package com.velravik.cloud.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;
import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.constant.Constants;
import com.velravik.cloud.pay.base.BasePayWebPagePostEntity;
import com.velravik.cloud.pay.base.BaseQueryOrderPostEntity;
import com.velravik.cloud.pay.base.NewPostEntity;
import com.velravik.cloud.pay.braintree.BraintreeOrderEntity;
import com.velravik.cloud.pay.braintree.HistoryOrdersRequest;
import com.velravik.cloud.pay.braintree.UpdatePaymentMethodEntity;
import com.velravik.cloud.pay.paypal.PayPalQueryOrderPostEntity;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.ui.widget.ProgressBarDeterminate;
import com.velravik.cloud.utils.AppCheck;
import com.velravik.cloud.utils.EncodingUtils;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.cloud.utils.WebAction;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.ClientTokenHelper;
import com.velravik.sdk.cloud.v5.ClientTokenResponse;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.PayWebServer;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.sdk.utils.PhoneUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The title bar's left image acts as the back key. Its right text opens the order history.
 */
public class OrderDetailWebViewActivity extends BaseActivity implements VelravikCloudTitleBar.OnTitleViewClickListener {

    /**
     * Intent extra key for the device id. Only the ORDER_TYPE_ADD_SERVICE_CONVENIENT path reads
     * it.
     */
    public static final String EXTRA_DEVICE_ID = "DEVICE_ID";

    /**
     * Intent extra key for the order type. initData falls back to ORDER_TYPE_ADD_SERVICE when it
     * is absent.
     */
    public static final String EXTRA_ORDER_TYPE = "ORDER_TYPE";

    /**
     * Types 1 and 2 make leaving the page go through goToMainActivity, and the other types call
     * finish directly. initData has no branch for type 1, so its device fields stay unset.
     */
    public static final int ORDER_TYPE_UPDATE_SERVICE_BY_BIND_INFO = 1;//续费等情况，设备已被绑定

    /**
     * Default order type, both for the field and for the missing-extra case in initData. Its
     * entity gets an empty device id and falls back to IPCAM when no service type is passed.
     */
    public static final int ORDER_TYPE_ADD_SERVICE = 2;//新添加设备进行绑定 ,Step 1

    public static final int ORDER_TYPE_ADD_SERVICE_CONVENIENT = 3;//简单的购买

    public static final int ORDER_TYPE_UPDATE_SERVICE_BY_USER_CLOUD_INFO = 4;//续费等情况，设备已被绑定

    /**
     * Starting value of mCurVer until requestPayWebServer replaces it with the server's version.
     * Any value other than 2 selects the string-wrapped JSON format.
     */
    private static final int SUPPORT_MIN_VER = 1;

    private static final int SUPPORT_MAX_VER = 2;

    private static final String PATH_CLOUD_ORDER_NEW = "/Danacloud/Cloudorder/webView";

    /**
     * Appended to mPayWebServer to build the order-history URL passed to HistoryOrdersActivity.
     */
    private static final String PATH_ORDER_LIST = "/Danacloud/Cloudorder/showOrderlist";

    /**
     * Order-query path, posted to after a WeChat payment returns or when WeChat is missing.
     */
    private static final String PATH_QUERY_ORDER = "/Danacloud/Cloudorder/orderQuery";

    /*view V5*/
    private static final String NEW_PATH_CLOUD_ORDER_NEW = "/Danapay/View/view";

    /**
     * Request code for the Drop-in activity. onActivityResult only handles results carrying this
     * code.
     */
    private static final int BRAINTREE_REQUEST_CODE = 1;

    private static final int PAYPAL_REQUEST_CODE = 0;

    /**
     * Marker that turns a navigation into a page command. parseWebAction reads the text after it
     * up to the first '&' as the action name.
     */
    private static String ACTION_INFO = "http://velravik_pay_wap/?action_status=";

    /**
     * Default page path. requestPayWebServer overwrites it with the path the chosen server
     * returns.
     */
    private String mCloudOrderPath = "/Danapay/View/view";

    /**
     * selectPayMethod sets this to "view_V5" unconditionally. It is also sent to the server as
     * view_str.
     */
    private String mWebViewVer;

    private WebView mOrderWebView;

    private ProgressBarDeterminate mProgress;

    /**
     * Page-request entity. selectPayMethod creates it and fills identity and WeChat/Alipay fields,
     * and initData adds the device and order fields. old2NewPostJson serializes it on every repost
     * of the order page.
     */
    private BasePayWebPagePostEntity mRequestPayWebPagePostEntity;

    /**
     * Order-query entity. Its session fields are set in selectPayMethod, and its order fields come
     * from WeChat or PayPal action URLs. buildWXPayQueryOrderPostData serializes whatever it holds
     * at that moment.
     */
    private BaseQueryOrderPostEntity mQueryOrderPostEntity;

    /**
     * Envelope posted to the server. It carries the activity flags and view version, plus the
     * request entity in params or params_obj.
     */
    private NewPostEntity mNewPostEntity;

    /**
     * Built from the Braintree action URL before Drop-in starts. It is read again when the nonce
     * comes back.
     */
    private BraintreeOrderEntity mBraintreeOrderEntity;

    private UserCloudInfo mUserCloudInfo;

    private VelravikCloudTitleBar mTitleBar;

    private int mOrderType = ORDER_TYPE_ADD_SERVICE;

    private ServiceType mServiceType;

    private boolean mIsPaymentOver = false;

    private boolean mIsActivity = false;

    private int mActivityId = 0;

    private String mDeviceName;

    private boolean mIsFirstLoaded = false;

    /**
     * Back-key mode read by onBackPressed. Only action-status URLs change it, so it stays NORMAL
     * until the page sends one.
     */
    private WebAction mAction = WebAction.NORMAL;

    private String mDeviceId;

    /**
     * Version of the chosen pay server. The value 2 selects embedded-object JSON, the longer
     * Referer value and the Danapay Braintree paths.
     */
    private int mCurVer = SUPPORT_MIN_VER;

    private WXPayRespReceiver mWXPayRespReceiver;

    /**
     * Base URL of the first pay web server. It stays null until requestPayWebServer succeeds, and
     * every post path is appended to it.
     */
    private String mPayWebServer;

    private IWXAPI mWxApi;

    boolean hasIntoWxPay = false;

    /**
     * Set when a WeChat PayReq is sent. While it is true, each onResume posts an order query;
     * WXPayRespReceiver clears it.
     */
    private boolean mGotoWeiXin = false;

    /**
     * Braintree client token response. handleBraintree uses its token and
     * buildBraintreeOrderEntity its customer id, so it must be set before the page can start a
     * Braintree payment.
     */
    private ClientTokenResponse clientTokenResponse;

    /**
     * Set in onDestroy. Asynchronous callbacks check it before touching the finished activity.
     */
    boolean isDestory;

    /**
     * Starts the quick purchase flow (ORDER_TYPE_ADD_SERVICE_CONVENIENT) for a known device. The
     * device name extra is left out when null, which makes initData send an empty device_name.
     */
    public static void startActivityForAddService(Activity activity, String deviceId, ServiceType serviceType, String deviceName, String[] classCodes, boolean isActivity, int activityId) {
        Intent intent = new Intent(activity, OrderDetailWebViewActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPE, ORDER_TYPE_ADD_SERVICE_CONVENIENT);
        intent.putExtra(Constants.EXTRA_SERVICE_TYPE, serviceType);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra("is_activity", isActivity);
        intent.putExtra("activity_id", activityId);
        if (deviceName != null) {
            intent.putExtra(Constants.EXTRA_DEVICE_NAME, deviceName);
        }
        intent.putExtra(Constants.EXTRA_DEVICE_CLASS_CODE, classCodes);
        activity.startActivity(intent);
    }

    /**
     * Starts a renewal from an existing UserCloudInfo. initData copies the device id, cloud info
     * id, order id and expiry from it.
     */
    public static void startActivityForUpdateService(Activity activity, UserCloudInfo userCloudInfo, String deviceName,
                                                     String[] classCodes, boolean isActivity, int activityId) {
        Intent intent = new Intent(activity, OrderDetailWebViewActivity.class);
        intent.putExtra(EXTRA_ORDER_TYPE, ORDER_TYPE_UPDATE_SERVICE_BY_USER_CLOUD_INFO);
        intent.putExtra(Constants.EXTRA_USER_CLOUD_INFO, userCloudInfo);
        intent.putExtra("is_activity", isActivity);
        intent.putExtra("activity_id", activityId);
        if (deviceName != null) {
            intent.putExtra(Constants.EXTRA_DEVICE_NAME, deviceName);
        }
        intent.putExtra(Constants.EXTRA_DEVICE_CLASS_CODE, classCodes);
        activity.startActivity(intent);
    }

    /**
     * The order of steps matters. selectPayMethod creates the entities that initData writes into,
     * and the WebView client must be in place before the first post from requestPayWebServer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velravik_cloud_activity_order_detail_webview);
        initViews();
        selectPayMethod(getPackageName(), UserCache.getCache().isAutoPay());
        initData();
        initWebviewSettings();
        // selectPayMethod has just set mWebViewVer to "view_V5", so the client-token route is
        // always the one taken here.
        if (TextUtils.equals(mWebViewVer, "view_V5")) {
            requestClientToken();
        } else {
            requestPayWebServer();
        }
        /*统计*/
        comeInAndSendToAnalytics();
    }

    /*选择支付方式*/
    private void selectPayMethod(String tempPkgname, boolean isAutoPay) {
        mWebViewVer = "view_V5";
        mRequestPayWebPagePostEntity = new BasePayWebPagePostEntity();
        mQueryOrderPostEntity = new BaseQueryOrderPostEntity();
        mRequestPayWebPagePostEntity.user_name = UserCache.getCache().getUser().getAccountName();
        mRequestPayWebPagePostEntity.app_core = Velravik.get().getBuilder().getApiType().getNum();
        mRequestPayWebPagePostEntity.client_id = MetaDataUtil.getClientId(this);
        mRequestPayWebPagePostEntity.app_did = PhoneUtil.getAppDid();
        mRequestPayWebPagePostEntity.language = getSystemLanguage();
        mRequestPayWebPagePostEntity.core_code = Velravik.get().getBuilder().getEnterpriseCode();
        mRequestPayWebPagePostEntity.os = 0;
        mRequestPayWebPagePostEntity.version = getVersion();
        mRequestPayWebPagePostEntity.token = UserCache.getCache().getUser().getToken();
        mRequestPayWebPagePostEntity.package_name = tempPkgname;
        /* * wxpay_app *     1 : 表示已安装
                            0 ：表示未安装
         * wxpay_h5 *   1： 服务端同意h5支付
                        0:  服务端不同意h5支付
        * */
        if (AppCheck.isWeixinInstalled(getApplicationContext())) {

            mRequestPayWebPagePostEntity.wxpay_app = 1;

            mRequestPayWebPagePostEntity.wxpay_h5 = 1;

            mRequestPayWebPagePostEntity.wxpay_appid = "YOUR_WECHAT_APP_ID";
            /*微信支付*/
            mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            mWxApi.registerApp("YOUR_WECHAT_APP_ID");
            registerWXReceiver();

        } else {
            mRequestPayWebPagePostEntity.wxpay_app = 0;
            mRequestPayWebPagePostEntity.wxpay_h5 = 0;
            mRequestPayWebPagePostEntity.wxpay_appid = "";
        }
         /*
         * Alipay全部使用app支付
         * */
        if (AppCheck.isAlipayInstalled(getApplicationContext())) {
            mRequestPayWebPagePostEntity.alipay_app = 1;
        } else {
            mRequestPayWebPagePostEntity.alipay_app = 1;
        }

        if (mQueryOrderPostEntity != null) {
            mQueryOrderPostEntity.user_name = UserCache.getCache().getUser().getAccountName();
            mQueryOrderPostEntity.app_core = Velravik.get().getBuilder().getApiType().getNum();
            mQueryOrderPostEntity.app_did = PhoneUtil.getAppDid();
            mQueryOrderPostEntity.country = "";
            mQueryOrderPostEntity.language = getSystemLanguage();
            mQueryOrderPostEntity.os = 0;
            mQueryOrderPostEntity.token = UserCache.getCache().getUser().getToken();
        }
    }

    /**
     * Uses the cached token response when one exists. Otherwise it fetches one and continues on
     * the UI thread: a null response finishes the activity, and a response that arrives after
     * onDestroy is dropped.
     */
    private void requestClientToken() {
        ClientTokenResponse response = UserCache.getCache().getClientTokenResponse();
        if (response != null) {
            clientTokenResponse = response;
            requestPayWebServer();
        } else {

            ClientTokenHelper.fetchClientToken(false, new ClientTokenHelper.ClientTokenCallback() {
                @Override
                public void clientToken(final ClientTokenResponse response) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (response == null) {
                                finish();
                            } else if (!isDestory) {
                                clientTokenResponse = response;
                                requestPayWebServer();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Binds the WebView, progress bar and title bar. Every later step uses these fields, so this
     * must run first.
     */
    private void initViews() {
        mOrderWebView = (WebView) findViewById(R.id.velravik_cloud_order_detail_webview);
        mProgress = (ProgressBarDeterminate) findViewById(R.id.velravik_cloud_loading_progress);
        mTitleBar = (VelravikCloudTitleBar) findViewById(R.id.velravik_cloud_transport_main_titlebar);
        mTitleBar.setOnTitleViewClickListener(this);
    }

    /**
     * Reads the intent extras into fields and fills the device and order part of the request
     * entity according to the order type. It then sets the query entity's service type and builds
     * the envelope.
     */
    private void initData() {
        mIsActivity = getIntent().getBooleanExtra("is_activity", false);
        mActivityId = getIntent().getIntExtra("activity_id", 0);
        mOrderType = getIntent().getIntExtra(EXTRA_ORDER_TYPE, ORDER_TYPE_ADD_SERVICE);
        mDeviceName = getIntent().getStringExtra(Constants.EXTRA_DEVICE_NAME);
        String[] mDeviceClassCodes = getIntent().getStringArrayExtra(Constants.EXTRA_DEVICE_CLASS_CODE);
        mRequestPayWebPagePostEntity.class_code = mDeviceClassCodes;
        mRequestPayWebPagePostEntity.device_name = mDeviceName == null ? "" : mDeviceName;
        if (mOrderType == ORDER_TYPE_ADD_SERVICE) {
            mServiceType = (ServiceType) getIntent().getSerializableExtra(Constants.EXTRA_SERVICE_TYPE);
            builderPostEntityByAddType(mServiceType);
        } else if (mOrderType == ORDER_TYPE_ADD_SERVICE_CONVENIENT) {
            mDeviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
            mServiceType = (ServiceType) getIntent().getSerializableExtra(Constants.EXTRA_SERVICE_TYPE);
            builderPostEntityByAddType(mDeviceId, mServiceType);
        } else if (mOrderType == ORDER_TYPE_UPDATE_SERVICE_BY_USER_CLOUD_INFO) {
            mUserCloudInfo = (UserCloudInfo) getIntent().getSerializableExtra(Constants.EXTRA_USER_CLOUD_INFO);
            builderPostEntityByUpdateType(mUserCloudInfo);
        }

        // The query's service type comes from the intent's ServiceType when present, else from the
        // renewal's UserCloudInfo. If neither exists, it stays unset.
        if (mQueryOrderPostEntity != null) {
            if (mServiceType != null) {
                mQueryOrderPostEntity.service_type = mServiceType.getNum();
            } else if (mUserCloudInfo != null) {
                mQueryOrderPostEntity.service_type = mUserCloudInfo.getServiceType().getNum();
            }
        }

        // Only the activity flags and view version go in here now. old2NewPostJson fills params or
        // params_obj at each post.
        mNewPostEntity = new NewPostEntity();
        mNewPostEntity.activity = mIsActivity;
        mNewPostEntity.activity_id = mActivityId;
        mNewPostEntity.view_str = mWebViewVer;

    }

    /**
     * Opens the order history for the current device. The language is fixed to "EN" here, unlike
     * getSystemLanguage, and the device fields are copied from the request entity.
     */
    private void gotoOrderList() {
        HistoryOrdersRequest historyOrdersRequest = new HistoryOrdersRequest();
        historyOrdersRequest.token = UserCache.getCache().getUser().getToken();
        historyOrdersRequest.language = "EN";
        historyOrdersRequest.device_id = mRequestPayWebPagePostEntity.device_id;
        historyOrdersRequest.device_name = mRequestPayWebPagePostEntity.device_name;
        historyOrdersRequest.p_order_id = mRequestPayWebPagePostEntity.p_order_id;
        String orderListUrl = mPayWebServer + PATH_ORDER_LIST;
        HistoryOrdersActivity.startActivity(this, historyOrdersRequest, orderListUrl);
    }

    /**
     * Shows loading and asks the cloud service for pay web servers, handling the result on the
     * main thread. Only the first server in the list is used. An empty or null list just hides
     * loading and posts nothing, while an error finishes the activity.
     */
    private void requestPayWebServer() {
        loading();
        Velravik.get().getCloudService().getPayWebServers(1, 1, 2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPayWebServersResult>() {
                    @Override
                    public void call(GetPayWebServersResult getPayWebServersResult) {
                        cancelLoading();
                        List<PayWebServer> payWebServers = getPayWebServersResult.getPayWebServersList();
                        if (payWebServers != null && payWebServers.size() > 0) {
                            PayWebServer payWebServer = payWebServers.get(0);
                            mPayWebServer = payWebServer.getUrlStringWithPath("");
                            mCloudOrderPath = payWebServer.getPath();
                            // mCurVer must be set before old2NewPostJson runs, because the version
                            // picks the JSON layout posted on the next line.
                            mCurVer = payWebServer.getVersion();
                            mOrderWebView.postUrl(mPayWebServer
                                            + mCloudOrderPath,
                                    EncodingUtils
                                            .getBytes(old2NewPostJson(mRequestPayWebPagePostEntity), "utf-8"));
                            Log.d("web", mPayWebServer
                                    + mCloudOrderPath);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        cancelLoading();
                        finish();
                    }
                });
    }


    private boolean isWxAppInstalledAndSupported() {
        return mWxApi.isWXAppInstalled() && mWxApi.isWXAppSupportAPI();
    }


    /**
     * POSTs JSON to the URL on a new thread. It copies the response's Set-Cookie header into the
     * WebView cookie store, then loads the body on the main thread with the URL as base so
     * relative links resolve. An IOException yields null, and nothing is loaded.
     */
    public void loadUrl(final String url, final String datas) {
        // 在子线程中请求，结果在主线程中显示
        Observable.just(null)
                .map(new Func1<Object, String>() {
                    @Override
                    public String call(Object o) {
                        String refValue;
                        // The Referer value depends on the server version: 2 gets the value with a
                        // scheme, any other version the bare host.
                        if (mCurVer == 2)
                            refValue = "https://cn-pay.pay-host.example";
                        else
                            refValue = "pay-host.example";

                        OkHttpClient client = OkHttpClientFactory.createClient(OkHttpClientType.DEFAULT);
                        RequestBody reqBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), datas);
                        Request req = new Request.Builder()
                                .post(reqBody)
                                .url(url)
                                .addHeader("Referer", refValue)
                                .build();

                        Call call = client.newCall(req);
                        try {

                            Response response = call.execute();

                            // Session cookies are cleared first, so the WebView keeps only the
                            // cookie just returned by this response.
                            CookieSyncManager.createInstance(OrderDetailWebViewActivity.this);
                            CookieManager cookieManager = CookieManager.getInstance();
                            cookieManager.setAcceptCookie(true);//允许使用cookies
                            cookieManager.removeSessionCookie();//移除
                            cookieManager.setCookie(url, response.header("Set-Cookie"));//cookies是在HttpClient中获得的cookie
                            CookieSyncManager.getInstance().sync();

                            return response.body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String response) {
                        if (response != null)
                            mOrderWebView.loadDataWithBaseURL(url, response, "text/html", "utf-8", null);
                    }
                });
    }

    /**
     * GET counterpart without cookie handling. shouldOverrideUrlLoading uses it for WeChat web-pay
     * hosts so the request carries the version-dependent Referer header.
     */
    public void loadUrl(final String url) {
        // 在子线程中请求，结果在主线程中显示
        Observable.just(null)
                .map(new Func1<Object, String>() {
                    @Override
                    public String call(Object o) {
                        String refValue;
                        if (mCurVer == 2)
                            refValue = "https://cn-pay.pay-host.example";
                        else
                            refValue = "pay-host.example";

                        OkHttpClient client = OkHttpClientFactory.createClient(OkHttpClientType.DEFAULT);
                        Request req = new Request.Builder()
                                .url(url)
                                .addHeader("Referer", refValue)
                                .build();

                        Call call = client.newCall(req);
                        try {
                            return call.execute().body().string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String response) {
                        if (response != null)
                            mOrderWebView.loadDataWithBaseURL(url, response, "text/html", "utf-8", null);
                    }
                });
    }

    /*请求类型，旧到新的转化*/
    private String old2NewPostJson(BasePayWebPagePostEntity basePayWebPagePostEntity) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        if (mCurVer == 2) {
            mNewPostEntity.params_obj = basePayWebPagePostEntity;
        } else
            mNewPostEntity.params = gson.toJson(basePayWebPagePostEntity);

        return gson.toJson(mNewPostEntity).toString();
    }

    /*获取当前的应用名，包名，版本号等信息。*/
    public String getVersion() {
        String version = "";
        try {
            PackageInfo pkgInfo = this.getPackageManager().getPackageInfo(this.getPackageName(),
                    0);
            version = this.getApplicationInfo().loadLabel(this.getPackageManager()) + "_"
                    + pkgInfo.versionName + "_" + pkgInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Fills renewal fields from the existing service. The expiry is converted from milliseconds to
     * whole seconds, so 1500000000123 becomes "1500000000".
     */
    private void builderPostEntityByUpdateType(UserCloudInfo userCloudInfo) {
        mRequestPayWebPagePostEntity.country = "";
        mRequestPayWebPagePostEntity.device_id = userCloudInfo.getDeviceId();
        mRequestPayWebPagePostEntity.cloud_info_id = userCloudInfo.getId();
        mRequestPayWebPagePostEntity.p_order_id = userCloudInfo.getOrderId();
        mRequestPayWebPagePostEntity.service_type = userCloudInfo.getServiceType().getNum();
        mRequestPayWebPagePostEntity.expire_time = String.valueOf(userCloudInfo.getExpireTime() / 1000);
    }

    /**
     * Quick-purchase entity: device id from the intent, empty cloud info and parent order ids, and
     * expire_time "-1".
     */
    private void builderPostEntityByAddType(String deviceId, ServiceType serviceType) {
        mRequestPayWebPagePostEntity.country = "";
        mRequestPayWebPagePostEntity.device_id = deviceId;
        mRequestPayWebPagePostEntity.cloud_info_id = "";
        mRequestPayWebPagePostEntity.p_order_id = "";
        mRequestPayWebPagePostEntity.service_type = serviceType.getNum();
        mRequestPayWebPagePostEntity.expire_time = String.valueOf(-1);
    }

    /**
     * The parameter shadows the field. Falling back to IPCAM changes only this entity, so the
     * field mServiceType stays null and initData leaves the query's service type unset.
     */
    private void builderPostEntityByAddType(ServiceType mServiceType) {
        mRequestPayWebPagePostEntity.country = "";
        mRequestPayWebPagePostEntity.device_id = "";
        mRequestPayWebPagePostEntity.cloud_info_id = "";
        mRequestPayWebPagePostEntity.p_order_id = "";
        if (mServiceType == null) {
            mServiceType = ServiceType.IPCAM;
        }
        mRequestPayWebPagePostEntity.service_type = mServiceType.getNum();
        mRequestPayWebPagePostEntity.expire_time = String.valueOf(-1);
    }

    /**
     * Maps the device locale's language to a server language code. Chinese with country CN gives
     * "ZH-CN", while any other Chinese country, for example TW, HK or none, gives "ZH-TW".
     * Unlisted languages such as "pt" fall back to "EN-US".
     */
    public String getSystemLanguage() {
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        Log.e("getSystemLanguage", "language" + language + "; country " + country);
        if (language.equalsIgnoreCase("ja"))
            return "JA-JP";
        else if (language.equalsIgnoreCase("en"))
            return "EN-US";
        else if (language.equalsIgnoreCase("ko"))
            return "KO-KR";
        else if (language.equalsIgnoreCase("fr"))
            return "FR-FR";
        else if (language.equalsIgnoreCase("es"))
            return "ES-ES";
        else if (language.equalsIgnoreCase("it"))
            return "IT-IT";
        else if (language.equalsIgnoreCase("ru"))
            return "RU-RU";
        else if (language.equalsIgnoreCase("pl"))
            return "PL-PL";
        else if (language.equalsIgnoreCase("de"))
            return "DE-DE";
        else if (language.equalsIgnoreCase("cs"))
            return "CS-CS";
        else if (language.equalsIgnoreCase("zh")) {
            if (country.equalsIgnoreCase("CN"))
                return "ZH-CN";
            else
                return "ZH-TW";
        } else
            return "EN-US";
    }

    /**
     * Enables JavaScript with no caching, allows mixed content in compatibility mode from Lollipop
     * on, and turns off file access. It removes the three system JS bridges and installs the dnjs
     * bridge and the navigation and progress clients.
     */
    private void initWebviewSettings() {
        WebSettings webSettings = mOrderWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置缓冲
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings
                .setAllowFileAccess(false);
        //移除系统默认与原生交互JS接口类
        mOrderWebView.removeJavascriptInterface("accessibility");
        mOrderWebView.removeJavascriptInterface("accessibilityTraversal");
        mOrderWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        // Exposed to page scripts under the name dnjs. Its only method is getRtImg.
        mOrderWebView.addJavascriptInterface(new dnjs(), "dnjs");
        mOrderWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                if (url.startsWith("danales://")) {
                    mOrderWebView.postUrl(mPayWebServer
                                    + mCloudOrderPath,
                            EncodingUtils
                                    .getBytes(old2NewPostJson(mRequestPayWebPagePostEntity), "utf-8"));

                } else if (url.startsWith("alipays:")
                        || url.startsWith("alipay")) {
                    handleAlipay(url);
                } else if (url.contains(ACTION_INFO)) {
                    //统计
                    analyticPayAction(url);
                    // A payment handoff needs both the method and the substring "trade_status=3".
                    // This is a contains test, so "trade_status=30" matches too.
                    if (url.contains("pay_method=wxpay")
                            && url.contains("trade_status=3")) {
                        //wechat
                        handleWXPay(url);
                    } else if (url.contains("pay_method=paypal")
                            && url.contains("trade_status=3")) {
                        handlePayPal(url);
                    } else if (url.contains("pay_method=braintree")
                            && url.contains("trade_status=3")) {
                        handleBraintree(url);
                    }
                    // The back-key action in the same URL is still applied after any handoff
                    // above.
                    WebAction action = parseWebAction(url);
                    if (action == WebAction.NORMAL) {
                        mAction = action;
                    } else if (action == WebAction.RETURN_APP_IMMEDIATELY) {
                        // Leaving right away is skipped for wxpay and paypal, so those flows keep
                        // the page open while their results are pending.
                        if (!url.contains("pay_method=wxpay")
                                && !url.contains("pay_method=paypal")) {
                            if (mOrderType == ORDER_TYPE_ADD_SERVICE
                                    || mOrderType == ORDER_TYPE_UPDATE_SERVICE_BY_BIND_INFO) {
                                goToMainActivity();
                            } else {
                                finish();
                            }
                        }
                    } else if (action == WebAction.MODIFY_BACK_BUTTON_TO_BACK_APP) {
                        mIsPaymentOver = true;
                        mAction = action;
                    } else if (action == WebAction.NO_ACTION) {
                        mAction = action;
                    } else if (action == WebAction.MODIFY_BACK_BUTTON_TO_RELOAD) {
                        mAction = action;
                    }
                } else if (url.startsWith("weixin://")) {
                    handleWeixin(url);
                } else if (url.contains(".tenpay.com")
                        || url.contains(".weixin.qq.com")) {
                    loadUrl(url);
                } else {
                    hasIntoWxPay = false;
                    mOrderWebView.loadUrl(url);
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mProgress.getVisibility() == View.GONE) {
                    mProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                if (!mIsFirstLoaded) {
                    loadedWebOkToAnalytics();
                    mIsFirstLoaded = true;
                }
                if (mProgress.getVisibility() == View.VISIBLE) {
                    mProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // Android默认的处理方式
            }
        });
        mOrderWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The WebView reports progress from 0 to 100, and it goes straight to the
                // determinate bar.
                mProgress.setProgress(newProgress);
            }
        });
    }

    /**
     * Opens the Alipay URL with ACTION_VIEW. If no app can handle it, startActivity throws, and
     * the dialog offers to open the Alipay download page in a browser.
     */
    private void handleAlipay(final String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            new AlertDialog.Builder(this)
                    .setMessage("未检测到支付宝客户端,请安装后重试.")
                    .setPositiveButton("立即安装",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            alipayUrl));
                                }
                            }).setNegativeButton("取消", null).show();
        }
    }

    private void handleWeixin(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e1) {
        }
    }

    private Map<String, String> parseEncryptedUrl(String encryptedUrl) {
        Map<String, String> paramMap = new HashMap<>();
        String[] paramValues = encryptedUrl.split("&");
        for (String paramValue : paramValues) {
            String[] kv = paramValue.split("=");
            if (kv.length == 2) {
                paramMap.put(kv[0], urlDecode(kv[1]));
            } else {
                paramMap.put(kv[0], "");

            }
        }
        return paramMap;
    }

    /**
     * Decodes percent-escapes and turns '+' into a space. The encoding exception leaves "" as the
     * result.
     */
    private String urlDecode(String encode) {
        String decode = "";
        try {
            decode = URLDecoder.decode(encode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decode;
    }

    /*微信支付*/
    private void handleWXPay(String encryptedWXPayUrl) {
        if (!AppCheck.isInstalled(getApplicationContext(), "com.tencent.mm")) {
            Toast.makeText(OrderDetailWebViewActivity.this, R.string.not_install_this_app, Toast.LENGTH_SHORT).show();
            mOrderWebView.postUrl(mPayWebServer
                            + PATH_QUERY_ORDER,
                    EncodingUtils
                            .getBytes(old2NewPostJson(mRequestPayWebPagePostEntity), "utf-8"));
        } else {
            PayReq payReq = buildWXPayReq(encryptedWXPayUrl);
            if (payReq != null) {
                mGotoWeiXin = true;
                mWxApi.sendReq(payReq);
            }
        }
    }

    /**
     * Copies the WeChat pay parameters from the URL into a PayReq. As a side effect it fills the
     * query entity's order fields for the later query. A missing or empty time_len becomes 0, and
     * a non-numeric one makes Integer.parseInt throw.
     */
    private PayReq buildWXPayReq(String encryptedWXPayUrl) {
        Map<String, String> paramsMap = parseEncryptedUrl(encryptedWXPayUrl);
        PayReq payReq = new PayReq();
        payReq.appId = paramsMap.get("appid");
        payReq.nonceStr = paramsMap.get("noncestr");
        payReq.packageValue = paramsMap.get("package");
        payReq.partnerId = paramsMap.get("partnerid");
        payReq.prepayId = paramsMap.get("prepayid");
        payReq.timeStamp = paramsMap.get("timestamp");
        payReq.sign = paramsMap.get("sign");
        mQueryOrderPostEntity.order_id = paramsMap.get("order_id");
        mQueryOrderPostEntity.pay_method = paramsMap.get("pay_method");
        mQueryOrderPostEntity.device_name = paramsMap.get("device_name");
        mQueryOrderPostEntity.service_name = paramsMap.get("service_name");
        mQueryOrderPostEntity.time_len = !TextUtils.isEmpty(paramsMap.get("time_len")) ?
                Integer.parseInt(paramsMap.get("time_len")) : 0;
        mQueryOrderPostEntity.price = paramsMap.get("price");
        return payReq;
    }

    /**
     * Serializes the query entity as it stands. buildWXPayReq or handlePayPal must have filled its
     * order fields first.
     */
    private String buildWXPayQueryOrderPostData() {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(mQueryOrderPostEntity).toString();
    }

    /*PayPal支付*/
    private void handlePayPal(String encryptedPayPalUrl) {
        Map<String, String> paramsMap = parseEncryptedUrl(encryptedPayPalUrl);
        mQueryOrderPostEntity.order_id = paramsMap.get("order_id");
        mQueryOrderPostEntity.pay_method = paramsMap.get("pay_method");
        mQueryOrderPostEntity.device_name = paramsMap.get("device_name");
        mQueryOrderPostEntity.service_name = paramsMap.get("service_name");
        mQueryOrderPostEntity.time_len = !TextUtils.isEmpty(paramsMap.get("time_len")) ?
                Integer.parseInt(paramsMap.get("time_len")) : 0;
        mQueryOrderPostEntity.price = paramsMap.get("price");
    }

    private String buildPayPalQueryOrderPostData(String paymentID) {
        ((PayPalQueryOrderPostEntity) mQueryOrderPostEntity).payment_id = paymentID;
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(mQueryOrderPostEntity).toString();
    }

    /**
     * Builds the order entity before Drop-in starts so the result in onActivityResult can find it.
     * The page must not reach this before clientTokenResponse is set.
     */
    private void handleBraintree(String encrytedBraintreeUrl) {
        LogUtil.e("Braintree", encrytedBraintreeUrl);
        mBraintreeOrderEntity = buildBraintreeOrderEntity(encrytedBraintreeUrl);
        callBraintreeSDK(clientTokenResponse.clientToken());
    }


    /**
     * Empty numeric parameters default to 0 for service_id, time_len, space_size and trial, and to
     * -1 for service_type. The customer id, core code, user token and app version come from the
     * app side rather than from the URL.
     */
    private BraintreeOrderEntity buildBraintreeOrderEntity(String encrytedBraintreeUrl) {
        //解码
        Map<String, String> paramsMap = parseEncryptedUrl(encrytedBraintreeUrl);
        BraintreeOrderEntity entity = new BraintreeOrderEntity();
        entity.service_id = !TextUtils.isEmpty(paramsMap.get("service_id")) ?
                Integer.parseInt(paramsMap.get("service_id")) : 0;
        entity.time_len = !TextUtils.isEmpty(paramsMap.get("time_len")) ?
                Integer.parseInt(paramsMap.get("time_len")) : 0;
        entity.space_size = !TextUtils.isEmpty(paramsMap.get("space_size")) ?
                Integer.parseInt(paramsMap.get("space_size")) : 0;
        entity.currency = paramsMap.get("currency");
        entity.country = paramsMap.get("country");
        entity.recurring = paramsMap.get("recurring");
        entity.cycle_id = paramsMap.get("cycle_id");
        entity.device_id = paramsMap.get("device_id");
        entity.trial = !TextUtils.isEmpty(paramsMap.get("trial")) ?
                Integer.parseInt(paramsMap.get("trial")) : 0;
        entity.purpose = paramsMap.get("purpose");
        entity.language = paramsMap.get("language");
        entity.device_name = paramsMap.get("device_name");
        entity.customer_id = clientTokenResponse.customerId();
        entity.core_code = Velravik.get().getBuilder().getEnterpriseCode();
        entity.token = UserCache.getCache().getUser().getToken();
        entity.version = getVersion();

        entity.service_type = !TextUtils.isEmpty(paramsMap.get("service_type")) ?
                Integer.parseInt(paramsMap.get("service_type")) : -1;
        entity.cloud_info_id = paramsMap.get("cloud_info_id");
        entity.p_order_id = paramsMap.get("p_order_id");
        entity.attach_params = paramsMap.get("attach_params");
        return entity;
    }

    /*呼起braintree组件进行支付*/
    private void callBraintreeSDK(String clientToken) {
        DropInRequest dropInRequest = new DropInRequest()
                .clientToken(clientToken);
        startActivityForResult(dropInRequest.getIntent(this), BRAINTREE_REQUEST_CODE);
    }

    /*将nonce发送到web服务器*/
    private void sendNonce2WebServer(String nonce) {
        if (mBraintreeOrderEntity != null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.disableHtmlEscaping();
            String createTransationPath = "/Braintree/V5/createTransaction";
            String updatePaymentMethodPath = "/Braintree/V5/updatePaymentMethod";
            if (mCurVer == 2) {
                createTransationPath = "/Danapay/View/braintreeBackResult";
                updatePaymentMethodPath = "/Danapay/Pay/updatePaymentMethod";
            }
            if ("create".equals(mBraintreeOrderEntity.purpose)) {
                mBraintreeOrderEntity.nonce = nonce;
                mOrderWebView.postUrl(mPayWebServer
                                + createTransationPath,
                        EncodingUtils
                                .getBytes(gsonBuilder.create().toJson(mBraintreeOrderEntity), "utf-8"));
            } else if ("change".equals(mBraintreeOrderEntity.purpose)) {
                UpdatePaymentMethodEntity updatePaymentMethodEntity = new UpdatePaymentMethodEntity(
                        mBraintreeOrderEntity.cycle_id, mBraintreeOrderEntity.token,
                        mBraintreeOrderEntity.customer_id, nonce);
                requestUpdatePaymentMethod(updatePaymentMethodEntity, mPayWebServer + updatePaymentMethodPath);
            }
        }
    }

    /**
     * Posts the update asynchronously unless the activity is already destroyed. The OkHttp
     * callbacks run off the main thread, so the toast and the order-page repost go through
     * runOnUiThread. Both failure and response end by reposting the order page.
     */
    private void requestUpdatePaymentMethod(final UpdatePaymentMethodEntity updatePaymentMethodEntity, String url) {
        if (!isDestory) {
            loading();
            OkHttpClient okHttpClient = OkHttpClientFactory.createClient(OkHttpClientType.DEFAULT);
            Gson gson = new Gson();
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(updatePaymentMethodEntity));
            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new okhttp3.Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    cancelLoading();
                    final String errorMessage = e.getMessage() == null ? "unknown" : e.getMessage();
                    LogUtil.e("Braintree", "UpdatePaymentMethod失败：" + errorMessage);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.change_payment_method_failed) + errorMessage, Toast.LENGTH_SHORT).show();
                            mOrderWebView.postUrl(mPayWebServer
                                            + mCloudOrderPath,
                                    EncodingUtils
                                            .getBytes(old2NewPostJson(mRequestPayWebPagePostEntity), "utf-8"));
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    cancelLoading();
                    // onResponse runs for every HTTP status code, so this branch is taken whenever
                    // the server answers at all.
                    final String result = response.body().string();
                    LogUtil.e("Braintree", "UpdatePaymentMethod成功：" + result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), R.string.change_payment_method_successfully, Toast.LENGTH_SHORT).show();
                            mOrderWebView.postUrl(mPayWebServer
                                            + mCloudOrderPath,
                                    EncodingUtils
                                            .getBytes(old2NewPostJson(mRequestPayWebPagePostEntity), "utf-8"));
                        }
                    });
                }
            });
        }

    }

    @Override
    public void onBackPressed() {
        switch (mAction) {
            case NORMAL:
                if (mOrderWebView.canGoBack()) {
                    mOrderWebView.goBack();
                } else {
                    super.onBackPressed();
                }
                break;
            case MODIFY_BACK_BUTTON_TO_BACK_APP:
                if (mOrderType == ORDER_TYPE_ADD_SERVICE
                        || mOrderType == ORDER_TYPE_UPDATE_SERVICE_BY_BIND_INFO) {
                    goToMainActivity();
                } else {
                    finish();
                }
                break;
            case RETURN_APP_IMMEDIATELY:
                break;
            case NO_ACTION:
                // do nothing
                break;
            case MODIFY_BACK_BUTTON_TO_RELOAD:
                String url = mOrderWebView.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    mOrderWebView.loadUrl(url);
                }
                break;
            default:
                super.onBackPressed();
        }
    }

    @Override
    public void onTitleBarClick(VelravikCloudTitleBar.TitleBarView source) {
        if (source == VelravikCloudTitleBar.TitleBarView.LEFT_IMAGE_VIEW) {
            onBackPressed();
        } else if (source == VelravikCloudTitleBar.TitleBarView.RIGHT_TEXT_VIEW) {
            if (TextUtils.equals(getResources().getString(R.string.orders), mTitleBar.getRightText())) {
                gotoOrderList();
            }
        }
    }

    /**
     * Only finishes this activity. The ORDER_TYPE_ADD_SERVICE and UPDATE_BY_BIND_INFO paths call
     * it.
     */
    public void goToMainActivity() {
        finish();
    }

    /**
     * Takes the value after the marker up to the next '&'.
     * "…?action_status=no_action&pay_method=wxpay" gives "no_action", which is passed to
     * WebAction.getWebAction. A null URL, or one without the marker, gives NORMAL.
     */
    private WebAction parseWebAction(String uri) {
        if (uri == null) {
            return WebAction.NORMAL;
        }
        if (uri.contains(ACTION_INFO)) {
            int index = uri.indexOf(ACTION_INFO);
            if (index > -1) {
                int len = ACTION_INFO.length();
                String subStr = uri.substring(index + len);
                int splitIndex = subStr.indexOf("&");
                if (splitIndex > -1) {
                    String actionName = subStr.substring(0, splitIndex);
                    return WebAction.getWebAction(actionName);
                } else {
                    return WebAction.getWebAction(subStr);
                }
            }
        }
        return WebAction.NORMAL;
    }


    /**
     * Reads only the single character after "trade_status=". So "trade_status=12" gives 1, and a
     * non-digit gives -1.
     */
    private int parseTradeStatus(String url) {
        int tradeStatus = -1;
        if (url != null && url.contains("trade_status=")) {
            int index = url.indexOf("trade_status=");
            if (index > -1) {
                char tradeStatusChar = url.charAt(index + "trade_status=".length());
                try {
                    tradeStatus = Integer.parseInt(String.valueOf(tradeStatusChar));
                } catch (NumberFormatException e) {
                }
            }
        }
        return tradeStatus;
    }


    /**
     * Returns the raw, undecoded value after "pay_method=" up to the next '&' or the end of the
     * URL. It returns null when the key is absent.
     */
    private String parsePayMethod(String url) {
        String payMethod = null;
        if (url != null && url.contains("pay_method=")) {
            int index = url.indexOf("pay_method=");
            if (index > -1) {
                int len = "pay_method=".length();
                String subStr = url.substring(index + len);
                int splitIndex = subStr.indexOf("&");
                if (splitIndex > -1) {
                    payMethod = subStr.substring(0, splitIndex);
                } else {
                    payMethod = subStr;
                }
            }
        }
        return payMethod;
    }

    //分析跳转的url
    private void analyticPayAction(String url) {

        int tradeStatus = parseTradeStatus(url);
        String payMethod = parsePayMethod(url);
        if (tradeStatus == 1) {
            payOverAndSendToAnalytics(payMethod, tradeStatus);
        }
    }

    //统计支付方式,完成率

    private void payOverAndSendToAnalytics(String payMethod, int tradeStatus) {

        Intent it = new Intent("Cloud_Service_Analytics");
        it.putExtra("type", 1);
        it.putExtra("payMethod", payMethod);
        it.putExtra("tradeStatus", tradeStatus);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(it);
    }

    //统计来过率
    private void comeInAndSendToAnalytics() {
        Intent it = new Intent("Cloud_Service_Analytics");
        it.putExtra("type", 0);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(it);
    }

    //统计界面加载成功率
    private void loadedWebOkToAnalytics() {
        Intent it = new Intent("Cloud_Service_Analytics");
        it.putExtra("type", 2);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(it);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mGotoWeiXin) {
            mOrderWebView.postUrl(mPayWebServer
                            + PATH_QUERY_ORDER,
                    EncodingUtils
                            .getBytes(buildWXPayQueryOrderPostData(), "utf-8"));
        }
    }

    /*微信支付*/
    private void registerWXReceiver() {
        mWXPayRespReceiver = new WXPayRespReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WXPayonRespAction");
        registerReceiver(mWXPayRespReceiver, intentFilter);
    }

    /**
     * The null check and reset make a second call, or a call when WeChat was never registered, do
     * nothing.
     */
    private void unRegisterWXReceiver() {
        if (mWXPayRespReceiver != null) {
            unregisterReceiver(mWXPayRespReceiver);
            mWXPayRespReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory = true;
        unRegisterWXReceiver();
        if (mWxApi != null) {
            mWxApi.unregisterApp();
        }
    }

    /*Braintree SDK 的回调*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (BRAINTREE_REQUEST_CODE == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Drop-in places its result under this extra key. data is assumed non-null on
                // success.
                DropInResult result = data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT");
                String nonce = result.getPaymentMethodNonce().getNonce();
                LogUtil.e("Braintree", "nonce received");
                sendNonce2WebServer(nonce);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                LogUtil.e("Braintree", "the user canceled");
                mOrderWebView.postUrl(mPayWebServer
                                + mCloudOrderPath,
                        EncodingUtils
                                .getBytes(old2NewPostJson(mRequestPayWebPagePostEntity), "utf-8"));
            } else {
                Serializable error = data.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR");
                if (error instanceof String) {
                    LogUtil.e("Braintree", "error:" + error);
                } else if (error instanceof Exception) {
                    LogUtil.e("Braintree", "error:" + ((Exception) error).getMessage());
                }
                mOrderWebView.postUrl(mPayWebServer
                                + mCloudOrderPath,
                        EncodingUtils
                                .getBytes(old2NewPostJson(mRequestPayWebPagePostEntity), "utf-8"));
            }
            UserCache.getCache().setClientTokenResponse(null);
            ClientTokenHelper.fetchClientToken(true, null);
        }


    }


    /**
     * Handles the WeChat pay result broadcast and clears mGotoWeiXin so onResume stops querying.
     * Code -2 reposts the order page. Any other code, including a missing extra read as 0, posts
     * the query entity to the order-query path.
     */
    class WXPayRespReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            mGotoWeiXin = false;
            final int errorCode = intent.getIntExtra("WXPayonRespErrCode", 0);
            if (errorCode == -2) {
                // 用户取消支付
                mOrderWebView.postUrl(mPayWebServer
                                + mCloudOrderPath,
                        EncodingUtils
                                .getBytes(old2NewPostJson(mRequestPayWebPagePostEntity), "utf-8"));
            } else {
                mOrderWebView.postUrl(mPayWebServer
                                + PATH_QUERY_ORDER,
                        EncodingUtils
                                .getBytes(buildWXPayQueryOrderPostData(), "utf-8"));
            }
        }
    }

    /**
     * JavaScript bridge exposed as "dnjs". Its method runs on the WebView's bridge thread, not the
     * main thread.
     */
    class dnjs {

        /*读取设备缓存图片，以Base64放入JSON返回给网页*/
        @JavascriptInterface
        public String getRtImg(int status) throws JSONException {
            // Loads the cached image from <external
            // storage>/com.velravik.unify/<account>/cache/<device_id>_<status>.png. Device "D1"
            // with status 2 reads …/cache/D1_2.png. It returns {"imgData":"<base64 PNG>"}, or
            // {"imgData":""} when no such file exists, and throws to the caller if the file cannot
            // be decoded.
            Log.d("dnjs", "getRtImg: ");
            String result = "";
            Bitmap bmp = null;
            String accountname = UserCache.getCache().getUser().getAccountName();
            String path =
                    Environment.getExternalStorageDirectory() + File.separator + "com.velravik.unify" + File.separator
                            + accountname
                            + File.separator + "cache" + File.separator + mRequestPayWebPagePostEntity.device_id + "_";
            String filePath = path + status + ".png";
            File file = new File(filePath);
            String resultjson = "";
            if (file.exists() && file.isFile()) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // false means a full decode into pixels, not just a read of the image size.
                opts.inJustDecodeBounds = false;
                try {
                    bmp = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                } catch (OutOfMemoryError | Exception e) {
                    System.gc();
                }
                if (bmp == null)
                    throw new IllegalArgumentException("argument bitmap is null!!! ");
                ByteArrayOutputStream baos = null;
                try {
                    baos = new ByteArrayOutputStream();
                    // The image is re-encoded as PNG, which is lossless, so the quality value of
                    // 100 has no effect.
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    baos.flush();
                    baos.close();
                    // NO_WRAP keeps the Base64 text on one line so it can sit inside a JSON
                    // string.
                    result = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                } catch (Exception e) {

                } finally {
                    try {
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The single-quoted text is accepted by the lenient org.json parser, and toString
                // writes it back with double quotes. Base64 output contains no quote characters
                // that could break the string.
                String jsonstr = "{'imgData':'" + result + "'}";
                JSONObject jsonObj = new JSONObject(jsonstr);
                Log.d("dnjs", "getRtImg: result   " + jsonObj.toString());
                resultjson = jsonObj.toString();
            } else {
                // Reached when the file is absent. result is still "", so the page receives an
                // empty imgData.
                String jsonstr = "{\"imgData\":\"" + result + "\"}";
                JSONObject jsonObj = new JSONObject(jsonstr);
                Log.d("dnjs", "getRtImg: result  else " + jsonObj.toString());
                resultjson = jsonObj.toString();
            }

            return resultjson;
        }
    }


}
