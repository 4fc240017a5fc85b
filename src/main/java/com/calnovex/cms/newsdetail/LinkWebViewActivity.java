/*
 * Shows a web page whose address arrives in the intent extras, with a loading spinner, an error
 * panel that retries, a share button and back navigation through the page history. getBundleExtras
 * fills the url, title, share flag and news id; initView then puts the inherited webView into its
 * container and installs both clients; initData loads the url. On each finished page the client
 * uses the mInited and mNetworkError flags to choose between the page and the error panel. A
 * non-http link containing checkuserlogin either opens the login screen, with onResume sending the
 * account to the page afterwards, or sends the account at once through JavaScript.
 */
package com.calnovex.cms.newsdetail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.founder.shuiyunbao.R;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.WebViewBaseActivity;
import com.calnovex.cms.common.WebViewCustomChromeClient;
import com.calnovex.cms.common.WebViewCustomClient;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.sharesdk.HeaderUrlUtils;
import com.calnovex.cms.sharesdk.ShareAndBusnessUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.VertifyUtils;

/**
 * 外链
 */

public class LinkWebViewActivity extends WebViewBaseActivity {
    /**
     * Used as the log tag in initData.
     */
    private String TAG = "LinkWebViewActivity";
    @Bind(com.zycx.jcrb.android.R.id.fl_web_view)
    FrameLayout flWebView;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(com.zycx.jcrb.android.R.id.img_back)
    ImageView imgBack;
    @Bind(com.zycx.jcrb.android.R.id.img_right_submit)
    ImageView img_right_submit;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    private String imageUrl;
    private String url;
    private int theNewsID;
    private String articleType;
    private String isHasShare;
    /**
     * Becomes true at the first page finish with no network error and stays true until a retry
     * click resets it.
     */
    private boolean mInited = false;
    /**
     * Set in onReceivedError only for connect, host lookup and timeout errors; while true, a
     * finished page cannot mark the screen as loaded.
     */
    private boolean mNetworkError = false;//网络原因的错误
    private String newsTitle;
    @Bind(com.zycx.jcrb.android.R.id.img_close)
    ImageView imgClose;
    private boolean isShowShare = true;
    /**
     * Set when the page asks for the login check; onResume reads it to send the account to the
     * page after the login screen closes.
     */
    private boolean isLoginReturn = false;


    /**
     * One handler for four views; the binder gives each of them a debounced click listener that
     * calls here.
     */
    @OnClick({com.zycx.jcrb.android.R.id.img_close, R.id.img_left_navagation_back, com.zycx.jcrb.android.R.id.img_right_submit, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.zycx.jcrb.android.R.id.img_close:
                finish();
                break;
            case R.id.img_left_navagation_back:
                // The back arrow walks back through page history and closes the screen only from
                // the first page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
            case com.zycx.jcrb.android.R.id.img_right_submit:
                shareShow();
                break;
            case R.id.layout_error:
                // A fast double tap is ignored; both flags are reset so the next onPageFinished
                // can mark the reload as a success.
                if (!ViewUtil.isFastDoubleClick()) {
                    mNetworkError = false;
                    mInited = false;
                    initData();
                }
                break;
        }
    }

