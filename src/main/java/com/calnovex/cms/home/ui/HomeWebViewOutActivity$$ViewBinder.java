/*
 * Connects four HomeWebViewOutActivity view fields to views found by id in the given source, and
 * sends clicks on the close icon and on the error layout to the activity's onClick. bind needs the
 * content view to exist already, because every lookup is required. unbind clears only the fields;
 * the click listeners stay on the views.
 */
package com.calnovex.cms.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zycx.jcrb.android.R;

public class HomeWebViewOutActivity$$ViewBinder<T extends com.calnovex.cms.home.ui.HomeWebViewOutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife uses the description string in the exception it throws when no view has this id,
    // so a layout without this id fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = finder.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'");
    target.flHomeWebviewActivity = finder.castView(view, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'");
    // These ids come from a different R class than the first two, but all four must resolve to
    // views in the same inflated layout.
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, com.founder.shuiyunbao.R.id.layout_error, "field 'layoutError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.imgRightSubmit = null;
    target.flHomeWebviewActivity = null;
    target.contentInitProgressbar = null;
    target.layoutError = null;
  }
}
