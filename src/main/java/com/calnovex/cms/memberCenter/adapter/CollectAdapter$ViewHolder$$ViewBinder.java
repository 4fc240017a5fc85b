/*
 * Binds the two views of a collect-list row into a CollectAdapter.ViewHolder by resource id,
 * casting each to its widget type, and clears both fields on unbind so the holder keeps no views
 * once it is released.
 */
package com.calnovex.cms.memberCenter.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.calnovex.cms.view.SelfadaptionImageView;
import com.calnovex.cms.widget.TypefaceTextView;
import com.zycx.jcrb.android.R;

public class CollectAdapter$ViewHolder$$ViewBinder<T extends CollectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView looks each id up in source, and castView casts the result to the field's
   * type; the quoted field name is the text a failed lookup or cast reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_mycollent_item_icon, "field 'imgMycollentItemIcon'");
    target.imgMycollentItemIcon = (SelfadaptionImageView) finder.castView(view, R.id.img_mycollent_item_icon, "field 'imgMycollentItemIcon'");
    view = finder.findRequiredView(source, R.id.tv_mycollent_item_title, "field 'tvMycollentItemTitle'");
    target.tvMycollentItemTitle = (TypefaceTextView) finder.castView(view, R.id.tv_mycollent_item_title, "field 'tvMycollentItemTitle'");
  }

  @Override public void unbind(T target) {
    target.imgMycollentItemIcon = null;
    target.tvMycollentItemTitle = null;
  }
}
