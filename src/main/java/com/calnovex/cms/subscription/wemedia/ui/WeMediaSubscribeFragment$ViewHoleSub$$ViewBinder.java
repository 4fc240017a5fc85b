/*
 * Fills a ViewHoleSub row holder with its column title text and icon image from the inflated row,
 * and clears both in unbind; the holder's constructor reaches this binder through
 * ButterKnife.bind.
 */
package com.calnovex.cms.subscription.wemedia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class WeMediaSubscribeFragment$ViewHoleSub$$ViewBinder<T extends WeMediaSubscribeFragment.ViewHoleSub> implements ButterKnife.ViewBinder<T> {
  /**
   * The source here is the row view, so both ids must exist in the row layout or binding throws.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text_item_fragment_columns, "field 'title_text_item_fragment_columns'");
    target.title_text_item_fragment_columns = finder.castView(view, R.id.title_text_item_fragment_columns, "field 'title_text_item_fragment_columns'");
    view = finder.findRequiredView(source, R.id.image_icon_item_fragment_columns, "field 'image_icon_item_fragment_columns'");
    target.image_icon_item_fragment_columns = finder.castView(view, R.id.image_icon_item_fragment_columns, "field 'image_icon_item_fragment_columns'");
  }

  /**
   * Clears the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.title_text_item_fragment_columns = null;
    target.image_icon_item_fragment_columns = null;
  }
}
