/*
 * Hosts the Youzan SDK's mall browser in a fragment and connects its events to the app.
 * onViewCreated sets up the views, subscribes the SDK event handlers and then loads the mall URL
 * from resources, so the handlers exist before the first page. The auth handler chooses a path by
 * login state: for a logged-in app user it logs into the mall through YouzanPresenterIml and syncs
 * the returned token into the browser. A logged-out user who must log in is sent to
 * NewLoginActivity; otherwise a token is fetched with the client id and secret. A successful
 * return from login subscribes a new auth handler and reloads the page.
 */
package com.calnovex.cms.home.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.youzan.sdk.YouzanToken;
import com.youzan.sdk.event.AbsAuthEvent;
import com.youzan.sdk.event.AbsChooserEvent;
import com.youzan.sdk.event.AbsShareEvent;
import com.youzan.sdk.event.AbsStateEvent;
import com.youzan.sdk.model.goods.GoodsShareModel;
import com.youzan.sdk.web.plugin.YouzanBrowser;
import com.calnovex.cms.bean.YouZanBean;
import com.calnovex.cms.home.presenter.YouzanPresenterIml;
import com.calnovex.cms.home.view.YouZanView;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.util.ToastUtils;
import com.zycx.jcrb.android.R;

/**
 * 有赞商城
 */

