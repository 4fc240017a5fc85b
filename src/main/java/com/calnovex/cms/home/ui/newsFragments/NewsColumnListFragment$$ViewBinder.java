/*
 * Fills the three view fields of NewsColumnListFragment from its inflated layout, and clears them
 * again on unbind. findRequiredView fails at bind time if a view is missing from the layout. The
 * list comes from the app's R class, and the progress bar and error layout come from a second R
 * class.
 */
package com.calnovex.cms.home.ui.newsFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class NewsColumnListFragment$$ViewBinder<T extends NewsColumnListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_news_column, "field 'lvNewsColumn'");
        target.lvNewsColumn = finder.castView(view, R.id.lv_news_column, "field 'lvNewsColumn'");
        view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = finder.castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
        view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.layout_error, "field 'layoutError'");
        target.layoutError = finder.castView(view, com.founder.shuiyunbao.R.id.layout_error, "field 'layoutError'");
    }

    @Override
    public void unbind(T target) {
        // The fragment's network callbacks check lvNewsColumn for null, so a reply that arrives
        // after this point is dropped.
        target.lvNewsColumn = null;
        target.contentInitProgressbar = null;
        target.layoutError = null;
    }
}
