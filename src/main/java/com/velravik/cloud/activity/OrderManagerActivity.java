/*
 * Shows the plan ordering web page in a WebView and closes the activity when the page navigates to
 * the app-return link. onCreate sets up the clients and settings, then handleURL fills the member
 * fields from the user cache, manifest metadata, language and DNS result. makeUpUrl then
 * substitutes those fields into the URL template before loading. The page title "Order List" and
 * the mIsClickBack flag decide when back leaves the activity instead of going back in history;
 * onBackPressed sets the flag and onReceivedTitle clears it.
 */
package com.velravik.cloud.activity;

import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.LanguageUtil;
import com.velravik.sdk.utils.MetaDataUtil;

import java.net.URLEncoder;

/**
 * Description : 套餐订购
 */

public class OrderManagerActivity extends BaseActivity {

    private static final String TAG = OrderManagerActivity.class.getSimpleName();

    /**
     * Prefix of the app-return link; any URL containing it ends the activity instead of being
     * loaded.
     */
    private static final String RETURN_APP = "danales://platformapi/returnApp?";

    /**
     * makeUpUrl replaces the upper-case placeholders in this template, using the HOOK_ constants
     * below as search strings.
     */
    private static final String ORDER_URL_FORMAT = "https://order.example/web/app/csp-order-web/intl/index.html?" +
            "token=TOKEN&client_id=CLIENT_ID&client_type=CLIENT_TYPE&lang=LANG&scheme=SCHEME&api_address=API_ADDRESS";

    private static final String HOOK_TOKEN = "TOKEN";
    private static final String HOOK_CLIENT_ID = "CLIENT_ID";
    private static final String HOOK_CLIENT_TYPE = "CLIENT_TYPE";
    private static final String HOOK_LANG = "LANG";
    private static final String HOOK_SCHEME = "SCHEME";
    private static final String HOOK_API_ADDRESS = "API_ADDRESS";

    private String mToken;
    private String mClientId;
    private ClientType mClientType = ClientType.PHONE_ANDROID;
    private String mLang;
    private String mScheme = "danales";
    /**
     * Initial value only; handleURL always overwrites it before the URL is built.
     */
    private String mApiAddress = "MTEyLjc0LjE0Mi4yMjc%3D";

    /**
     * Set when back is pressed and cleared on the next received title, so only a title change that
     * follows back can close the page.
     */
    private boolean mIsClickBack;

    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manager);

        mWebView = (WebView) findViewById(R.id.webview);

        WebViewClient client = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in both branches keeps every navigation inside this WebView
                // instead of passing it to another app.
                if (url.contains(RETURN_APP)) {
                    finish();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Checked again here so that a return link entering the history also closes the
                // activity.
                if (url.contains(RETURN_APP)) {
                    finish();
                }
                super.doUpdateVisitedHistory(view, url, isReload);
            }
        };

        WebChromeClient webChromeclient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Reaching the Order List title right after back closes the activity; any other
                // title just clears the flag.
                if (mIsClickBack && "Order List".equals(title)) {
                    finish();
                }
                mIsClickBack = false;
            }
        };

        mWebView.setWebChromeClient(webChromeclient);


        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
/**
 * ① setAppCacheEnabled()启用Application Caches.
 * ② setDatabaseEnabled()启用数据库缓存.
 * ③ setDomStorageEnabled()启用DOM storage缓存
 * ④ setCacheMode()设置缓存方式.
 */
        webSettings.setAppCacheEnabled ( true) ;
        webSettings.setDatabaseEnabled ( true) ;
        webSettings.setDomStorageEnabled ( true) ;
        // LOAD_NO_CACHE makes every page load skip the HTTP cache and go to the network.
        webSettings.setCacheMode ( (WebSettings.LOAD_NO_CACHE)) ;

        /**
         * 禁止文件和内容访问、关闭地理位置，
         * 并移除系统注入的 JS 接口，防止安全漏洞.
         */
        webSettings.setAllowFileAccess (false) ;
        webSettings.setAllowContentAccess (false) ;
        webSettings.setGeolocationEnabled (false) ;
        mWebView.removeJavascriptInterface ( "accessibility") ;
        mWebView.removeJavascriptInterface ( "accessibilityTraversal") ;
        mWebView.removeJavascriptInterface ( "searchBoxJavaBridge_") ;

        // The view client is attached before the first loadUrl, so the initial page is already
        // intercepted.
        mWebView.setWebViewClient(client);

        // handleURL must run before makeUpUrl, which reads the fields it sets; a null field there
        // makes String.replace throw.
        handleURL();
        String s = makeUpUrl();
        mWebView.loadUrl(s);

    }


    private void handleURL() {
        // token
        mToken = UserCache.getCache().getUser().getToken();

        // clientId
        mClientId = MetaDataUtil.getClientId(this);

        // lang
        mLang = LanguageUtil.getCurrentSystemLanguage(this);

        // scheme
        mScheme = "danales";

        // apiAddress
        mApiAddress = Base64.encodeToString(((String) DnsManager.getInstance().getDnsResult().get("video-cms.ictun.com")).getBytes(), Base64.NO_WRAP);
        mApiAddress = URLEncoder.encode(mApiAddress);
    }


    private String makeUpUrl() {
        return ORDER_URL_FORMAT.replace(HOOK_TOKEN, mToken)
                .replace(HOOK_CLIENT_ID, mClientId)
                .replace(HOOK_CLIENT_TYPE, String.valueOf(mClientType.intVal()))
                .replace(HOOK_LANG, mLang)
                .replace(HOOK_SCHEME, mScheme)
                .replace(HOOK_API_ADDRESS, mApiAddress);
    }


    @Override
    public void onBackPressed() {
        // The flag is set before any branch so that the title callback that follows knows it came
        // from back.
        mIsClickBack = true;
        if (mWebView.canGoBack()) {
            // On Order List, back leaves the activity even if there is history; on any other page
            // it steps back one page in the WebView.
            if ("Order List".equals(mWebView.getTitle())) {
                super.onBackPressed();
            } else {
                mWebView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroyed after the activity's own teardown and then nulled, so the finished activity no
        // longer holds it.
        mWebView.destroy();
        mWebView = null;
    }
}
