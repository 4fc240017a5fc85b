/*
 * Binds TopicColumnListFragment's topic list, loading indicator and error layout from the
 * fragment's view. Each lookup finds the required view by id and casts it into the matching field,
 * and unbind sets all three fields back to null.
 */
package com.calnovex.cms.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class TopicColumnListFragment$$ViewBinder<T extends TopicColumnListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_news_column, "field 'lvTopicList'");
        target.lvTopicList = finder.castView(view, R.id.lv_news_column, "field 'lvTopicList'");
        // The indicator and error layout ids come from a different R class than the list's id,
        // matching the fragment's @Bind annotations.
        view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = finder.castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
        view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.layout_error, "field 'layoutError'");
        target.layoutError = finder.castView(view, com.founder.shuiyunbao.R.id.layout_error, "field 'layoutError'");
    }

    @Override
    public void unbind(T target) {
        target.lvTopicList = null;
        target.contentInitProgressbar = null;
        target.layoutError = null;
    }
}
