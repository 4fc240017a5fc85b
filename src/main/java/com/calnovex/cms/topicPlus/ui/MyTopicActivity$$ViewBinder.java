/*
 * Binds MyTopicActivity's two list views by their layout ids: bind looks up each required view in
 * the source and casts it into the activity's field, and unbind clears both fields.
 */
package com.calnovex.cms.topicPlus.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.zycx.jcrb.android.R;

public class MyTopicActivity$$ViewBinder<T extends MyTopicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the layout lacks this id.
        view = finder.findRequiredView(source, R.id.lv_my_topic_follow, "field 'lvMyTopicFollow'");
        target.lvMyTopicFollow = finder.castView(view, R.id.lv_my_topic_follow, "field 'lvMyTopicFollow'");
        view = finder.findRequiredView(source, R.id.rv_my_topic_discuss, "field 'rvMyTopicDiscuss'");
        target.rvMyTopicDiscuss = finder.castView(view, R.id.rv_my_topic_discuss, "field 'rvMyTopicDiscuss'");
    }

    @Override
    public void unbind(T target) {
        target.lvMyTopicFollow = null;
        target.rvMyTopicDiscuss = null;
    }
}
