/*
 * Fills the eight view fields of a SubmitDailyFragment.ViewHoleSub from one inflated list row, and
 * clears them again on unbind. The holder's constructor calls ButterKnife.bind with itself and the
 * row view, and ButterKnife resolves that call to a binder like this one. Each holder is bound
 * once, when its row is first inflated. The adapter then reuses that filled holder each time the
 * row is recycled for another position, so the lookups here never repeat for the same row.
 */
package com.calnovex.cms.subscription.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class SubmitDailyFragment$ViewHoleSub$$ViewBinder<T extends SubmitDailyFragment.ViewHoleSub> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup is required, so the row layout must contain all eight ids. If one is
        // absent, binding fails at once and names the field, instead of leaving a null for getView
        // to hit later.
        view = finder.findRequiredView(source, R.id.title_text_item_fragment, "field 'title_text_item_fragment'");
        target.title_text_item_fragment = finder.castView(view, R.id.title_text_item_fragment, "field 'title_text_item_fragment'");
        view = finder.findRequiredView(source, R.id.relative_item_fragment_subscribe, "field 'relative_item_fragment_subscribe'");
        target.relative_item_fragment_subscribe = finder.castView(view, R.id.relative_item_fragment_subscribe, "field 'relative_item_fragment_subscribe'");
        view = finder.findRequiredView(source, R.id.image_icon, "field 'image_icon'");
        target.image_icon = finder.castView(view, R.id.image_icon, "field 'image_icon'");
        // castView converts the found view to the declared type of its field, here an ImageView
        // like image_icon above.
        view = finder.findRequiredView(source, R.id.sa_img_news_image, "field 'sa_img_news_image'");
        target.sa_img_news_image = finder.castView(view, R.id.sa_img_news_image, "field 'sa_img_news_image'");
        view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tv_news_item_title'");
        target.tv_news_item_title = finder.castView(view, R.id.tv_news_item_title, "field 'tv_news_item_title'");
        view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tv_news_item_publish_time'");
        target.tv_news_item_publish_time = finder.castView(view, R.id.tv_news_item_publish_time, "field 'tv_news_item_publish_time'");
        view = finder.findRequiredView(source, R.id.tv_news_item_publish_name, "field 'tv_news_item_publish_name'");
        target.tv_news_item_publish_name = finder.castView(view, R.id.tv_news_item_publish_name, "field 'tv_news_item_publish_name'");
        view = finder.findRequiredView(source, R.id.layout_item_normal, "field 'layout_item_normal'");
        target.layout_item_normal = finder.castView(view, R.id.layout_item_normal, "field 'layout_item_normal'");
    }

    @Override
    public void unbind(T target) {
        // Unbind touches only these eight fields and leaves the holder otherwise as it was.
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
