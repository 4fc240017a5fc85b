/*
 * Shows the mall page from the youZanMallUrl string resource in a YouzanBrowser, and links that
 * page's bridge events to native sharing and to the app login. initData creates the browser, loads
 * the URL, subscribes the share and user-info handlers, sets both clients and places the browser
 * in flLeftYouzan. A user-info request either syncs the logged-in app user through
 * YouzanPresenterIml or opens NewLoginActivity with REQUEST_LOGIN, and onActivityResult continues
 * that flow. Back presses walk the page history before the activity is left.
 */
package com.calnovex.cms.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.founder.shuiyunbao.R;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.bridge.IBridgeEnv;
import com.youzan.sdk.web.event.ShareDataEvent;
import com.youzan.sdk.web.event.UserInfoEvent;
import com.youzan.sdk.web.plugin.YouzanBrowser;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.bean.YouZanBean;
import com.calnovex.cms.home.presenter.YouzanPresenterIml;
import com.calnovex.cms.home.view.YouZanView;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.ToastUtils;

public class HomeYouZanWebViewActivity extends BaseActivity {
    @Bind(com.zycx.jcrb.android.R.id.fl_left_youzan)
    FrameLayout flLeftYouzan;
    private String m_url;

    /**
     * Created in initData; onActivityResult, onBackPressed and onWebViewBackPressed all use it, so
     * initData must have run before they do.
     */
    private YouzanBrowser youZanWebViewBrowser;
    /**
     * 0X10 is 16; only results with this request code take the login branch of onActivityResult.
     */
    public static final int REQUEST_LOGIN = 0X10;

    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    @Override
    protected String ActivityTitle() {
        return getString(com.zycx.jcrb.android.R.string.youZanLeftName);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return com.zycx.jcrb.android.R.layout.activity_home_youzan_webview;
    }

    @OnClick({R.id.img_left_navagation_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left_navagation_back:
                this.onBackPressed();
                break;
        }
    }

    @Override
    protected void initView() {
        // Only swipe-back is set here; the browser itself is built later, in initData.
        setSwipeBackEnable(false);
    }

    @Override
    protected void initData() {
        m_url = getResources().getString(com.zycx.jcrb.android.R.string.youZanMallUrl);
        youZanWebViewBrowser = new YouzanBrowser(mContext);
        // The load starts before the bridge handlers and page clients are attached, and before the
        // browser is added to the frame.
        youZanWebViewBrowser.loadUrl(m_url);
        initYouZanWebView();
        flLeftYouzan.addView(youZanWebViewBrowser);
        youZanWebViewBrowser.setWebChromeClient(new HomeWebChromeClient());
    }

    private void initYouZanWebView() {
        youZanWebViewBrowser.subscribe(new ShareDataEvent() {
            @Override
            public void call(IBridgeEnv iBridgeEnv, GoodsShareModel shareModel) {
                // Description and link are joined with no separator between them.
                String msg = shareModel.getDesc() + shareModel.getLink();
                //分享只需要分享Intent内容配置即可
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, msg);
                // 设置邮件默认标题
                intent.putExtra(Intent.EXTRA_SUBJECT, shareModel.getTitle());
                // The share screen opens in a new task and is started without a chooser.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain"); // 纯文本
                startActivity(intent);
            }
        });

        youZanWebViewBrowser.subscribe(new UserInfoEvent() {
            @Override
            public void call(IBridgeEnv iBridgeEnv) {
                Loger.i(TAG_LOG, TAG_LOG + "-dennglu-00-");
                // readApp.isLogins decides between syncing the current user now and asking for a
                // login first.
                if (readApp.isLogins) {
                    Loger.i(TAG_LOG, TAG_LOG + "-dennglu-0-");
                    syncYzUser();
                } else {
                    Loger.i(TAG_LOG, TAG_LOG + "-dennglu-1-");
                    Intent intent = new Intent(mContext, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isYouzanLogin", true);
                    intent.putExtras(bundle);
                    // Started for result with REQUEST_LOGIN, so onActivityResult can either sync
                    // the user or step back once the login screen closes.
                    startActivityForResult(intent, REQUEST_LOGIN);
                }
            }
        });

        //设置页面改变回调
        youZanWebViewBrowser.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // m_url only records the latest URL; super's result is returned unchanged, so
                // loading behaves as with a plain WebViewClient.
                m_url = url;
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                m_url = url;
                Loger.i(TAG_LOG, TAG_LOG + "-youZanWebViewBrowser-onPageFinished-url-" + url);
                Loger.i(TAG_LOG, TAG_LOG + "-youZanWebViewBrowser-shouldOverrideUrlLoading-url-" + url);
            }
        });
    }

    private class HomeWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (progress == 100) {
                avloadingprogressbar.setVisibility(View.GONE);
            } else {
                avloadingprogressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void syncYzUser() {
//		读取app登录用户信息
        new YouzanPresenterIml(mContext, null, new YouZanView() {
            @Override
            public void initTokenView(String result) {
            }

            @Override
            public void loginView(String loginResult) {
                YouZanBean bean = new YouZanBean().objectFromData(loginResult);
                // A null bean, or any message other than the fixed success text, shows a failure
                // toast and leaves the browser unsynced.
                if (bean != null && "登录成功".equals(bean.getMsg())) {
                    youZanWebViewBrowser.sync(bean.token());
                } else {
                    ToastUtils.showShort(mContext, "有赞商城登录失败");
                }
            }
        }).login(getAccountInfo());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-0-");
        if (requestCode == REQUEST_LOGIN) {
            Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-1-");
            // RESULT_OK syncs the new login. Any other result steps the page back, or closes the
            // activity when pageGoBack reports no history.
            if (resultCode == Activity.RESULT_OK) {
                Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-2-");
                syncYzUser();
            } else {
                Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-3-");
                this.onWebViewBackPressed();
            }

        } else {
            Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-4-");
            //		return data back from native user image choose result
            youZanWebViewBrowser.isReceiveFileForWebView(requestCode, data);
        }
    }

    public boolean onWebViewBackPressed() {
        // A true result means the page went back one step; false means there was no history, so
        // the activity finishes.
        boolean isCanGoBack = youZanWebViewBrowser.pageGoBack();
        Loger.i(TAG_LOG, TAG_LOG + "-onWebViewBackPressed-youzan-isCanGoBack-" + isCanGoBack);
        if (!isCanGoBack) {
            finish();

        }

        return isCanGoBack;
    }

    @Override
    public void onBackPressed() {
        //		优先执行页面返回，否则直接finish
        if (!youZanWebViewBrowser.pageGoBack()) {
            // Reached only when the page has no history left; the base handling then leaves the
            // activity.
            super.onBackPressed();
        }
    }
}
