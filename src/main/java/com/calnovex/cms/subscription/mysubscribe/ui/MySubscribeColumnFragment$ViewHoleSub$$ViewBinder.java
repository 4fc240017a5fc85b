/*
 * Binds the three child views of one subscription row onto a ViewHoleSub: the title text, the icon
 * image and titleNameView. Each is looked up by id in source as a required view and cast to its
 * field type. ViewHoleSub's constructor calls ButterKnife.bind, which leads here. unbind clears
 * the same three fields to null.
 */
package com.calnovex.cms.subscription.mysubscribe.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class MySubscribeColumnFragment$ViewHoleSub$$ViewBinder<T extends MySubscribeColumnFragment.ViewHoleSub> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text_item_fragment_columns, "field 'title_text_item_fragment_columns'");
    target.title_text_item_fragment_columns = finder.castView(view, R.id.title_text_item_fragment_columns, "field 'title_text_item_fragment_columns'");
    view = finder.findRequiredView(source, R.id.image_icon_item_fragment_columns, "field 'image_icon_item_fragment_columns'");
    target.image_icon_item_fragment_columns = finder.castView(view, R.id.image_icon_item_fragment_columns, "field 'image_icon_item_fragment_columns'");
    view = finder.findRequiredView(source, R.id.titleNameView, "field 'titleNameView'");
    target.titleNameView = finder.castView(view, R.id.titleNameView, "field 'titleNameView'");
  }

  @Override public void unbind(T target) {
    target.title_text_item_fragment_columns = null;
    target.image_icon_item_fragment_columns = null;
    target.titleNameView = null;
  }
}
