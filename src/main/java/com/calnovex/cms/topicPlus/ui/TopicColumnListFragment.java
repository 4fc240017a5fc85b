package com.calnovex.cms.topicPlus.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.calnovex.cms.base.NewsListBaseFragment;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.topicPlus.adapter.TopicListAdapter;
import com.calnovex.cms.topicPlus.bean.TopicListBean;
import com.calnovex.cms.topicPlus.presenter.TopicColumnPresenterIml;
import com.calnovex.cms.topicPlus.presenter.TopicFollowPresenterIml;
import com.calnovex.cms.topicPlus.view.TopicColumnListView;
import com.calnovex.cms.topicPlus.view.TopicFollowView;
import com.calnovex.cms.util.ToActivityUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;
import com.zycx.jcrb.android.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A topic-list column (style "话题+", args "column"): the topics of its catalog (the column's id),
 * ten a page, the next after the last one's id; each row follows or unfollows its topic (a member
 * who is not logged in logs in first), and a tap opens the topic's discussions.
 */
public class TopicColumnListFragment extends NewsListBaseFragment implements TopicColumnListView, TopicFollowView,
        TopicListAdapter.OnFollowClickListener, NewsListBaseFragment.ListViewOperationInterface {

    private static final int PAGE_SIZE = 10;

    @Bind(R.id.lv_news_column)
    ListViewOfNews lvTopicList;
    @Bind(com.founder.shuiyunbao.R.id.avloadingprogressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @Bind(com.founder.shuiyunbao.R.id.layout_error)
    LinearLayout layoutError;

    private Column column;
    private final ArrayList<TopicListBean.ListBean> topics = new ArrayList<>();
    private TopicListAdapter adapter;
    private TopicColumnPresenterIml topicColumnPresenter;
    private TopicFollowPresenterIml topicFollowPresenter;
    private int lastID = 0;
    /** The member the list shows the follows of (0: nobody). */
    private int listUid = 0;
    /** The topic whose follow request is on its way. */
    private TopicListBean.ListBean followingTopic;

    @Override
    protected void getBundleExtras(Bundle extras) {
        column = (Column) extras.getSerializable("column");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_column_list_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        adapter = new TopicListAdapter(activity, topics, this);
        lvTopicList.setAdapter(adapter);
        setListView(lvTopicList, this);
        lvTopicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TopicPlusColumnDetailActivity.open(activity, (TopicListBean.ListBean) parent.getItemAtPosition(position));
            }
        });
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFirstUserVisible();
            }
        });
        topicColumnPresenter = new TopicColumnPresenterIml(this);
        topicFollowPresenter = new TopicFollowPresenterIml(this);
    }

    @Override
    protected void onFirstUserVisible() {
        layoutError.setVisibility(View.GONE);
        getTopics(0);
    }

    /** After a login (or a logout) the list shows the follows of whoever is logged in now. */
    @Override
    protected void onUserVisible() {
        if ((account != null ? account.getUid() : 0) != listUid) {
            isRefresh = true;
            getTopics(0);
        }
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onMyRefresh() {
        getTopics(0);
    }

    @Override
    public void onMyGetBootom() {
        if (isHashMore) {
            getTopics(lastID);
        }
    }

    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    /** The page after the topic lastID (0: the first), with the member's follows when logged in. */
    private void getTopics(int lastID) {
        Account account = getAccountInfo();
        listUid = account != null ? account.getUid() : 0;
        topicColumnPresenter.getTopicColumnListData(account != null ? "" + account.getUid() : "", PAGE_SIZE, lastID, column.getColumnId());
    }

    @Override
    public void setHasMoretData(boolean hasMore, int lastID, TopicListBean topicListBean) {
        // a page came (or an empty one): a refresh replaces the list with it
        if (isRefresh) {
            topics.clear();
        }
        isHashMore = hasMore;
        this.lastID = lastID;
        addFootViewForListView(hasMore);
    }

    @Override
    public void getTopicColumnListData(TopicListBean topicListBean) {
        if (topicListBean != null) {
            topics.addAll(topicListBean.getList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFollowClick(TopicListBean.ListBean topic) {
        Account account = getAccountInfo();
        if (account == null) {
            ToastUtils.showShort(mContext, getString(R.string.please_login));
            ToActivityUtils.startNewLoginActivity(activity, TAG_LOG, false);
            return;
        }
        followingTopic = topic;
        topicFollowPresenter.setTopicFollow("" + account.getUid(), "" + topic.getTopicID(), topic.getIsFollow() == 1 ? 0 : 1);
    }

    /** type 1 followed the topic, 0 unfollowed it. */
    @Override
    public void followResult(String result, int type) {
        boolean done = false;
        try {
            done = result != null && new JSONObject(result).optBoolean("success");
        } catch (JSONException e) {
        }
        if (!done || followingTopic == null) {
            ToastUtils.showShort(mContext, getString(R.string.base_operator_fail));
            return;
        }
        followingTopic.setIsFollow(type);
        adapter.notifyDataSetChanged();
    }

    /** The views are unbound here, so the presenters let no later answer reach them. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        topicColumnPresenter.detachView();
        topicFollowPresenter.detachView();
    }

    @Override
    public void showLoading() {
        if (topics.isEmpty()) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
        lvTopicList.onRefreshComplete();
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        if (topics.isEmpty()) {
            layoutError.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.showShort(mContext, getString(R.string.base_check_net_error));
        }
    }

    @Override
    public void showException(String msg) {
        showError(msg);
    }

    @Override
    public void showNetError() {
        showError(null);
    }
}
