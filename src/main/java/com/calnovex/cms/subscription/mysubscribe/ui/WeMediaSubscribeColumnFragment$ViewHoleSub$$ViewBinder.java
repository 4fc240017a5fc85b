/*
 * Fills the three view fields of a list-row holder from an inflated row and clears them on unbind.
 * The holder's constructor reaches bind through ButterKnife.bind, once for each newly inflated
 * row. Every id must exist in the row layout, or findRequiredView throws.
 */
package com.calnovex.cms.subscription.mysubscribe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class WeMediaSubscribeColumnFragment$ViewHoleSub$$ViewBinder<T extends WeMediaSubscribeColumnFragment.ViewHoleSub> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text_item_fragment_columns, "field 'title_text_item_fragment_columns'");
    target.title_text_item_fragment_columns = finder.castView(view, R.id.title_text_item_fragment_columns, "field 'title_text_item_fragment_columns'");
    view = finder.findRequiredView(source, R.id.image_icon_item_fragment_columns, "field 'image_icon_item_fragment_columns'");
    target.image_icon_item_fragment_columns = finder.castView(view, R.id.image_icon_item_fragment_columns, "field 'image_icon_item_fragment_columns'");
    view = finder.findRequiredView(source, R.id.titleNameView, "field 'titleNameView'");
    target.titleNameView = finder.castView(view, R.id.titleNameView, "field 'titleNameView'");
  }

  /**
   * Sets the fields back to null, in the order bind filled them.
   */
  @Override public void unbind(T target) {
    target.title_text_item_fragment_columns = null;
    target.image_icon_item_fragment_columns = null;
    target.titleNameView = null;
  }
}
