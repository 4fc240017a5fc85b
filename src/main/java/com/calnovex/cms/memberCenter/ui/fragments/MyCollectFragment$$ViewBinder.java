/*
 * Binds MyCollectFragment's list, no-data text, loading indicator and error layout to views in the
 * fragment's layout. The indicator and the error layout are looked up through ids from a different
 * R class than the first two. bind requires each view and casts it to the field's type. unbind
 * nulls all four fields, and the fragment's network callbacks check the list field for null before
 * touching any view.
 */
package com.calnovex.cms.memberCenter.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class MyCollectFragment$$ViewBinder<T extends MyCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_member_center_mycollect, "field 'lvMemberCenterMycollect'");
    target.lvMemberCenterMycollect = finder.castView(view, R.id.lv_member_center_mycollect, "field 'lvMemberCenterMycollect'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.castView(view, com.founder.shuiyunbao.R.id.avloadingprogressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, com.founder.shuiyunbao.R.id.layout_error, "field 'layoutError'");
    target.layoutError = finder.castView(view, com.founder.shuiyunbao.R.id.layout_error, "field 'layoutError'");
  }

  @Override public void unbind(T target) {
    target.lvMemberCenterMycollect = null;
    target.tvNoData = null;
    target.contentInitProgressbar = null;
    target.layoutError = null;
  }
}
