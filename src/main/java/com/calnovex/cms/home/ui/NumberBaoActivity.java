/*
 * Shows the web page named by the "linkUrl" intent extra in a WebView placed inside the number_bao
 * frame, under a title bar with back and share buttons. getBundleExtras must run before initData,
 * because initData loads linkUrl. A followed link whose URL contains "content" opens
 * NumberBaoTwoActivity with a "url" extra. Any other link loads in the same WebView and becomes
 * shareUrl, which shareShow sends. A loading indicator appears while pages load and hides 700 ms
 * after progress reaches 100. onStart sets ReaderApplication.isNumber; onDestroy clears it again,
 * posts an event and releases the WebView.
 */
package com.calnovex.cms.home.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.common.WebViewCustomClient;
import com.calnovex.cms.sharesdk.ShareInfoBean;
import com.calnovex.cms.sharesdk.UmengShareUtils;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.widget.TypefaceTextView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员报
 */

public class NumberBaoActivity extends WebViewBaseActivity {
    @Bind(com.zycx.jcrb.android.R.id.number_bao)
    FrameLayout number_bao;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @Bind(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    private String linkUrl;
    private String numberColumns;
    @Bind(com.zycx.jcrb.android.R.id.img_right_submit)
    ImageView img_right_submit;
    @Bind(R.id.tv_home_title)
    TypefaceTextView tv_home_title;
    @Bind(R.id.img_right_galley)
    ImageView img_right_galley;
    private String shareUrl;
    // hides the spinner shortly after a page is done; cancelled when the screen closes
    private Timer delayTimer;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return getString(com.zycx.jcrb.android.R.string.member_bao);
    }



    @Override
    public void rightMoveEvent() {
        finish();

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Read from the intent so that initData can load it; shareUrl starts out with the same
        // value.
        linkUrl = getIntent().getStringExtra("linkUrl");
        shareUrl = linkUrl;

    }

    @Override
    protected void onStart() {
        super.onStart();
        // This is set on every start, and only onDestroy sets it back to false.
        ReaderApplication.isNumber = true;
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
        tv_home_title.setText(getString(com.zycx.jcrb.android.R.string.member_bao));
        img_right_submit.setVisibility(View.VISIBLE);
        img_right_galley.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load("")
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(com.zycx.jcrb.android.R.drawable.ic_title_share)
                .into(img_right_submit);
        // no cache
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // These two clients route link clicks and drive the loading indicator, so they must be in
        // place before initData loads the first page.
        webView.setWebViewClient(new AboutWebViewClient());
        webView.setWebChromeClient(new AboutWebChromeClient());
        // The WebView is not declared in this class and only becomes visible once it is added to
        // this frame; onDestroy removes it again before destroying it.
        number_bao.addView(webView);
        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NumberBaoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
        webView.loadUrl(linkUrl);

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page; onDestroy posts the mall event with 0.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        // After finish(), the key event still goes on to the superclass.
        return super.onKeyDown(keyCode, event);
    }
    private class AboutWebViewClient extends WebViewCustomClient {

        /**
         * Reset to null at the start of every "content" link, so that a value from an earlier
         * click cannot leak into the next intent.
         */
        private  String numberUrl;

        private AboutWebViewClient( ) {
            super(ReaderApplication.getInstace().getApplicationContext() );
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            avLoadingIndicatorView.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Loger.i(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);

            // "content" may appear anywhere in the URL, including the host or the query, for the
            // link to take this branch.
            if (url!=null&&url.contains("content")){
                numberUrl = null;
                if (url!=null&&url.contains("operate=true")){
                     // This removes every "true" in the URL, not just the flag's value:
                     // "…/content?id=5&operate=true" becomes "…/content?id=5&operate=".
                     numberUrl = url.replace("true", "");
                }

                Intent mIntent=new Intent(NumberBaoActivity.this,NumberBaoTwoActivity.class);
                // Without the operate flag, numberUrl is still null here, so the unchanged url is
                // passed on.
                if(numberUrl==null||TextUtils.equals("",numberUrl)){
                    numberUrl=url;
                }
                mIntent.putExtra("url",numberUrl);
                startActivity(mIntent);
            }else {
                // shareUrl follows in-place navigation; until then it is the initial linkUrl.
                shareUrl =url;
                webView.loadUrl(url);
            }

            // Returning true in both branches tells the WebView not to load the URL itself; the
            // else branch loads it explicitly.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }
    }

    private class AboutWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int progress) {

            // Each progress report of 100 schedules another hide task on the same Timer, so
            // several tasks can be pending at once; the cancel in onDestroy drops all of them.
            if (progress == 100) {
                if (delayTimer == null)
                    delayTimer = new Timer();
                delayTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // A TimerTask runs on the Timer's background thread, so the view change is
                        // posted to the UI thread.
                        NumberBaoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The field is null after the view binder's unbind has run.
                                if (avLoadingIndicatorView != null)
                                    avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });
                    }
                } , 700);
            } else {
                // Any progress below 100 shows the indicator again, including progress on a later
                // page.
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * The title and the description are both the number_bao string, and imageUrl and articleID are
     * left empty.
     */
    public void shareShow(){
        ShareInfoBean shareInfoBean=new ShareInfoBean();
        shareInfoBean.articleTitle=getString(com.zycx.jcrb.android.R.string.number_bao);
        shareInfoBean.articleDesc=getString(com.zycx.jcrb.android.R.string.number_bao);
        shareInfoBean.imageUrl="";
        // the page shown: linkUrl, or the last link loaded in place
        shareInfoBean.url=shareUrl;
        shareInfoBean.articleID="";
        UmengShareUtils.getInstance().shareTo(this,shareInfoBean);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before the WebView is destroyed, so that no pending hide task runs against a
        // torn-down screen.
        if (delayTimer != null)
            delayTimer.cancel();
        super.onDestroy();
        ReaderApplication.isNumber = false;
        MessageEvent.JiFenMallMessageEvent jiFenMallMessageEvent = new MessageEvent.JiFenMallMessageEvent(
                0);
        EventBus.getDefault().post(jiFenMallMessageEvent);
        // These null checks let teardown run even if the views were never bound or the WebView was
        // already released.
        if (number_bao != null) {
            number_bao.removeView(webView);
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
