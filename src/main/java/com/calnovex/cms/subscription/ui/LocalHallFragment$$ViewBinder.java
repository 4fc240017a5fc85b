/*
 * Binds three views of the inflated layout onto a LocalHallFragment's fields: the news list, the
 * loading indicator and the error layout. unbind nulls the same three fields.
 */
package com.calnovex.cms.subscription.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class LocalHallFragment$$ViewBinder<T extends LocalHallFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so the layout must contain all
    // three ids. The quoted text only names the field in that failure message.
    view = finder.findRequiredView(source, R.id.listView_subscribe_fragment, "field 'listView_subscribe_fragment'");
    target.listView_subscribe_fragment = finder.castView(view, R.id.listView_subscribe_fragment, "field 'listView_subscribe_fragment'");
    // These two ids come from com.founder.shuiyunbao.R, matching the R class LocalHallFragment
    // imports for the same @Bind fields.
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, com.founder.shuiyunbao.R.id.layout_error, "field 'layout_error'");
  }

  @Override public void unbind(T target) {
    target.listView_subscribe_fragment = null;
    target.contentInitProgressbar = null;
    target.layout_error = null;
  }
}
