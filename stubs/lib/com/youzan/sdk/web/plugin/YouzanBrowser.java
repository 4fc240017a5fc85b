package com.youzan.sdk.web.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.youzan.sdk.YouzanToken;
import com.youzan.sdk.event.AbsAuthEvent;
import com.youzan.sdk.event.AbsChooserEvent;
import com.youzan.sdk.event.AbsShareEvent;
import com.youzan.sdk.event.AbsStateEvent;
import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.ShareDataEvent;
import com.youzan.sdk.web.event.UserInfoEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the YouZan SDK's mall browser (see YouzanSDK): a web view that loads the mall's
 * pages and delivers what they ask to the events the app subscribed. The pages call the bridge
 * "YouzanJSBridge": share(goods JSON: title, desc, link), getUserInfo() and auth(needLogin);
 * a link to another app (tel:, sms:...) is the chooser event, whose answer goes back to the page
 * (isReceiveFileForWebView); a load that ends, loaded or failed, is the state event. sync puts the
 * token's cookie on the mall's pages.
 */
public class YouzanBrowser extends WebView {

    /** The request code of the chooser event's intents. */
    public static final int REQUEST_CODE_CHOOSER = 0x300;

    private final List<Object> events = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Bridge bridge = new Bridge();
    private WebViewClient appClient = new WebViewClient();

    public YouzanBrowser(Context context) {
        this(context, null);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(bridge, "YouzanJSBridge");
        super.setWebViewClient(new EventClient());
    }

    public void subscribe(Object event) {
        events.add(event);
    }

    /** The app's client still sees every page; the browser sees the loads' ends. */
    @Override
    public void setWebViewClient(WebViewClient client) {
        appClient = client;
    }

    /** Signs the mall's pages in with the token's cookie. */
    public void sync(YouzanToken token) {
        CookieManager.getInstance().setCookie(getUrl(), token.getCookieKey() + "=" + token.getCookieValue());
    }

    /** Goes back in the mall's pages; false when there is no page to go back to. */
    public boolean pageGoBack() {
        if (!canGoBack()) {
            return false;
        }
        goBack();
        return true;
    }

    /** Hands a chooser's answer to the page; false when the request was not the browser's. */
    public boolean isReceiveFileForWebView(int requestCode, Intent data) {
        if (requestCode != REQUEST_CODE_CHOOSER) {
            return false;
        }
        Uri uri = data == null ? null : data.getData();
        loadUrl("javascript:YouzanJSBridge.onChooserResult('" + (uri == null ? "" : uri) + "')");
        return true;
    }

    private void deliver(final Object kind, final Object data) {
        main.post(new Runnable() {
            @Override
            public void run() {
                for (Object event : new ArrayList<>(events)) {
                    if (kind == ShareDataEvent.class && event instanceof ShareDataEvent) {
                        ((ShareDataEvent) event).call(bridge, (GoodsShareModel) data);
                    } else if (kind == ShareDataEvent.class && event instanceof AbsShareEvent) {
                        ((AbsShareEvent) event).call(YouzanBrowser.this, (GoodsShareModel) data);
                    } else if (kind == UserInfoEvent.class && event instanceof UserInfoEvent) {
                        ((UserInfoEvent) event).call(bridge);
                    } else if (kind == AbsAuthEvent.class && event instanceof AbsAuthEvent) {
                        ((AbsAuthEvent) event).call(YouzanBrowser.this, (Boolean) data);
                    } else if (kind == AbsChooserEvent.class && event instanceof AbsChooserEvent) {
                        ((AbsChooserEvent) event).call(YouzanBrowser.this, (Intent) data, REQUEST_CODE_CHOOSER);
                    } else if (kind == AbsStateEvent.class && event instanceof AbsStateEvent) {
                        ((AbsStateEvent) event).call(YouzanBrowser.this);
                    }
                }
            }
        });
    }

    /** What the mall's pages call (on the bridge's thread). */
    private class Bridge implements IBridgeEnv {
        @JavascriptInterface
        public void share(String goodsJson) {
            deliver(ShareDataEvent.class, new Gson().fromJson(goodsJson, GoodsShareModel.class));
        }

        @JavascriptInterface
        public void getUserInfo() {
            deliver(UserInfoEvent.class, null);
        }

        @JavascriptInterface
        public void auth(boolean needLogin) {
            deliver(AbsAuthEvent.class, needLogin);
        }
    }

    private class EventClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!url.startsWith("http:") && !url.startsWith("https:") && !url.startsWith("javascript:")) {
                deliver(AbsChooserEvent.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            return appClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            appClient.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            appClient.onPageFinished(view, url);
            deliver(AbsStateEvent.class, null);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            appClient.onReceivedError(view, errorCode, description, failingUrl);
            deliver(AbsStateEvent.class, null);
        }
    }
}
