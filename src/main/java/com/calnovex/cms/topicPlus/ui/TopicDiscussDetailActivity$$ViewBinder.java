/*
 * Binds the four text views of TopicDiscussDetailActivity, for the author's name, date, content
 * and counts, into its fields by layout id, and clears them all in unbind. bind must run before
 * setTopicDiscussContent writes to these fields.
 */
package com.calnovex.cms.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class TopicDiscussDetailActivity$$ViewBinder<T extends TopicDiscussDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails, naming its field, when the layout lacks the id, so a changed id shows
        // up at bind time rather than as a null field later.
        view = finder.findRequiredView(source, R.id.tv_topic_discuss_detail_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_topic_discuss_detail_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_topic_discuss_detail_date, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tv_topic_discuss_detail_date, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tv_topic_discuss_detail_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_topic_discuss_detail_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tv_topic_discuss_detail_counts, "field 'tvCounts'");
        target.tvCounts = finder.castView(view, R.id.tv_topic_discuss_detail_counts, "field 'tvCounts'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvDate = null;
        target.tvContent = null;
        target.tvCounts = null;
    }
}
