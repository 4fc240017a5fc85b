/*
 * Binds HomeActivity's tabHome field to the tab_home view. findRequiredView fails with the field's
 * name in its message when the layout lacks that view. unbind clears the field again.
 */
package com.calnovex.cms.home.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tab_home, "field 'tabHome'");
        target.tabHome = finder.castView(view, R.id.tab_home, "field 'tabHome'");
    }

    @Override
    public void unbind(T target) {
        target.tabHome = null;
    }
}
