/*
 * Binds the image pager and the index text of TopicDiscussImageShowActivity into its fields by
 * layout id, failing with the field name when an id is absent, and clears both in unbind.
 */
package com.calnovex.cms.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class TopicDiscussImageShowActivity$$ViewBinder<T extends TopicDiscussImageShowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp_topic_discuss_images, "field 'vpImages'");
        target.vpImages = finder.castView(view, R.id.vp_topic_discuss_images, "field 'vpImages'");
        view = finder.findRequiredView(source, R.id.tv_topic_discuss_image_index, "field 'tvIndex'");
        target.tvIndex = finder.castView(view, R.id.tv_topic_discuss_image_index, "field 'tvIndex'");
    }

    @Override
    public void unbind(T target) {
        target.vpImages = null;
        target.tvIndex = null;
    }
}
