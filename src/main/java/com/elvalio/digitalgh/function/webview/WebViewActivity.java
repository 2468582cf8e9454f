/*
 * Opens a URL in an X5 WebView added at runtime to the toolbar layout's content container. When no
 * title is passed, the page's own title fills the toolbar as it arrives. Back moves through the
 * page history before leaving the screen, and the view is destroyed along with the activity.
 */
package com.elvalio.digitalgh.function.webview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.elvalio.digitalgh.Constants;
import com.elvalio.digitalgh.R;
import com.elvalio.digitalgh.function.AppBaseView;
import com.elvalio.digitalgh.utils.ActivityUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 腾讯X5 WebView网页浏览，标题为空时使用网页标题
 */
public class WebViewActivity extends AppBaseView {
    private WebView webView;

    public static void startActivity(Context context, String url, String title) {
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in init.
        bundle.putString(Constants.ARGUMENT_URL_WEBVIEW_ACTIVITY, url);
        bundle.putString(Constants.ARGUMENT_TITLE_ACTIVITY, title);
        ActivityUtils.startActivity(context, WebViewActivity.class, bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_toolbar_container;
    }

    @Override
    protected void init() {
        initClosableToolbar();
        String title = getIntent().getStringExtra(Constants.ARGUMENT_TITLE_ACTIVITY);
        initToolbarTitle(title);
        // Built in code and added to fill the whole container.
        webView = new WebView(this);
        ((FrameLayout) findViewById(R.id.content)).addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient makes link navigation load inside this view instead of
        // going to another app.
        webView.setWebViewClient(new WebViewClient());
        // The title listener is installed only when no title was given, so a passed title is never
        // overwritten by the page's.
        if (TextUtils.isEmpty(title)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    initToolbarTitle(pageTitle);
                }
            });
        }
        webView.loadUrl(getIntent().getStringExtra(Constants.ARGUMENT_URL_WEBVIEW_ACTIVITY));
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before init has created the view.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
