package com.calnovex.cms.subscription.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnovex.cms.widget.TypefaceTextViewInCircle;
import com.zycx.jcrb.android.R;

/**
 * Binds all eight row views of ViewHoleSub. findRequiredView throws when an ID is missing from the
 * row layout. castView throws when the view's class does not match the field type, for example if
 * tv_news_item_title stops being a TypefaceTextViewInCircle.
 */
public class SubmitDailyFragment$ViewHoleSub$$ViewBinder<T extends SubmitDailyFragment.ViewHoleSub> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name appears only in the exception message, so it should match the
        // holder field it describes.
        view = (View) finder.findRequiredView(source, R.id.title_text_item_fragment, "field 'title_text_item_fragment'");
        target.title_text_item_fragment = (TextView) finder.castView(view, R.id.title_text_item_fragment, "field 'title_text_item_fragment'");
        view = (View) finder.findRequiredView(source, R.id.relative_item_fragment_subscribe, "field 'relative_item_fragment_subscribe'");
        target.relative_item_fragment_subscribe = (RelativeLayout) finder.castView(view, R.id.relative_item_fragment_subscribe, "field 'relative_item_fragment_subscribe'");
        view = (View) finder.findRequiredView(source, R.id.image_icon, "field 'image_icon'");
        target.image_icon = (ImageView) finder.castView(view, R.id.image_icon, "field 'image_icon'");
        view = (View) finder.findRequiredView(source, R.id.sa_img_news_image, "field 'sa_img_news_image'");
        target.sa_img_news_image = (ImageView) finder.castView(view, R.id.sa_img_news_image, "field 'sa_img_news_image'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tv_news_item_title'");
        target.tv_news_item_title = (TypefaceTextViewInCircle) finder.castView(view, R.id.tv_news_item_title, "field 'tv_news_item_title'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tv_news_item_publish_time'");
        target.tv_news_item_publish_time = (TypefaceTextViewInCircle) finder.castView(view, R.id.tv_news_item_publish_time, "field 'tv_news_item_publish_time'");
        view = (View) finder.findRequiredView(source, R.id.tv_news_item_publish_name, "field 'tv_news_item_publish_name'");
        target.tv_news_item_publish_name = (TypefaceTextViewInCircle) finder.castView(view, R.id.tv_news_item_publish_name, "field 'tv_news_item_publish_name'");
        view = (View) finder.findRequiredView(source, R.id.layout_item_normal, "field 'layout_item_normal'");
        target.layout_item_normal = (LinearLayout) finder.castView(view, R.id.layout_item_normal, "field 'layout_item_normal'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every holder field so the holder no longer references the row's views after
        // unbinding.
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
