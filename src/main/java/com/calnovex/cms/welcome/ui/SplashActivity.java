/*
 * Starts the app. initData checks the privacy flag in the cache and only on "yes" creates the
 * presenter and asks it to load the config. The presenter then drives the view methods.
 * showLoading and hideLoading toggle the progress bar, and showError and showNetError swap it for
 * a message. loadSplashData opens the home and any article a push message left behind, then closes
 * the splash. onDestroy passes its own end to the presenter.
 */
package com.calnovex.cms.welcome.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.util.Loger;
import com.calnovex.cms.util.SharedPreferencesUtil;
import com.calnovex.cms.welcome.beans.ConfigResponse;
import com.calnovex.cms.welcome.presenter.SplashPresenterImpl;
import com.calnovex.cms.welcome.view.SplashView;
import com.zycx.jcrb.android.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher. Without the privacy consent it opens PrivacyActivity; with it, it loads the config
 * and goes on to the home, or shows why it could not.
 */
public class SplashActivity extends BaseActivity implements SplashView {
    @Bind(R.id.splash_progress)
    ProgressBar splashProgress;
    @Bind(R.id.tv_splash_error)
    TextView tvSplashError;

    private SplashPresenterImpl splashPresenter;

    @Override
    protected boolean isHideNavigation() {
        return true;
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
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
    }

    @Override
    protected void initData() {
        // Any value other than "yes", including none, opens PrivacyActivity. finish removes the
        // splash so back cannot return to it, and return skips the config load.
        if (!"yes".equals(mCache.getAsString("check_user_privacy"))) {
            startActivity(new Intent(this, PrivacyActivity.class));
            finish();
            return;
        }
        // Created only after consent, so it is still null on the privacy path.
        splashPresenter = new SplashPresenterImpl(this, this, true);
        splashPresenter.loadConfigData();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void showLoading() {
        splashProgress.setVisibility(View.VISIBLE);
        // Hides an earlier error so that a new load shows only the progress bar.
        tvSplashError.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        splashProgress.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        showError(getString(R.string.base_check_net_error));
    }

    @Override
    public void showError(String msg) {
        // The progress bar is hidden in the same step, so the error text never shows next to it.
        splashProgress.setVisibility(View.GONE);
        tvSplashError.setText(msg);
        tvSplashError.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadSplashData(ConfigResponse configResponse) {
        // The presenter may report again once this screen is closing; the home opens once.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, HomeActivity.class));
        // Started after the home, so the article sits on top of it and back from the article leads
        // to the home.
        openNotifiedArticle();
        finish();
    }

    /**
     * After a tap on a push message (saved by NewsDetailActivity_Two), opens the article it names:
     * its body's extra.newsId, under its title.
     */
    private void openNotifiedArticle() {
        // Opened again here because the util reads and writes whichever file was opened last.
        SharedPreferencesUtil.newInstance(this, "sp_file_name");
        if (!SharedPreferencesUtil.getBoolean("sp_key_click_notify", false)) {
            return;
        }
        // Cleared before parsing, so a message that cannot be parsed is not tried again at every
        // start.
        SharedPreferencesUtil.saveBoolean("sp_key_click_notify", false);
        try {
            JSONObject message = new JSONObject(SharedPreferencesUtil.getString("sp_key_click_notify_STRING", ""));
            Bundle bundle = new Bundle();
            // newsId is read as text and parsed, so {"title":"A","extra":{"newsId":"42"}} gives
            // news_id 42. A missing extra, a non-numeric id or the empty default "" throws and is
            // only logged.
            bundle.putInt("news_id", Integer.parseInt(message.getJSONObject("extra").getString("newsId")));
            bundle.putString("news_title", message.optString("title"));
            startActivity(new Intent(this, NewsDetailService.NewsDetailActivity.class).putExtras(bundle));
        } catch (JSONException | NumberFormatException e) {
            Loger.e(TAG_LOG, TAG_LOG + "-not a message of an article-" + e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        if (splashPresenter != null) {
            // Null when initData sent the user to PrivacyActivity, so the check skips it there.
            splashPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
