/*
 * Binds the detail screen's fragment container field by id from the given source, failing if that
 * view is absent, and unbind clears the field.
 */
package com.calnovex.cms.home.ui.political;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class LocalPoliticalDetailActivity$$ViewBinder<T extends com.calnovex.cms.home.ui.political.LocalPoliticalDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_local_political_detail_contaner, "field 'flLocalPoliticalDetailContaner'");
    target.flLocalPoliticalDetailContaner = finder.castView(view, R.id.fl_local_political_detail_contaner, "field 'flLocalPoliticalDetailContaner'");
  }

  /**
   * Drops the activity's reference to the container view.
   */
  @Override public void unbind(T target) {
    target.flLocalPoliticalDetailContaner = null;
  }
}
