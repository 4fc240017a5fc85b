/*
 * Binds the activity's tab layout and view pager to its fields, failing with the quoted field
 * description if either is absent. unbind clears both fields again.
 */
package com.calnovex.cms.subscription.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class MySubscribeActivity$$ViewBinder<T extends com.calnovex.cms.subscription.ui.MySubscribeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_sub_tablayout, "field 'sub_tabLayout'");
    target.sub_tabLayout = finder.castView(view, R.id.my_sub_tablayout, "field 'sub_tabLayout'");
    view = finder.findRequiredView(source, R.id.my_sub_viewpager, "field 'sub_viewpager'");
    target.sub_viewpager = finder.castView(view, R.id.my_sub_viewpager, "field 'sub_viewpager'");
  }

  /**
   * Nulls the two fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.sub_tabLayout = null;
    target.sub_viewpager = null;
  }
}
