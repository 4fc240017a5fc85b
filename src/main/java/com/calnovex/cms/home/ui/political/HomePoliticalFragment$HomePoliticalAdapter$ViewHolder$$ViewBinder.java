/*
 * Fills the five view fields of one political list row holder from the row's inflated layout, and
 * clears them on unbind. Every lookup is required, so a row layout lacking any of these ids fails
 * at bind time with the field name in the message. It does not leave a null field for getView to
 * hit later.
 */
package com.calnovex.cms.home.ui.political;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class HomePoliticalFragment$HomePoliticalAdapter$ViewHolder$$ViewBinder<T extends HomePoliticalFragment.HomePoliticalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
    target.imgHomePoliticalItemHead = finder.castView(view, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'");
    view = finder.findRequiredView(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'");
    target.tvHomePoliName = finder.castView(view, R.id.tv_home_poli_name, "field 'tvHomePoliName'");
    view = finder.findRequiredView(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'");
    target.tvHomePoliJob = finder.castView(view, R.id.tv_home_poli_job, "field 'tvHomePoliJob'");
    view = finder.findRequiredView(source, R.id.img_political_image, "field 'imgPoliticalImage'");
    target.imgPoliticalImage = finder.castView(view, R.id.img_political_image, "field 'imgPoliticalImage'");
    view = finder.findRequiredView(source, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'");
    target.tvPoliticalShowMoreTag = finder.castView(view, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'");
  }

  /**
   * Drops the row's view references; the holder must be bound again before its views are used.
   */
  @Override public void unbind(T target) {
    target.imgHomePoliticalItemHead = null;
    target.tvHomePoliName = null;
    target.tvHomePoliJob = null;
    target.imgPoliticalImage = null;
    target.tvPoliticalShowMoreTag = null;
  }
}
