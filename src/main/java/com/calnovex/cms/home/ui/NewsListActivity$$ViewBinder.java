/*
 * Binds the layout_newslist_content container of NewsListActivity into its field on bind and
 * clears it to null on unbind; bind fails if the layout lacks that id or the view is not a
 * FrameLayout.
 */
package com.calnovex.cms.home.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class NewsListActivity$$ViewBinder<T extends NewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_newslist_content, "field 'layout_newslist_content'");
    target.layout_newslist_content = finder.castView(view, R.id.layout_newslist_content, "field 'layout_newslist_content'");
  }

  @Override public void unbind(T target) {
    target.layout_newslist_content = null;
  }
}
