/*
 * Shows one of the three help web pages of the help center. NewHelpCenterActivity opens it with
 * the page number 1, 2 or 3 (extra "page"); the URLs are the scr_help_page_url_N strings, so each
 * language's values can point at its own page. The title follows the loaded page's title. No
 * result.
 */
package com.taltemex.freecam.velravik.helpCenter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltemex.freecam.R;
import com.taltemex.freecam.base.BaseActivity;
import com.taltemex.freecam.databinding.ActivityShowWebPageBinding;

public class ShowWebPageActivity extends BaseActivity {
    private static final String EXTRA_PAGE = "page";
    private static final int[] PAGE_URLS = {R.string.scr_help_page_url_1, R.string.scr_help_page_url_2,
            R.string.scr_help_page_url_3};
    private ActivityShowWebPageBinding binding;

    public static void startActivity(Context context, int page) {
        Intent intent = new Intent(context, ShowWebPageActivity.class);
        intent.putExtra(EXTRA_PAGE, page);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_show_web_page;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_show_web_page);
        setBelowSystemBar(binding.rlWebPageTitle);
        binding.btnWebPageReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Links inside the help pages stay in this screen.
        binding.wvWebPage.setWebViewClient(new WebViewClient());
        binding.wvWebPage.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                binding.tvWebPageTitle.setText(title);
            }
        });
        // Pages are numbered from 1.
        binding.wvWebPage.loadUrl(getString(PAGE_URLS[getIntent().getIntExtra(EXTRA_PAGE, 1) - 1]));
    }
}