public class YouZanWebViewFragment extends WebViewFragment implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * SDK browser returned by getWebView; subscriptions, token syncs and reloads all go through
	 * it.
	 */
	private YouzanBrowser mView;
	/**
	 * Pull-to-refresh wrapper, disabled until the first request-state event arrives.
	 */
	private SwipeRefreshLayout mRefreshLayout;
	/**
	 * Request code that marks the login screen's result in onActivityResult.
	 */
	static final int REQUEST_CODE_LOGIN = 0x0011;

	@Override
	protected void onFirstUserVisible() {
	}

	@Override
	protected void onUserVisible() {
	}

	@Override
	protected void onUserInvisible() {
	}

	@Override
	protected int getContentViewLayoutID() {
		return 0;
	}

	@Override
	protected void initViewsAndEvents() {
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Views must be set up first, because setupYouzan subscribes on mView.
		setupViews(view);
		setupYouzan();
		//将显示的页面地址传给WebView  mView是加载地址   有赞商城地址
		String url = getResources().getString(R.string.youZanMallUrl);

		// Loaded after the handlers are subscribed, so events from the first page reach them.
		mView.loadUrl(url);
	}

	/**
	 * WebView显示的控件
	 *
	 * @param contentView
	 */
	private void setupViews(View contentView) {
		//返回SDK提供的WebView
		mView = getWebView();
		mRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe);
		// Pulling calls onRefresh, which reloads the mall page.
		mRefreshLayout.setOnRefreshListener(this);
		mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
		//禁用此SwipeRefreshLayout（隐藏旋转）
		mRefreshLayout.setEnabled(false);
	}

	private void setupYouzan() {
		/**
		 * 插件事件
		 * 1.登录
		 * 2.调起系统或第三方 Activity
		 * 3.请求状态
		 * 4.分享数据
		 */

		/**
		 * 登录功能
		 *
		 */
		this.mView.subscribe(new AbsAuthEvent() {

			@Override
			public void call(View view, boolean needLogin) {
				// A logged-in user's account info goes to the presenter's login. loginView syncs
				// the returned token only when the parsed message is the login-success text; any
				// other parsed reply shows a failure toast.
				if (readApp.isLogins) {
					//如果获取用户信息
					YouZanView youzanView = new YouZanView() {
						@Override
						public void initTokenView(String result) {
						}

						@Override
						public void loginView(String loginResult) {
							// A null reply is ignored, and no toast is shown.
							if (loginResult != null) {
								YouZanBean bean = new YouZanBean().objectFromData(loginResult);
								if (bean != null && bean.getMsg().equals("登录成功")) {
									YouzanToken token = new YouzanToken();
									token.setAccessToken(bean.getData().getAccess_token());
									token.setCookieValue(bean.getData().getCookie_value());
									token.setCookieKey(bean.getData().getCookie_key());
									//同步有赞用户登录态
									mView.sync(token);
								} else {
									ToastUtils.showShort(mContext, "有赞商城登录失败");
								}

							}
						}
					};
					//获取有赞商城WebView登录状态
					new YouzanPresenterIml(mContext, this, youzanView).login(getAccountInfo());
				} else {
					// needLogin means the page requires a user; both booleans tell the login
					// screen it was opened from the mall.
					if (needLogin) {
						//调转至登录页面  登录成功跳转回本页面
						Intent intent = new Intent(mContext, NewLoginActivity.class);
						Bundle bundle = new Bundle();
						//此处的“isYouzanLogin”为传值时的key,“true”为传递的值。
						//是从那个界面跳转过去的登录页面
						bundle.putBoolean("isYouzanLogin", true);
						bundle.putBoolean("isYouzanFrom", true);
						intent.putExtras(bundle);
						// Started for a result so that onActivityResult can resume the mall login
						// once the user signs in.
						startActivityForResult(intent, REQUEST_CODE_LOGIN);
					} else {
						//如果获取用户信息
						YouZanView youzanView = new YouZanView() {
							@Override
							public void initTokenView(String result) {
								// The token is synced only when the parsed message is "success";
								// otherwise the browser's login state stays unchanged.
								if (result != null) {
									YouZanBean bean = new YouZanBean().objectFromData(result);
									if (bean != null && bean.getMsg().equals("success")) {
										YouzanToken token = new YouzanToken();
										token.setAccessToken(bean.getData().getAccess_token());
										token.setCookieValue(bean.getData().getCookie_value());
										token.setCookieKey(bean.getData().getCookie_key());
										//同步有赞用户登录态
										mView.sync(token);
									}
								}
							}

							@Override
							public void loginView(String loginResult) {

							}

						};
						YouzanPresenterIml presenter = new YouzanPresenterIml(mContext, this, youzanView);
						presenter.initToken(getResources().getString(R.string.youzanClientId), getResources().getString(R.string.youzanClientSecret));
					}
				}

			}
		});
		/**
		 * 当请求调起系统或第三方的打电话、发短信、购买、拨号、Activity 时，会触发此事件。
		 *
		 */
		this.mView.subscribe(new AbsChooserEvent() {
			@Override
			public void call(View view, Intent intent, int requestCode)
					throws ActivityNotFoundException {
				// Passes the SDK's intent to the system with the SDK's own request code; an
				// ActivityNotFoundException propagates back to the SDK.
				startActivityForResult(intent, requestCode);
			}
		});
		//当开始请求、请求停止、请求超时、请求失败会触发此事件。
		this.mView.subscribe(new AbsStateEvent() {
			@Override
			public void call(View view) {
				// A request state ends the refresh spinner and turns pull-to-refresh on; this is
				// what enables it after setupViews disabled it.
				mRefreshLayout.setRefreshing(false);
				mRefreshLayout.setEnabled(true);
			}
		});
		//当用户触发分享事件、调启系统分享组件、调启微信平台能力时回触发此事件。
		this.mView.subscribe(new AbsShareEvent() {
			@Override
			public void call(View view, GoodsShareModel data) {
				// Description and link are joined with no separator, so "Tea" and "/item/1" become
				// "Tea/item/1"; the title becomes the subject.
				String content = data.getDesc() + data.getLink();
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, content);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, data.getTitle());
				sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
			}
		});
	}

	@Override
	protected int getWebViewId() {
		return R.id.view;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_youzan;
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads the current mall page.
		mView.reload();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//如果是从登录页面返回的数据  执行登录获取用户信息操作
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOGIN) {
			// After a successful login, this handler ignores needLogin and logs in with the
			// account info; the page is then reloaded.
			this.mView.subscribe(new AbsAuthEvent() {
				@Override
				public void call(View view, boolean needLogin) {
					//如果获取用户信息
					YouZanView youzanView = new YouZanView() {
						@Override
						public void initTokenView(String result) {
						}

						@Override
						public void loginView(String loginResult) {
							if (loginResult != null) {
								YouZanBean bean = new YouZanBean().objectFromData(loginResult);
								if (bean != null && bean.getMsg().equals("登录成功")) {
									YouzanToken token = new YouzanToken();
									token.setAccessToken(bean.getData().getAccess_token());
									token.setCookieValue(bean.getData().getCookie_value());
									token.setCookieKey(bean.getData().getCookie_key());
									//同步有赞用户登录态
									mView.sync(token);
								} else {
									ToastUtils.showShort(mContext, "有赞商城登录失败");
								}

							}
						}
					};
					new YouzanPresenterIml(mContext, this, youzanView).login(getAccountInfo());
				}
			});
			mView.reload();
		}
	}

	/**
	 * These view callbacks are left empty, so loading and error states are not shown by this
	 * fragment.
	 */
	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showError(String msg) {

	}

	@Override
	public void showException(String msg) {

	}

	@Override
	public void showNetError() {

	}
}
