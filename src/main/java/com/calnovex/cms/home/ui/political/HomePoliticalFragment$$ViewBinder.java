/*
 * Binds the political home fragment's views to its fields and clears them again. bind looks up
 * each view by id in the source and casts it to the field's type. If a view is absent, the lookup
 * fails with the quoted field name. unbind nulls the same five fields, which lets the fragment's
 * network callbacks see that its views are gone.
 */
package com.calnovex.cms.home.ui.political;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class HomePoliticalFragment$$ViewBinder<T extends com.calnovex.cms.home.ui.political.HomePoliticalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'");
    target.lvHomePoliticalNewlist = finder.castView(view, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'");
    view = finder.findRequiredView(source, R.id.tv_area_political, "field 'tvAreaPolitical'");
    target.tvAreaPolitical = finder.castView(view, R.id.tv_area_political, "field 'tvAreaPolitical'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    // The error layout and the loading bar ids come from a second resource class, not the one
    // imported above, matching the ids on the fragment's own fields.
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.layout_error, "field 'layoutError'");
    target.layoutError = finder.castView(view, com.founder.shuiyunbao.R.id.layout_error, "field 'layoutError'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
  }

  @Override public void unbind(T target) {
    target.lvHomePoliticalNewlist = null;
    target.tvAreaPolitical = null;
    target.btnRefresh = null;
    target.layoutError = null;
    target.contentInitProgressbar = null;
  }
}
