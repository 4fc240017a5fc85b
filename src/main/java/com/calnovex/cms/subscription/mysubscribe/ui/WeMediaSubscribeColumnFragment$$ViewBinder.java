/*
 * Copies the fragment's three view fields out of its inflated layout and clears them on unbind.
 * Each view is looked up by id with findRequiredView, which throws when the id is missing, and
 * castView then casts it to the field's type. The list id comes from one R class and the other two
 * from a second R class, the same ids the fragment's @Bind annotations use.
 */
package com.calnovex.cms.subscription.mysubscribe.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.ListViewOfNews;
import com.zycx.jcrb.android.R;

public class WeMediaSubscribeColumnFragment$$ViewBinder<T extends WeMediaSubscribeColumnFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView_subscribe_daily_fragment, "field 'listView_subscribe_daily_fragment'");
    target.listView_subscribe_daily_fragment = finder.castView(view, R.id.listView_subscribe_daily_fragment, "field 'listView_subscribe_daily_fragment'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, com.founder.shuiyunbao.R.id.layout_error, "field 'layout_error'");
  }

  /**
   * Nulls the same three fields that bind set, so the fragment keeps no views once its layout is
   * released.
   */
  @Override public void unbind(T target) {
    target.listView_subscribe_daily_fragment = null;
    target.contentInitProgressbar = null;
    target.layout_error = null;
  }
}
