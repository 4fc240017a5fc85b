/*
 * Shows a web page whose URL and fallback title arrive in the launch extras, and switches between
 * the page frame and an error layout as loads succeed or fail. initView sets up the shared webView
 * with the two client classes and adds it to the frame; initData then loads m_url.
 * HomeWebViewClient keeps download links, checkuserlogin links and http(s) links under app
 * control. mInited and mNetworkError decide whether a finished load counts as success. A
 * checkuserlogin link opens the login screen or pushes the account into the page, and
 * isLoginReturn carries a pending push over to onResume.
 */
package com.calnovex.cms.home.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.founder.shuiyunbao.R;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.WebViewBaseActivity;
import com.calnovex.cms.common.WebViewCustomChromeClient;
import com.calnovex.cms.common.WebViewCustomClient;
import com.calnovex.cms.digital.utils.ViewUtil;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.VertifyUtils;

/**************************************
 *
 * Func：外网链接
 *
 **************************************/
public class HomeWebViewOutActivity extends WebViewBaseActivity {

    @Bind(com.zycx.jcrb.android.R.id.img_right_submit)
    ImageView imgRightSubmit;
    @Bind(com.zycx.jcrb.android.R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;
    /**
     * Used as the title when the loaded page has no usable title of its own.
     */
    private String thisColumnName;
    /**
     * Start URL from the extras, and the reference host for isPageFromStartHost; it is null if the
     * extra is missing.
     */
    private String m_url;

    /**
     * Becomes true on the first finished load that had no network error; while true, every later
     * finished load hides the error layout.
     */
    private boolean mInited = false;// 是否初始化完毕
    private boolean mNetworkError = false;  // 是否是网络错误
    /**
     * Set when a checkuserlogin link is handled; cleared in onResume or by the runnable in
     * postUserInfoToHtml.
     */
    private boolean isLoginReturn = false;//是否是登录后的返回

    @OnClick({com.zycx.jcrb.android.R.id.img_right_submit, R.id.layout_error})
    public void onClick(View v) {
        switch (v.getId()) {
            case com.zycx.jcrb.android.R.id.img_right_submit:
                this.finish();
                break;
            case R.id.layout_error:
                // Resetting both flags lets the next onPageFinished judge the retry from scratch,
                // as if it were the first load.
                if (!ViewUtil.isFastDoubleClick()) {
                    mNetworkError = false;
                    mInited = false;
                    initData();
                    // Shows the frame right away while the retry loads; a repeated network error
                    // brings the error layout back through onReceivedError.
                    showError(false);
                }
                break;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Either value is null when its extra is missing; initView checks m_url for null before
        // reading it.
        thisColumnName = extras.getString("columnName");
        m_url = extras.getString("url");
    }

    @Override
    protected int getContentViewLayoutID() {
        return com.zycx.jcrb.android.R.layout.home_service_webview_activity;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    /**
     * 通过url加载web
     * 这里要给一个title，实际是不需要显示
     */
    @Override
    protected String ActivityTitle() {
        return " ";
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
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        // LOAD_NO_CACHE makes every load go to the network, including reloads started from the
        // retry layout.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(com.zycx.jcrb.android.R.drawable.icon_close), ColorStateList.valueOf(getResources().getColor(com.zycx.jcrb.android.R.color.toolbar_icon_bg))));

        //不是云联
        if (m_url != null && !m_url.contains("newaircloud")) {
            // Runs only for URLs that do not contain "newaircloud"; a null m_url leaves the app
            // cache setting as the base class left it.
            webView.getSettings().setAppCacheEnabled(false);
        }

        // The clients are attached before initData loads, so the first onPageStarted already shows
        // the spinner.
        webView.setWebViewClient(new HomeWebViewClient());
        webView.setWebChromeClient(new HomeWebChromeClient());
        flHomeWebviewActivity.addView(webView);

    }

    @Override
    protected void initData() {
        webView.loadUrl(m_url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is still true after a checkuserlogin link opened the login screen.
        // postUserInfoToHtml does nothing if there is still no account, and the flag is cleared
        // either way.
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }
        // webView is null after onDestroy.
        if (webView != null)
            webView.onResume();
    }

    private class HomeWebViewClient extends WebViewCustomClient {
        private HomeWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The spinner appears on every page start; HomeWebChromeClient hides it once progress
            // reaches 100.
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            boolean ret = true;
            Loger.i(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);
            // Links whose extension VertifyUtils.isDownloadFile accepts go to an external app
            // through ACTION_VIEW and are never loaded in the webView.
            if (!StringUtils.isBlank(url) && VertifyUtils.isDownloadFile(VertifyUtils.getURLExtensionName(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent); // 启动浏览器
                } catch (ActivityNotFoundException e) {
                    // no installed app opens this file: the page stays as it is
                }
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                //判断是否是登陆以及需要回调的链接
                isLoginReturn = true;
                // A null account means no user is logged in, so the login screen opens with
                // isdetail set. Otherwise the account is posted at once, and that post's runnable
                // clears isLoginReturn.
                Account account = getAccountInfo();
                if (account == null) {
                    Intent intentLogin = new Intent();
                    intentLogin.setClass(mContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intentLogin.putExtras(bundle);
                    startActivity(intentLogin);
                } else {
                    postUserInfoToHtml();
                }
            } else if (!StringUtils.isBlank(url) && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)))
                webView.loadUrl(url);
            else
                ret = false;

            // The result is true for download, checkuserlogin and http(s) links, which are handled
            // here; http(s) links are reloaded in the same webView. Any other scheme returns false
            // and is left to the WebView.
            return ret;

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error layout appears for every error code, but only these three mark a network
            // error. Example: an ERROR_TIMEOUT on the first load sets mNetworkError, so the
            // onPageFinished that follows keeps the error shown. Any other code on a first load
            // lets onPageFinished set mInited and hide the error again.
            showError(true);
            if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_TIMEOUT || errorCode == ERROR_CONNECT) {
                mNetworkError = true;
            }
            Loger.e("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            String viewTitle = view.getTitle();
            // The page title is used only when it is non-blank and not URL-shaped; otherwise the
            // column name from the extras is shown.
            if (!StringUtils.isBlank(viewTitle) && !StringUtils.isURL(view.getTitle()))
                setTitle(view.getTitle());
            else
                setTitle(thisColumnName);

            // mInited can only go from false to true, so once the first load succeeds, later
            // network errors are hidden again at the next onPageFinished.
            if ((!mInited) && (!mNetworkError)) {
                mInited = true;
            }
            if (mInited) {
                showError(false);
            } else {
                showError(true);
            }

        }
    }


    private class HomeWebChromeClient extends WebViewCustomChromeClient {
        private HomeWebChromeClient() {
            super(HomeWebViewOutActivity.this);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Any progress below 100 shows the spinner again, which covers redirects and in-page
            // loads.
            if (progress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void postUserInfoToHtml() {
        // The account is read on the calling thread. When it is null, nothing is posted and
        // isLoginReturn keeps its value.
        final Account account = getAccountInfo();
        if (account != null)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //异步回调，重置为false
                    isLoginReturn = false;
                    // Only pages on the same host as m_url receive the user info. The null check
                    // covers a runnable that runs after onDestroy.
                    if (webView == null || !isPageFromStartHost(webView.getUrl()))
                        return;
                    SharedPreferences sp = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    // The token is read from the "password" key of the user_info preferences and
                    // defaults to "0" when the key is absent.
                    String token = sp.getString("password", "0");
                    //异步回调插入数据
                    String userInfoJson = Account.getPostUserInfo(account, token);
                    // The string from Account.getPostUserInfo is placed between single quotes in a
                    // javascript: URL that calls the page's own postUserInfo function.
                    webView.loadUrl("javascript: postUserInfo('" + userInfoJson + "')");

                }
            });
    }

    private boolean isPageFromStartHost(String pageUrl) {
        // Blank input on either side, or a start URL without a host, gives false.
        if (StringUtils.isBlank(pageUrl) || StringUtils.isBlank(m_url))
            return false;
        String startHost = Uri.parse(m_url).getHost();
        String pageHost = Uri.parse(pageUrl).getHost();
        // The host comparison ignores case: a start host of News.Site and a page host of news.site
        // match, and the path is never compared.
        return startHost != null && startHost.equalsIgnoreCase(pageHost);
    }

    public void showError(boolean isShowError) {
        // Exactly one of the error layout and the page frame is visible after each call.
        if (isShowError) {
            layoutError.setVisibility(View.VISIBLE);
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached from the frame before it is destroyed. It is then set to null, so
        // onResume and the posted runnable skip it.
        if (flHomeWebviewActivity != null)
            flHomeWebviewActivity.removeView(webView);
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
