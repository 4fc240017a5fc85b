/*
 * Fills SplashActivity's progress bar and error text from the inflated layout, throwing if either
 * id is absent or has another type. unbind clears both fields so the finished activity drops its
 * views.
 */
package com.calnovex.cms.welcome.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.splash_progress, "field 'splashProgress'");
        target.splashProgress = finder.castView(view, R.id.splash_progress, "field 'splashProgress'");
        view = finder.findRequiredView(source, R.id.tv_splash_error, "field 'tvSplashError'");
        target.tvSplashError = finder.castView(view, R.id.tv_splash_error, "field 'tvSplashError'");
    }

    @Override
    public void unbind(T target) {
        target.splashProgress = null;
        target.tvSplashError = null;
    }
}
