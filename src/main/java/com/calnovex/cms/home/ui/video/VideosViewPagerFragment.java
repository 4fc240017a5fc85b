package com.calnovex.cms.home.ui.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.founder.shuiyunbao.R;
import com.calnovex.cms.base.BaseFragment;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

public class VideosViewPagerFragment extends BaseFragment {
    @Bind(com.zycx.jcrb.android.R.id.vp_videos)
    ViewPager vpVideos;
    @Bind(com.zycx.jcrb.android.R.id.tab_videos)
    ViewPager tabVideos;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public void showLoading() {

    }

    /**
     * Hiding the loading state also hides the error layout, so a later successful load clears an
     * earlier network error.
     */
    @Override
    public void hideLoading() {

        layout_error.setVisibility(View.GONE);

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showLong(mContext, msg);
        // The toast always appears, but the error layout is only shown when no network is
        // available; other errors leave it as it was.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            layout_error.setVisibility(View.VISIBLE);
        }
        // This listener is set again on every call and replaces any earlier one; a tap runs
        // onFirstUserVisible again.
        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFirstUserVisible();
            }
        });
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected int getContentViewLayoutID() {

        initData();

        return com.zycx.jcrb.android.R.layout.fragment_videos_viewpager;
    }

    private void initData() {
        OkHttpClient.Builder objectGetRequest = new OkHttpClient.Builder();
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
