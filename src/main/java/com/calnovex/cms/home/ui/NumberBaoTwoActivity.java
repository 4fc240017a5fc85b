/*
 * Shows the page named by the "url" intent extra, as sent by NumberBaoActivity, in a WebView
 * inside the number_bao frame, and loads every followed link in that same WebView. The title bar
 * shows the title received from the page, cut at its first "-", and shareShow sends that title
 * together with linkUrl. dispatchTouchEvent watches two-finger gestures. It calls the page's
 * fontLarger() or fontSmaller() script when the fingers spread apart or close together by more
 * than 100 pixels. A loading indicator shows while pages load and hides 700 ms after progress
 * reaches 100; onDestroy cancels the timer and releases the WebView.
 */
package com.calnovex.cms.home.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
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

public class NumberBaoTwoActivity extends WebViewBaseActivity implements View.OnTouchListener{
    @Bind(com.zycx.jcrb.android.R.id.number_bao)
    FrameLayout number_bao;
    @Bind(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avLoadingIndicatorView;
    @Bind(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    private String linkUrl;
    private String numberColumns;
    /**
     * Null until the first title arrives, so sharing before then sends a null title.
     */
    private String titleNews;
    // hides the spinner shortly after a page is done; cancelled when the screen closes
    private Timer delayTimer;
    @Bind(com.zycx.jcrb.android.R.id.img_right_submit)
    ImageView img_right_submit;
    @Bind(R.id.tv_home_title)
    TypefaceTextView tv_home_title;
    @Bind(R.id.img_right_galley)
    ImageView img_right_galley;


    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(com.zycx.jcrb.android.R.string.number_bao);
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
        // The key "url" matches the extra that NumberBaoActivity puts. This is the URL that
        // initData loads, and the one shareShow shares even after in-page navigation.
        linkUrl = getIntent().getStringExtra("url");
        Log.e("数字报",linkUrl);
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
        Glide.with(this)
                .load("")
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(com.zycx.jcrb.android.R.drawable.ic_title_share)
                .into(img_right_submit);
        // no cache
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new AboutWebViewClient());
        webView.setWebChromeClient(new AboutWebChromeClient());
        number_bao.addView(webView);
        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NumberBaoTwoActivity.this.runOnUiThread(new Runnable() {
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
                Log.i("分享按钮","aa");
                // Clears the platform held by the shared UmengShareUtils instance before shareShow
                // builds a new share.
                UmengShareUtils.getInstance().setPlatform(null);
                shareShow();
            }
        });

    }

    @Override
    protected void initData() {
        webView.loadUrl(linkUrl);

    }
    private class AboutWebViewClient extends WebViewCustomClient {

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
            // Every link loads in this WebView, unlike NumberBaoActivity, which sends "content"
            // links on; returning true stops the WebView from loading the link a second time
            // itself.
            webView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }
    }

    private class AboutWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Example: "Section-Headline" becomes "-Headline" after the substring, then "Headline"
            // once every "-" is removed, and "A-B-C" becomes "BC". A title without "-" is shown
            // unchanged.
            if (title.contains("-")){
                String news=title.substring(title.indexOf("-"));
                titleNews=news.replace("-","");
            }else {
                titleNews=title;
            }

            tv_home_title.setText(titleNews);

        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Every report of 100 schedules another hide task on the one Timer, and the cancel in
            // onDestroy drops all pending tasks.
            if (progress == 100) {
                if (delayTimer == null)
                    delayTimer = new Timer();
                delayTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The task runs on the Timer's thread, so the view change is posted to the
                        // UI thread; the null check covers the field being cleared by unbind.
                        NumberBaoTwoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (avLoadingIndicatorView != null)
                                    avLoadingIndicatorView.setVisibility(View.GONE);
                            }
                        });
                    }
                } , 700);
            } else {
                avLoadingIndicatorView.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Finger distances in pixels, kept between events. downLenght is taken when the second finger
     * lands, and upLenght when one of two fingers lifts.
     */
    private double downLenght=0,upLenght=0;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false, so that wherever this listener is attached, the touch is not consumed.
        return false;
    }
    /**
     * Straight-line distance between pointers 0 and 1. It needs at least two pointers in the
     * event, and both callers check for that first.
     */
    private double getDistance(MotionEvent event){
        float x=event.getX(0)-event.getX(1);
        float y=event.getY(0)-event.getY(1);
        return Math.sqrt(x*x+y*y);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        String baseJS="";
        // Masking drops the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
        // whichever finger caused them.
        switch (ev.getAction()& MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_POINTER_DOWN:
                // A count of 2 here means the second finger has just landed; a third finger does
                // not reset downLenght.
                if (ev.getPointerCount()==2){
                    downLenght=getDistance(ev);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifting pointer is still counted during ACTION_POINTER_UP, so a count of 2
                // means one of two fingers is leaving. Example: down 200 and up 350 gives 150,
                // which is above 100, so fontLarger() runs; down 300 and up 150 gives -150, so
                // fontSmaller() runs; a change within 100 does nothing.
                if(ev.getPointerCount()==2){
                    upLenght=getDistance(ev);
                    if(upLenght-downLenght>100){
                        baseJS="javascript:fontLarger()";
                        if(webView!=null){
                            webView.loadUrl(baseJS);
                        }
                        break;
                    }
                    if(upLenght-downLenght<-100){
                        baseJS="javascript:fontSmaller()";
                        if(webView!=null){
                            webView.loadUrl(baseJS);
                        }
                    }
                }
                break;
        }
        // The event is passed on in every case, so the WebView still receives the pinch.
        return super.dispatchTouchEvent(ev);
    }

    public void shareShow(){
        ShareInfoBean shareInfoBean=new ShareInfoBean();
        shareInfoBean.articleTitle=titleNews;
        shareInfoBean.articleDesc=getString(com.zycx.jcrb.android.R.string.number_bao);
        shareInfoBean.imageUrl="";
        // Shares the URL this screen first opened, not any link followed inside it.
        shareInfoBean.url=linkUrl;
        shareInfoBean.articleID="";
        UmengShareUtils.getInstance().shareTo(this,shareInfoBean);
    }

    @Override
    protected void onDestroy() {
        // Cancelled first, so that no pending hide task runs after teardown. The null checks below
        // let teardown proceed when the views or the WebView are already gone.
        if (delayTimer != null)
            delayTimer.cancel();
        super.onDestroy();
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
