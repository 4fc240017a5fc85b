/*
 * Binds TopicPublishActivityK's content field and publish button to their views in the inflated
 * layout, and sends the button's clicks to publish. ButterKnife's findRequiredView and castView
 * throw when an id is missing or the view has the wrong type. unbind clears both fields so the
 * activity stops holding the views.
 */
package com.calnovex.cms.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zycx.jcrb.android.R;

public class TopicPublishActivityK$$ViewBinder<T extends TopicPublishActivityK> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edt_topic_publish_content, "field 'edtContent'");
        target.edtContent = finder.castView(view, R.id.edt_topic_publish_content, "field 'edtContent'");
        view = finder.findRequiredView(source, R.id.btn_topic_publish, "field 'btnPublish' and method 'publish'");
        target.btnPublish = finder.castView(view, R.id.btn_topic_publish, "field 'btnPublish'");
        // DebouncingOnClickListener drops a click that comes right after another, so two quick
        // taps call publish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.publish(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edtContent = null;
        target.btnPublish = null;
    }
}
