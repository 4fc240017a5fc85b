/*
 * Loads one discussion by the discussID extra and shows its author, relative time, text, and
 * praise and comment counts under the topicTitle extra. initData asks the presenter, which answers
 * through setTopicDiscussContent, and that method keeps the response in content. When the activity
 * is destroyed after a response was shown, it posts a sticky TopicDataMessageEvent carrying the
 * discussion's id and counts. Because the event is sticky, a list that subscribes later still
 * receives it.
 */
package com.calnovex.cms.topicPlus.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.topicPlus.bean.TopicDiscussContentResponse;
import com.calnovex.cms.topicPlus.presenter.DetailTopicPlusPresenterIml;
import com.calnovex.cms.topicPlus.view.DetailTopicDiscussContentView;
import com.calnovex.cms.util.DateUtils;
import com.calnovex.cms.util.ToastUtils;
import com.zycx.jcrb.android.R;

import org.greenrobot.eventbus.EventBus;

/**
 * One discussion of a topic (extras topicTitle and discussID; a topic list also passes topicID,
 * newsTitle, columnFullName and isFromTopicDetail): its author, time, text and counts, under the
 * topic's title.
 */
public class TopicDiscussDetailActivity extends BaseActivity implements DetailTopicDiscussContentView {
    @Bind(R.id.tv_topic_discuss_detail_name)
    TextView tvName;
    @Bind(R.id.tv_topic_discuss_detail_date)
    TextView tvDate;
    @Bind(R.id.tv_topic_discuss_detail_content)
    TextView tvContent;
    @Bind(R.id.tv_topic_discuss_detail_counts)
    TextView tvCounts;

    private String topicTitle;
    private int discussID;
    /** What the screen shows, once loaded. */
    private TopicDiscussContentResponse content;
    private DetailTopicPlusPresenterIml presenter;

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
        return topicTitle;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_discuss_detail;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        topicTitle = extras.getString("topicTitle");
        // getInt gives 0 when the extra is missing, and 0 is then requested as the discussion id.
        discussID = extras.getInt("discussID");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        presenter = new DetailTopicPlusPresenterIml(this);
        presenter.getTopicDiscussContent("" + discussID);
    }

    @Override
    public void setTopicDiscussContent(TopicDiscussContentResponse content) {
        // Null means no discussion was parsed: the views stay empty and content stays null, so
        // onDestroy posts no event.
        if (content == null) {
            ToastUtils.showShort(mContext, getString(R.string.loading_error));
            return;
        }
        this.content = content;
        tvName.setText(content.getNickName());
        // createTime is shown relative to now through DateUtils rather than as the raw server
        // text.
        tvDate.setText(DateUtils.transRelativeTime(content.getCreateTime()));
        tvContent.setText(content.getContent());
        // Both counts fill the placeholders of the topic_discuss_counts format string, praise
        // count first.
        tvCounts.setText(getString(R.string.topic_discuss_counts, content.getPraiseCount(), content.getCommentCount()));
    }

    /** Closing, it hands the counts it shows to the topic's list (TopicDataMessageEvent). */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        if (content != null) {
            MessageEvent.TopicDataMessageEvent event = new MessageEvent.TopicDataMessageEvent();
            event.id = discussID;
            event.praiseCount = content.getPraiseCount();
            event.commentCount = content.getCommentCount();
            // postSticky keeps the latest event of this type, so a subscriber that registers after
            // this screen closes still gets it; a newer event of the same type replaces it.
            EventBus.getDefault().postSticky(event);
        }
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }
}
