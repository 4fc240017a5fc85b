package com.calnovex.cms.base;

import android.net.Uri;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * Base of the screens that show a web page: initView makes the web view, with scripts and DOM
 * storage on, for the screen to place in its layout. The screen destroys it.
 */
public abstract class WebViewBaseActivity extends BaseActivity {

    protected WebView webView;

    @Override
    protected void initView() {
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /** Whether the page the web view shows is on the host of startUrl, the page the screen opened. */
    protected boolean isPageOnHostOf(String startUrl) {
        String pageHost = webView == null ? null : Uri.parse(String.valueOf(webView.getUrl())).getHost();
        return pageHost != null && startUrl != null && pageHost.equalsIgnoreCase(Uri.parse(startUrl).getHost());
    }
}
