/*
 * Shows the article list of one column. getBundleExtras takes the serialized Column, using its
 * name as the title, and initData adds a NewsColumnListFragment carrying that Column to the
 * content container. It relies on getBundleExtras running before initData and ActivityTitle.
 */
package com.calnovex.cms.home.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.home.ui.newsFragments.NewsColumnListFragment;
import com.zycx.jcrb.android.R;

public class NewsListActivity extends BaseActivity {

    @Bind(R.id.layout_newslist_content)
    FrameLayout layout_newslist_content;

    private Column column;
    /**
     * Stays empty when no extras or no column arrive, so the title is then blank.
     */
    private String activityTitle = "";

    @Override
    protected String ActivityTitle() {
        return activityTitle;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        NewsColumnListFragment newsColumnListFragment = new NewsColumnListFragment();
        Bundle args = new Bundle();
        // The fragment receives the Column under the same "column" key; when no column was passed
        // it receives null.
        args.putSerializable("column", column);
        newsColumnListFragment.setArguments(args);

        ft.add(R.id.layout_newslist_content, newsColumnListFragment);
        // commitAllowingStateLoss lets the add go through even after the activity's state is
        // saved, at the cost of the fragment being dropped if that state is later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_newslist;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            this.column = (Column) extras.getSerializable("column");
            if (column != null) {
                this.activityTitle = column.getColumnName();
            }
        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }
}
