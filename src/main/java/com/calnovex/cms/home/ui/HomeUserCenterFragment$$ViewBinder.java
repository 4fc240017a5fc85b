/*
 * Binds the fragment's myListView field to the view with id user_center_mlv, failing if that view
 * is absent, and clears the field again in unbind.
 */
package com.calnovex.cms.home.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.founder.shuiyunbao.R;

public class HomeUserCenterFragment$$ViewBinder<T extends HomeUserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_center_mlv, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.user_center_mlv, "field 'myListView'");
  }

  @Override public void unbind(T target) {
    target.myListView = null;
  }
}
