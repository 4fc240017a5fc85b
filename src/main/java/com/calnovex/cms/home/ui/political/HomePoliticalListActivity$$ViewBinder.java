/*
 * Connects the list screen's five annotated view fields to views in its layout, and later clears
 * them. bind looks up each view by resource id through the Finder, casts it to the field's
 * declared type and stores it on the target. unbind sets the same five fields back to null. The
 * activity's network callbacks test some of these fields for null before touching views, so unbind
 * has to clear every field that bind sets.
 */
package com.calnovex.cms.home.ui.political;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.ListViewOfNews;
import com.zycx.jcrb.android.R;

public class HomePoliticalListActivity$$ViewBinder<T extends com.calnovex.cms.home.ui.political.HomePoliticalListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is missing from the source,
    // so a layout without any one of these ids stops binding.
    view = finder.findRequiredView(source, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'");
    target.lvHomePoliticalNewlist = finder.castView(view, R.id.lv_home_political_newlist, "field 'lvHomePoliticalNewlist'");
    view = finder.findRequiredView(source, R.id.tv_area_political, "field 'tvAreaPolitical'");
    target.tvAreaPolitical = finder.castView(view, R.id.tv_area_political, "field 'tvAreaPolitical'");
    view = finder.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh'");
    target.btnRefresh = finder.castView(view, R.id.btn_refresh, "field 'btnRefresh'");
    // The error layout and the loading indicator resolve their ids through a different R class
    // than the three views above.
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
