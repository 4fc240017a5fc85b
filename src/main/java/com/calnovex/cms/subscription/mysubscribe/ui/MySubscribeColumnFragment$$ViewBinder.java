/*
 * Binds MySubscribeColumnFragment's list, progress bar and error layout fields. For each id, bind
 * finds a required view in source, where a missing id fails with a message naming the field, and
 * casts it to the field's type. unbind sets the same three fields back to null, so they must be
 * bound again before use.
 */
package com.calnovex.cms.subscription.mysubscribe.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class MySubscribeColumnFragment$$ViewBinder<T extends MySubscribeColumnFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView_subscribe_daily_fragment, "field 'listView_subscribe_daily_fragment'");
    target.listView_subscribe_daily_fragment = finder.castView(view, R.id.listView_subscribe_daily_fragment, "field 'listView_subscribe_daily_fragment'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, com.founder.shuiyunbao.R.id.layout_error, "field 'layout_error'");
  }

  @Override public void unbind(T target) {
    target.listView_subscribe_daily_fragment = null;
    target.contentInitProgressbar = null;
    target.layout_error = null;
  }
}
