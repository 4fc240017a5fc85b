/*
 * Binds the title text view and icon image view of one list row into a ViewHoleSub holder; the
 * holder's constructor triggers this through ButterKnife.bind, and unbind clears both fields. Each
 * lookup is required, so a row layout missing either id fails at bind time instead of leaving a
 * null field.
 */
package com.calnovex.cms.subscription.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class SubmitSubscribeFragment$ViewHoleSub$$ViewBinder<T extends SubmitSubscribeFragment.ViewHoleSub> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text_item_fragment_columns, "field 'title_text_item_fragment_columns'");
    target.title_text_item_fragment_columns = finder.castView(view, R.id.title_text_item_fragment_columns, "field 'title_text_item_fragment_columns'");
    view = finder.findRequiredView(source, R.id.image_icon_item_fragment_columns, "field 'image_icon_item_fragment_columns'");
    target.image_icon_item_fragment_columns = finder.castView(view, R.id.image_icon_item_fragment_columns, "field 'image_icon_item_fragment_columns'");
  }

  @Override public void unbind(T target) {
    target.title_text_item_fragment_columns = null;
    target.image_icon_item_fragment_columns = null;
  }
}
