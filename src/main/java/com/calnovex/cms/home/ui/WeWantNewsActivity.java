/*
 * Shows one web page whose URL arrives as the "weWantNews" intent extra. getBundleExtras stores
 * the URL, initView sets up the inherited webView with caching off and custom clients and places
 * it in the number_bao container, and initData loads the stored URL. For that reason
 * getBundleExtras and initView have to run before initData. The two clients control the loading
 * indicator: it appears when a page starts or progress is below 100, and it hides 700 ms after
 * progress reaches 100. onDestroy detaches and destroys the web view.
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

//在 WebView 中加载“我要新闻”页面
public class WeWantNewsActivity extends WebViewBaseActivity {

	@Bind(com.zycx.jcrb.android.R.id.number_bao)
	FrameLayout number_bao;

	@Bind(R.id.avloadingprogressbar)
	AVLoadingIndicatorView avLoadingIndicatorView;

	@Bind(R.id.img_left_navagation_back)
	ImageView img_left_navagation_back;

	@Bind(com.zycx.jcrb.android.R.id.img_right_submit)
	ImageView img_right_submit;

	@Bind(R.id.tv_home_title)
	TypefaceTextView tv_home_title;

	/**
	 * Set from the intent in getBundleExtras and loaded in initData; null when the extra is
	 * missing.
	 */
	private String newsUrl;

	@Override
	protected boolean ActivityIsBackUp() {
		return true;
	}

	@Override
	protected String ActivityTitle() {
		return getString(com.zycx.jcrb.android.R.string.NewsWeMedia);
	}

	@Override
	public void leftMoveEvent() {

	}

	@Override
	public void rightMoveEvent() {
		// The right-side move closes the screen, while the left-side move does nothing.
		finish();

	}

	@Override
	protected void getBundleExtras(Bundle extras) {

		newsUrl = getIntent().getStringExtra("weWantNews");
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
		img_right_submit.setVisibility(View.INVISIBLE);
		Glide.with(this).load("")
				.crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT)
				.placeholder(com.zycx.jcrb.android.R.drawable.ic_title_share)
				.into(img_right_submit);
		//配置缓存
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// The custom client shows the indicator on page start, and the chrome client hides it once
		// progress completes.
		webView.setWebViewClient(new AboutWebViewClient());
		webView.setWebChromeClient(new AboutWebChromeClient());

		// The web view is added to the layout container here and removed again in onDestroy before
		// it is destroyed.
		number_bao.addView(webView);

		img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				runOnUiThread(new Runnable() {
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
		this.webView.loadUrl(newsUrl);
	}

	private class AboutWebViewClient extends WebViewCustomClient {
		private AboutWebViewClient() {
			// The client is built with the application context rather than the activity.
			super(ReaderApplication.getInstace().getApplicationContext());
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			avLoadingIndicatorView.setVisibility(View.VISIBLE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true tells the web view that the app handled the link; since nothing else
			// happens here, tapped links do not navigate.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
	}

	private class AboutWebChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {

			// At 100% the hide waits 700 ms on a Timer thread, so it is posted back to the UI
			// thread; any lower value shows the indicator again.
			if (newProgress == 100) {
				Timer delayTimer = new Timer();
				delayTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the web view from its container before destroying it, then sets the field to
		// null.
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
