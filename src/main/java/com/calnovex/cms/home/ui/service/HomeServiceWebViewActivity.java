/*
 * Shows a web page in an X5 WebView that is added by hand to a frame, loading the url from the
 * extras and titling the screen with the column name or else the page title. The nested client
 * decides what each link does. Download links go to an outside app, and http links load in the
 * same view. A checkuserlogin link either opens the login screen or posts the account to the page,
 * and when login is needed the isLoginReturn flag carries it to onResume. The flags mInited and
 * mNetworkError choose, at each page finish, between the web frame and the error layout. A tap on
 * the error layout resets both flags and reloads.
 */
package com.calnovex.cms.home.ui.service;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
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
import com.calnovex.cms.util.BitmapUtil;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.VertifyUtils;

public class HomeServiceWebViewActivity extends WebViewBaseActivity {

    @Bind(com.zycx.jcrb.android.R.id.img_right_submit)
    ImageView imgRightSubmit;
    @Bind(com.zycx.jcrb.android.R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(R.id.layout_error)
    LinearLayout layoutError;

    /**
     * Holds the page loaded at start and on each retry. It is also the host a page must match
     * before user info is posted to it.
     */
    private String m_url;
    private String thisColumnName;//传递过来的columnName

    /**
     * Becomes true at the first page finish that comes with no network error and then stays true.
     * From then on, every later finish hides the error layout.
     */
    private boolean mInited = false;
    private boolean mNetworkError = false;
    /**
     * Set when the page asks for checkuserlogin. The next onResume posts the user info once and
     * then clears the flag.
     */
    private boolean isLoginReturn = false;

    @OnClick({com.zycx.jcrb.android.R.id.img_right_submit, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.zycx.jcrb.android.R.id.img_right_submit:
                finish();
                break;
            case R.id.layout_error:
                // Resetting both flags lets the reloaded page count as a fresh first load.
                // showError(false) brings the frame back while the reload runs.
                if (!ViewUtil.isFastDoubleClick()) {
                    mNetworkError = false;
                    mInited = false;
                    initData();
                    showError(false);
                }
                break;

        }
    }


    /**
     * 返回由onKeyDown和左上角返回按钮处理，不使用back finish
     *
     * @return
     */
    @Override
    public boolean canBackFinish() {
        return false;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key gives null. A null column name leaves the title to onReceivedTitle.
        thisColumnName = extras.getString("columnName");
        m_url = extras.getString("url");

        Loger.i(TAG_LOG, TAG_LOG + "-m_url-" + m_url);

    }

    @Override
    protected int getContentViewLayoutID() {
        return com.zycx.jcrb.android.R.layout.home_service_webview_activity;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return thisColumnName;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void leftMoveEvent() {
        //左划
    }

    @Override
    public void rightMoveEvent() {
        //右划
    }

    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);
        //右侧
        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(com.zycx.jcrb.android.R.drawable.icon_close),
                ColorStateList.valueOf(getResources().getColor(com.zycx.jcrb.android.R.color.toolbar_icon_bg))));

        // App cache is switched off only when m_url is non-null and does not contain
        // "newaircloud". Otherwise the WebView keeps its default setting.
        if (!(m_url == null || m_url.contains("newaircloud"))) {
            webView.getSettings().setAppCacheEnabled(false);
        }

        webView.setWebViewClient(new HomeWebViewClient(ReaderApplication.getInstace().getApplicationContext()));
        webView.setWebChromeClient(new HomeWebChromeClient());
        // The WebView is added to the frame here, so onDestroy has to remove it from this frame
        // before destroying it.
        flHomeWebviewActivity.addView(webView);

        ImageView imgLeftNavagationBack = (ImageView) ButterKnife.findById(this, R.id.img_left_navagation_back);
        imgLeftNavagationBack.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(com.zycx.jcrb.android.R.drawable.ic_title_return),
                ColorStateList.valueOf(getResources().getColor(com.zycx.jcrb.android.R.color.toolbar_icon_bg))));
        // The left arrow steps back through the web history before it closes the screen, the same
        // as the back key.
        imgLeftNavagationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        webView.loadUrl(m_url);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isLoginReturn) {
            //从登录页返回后把用户信息传给网页
            postUserInfoToHtml();
            isLoginReturn = false;
        }

        webView.onResume();
    }

    private void postUserInfoToHtml() {
        final Account account = getAccountInfo();

        // With no account nothing is posted, and isLoginReturn is left as it was.
        if (account == null) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cleared here as well, so a login request answered directly by postUserInfoToHtml
                // does not post a second time at the next onResume.
                isLoginReturn = false;
                // the account goes only to a page of the host this screen opened
                if (!isPageOnHostOf(m_url))
                    return;

                SharedPreferences preferences = mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE);
                String passwordMD5 = preferences.getString("password", "0");
                // The text from Account.getPostUserInfo, built with the stored "password" value or
                // "0" when none is stored, goes as one single-quoted argument to the page's
                // postUserInfo function.
                webView.loadUrl("javascript: postUserInfo('" + Account.getPostUserInfo(account, passwordMD5) + "')");
            }
        });

    }

    /**
     * The error layout and the web frame are always shown the other way round from each other.
     */
    public void showError(boolean isShowError) {
        if (isShowError) {
            layoutError.setVisibility(View.VISIBLE);
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDownRes = false;//设定返回值
        //返回前一个页面
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            onKeyDownRes = true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && !webView.canGoBack()) {
            finish();//finish掉本页面，返回上一个页面
        }
        return onKeyDownRes;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks let this run even when the frame or the WebView was never set.
        if (flHomeWebviewActivity != null) {
            flHomeWebviewActivity.removeView(webView);
        }
        if (webView != null) {
            webView.removeAllViews();
            //销毁手动加入的腾讯X5 webview前，要先从父布局中移除
            webView.destroy();
            webView = null;
        }
    }

    private class HomeWebViewClient extends WebViewCustomClient {

        private HomeWebViewClient(Context context) {
            super(context);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start shows the spinner, and onProgressChanged hides it again when
            // progress reaches 100.
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // The result of super is not used, so the branches below alone decide the return
            // value.
            super.shouldOverrideUrlLoading(view, url);
            Loger.i(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);
            boolean overriding = false;
            // A URL with a download extension goes to an outside app through ACTION_VIEW.
            // Returning true keeps the WebView from loading it, whether or not an app was found.
            if (!StringUtils.isBlank(url) && VertifyUtils.isDownloadFile(VertifyUtils.getURLExtensionName(url))) {// 下载文件交给外部应用打开
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no installed app opens this file: the page stays as it is
                }
                overriding = true;
            } else if (!StringUtils.isBlank(url) && (url.startsWith("http") || url.startsWith("https"))) {
                webView.loadUrl(url);
                overriding = true;
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {//checkuserlogin

                // Set before the account check. With no account, the login screen opens and
                // onResume posts the info after it returns. With an account, the info is posted at
                // once.
                isLoginReturn = true;
                if (getAccountInfo() == null) {
                    Intent intent = new Intent();
                    intent.setClass(HomeServiceWebViewActivity.this, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    postUserInfoToHtml();
                }

                overriding = true;
            } else {
                // Any other scheme returns false, so the WebView handles it itself.
                overriding = false;
            }
            return overriding;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error layout is shown at once, but whether it stays is decided at
            // onPageFinished.
            showError(true);
            // Only these three codes count as a network error. For example, a file-not-found error
            // before the first load shows the error layout, then onPageFinished sets mInited and
            // hides it again.
            if (errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT || errorCode == ERROR_HOST_LOOKUP)
                mNetworkError = true;
            Loger.e("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // If a timeout hits on the first load, mNetworkError is true, so mInited stays false
            // and the error layout stays until a retry.
            if (!mInited && !mNetworkError) {
                mInited = true;
            }
            if (mInited) {
                showError(false);
            } else {
                showError(true);
            }
            // The page title replaces the screen title only when it is neither blank nor a URL.
            if (!StringUtils.isBlank(view.getTitle()) && !StringUtils.isURL(view.getTitle())) {
                setTitle(view.getTitle());
            }
        }

    }

    private class HomeWebChromeClient extends WebViewCustomChromeClient {


        private HomeWebChromeClient() {
            super(HomeServiceWebViewActivity.this);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A column name from the extras always wins over the title the page reports.
            if(StringUtils.isBlank(thisColumnName)){
                setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // The spinner is hidden only at exactly 100. Any lower value shows it again.
            if (progress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }

        }
    }
}
