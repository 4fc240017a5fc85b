/*
 * Binds a list of topics to rows, showing each title and, while a listener was given, a follow
 * button. The button's text and colour come from the topic's isFollow value. A tap only reports
 * the topic to the listener, so the button changes after the caller updates the topic and redraws
 * the list.
 */
package com.calnovex.cms.topicPlus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnovex.cms.topicPlus.bean.TopicListBean;
import com.zycx.jcrb.android.R;

import java.util.List;

/**
 * Rows of topics: the title, and the follow button while there is a listener for it.
 */
public class TopicListAdapter extends BaseAdapter {

    public interface OnFollowClickListener {
        void onFollowClick(TopicListBean.ListBean topic);
    }

    private final Context context;
    /**
     * Held as given; getCount and getItem read it on each call, so changes appear after
     * notifyDataSetChanged.
     */
    private final List<TopicListBean.ListBean> topics;
    private final OnFollowClickListener followListener;

    /**
     * @param followListener taps on the follow button; null shows none
     */
    public TopicListAdapter(Context context, List<TopicListBean.ListBean> topics, OnFollowClickListener followListener) {
        this.context = context;
        this.topics = topics;
        this.followListener = followListener;
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public TopicListBean.ListBean getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The topic's id serves as the row id.
        return getItem(position).getTopicID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, so every later step must set each view again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_topic_list, parent, false);
        }
        final TopicListBean.ListBean topic = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_topic_list_title)).setText(topic.getTitle());
        TextView follow = (TextView) convertView.findViewById(R.id.tv_topic_list_follow);
        // The listener is fixed at construction, so every row is hidden alike, and a recycled row
        // never needs to be made visible again.
        if (followListener == null) {
            follow.setVisibility(View.GONE);
            return convertView;
        }
        // Only the value 1 counts as followed; any other value shows the follow label.
        boolean followed = topic.getIsFollow() == 1;
        follow.setText(followed ? R.string.topic_followed : R.string.topic_follow);
        follow.setTextColor(context.getResources().getColor(followed ? R.color.text_color_999 : R.color.theme_color));
        // A new click handler is set on each bind, so a recycled row reports the topic it shows
        // now, not the one it showed before.
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followListener.onFollowClick(topic);
            }
        });
        return convertView;
    }
}
