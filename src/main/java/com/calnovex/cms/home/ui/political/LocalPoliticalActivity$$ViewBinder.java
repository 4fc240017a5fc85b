/*
 * Connects the local political screen's layout views to its fields: bind looks up the grid and the
 * loading indicator by id in source and casts each view to its field's type, and unbind clears
 * both references.
 */
package com.calnovex.cms.home.ui.political;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;
import com.zycx.jcrb.android.R;

public class LocalPoliticalActivity$$ViewBinder<T extends com.calnovex.cms.home.ui.political.LocalPoliticalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_home_local_political, "field 'gvHomeLocalPolitical'");
    target.gvHomeLocalPolitical = finder.castView(view, R.id.gv_home_local_political, "field 'gvHomeLocalPolitical'");
    // The indicator id comes from a different R class than the grid id, but both ids must be found
    // in the same source view or the required lookup fails.
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
    target.avloadingprogressbar = finder.castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'avloadingprogressbar'");
  }

  /**
   * Once the fields are nulled, the activity must not touch either view.
   */
  @Override public void unbind(T target) {
    target.gvHomeLocalPolitical = null;
    target.avloadingprogressbar = null;
  }
}
