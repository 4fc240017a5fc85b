/*
 * Shows a column's child columns as the pages of a ViewPager. The column arrives in the arguments
 * bundle, and the presenter is built from its id when the layout id is requested. The first time
 * the user sees the fragment, the presenter is asked to load. Its answer arrives in
 * getServiceViewPagerColumns, which builds one list fragment per shown child and sets the pager
 * adapter. A failed load shows a toast and, when offline, an error layout whose click starts the
 * load again.
 */
package com.calnovex.cms.home.ui.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.founder.shuiyunbao.R;
import com.calnovex.cms.base.BaseFragment;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.bean.ExchangeColumnBean;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.home.presenter.ServiceViewPagerNewListPresenterIml;
import com.calnovex.cms.home.ui.adapter.NewsFragmentPagerAdapter2;
import com.calnovex.cms.home.ui.newsFragments.NewsColumnListFragment;
import com.calnovex.cms.home.view.HomeViewPagerNewsListView;
import com.calnovex.cms.util.NetworkUtils;
import com.calnovex.cms.util.ToastUtils;

import java.util.ArrayList;

/**
 * The videos tab: its column's shown child columns as the pager's pages, a NewsColumnListFragment
 * each.
 */
public class VideosViewPagerFragment extends BaseFragment implements HomeViewPagerNewsListView {
    @Bind(com.zycx.jcrb.android.R.id.vp_videos)
    ViewPager vpVideos;
    @Bind(com.zycx.jcrb.android.R.id.tab_videos)
    ViewPager tabVideos;
    @Bind(R.id.layout_error)
    LinearLayout layout_error;

    /**
     * Pages for the adapter, kept in the same order as the shown child columns.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private Column column;
    private ServiceViewPagerNewListPresenterIml presenter;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

        // Ending a load also hides the error layout, so a retry that succeeds after showError
        // clears it.
        layout_error.setVisibility(View.GONE);

    }

    @Override
    public void showError(String msg) {
        ToastUtils.showLong(mContext, msg);
        // The error layout appears only when the network is down; other errors leave just the
        // toast.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            layout_error.setVisibility(View.VISIBLE);
        }
        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap reruns the presenter's initial load.
                onFirstUserVisible();
            }
        });
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {
        showError(getString(com.zycx.jcrb.android.R.string.base_check_net_error));
    }

    @Override
    protected int getContentViewLayoutID() {

        // The presenter is built here, so column must already be set by getBundleExtras before
        // this method runs.
        initData();

        return com.zycx.jcrb.android.R.layout.fragment_videos_viewpager;
    }

    private void initData() {
        presenter = new ServiceViewPagerNewListPresenterIml(mContext, column.columnId + "", this);
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        column = (Column) extras.getSerializable("column");
    }

    @Override
    protected void onFirstUserVisible() {
        presenter.initialized();
    }

    @Override
    public void getServiceViewPagerColumns(NewColumn parentColumn, ArrayList<NewColumn> childColumns) {
        ArrayList<String> titles = new ArrayList<String>();
        for (NewColumn child : childColumns) {
            // An isHide of 0 marks a shown child; any other value gets no page and no title, so
            // titles and fragments stay aligned by index. For example, children A(0), B(1) and
            // C(0) give the pages A and C.
            if (child.isHide == 0) {
                NewsColumnListFragment page = new NewsColumnListFragment();
                Bundle args = new Bundle();
                // Each page receives the child converted to a Column, under the same "column" key
                // that this fragment reads from its own arguments.
                args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(child));
                page.setArguments(args);
                fragments.add(page);
                titles.add(child.columnName);
            }
        }
        vpVideos.setAdapter(new NewsFragmentPagerAdapter2(getChildFragmentManager(), fragments, titles, null, null, mContext));
    }

    /** The views are unbound here, so the presenter lets no later answer reach them. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
