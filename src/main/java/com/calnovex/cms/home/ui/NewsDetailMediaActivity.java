/*
 * Shows one web page, passed in by URL, in an activity with a title bar and a loading spinner.
 * getBundleExtras stores the URL, and initView configures the inherited webView, puts it into the
 * number_bao container and wires the back button; initData then loads the URL. The two inner
 * clients keep the spinner and title in step with page loads. onDestroy cancels the spinner timer
 * and tears the webView down.
 */
package com.calnovex.cms.home.ui;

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
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.Timer;
import java.util.TimerTask;

public class NewsDetailMediaActivity extends WebViewBaseActivity {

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
     * Read from the intent extra NewsDetailMedia, which NewsWeMediaActivity fills with the link it
     * hands off; null if that extra is absent.
     */
    private String newsUrl;
    // hides the spinner shortly after a page is done; cancelled when the screen closes
    private Timer delayTimer;

    @Override
    protected String ActivityTitle() {
        return getString(com.zycx.jcrb.android.R.string.NewsWeMedia);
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
        // Reads from getIntent() instead of the extras argument, so the URL comes straight from
        // the starting intent.
        newsUrl = getIntent().getStringExtra("NewsDetailMedia");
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
        // Runs before any use of webView, which this class inherits and only ever assigns to null.
        super.initView();

        img_right_submit.setVisibility(View.INVISIBLE);
        Glide.with(this)
                .load("")
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(com.zycx.jcrb.android.R.drawable.ic_title_share)
                .into(img_right_submit);

        // LOAD_NO_CACHE sends every load to the network, so each opening shows the current page.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new AboutWebViewClient());
        webView.setWebChromeClient(new AboutWebChromeClient());
        number_bao.addView(webView);

        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsDetailMediaActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        webView.loadUrl(newsUrl);
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops any pending hide task from running against views that are being
        // torn down.
        if (delayTimer != null)
            delayTimer.cancel();
        super.onDestroy();
        // The webView is detached from its container before destroy, and the field is nulled so
        // nothing later reaches a destroyed view.
        if (number_bao != null)
            number_bao.removeView(webView);
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    private class AboutWebViewClient extends WebViewCustomClient {
        private AboutWebViewClient() {
            super(ReaderApplication.getInstace().getApplicationContext());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every followed link inside this same
            // webView and its clients.
            webView.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private class AboutWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            tv_home_title.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // A progress of 100 hides the spinner 700 ms later, and any lower value shows it
            // again, so a new load or redirect brings it back.
            if (newProgress == 100) {
                // One Timer is kept and reused, so repeated 100 reports queue tasks on the same
                // background thread, and onDestroy cancels them together.
                if (delayTimer == null)
                    delayTimer = new Timer();
                delayTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's thread, so the view change is posted to
                        // the UI thread; the null check covers a task that runs after unbinding
                        // cleared the field.
                        NewsDetailMediaActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (avLoadingIndicatorView != null)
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

}
