/*
 * Connects the activity's annotated fields to views found in the given source. bind looks up each
 * required view by resource ID and assigns it, casting it to the field's declared type where the
 * field is typed. unbind sets the same nine fields back to null. The IDs come from two different R
 * classes, so each view must exist in the inflated layout under that ID, or findRequiredView fails
 * with the quoted field name.
 */
package com.calnovex.cms.subscription.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.ListViewOfNews;
import com.zycx.jcrb.android.R;

public class AllColumnDetailsListActivity$$ViewBinder<T extends AllColumnDetailsListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one view in source and stores it in the target. The quoted field
   * names are used only in the message raised when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView_all_column_details_fragment, "field 'listView_all_column_details_fragment'");
    target.listView_all_column_details_fragment = finder.castView(view, R.id.listView_all_column_details_fragment, "field 'listView_all_column_details_fragment'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, com.founder.shuiyunbao.R.id.layout_error, "field 'layout_error'");
    view = finder.findRequiredView(source, R.id.title_name_all_column_subscribe, "field 'title_name_all_column_subscribe'");
    target.title_name_all_column_subscribe = finder.castView(view, R.id.title_name_all_column_subscribe, "field 'title_name_all_column_subscribe'");
    view = finder.findRequiredView(source, R.id.title_name_small_all_column_subscribe, "field 'title_name_small_all_column_subscribe'");
    target.title_name_small_all_column_subscribe = finder.castView(view, R.id.title_name_small_all_column_subscribe, "field 'title_name_small_all_column_subscribe'");
    view = finder.findRequiredView(source, R.id.title_icon_all_column_subscribe, "field 'title_icon_all_column_subscribe'");
    target.title_icon_all_column_subscribe = finder.castView(view, R.id.title_icon_all_column_subscribe, "field 'title_icon_all_column_subscribe'");
    view = finder.findRequiredView(source, R.id.img_bg_allColumn, "field 'img_bg_allColumn'");
    target.img_bg_allColumn = finder.castView(view, R.id.img_bg_allColumn, "field 'img_bg_allColumn'");
    // topView and toolbar are declared as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.relative_bg_all_column, "field 'topView'");
    target.topView = view;
    view = finder.findRequiredView(source, R.id.toorbar, "field 'toolbar'");
    target.toolbar = view;
  }

  /**
   * Clears every field bound above so the target no longer holds the views after unbinding; no
   * other state is touched.
   */
  @Override public void unbind(T target) {
    target.listView_all_column_details_fragment = null;
    target.contentInitProgressbar = null;
    target.layout_error = null;
    target.title_name_all_column_subscribe = null;
    target.title_name_small_all_column_subscribe = null;
    target.title_icon_all_column_subscribe = null;
    target.img_bg_allColumn = null;
    target.topView = null;
    target.toolbar = null;
  }
}
