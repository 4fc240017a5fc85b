/*
 * Hosts a web page of voting and media content, passed in as newsLink with its title as
 * news_title, and routes the links it follows. initView sets the title, shows the share button,
 * puts the inherited webView into the number_bao container and wires the back and share buttons;
 * initData then loads the link. AboutWebViewClient decides for each URL whether to load it here,
 * rewrite it or open another activity, and remembers the last vote page in logUrl.
 * AboutWebChromeClient drives the spinner, and onDestroy detaches and destroys the webView.
 */
package com.calnovex.cms.home.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.founder.shuiyunbao.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.base.WebViewBaseActivity;
import com.calnovex.cms.common.WebViewCustomClient;
import com.calnovex.cms.sharesdk.ShareInfoBean;
import com.calnovex.cms.sharesdk.UmengShareUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.Timer;
import java.util.TimerTask;

public class NewsWeMediaActivity extends WebViewBaseActivity {

    @Bind(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @Bind(com.zycx.jcrb.android.R.id.number_bao)
    FrameLayout number_bao;
    @Bind(R.id.tv_home_title)
    TypefaceTextView tv_home_title;
    @Bind(com.zycx.jcrb.android.R.id.img_right_submit)
    ImageView img_right_submit;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avLoadingIndicatorView;

    /**
     * newsTitle only sets the title bar text, and the chrome client ignores page titles, so that
     * text is never replaced.
     */
    private String newsUrl, newsTitle;

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        this.finish();
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // When extras is null, newsTitle and newsUrl remain null.
            newsTitle = extras.getString("news_title");
            newsUrl = extras.getString("newsLink");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return com.zycx.jcrb.android.R.layout.fragment_number;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();

        img_right_submit.setVisibility(View.VISIBLE);
        tv_home_title.setText(newsTitle);
        Glide.with(this)
                .load("")
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(com.zycx.jcrb.android.R.drawable.ic_title_share)
                .into(img_right_submit);

        // LOAD_NO_CACHE fetches each page from the network rather than from the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new AboutWebViewClient());
        webView.setWebChromeClient(new AboutWebChromeClient());
        number_bao.addView(webView);

        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsWeMediaActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Back steps through the webView's history first and closes the screen
                        // only when no history is left.
                        if (webView.canGoBack())
                            webView.goBack();
                        else
                            finish();
                    }
                });
            }
        });

        img_right_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShow();
            }
        });
    }

    @Override
    protected void initData() {
        webView.loadUrl(newsUrl);
    }

    /**
     * Shares a fixed link titled and described with the NewsWeMedia string, independent of the
     * page currently shown in the webView.
     */
    public void shareShow() {
        ShareInfoBean shareInfoBean = new ShareInfoBean();

        shareInfoBean.articleTitle = getString(com.zycx.jcrb.android.R.string.NewsWeMedia);
        shareInfoBean.articleDesc = getString(com.zycx.jcrb.android.R.string.NewsWeMedia);
        shareInfoBean.imageUrl = "";
        shareInfoBean.url = "http://vote.example/wxvote/newsmedia.html";
        shareInfoBean.articleID = "";

        UmengShareUtils.getInstance().shareTo(this, shareInfoBean);
    }

    @Override
    protected void onDestroy() {
        // The webView is detached from number_bao before destroy, and the field is nulled
        // afterwards.
        super.onDestroy();
        if (number_bao != null)
            number_bao.removeView(webView);
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    private class AboutWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Each report of 100 makes its own Timer and hides the spinner 700 ms later on the UI
            // thread; lower values show it at once.
            if (newProgress == 100) {
                Timer delayTimer = new Timer();
                delayTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        NewsWeMediaActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 700);
            } else {
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }

    private class AboutWebViewClient extends WebViewCustomClient {
        /**
         * The last vote content URL loaded; a login callback's query string is appended to it so
         * the user returns to that vote page.
         */
        private String logUrl;

        private AboutWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The first matching branch wins. Because true is returned for every URL, a URL
            // matching none of the branches is not loaded at all.
            Loger.i(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);
            // This test comes before the plain login_copy.html one, so login URLs carrying appid
            // are rewritten while other login URLs load unchanged.
            if (url.contains("login_copy.html?appid=")) {
                // Append the login query to the last opened vote page
                String newUrl = url.substring(url.lastIndexOf("?"));
                String newLogUrl = logUrl + newUrl;
                webView.loadUrl(newLogUrl);
            } else if (url.contains("weixin.qq.com")) {
                // Matching links open in NewsDetailMediaActivity, which reads the URL from the
                // NewsDetailMedia extra.
                Intent intent = new Intent(NewsWeMediaActivity.this, NewsDetailMediaActivity.class);
                intent.putExtra("NewsDetailMedia", url);
                startActivity(intent);

            } else if (url.contains("newsmedia_picwordvote_content") || url.contains("newsmedia_h5vote_content.html")
                    || url.contains("newsmedia_audioandvideovote_content.html")) {
                // Remembered before loading so a later login callback can return to this page.
                logUrl = url;
                webView.loadUrl(url);
            } else if (url.contains("login_copy.html")) {
                webView.loadUrl(url);
            } else if (url.contains("votepage_content.html")) {
                // These pages leave this screen for WeWantNewsActivity, which receives the URL as
                // the weWantNews extra.
                Intent intent = new Intent(NewsWeMediaActivity.this, WeWantNewsActivity.class);
                intent.putExtra("weWantNews", url);
                startActivity(intent);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
