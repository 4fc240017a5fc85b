/*
 * Opens one topic as a screen of its discussions. open builds a Column from the topic and starts
 * this activity with it, and getBundleExtras reads it back to supply the title. initData then
 * hands the same column to a TopicPlusColumnDetailFragment placed in the layout's content
 * container.
 */
package com.calnovex.cms.topicPlus.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.topicPlus.bean.TopicListBean;
import com.zycx.jcrb.android.R;

/**
 * One topic's discussions on their own screen (extra "column", as a topic column gives it to
 * TopicPlusColumnDetailFragment), under the topic's title.
 */
public class TopicPlusColumnDetailActivity extends BaseActivity {

    private Column column;

    /**
     * Opens the topic, as a column named after it whose keyword names it (topicDetailID).
     */
    public static void open(Context context, TopicListBean.ListBean topic) {
        Column column = new Column();
        column.columnId = topic.getTopicID();
        column.columnName = topic.getTitle();
        // The keyword is a JSON object built by joining strings, with the id quoted as a string:
        // topic 42 gives {"topicDetailID":"42"}.
        column.keyword = "{\"topicDetailID\":\"" + topic.getTopicID() + "\"}";
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", column);
        context.startActivity(new Intent(context, TopicPlusColumnDetailActivity.class).putExtras(bundle));
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return column.getColumnName();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_newslist;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        column = (Column) extras.getSerializable("column");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        TopicPlusColumnDetailFragment fragment = new TopicPlusColumnDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("column", column);
        fragment.setArguments(args);
        // commitAllowingStateLoss lets the transaction go through even after the state has been
        // saved, in which case the fragment may be missing when the activity is restored.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_newslist_content, fragment).commitAllowingStateLoss();
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }
}
