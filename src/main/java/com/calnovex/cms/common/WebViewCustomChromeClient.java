package com.calnovex.cms.common;

import android.app.Activity;

import com.tencent.smtt.sdk.WebChromeClient;

/**
 * The chrome client the app's web screens start from.
 */
public class WebViewCustomChromeClient extends WebChromeClient {

    protected final Activity activity;

    public WebViewCustomChromeClient(Activity activity) {
        this.activity = activity;
    }
}
