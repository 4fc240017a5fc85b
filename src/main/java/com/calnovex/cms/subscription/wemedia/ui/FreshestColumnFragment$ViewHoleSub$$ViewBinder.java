/*
 * Binds the eight view fields of the list-row holder FreshestColumnFragment.ViewHoleSub to the
 * views of an inflated row, and clears them again. ButterKnife uses this class when ViewHoleSub's
 * constructor binds itself to a row. bind looks up each id, all from the com.zycx.jcrb.android
 * resource class, within that row and casts the found view to the field's declared type. A missing
 * id makes findRequiredView throw, and a view of the wrong type makes castView throw. Either error
 * names the quoted field, which is the only purpose of those strings.
 */
package com.calnovex.cms.subscription.wemedia.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class FreshestColumnFragment$ViewHoleSub$$ViewBinder<T extends com.calnovex.cms.subscription.wemedia.ui.FreshestColumnFragment.ViewHoleSub> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text_item_fragment, "field 'title_text_item_fragment'");
    target.title_text_item_fragment = finder.castView(view, R.id.title_text_item_fragment, "field 'title_text_item_fragment'");
    view = finder.findRequiredView(source, R.id.relative_item_fragment_subscribe, "field 'relative_item_fragment_subscribe'");
    target.relative_item_fragment_subscribe = finder.castView(view, R.id.relative_item_fragment_subscribe, "field 'relative_item_fragment_subscribe'");
    view = finder.findRequiredView(source, R.id.image_icon, "field 'image_icon'");
    target.image_icon = finder.castView(view, R.id.image_icon, "field 'image_icon'");
    view = finder.findRequiredView(source, R.id.sa_img_news_image, "field 'sa_img_news_image'");
    target.sa_img_news_image = finder.castView(view, R.id.sa_img_news_image, "field 'sa_img_news_image'");
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tv_news_item_title'");
    target.tv_news_item_title = finder.castView(view, R.id.tv_news_item_title, "field 'tv_news_item_title'");
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tv_news_item_publish_time'");
    target.tv_news_item_publish_time = finder.castView(view, R.id.tv_news_item_publish_time, "field 'tv_news_item_publish_time'");
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_name, "field 'tv_news_item_publish_name'");
    target.tv_news_item_publish_name = finder.castView(view, R.id.tv_news_item_publish_name, "field 'tv_news_item_publish_name'");
    // layout_item_normal is the whole-row view that the fragment's item click listener is attached
    // to. Like every other id here, it must exist in each row layout that uses the holder.
    view = finder.findRequiredView(source, R.id.layout_item_normal, "field 'layout_item_normal'");
    target.layout_item_normal = finder.castView(view, R.id.layout_item_normal, "field 'layout_item_normal'");
  }

  /**
   * Nulls every field that bind filled, so a holder that outlives its row no longer references
   * that row's views.
   */
  @Override public void unbind(T target) {
    target.title_text_item_fragment = null;
    target.relative_item_fragment_subscribe = null;
    target.image_icon = null;
    target.sa_img_news_image = null;
    target.tv_news_item_title = null;
    target.tv_news_item_publish_time = null;
    target.tv_news_item_publish_name = null;
    target.layout_item_normal = null;
  }
}
