/*
 * Connects the HomeYouZanWebViewActivity frame and progress indicator fields to views found by id,
 * and sends clicks on the back icon to the activity's onClick. The back icon has no field and only
 * gets a debouncing listener, so unbind clears just the two fields.
 */
package com.calnovex.cms.home.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zycx.jcrb.android.R;

public class HomeYouZanWebViewActivity$$ViewBinder<T extends com.calnovex.cms.home.ui.HomeYouZanWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_left_youzan, "field 'flLeftYouzan'");
    target.flLeftYouzan = finder.castView(view, R.id.fl_left_youzan, "field 'flLeftYouzan'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    target.avloadingprogressbar = finder.castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    // This lookup is still required: a layout without the back icon makes bind throw, even though
    // no field keeps the view.
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.img_left_navagation_back, "method 'onClick'");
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
    target.flLeftYouzan = null;
    target.avloadingprogressbar = null;
  }
}