    /**
     * Bundle.getBoolean returns false when "isShowShare" is absent, which hides the share button,
     * and a missing "fileId" leaves the id at 0.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        url = extras.getString("url");
        newsTitle = extras.getString("title");
        isShowShare = extras.getBoolean("isShowShare");
        theNewsID = extras.getInt("fileId");

    }


    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return com.zycx.jcrb.android.R.layout.link_webview_activity;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * On Android 5.0 and later, lays the content out under the status bar and colours the bar with
     * the theme colour.
     */
    private void initWindows() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(com.zycx.jcrb.android.R.color.theme_color_other));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        if (isHasShare != null && isHasShare.equals("false")) {
            img_right_submit.setVisibility(View.INVISIBLE);
        } else {
            img_right_submit.setVisibility(View.VISIBLE);
        }
        // This line runs after the isHasShare check, so isShowShare decides the button's final
        // state.
        img_right_submit.setVisibility(isShowShare ? View.VISIBLE : View.INVISIBLE);
        // The web view must sit in the container before initData loads into it, since showError
        // toggles the container, not the web view.
        flWebView.addView(webView);

        // The app cache is switched off for every url that lacks the marker string; a null url
        // keeps the default setting.
        if (url != null && !url.contains("newaircloud")) {
            webView.getSettings().setAppCacheEnabled(false);
        }
        webView.setWebViewClient(new LinkWebViewClient());
        webView.setWebChromeClient(new LinkWebChromeClient());
    }

    @Override
    protected void initData() {
        Loger.i(TAG, TAG + "-url-:" + url);
        webView.loadUrl(url);
    }

    /**
     * Always shows exactly one of the error panel and the web container.
     */
    public void showError(boolean isShowError) {
        if (isShowError) {
            layoutError.setVisibility(View.VISIBLE);
            flWebView.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flWebView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Consumes the flag once, so a later resume does not send the account again.
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        // Makes the share button clickable again each time the screen returns to the front.
        img_right_submit.setClickable(true);
        webView.onResume();
    }

    /**
     * Does nothing when no account is logged in; otherwise the JavaScript call is posted to the UI
     * thread, where the web view must be used.
     */
    private void postUserInfoToHtml() {
        final Account account = getAccountInfo();
        if (account != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing the flag here also covers calls made straight from the link
                    // handler.
                    isLoginReturn = false;
                    // the account goes only to a page of the host this screen opened
                    if (!isPageOnHostOf(url))
                        return;
                    SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    // Falls back to "0" when no password is stored.
                    String passwordMD5 = sp.getString("password", "0");
                    // Builds a javascript: url that calls the page's postUserInfo function with
                    // the account string wrapped in single quotes.
                    String postUserInfo = "javascript: postUserInfo('" + Account.getPostUserInfo(account, passwordMD5) + "')";
                    Loger.i(TAG_LOG, TAG_LOG + ",postUserInfo");
                    webView.loadUrl(postUserInfo);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    private class LinkWebChromeClient extends WebViewCustomChromeClient {
        private LinkWebChromeClient() {
            super(LinkWebViewActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only a progress of exactly 100 hides the spinner, so any reload shows it again until
            // done.
            if (newProgress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    private class LinkWebViewClient extends WebViewCustomClient {
        private LinkWebViewClient() {
            // Built with the application context, not this activity.
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 此方法，返回true的意思是禁用网页的点击事件自己捕获响应
            super.shouldOverrideUrlLoading(view, url);
            // url为下载文件的路径
            if (!StringUtils.isBlank(url)) {
                String extensionName = VertifyUtils.getURLExtensionName(url);
                // A file link is handed to another app through ACTION_VIEW; it still reaches the
                // checks below, so an http or https file link is also loaded in the web view.
                if (VertifyUtils.isDownloadFile(extensionName)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no installed app opens this file: the page stays as it is
                    }
                }
            }
            //http请求则重定向，否则视为对即有方法的调用请求(形如checkUserLogin)
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // The client loads http and https links itself and returns true, so the web view
                // does not start a second load of the same link.
                webView.loadUrl(url);
            } else if (!url.startsWith("http://") && !url.startsWith("https://") && url.toLowerCase().contains("checkuserlogin")) {
                Account account = getAccountInfo();
                if (account == null) {
                    isLoginReturn = true;
                    Intent intent = new Intent();
                    intent.setClass(LinkWebViewActivity.this, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {
                    isLoginReturn = true;
                    postUserInfoToHtml();
                }
            }
            // Returning true for every link means a link of any other scheme is swallowed and goes
            // nowhere.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // 这个状态码只能显示某一种错误
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any error shows the panel, but only the three network codes block onPageFinished
            // from hiding it again.
            showError(true);
            // 此方法会调用多次 所以用mNetworkError 来控制
            if (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_TIMEOUT) {
                mNetworkError = true;
            }

            Loger.e("onReceivedError1 ", errorCode + " : " + failingUrl);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // 网络异常时  网站启用了ssl证书，但是手机上又没有安装证书的话 也会进入这里 这种情况也不能有数据
            if (!mInited && !mNetworkError) {
                //加载完成没有异常的话，设置 mInited = true;
                mInited = true;
            }
            //这里可能出现的情况：断网了->加载完成->显示无网络的页面--->恢复网络->点击了无网view->重新加载页面->加载完成->需要显示luncher，这个时候如果继续显示 mLayoutError，就存在bug
            if (mInited) {
                showError(false);
            } else {
                showError(true);
            }
            if (webView.canGoBack()) {

            } else {

            }

        }
    }

    public void shareShow() {

        // Sharing does nothing when the title or url is null or empty.
        if (newsTitle == null || newsTitle.equals("") || url == null || url.equals("")) {

        } else {
            ShareAndBusnessUtils.getInstance(this).setBusnessParames("", "", "0", "3");
            // The share link is the header url with the news id appended, so a missing "fileId"
            // gives a link ending in 0.
            String shareUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + theNewsID;
            ShareAndBusnessUtils.getInstance(this).showShare(newsTitle, "", "", imageUrl, shareUrl, webView);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks back through page history; on the first page it closes the screen and
        // still returns false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            //Key_down键 返回键的代表按一次   ACTION_UP键行为的抬起
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && !webView.canGoBack()) {
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is taken out of its container before it is destroyed; the null check covers
        // a container that was never bound.
        if (flWebView != null) {
            flWebView.removeAllViews();
            flWebView.destroyDrawingCache();
        }

        webView.destroyDrawingCache();
        // Clears the web view's cache and history before destroying it.
        webView.clearCache(true);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
        System.gc();
    }
}
