/*
 * Builds the screen around one WebView: onCreate turns the request from the intent into JSON and
 * posts it to the intent's URL, a progress bar follows the load, and both the system back key and
 * the title bar's left image step back through the web history before closing the screen.
 */
package com.velravik.cloud.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.GsonBuilder;
import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.pay.braintree.HistoryOrdersRequest;
import com.velravik.cloud.ui.widget.ProgressBarDeterminate;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.utils.EncodingUtils;

/**
 * Shows the pay web server's order list for one device: the request goes to the page as a JSON
 * POST body, and links open in the same view.
 */
public class HistoryOrdersActivity extends BaseActivity implements VelravikCloudTitleBar.OnTitleViewClickListener {
    /**
     * startActivity writes these two keys and onCreate reads them back, so both sides must change
     * together.
     */
    private static final String EXTRA_REQUEST = "HISTORY_ORDERS_REQUEST";
    private static final String EXTRA_URL = "HISTORY_ORDERS_URL";

    private WebView mWebView;
    private ProgressBarDeterminate mProgress;

    public static void startActivity(Activity activity, HistoryOrdersRequest request, String url) {
        Intent intent = new Intent(activity, HistoryOrdersActivity.class);
        intent.putExtra(EXTRA_REQUEST, request);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velravik_cloud_activity_history_orders);
        VelravikCloudTitleBar titleBar = (VelravikCloudTitleBar) findViewById(R.id.velravik_cloud_history_titlebar);
        titleBar.setOnTitleViewClickListener(this);
        mProgress = (ProgressBarDeterminate) findViewById(R.id.velravik_cloud_history_progress);
        mWebView = (WebView) findViewById(R.id.velravik_cloud_history_webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // JavaScript runs for the order pages, while file access is switched off for them.
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is hidden once any page finishes loading.
                mProgress.setVisibility(View.GONE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Passes the WebView's load percentage, 0 to 100, straight to the bar.
                mProgress.setProgress(newProgress);
            }
        });
        HistoryOrdersRequest request = (HistoryOrdersRequest) getIntent().getSerializableExtra(EXTRA_REQUEST);
        String body = new GsonBuilder().disableHtmlEscaping().create().toJson(request);
        // postUrl sends these bytes as the POST body to the URL from the extra.
        mWebView.postUrl(getIntent().getStringExtra(EXTRA_URL), EncodingUtils.getBytes(body, "utf-8"));
    }

    @Override
    public void onBackPressed() {
        // Pages visited inside this view are stepped back through first; the screen closes only
        // when no web history is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTitleBarClick(VelravikCloudTitleBar.TitleBarView source) {
        if (source == VelravikCloudTitleBar.TitleBarView.LEFT_IMAGE_VIEW) {
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the activity's own teardown.
        mWebView.destroy();
    }
}
