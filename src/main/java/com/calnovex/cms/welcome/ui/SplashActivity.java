package com.calnovex.cms.welcome.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.welcome.beans.ConfigResponse;
import com.calnovex.cms.welcome.presenter.SplashPresenterImpl;
import com.calnovex.cms.welcome.view.SplashView;
import com.zycx.jcrb.android.R;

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
        if (!"yes".equals(mCache.getAsString("check_user_privacy"))) {
            startActivity(new Intent(this, PrivacyActivity.class));
            finish();
            return;
        }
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
        finish();
    }

    @Override
    protected void onDestroy() {
        if (splashPresenter != null) {
            splashPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
