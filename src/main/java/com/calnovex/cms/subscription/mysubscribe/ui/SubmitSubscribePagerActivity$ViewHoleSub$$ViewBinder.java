/*
 * Fills one ViewHoleSub row holder from a row view. bind finds the column name text, the icon
 * image and the header label by their ids in com.zycx.jcrb.android.R and casts each to its field's
 * type, and unbind clears the three fields.
 */
package com.calnovex.cms.subscription.mysubscribe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class SubmitSubscribePagerActivity$ViewHoleSub$$ViewBinder<T extends com.calnovex.cms.subscription.mysubscribe.ui.SubmitSubscribePagerActivity.ViewHoleSub> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup throws, naming the field, if the row layout lacks that id, so a row layout bound
   * here must hold all three views.
   */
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
