/*
 * Fills the four view fields of MyCommentListFragment from its inflated layout. Each id is looked
 * up with findRequiredView and cast to the field's declared type; the quoted field description
 * goes into ButterKnife's error if the view is missing. unbind nulls the same four fields so the
 * fragment stops holding the views.
 */
package com.calnovex.cms.memberCenter.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;
import com.calnovex.cms.widget.ListViewOfNews;
import com.zycx.jcrb.android.R;

public class MyCommentListFragment$$ViewBinder<T extends MyCommentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_member_center_mycomment, "field 'lvMemberCenterMycomment'");
    target.lvMemberCenterMycomment = finder.castView(view, R.id.lv_member_center_mycomment, "field 'lvMemberCenterMycomment'");
    // The progress bar and error layout ids come from a different R class than the list and
    // empty-text ids, matching the @Bind annotations on the fragment's fields.
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.layout_error, "field 'layout_error'");
    target.layout_error = finder.castView(view, com.founder.shuiyunbao.R.id.layout_error, "field 'layout_error'");
  }

  @Override
  public void unbind(T target) {
    target.lvMemberCenterMycomment = null;
    target.contentInitProgressbar = null;
    target.tvNoData = null;
    target.layout_error = null;
  }
}
