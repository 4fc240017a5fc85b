/*
 * Hosts the article list of one political column. The column comes as a NewColumn in the extras
 * and is titled by its name. initData converts the column to the Column type that
 * NewsColumnListFragment reads from its "column" argument, then adds the fragment to the list
 * container. The fragment does all loading.
 */
package com.calnovex.cms.home.ui.political;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.bean.ExchangeColumnBean;
import com.calnovex.cms.bean.NewColumn;
import com.calnovex.cms.home.ui.newsFragments.NewsColumnListFragment;
import com.zycx.jcrb.android.R;

/**
 * One political column (extra "political_column", a NewColumn) under its name: its articles as
 * the news list shows them.
 */
public class HomePoliticalDetailActivity extends BaseActivity {

    private NewColumn politicalColumn;

    @Override
    protected void getBundleExtras(Bundle extras) {
        politicalColumn = (NewColumn) extras.getSerializable("political_column");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_newslist;
    }

    @Override
    protected String ActivityTitle() {
        // politicalColumn is read in getBundleExtras and must be set before the title is asked
        // for.
        return politicalColumn.columnName;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        NewsColumnListFragment fragment = new NewsColumnListFragment();
        Bundle args = new Bundle();
        // The fragment casts "column" to Column, so the NewColumn has to be converted here.
        args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(politicalColumn));
        fragment.setArguments(args);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.layout_newslist_content, fragment);
        // Commits even after the state is saved, in which case this add is not part of the saved
        // state.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }
}
