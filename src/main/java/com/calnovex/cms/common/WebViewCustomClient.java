package com.calnovex.cms.common;

import android.content.Context;

import com.tencent.smtt.sdk.WebViewClient;

/**
 * The web client the app's web screens start from.
 */
public class WebViewCustomClient extends WebViewClient {

    protected final Context context;

    public WebViewCustomClient(Context context) {
        this.context = context;
    }
}
