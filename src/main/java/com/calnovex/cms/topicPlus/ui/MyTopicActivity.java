/*
 * Shows the logged-in member's followed topics or their own discussions, chosen once by the
 * isFollow extra. initView hides the other list and wires one adapter to its backing list, and
 * initData asks the presenter for page 0. Every request goes through getPage with the member's uid
 * and pageNum, and the presenter answers through getTopicFollow or getTopicDiscussList. Both
 * answers pass the page to isPage, which advances pageNum and sets isHashMore before any rows are
 * added. A pull resets pageNum to 0, and reaching the end asks for the next page only while
 * isHashMore is set.
 */
package com.calnovex.cms.topicPlus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.calnovex.cms.base.NewsListBaseActivity;
import com.calnovex.cms.common.PriaseView;
import com.calnovex.cms.topicPlus.adapter.DetailTopicRVListAdapter;
import com.calnovex.cms.topicPlus.adapter.TopicListAdapter;
import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;
import com.calnovex.cms.topicPlus.bean.TopicListBean;
import com.calnovex.cms.topicPlus.presenter.MyTopicPresenterIml;
import com.calnovex.cms.topicPlus.view.MyTopicDiscussView;
import com.calnovex.cms.topicPlus.view.MyTopicFollowView;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.ListViewOfNews;
import com.zycx.jcrb.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * My topics, for the logged-in member: the topics they follow (extra "isFollow" true; a row opens
 * the topic's discussions) or their own discussions (a row opens the discussion), ten a page, the
 * next as the list reaches its end; a pull reloads the topics.
 */
public class MyTopicActivity extends NewsListBaseActivity implements MyTopicFollowView, MyTopicDiscussView, PriaseView,
        NewsListBaseActivity.ListViewOperationInterface {

    private static final int PAGE_SIZE = 10;

    @Bind(R.id.lv_my_topic_follow)
    ListViewOfNews lvMyTopicFollow;
    @Bind(R.id.rv_my_topic_discuss)
    RecyclerView rvMyTopicDiscuss;

    private boolean isFollow;
    private MyTopicPresenterIml myTopicPresenter;
    /** The next page to ask for (0 first). */
    private int pageNum = 0;
    private final ArrayList<TopicListBean.ListBean> topics = new ArrayList<>();
    private TopicListAdapter topicListAdapter;
    private final ArrayList<TopicDetailDiscussListResponse.ListEntity> discussions = new ArrayList<>();
    private DetailTopicRVListAdapter discussAdapter;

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
        // Reads isFollow, so the title is right only after getBundleExtras has run; the discussion
        // click handler also passes this title on to the discussion screen.
        return getString(isFollow ? R.string.my_topic_follow : R.string.my_topic_discuss);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_topic;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        isFollow = extras.getBoolean("isFollow");
    }

    @Override
    protected void initView() {
        // The activity acts as the follow view, the discussion view and the praise view that the
        // presenter reports to.
        myTopicPresenter = new MyTopicPresenterIml(this, this, this);
        if (isFollow) {
            rvMyTopicDiscuss.setVisibility(View.GONE);
            topicListAdapter = new TopicListAdapter(this, topics, null);
            lvMyTopicFollow.setAdapter(topicListAdapter);
            setListView(lvMyTopicFollow, this);
            lvMyTopicFollow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TopicPlusColumnDetailActivity.open(mContext, (TopicListBean.ListBean) parent.getItemAtPosition(position));
                }
            });
            // Returning here keeps the discussion setup below from running in follow mode, so
            // discussAdapter stays null then.
            return;
        }
        lvMyTopicFollow.setVisibility(View.GONE);
        discussAdapter = new DetailTopicRVListAdapter(this, this, this, discussions);
        discussAdapter.setOnItemClickListener(new DetailTopicRVListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("topicTitle", ActivityTitle());
                // position indexes discussions directly, because the recycler adapter is built on
                // that same list.
                bundle.putInt("discussID", discussions.get(position).getDiscussID());
                startActivity(new Intent(mContext, TopicDiscussDetailActivity.class).putExtras(bundle));
            }
        });
        rvMyTopicDiscuss.setLayoutManager(new LinearLayoutManager(this));
        rvMyTopicDiscuss.setAdapter(discussAdapter);
        rvMyTopicDiscuss.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot scroll further down, and
                // this fires on every scroll event at the end; the isHashMore check in
                // onMyGetBootom filters out the repeats.
                if (!recyclerView.canScrollVertically(1)) {
                    onMyGetBootom();
                }
            }
        });
    }

    @Override
    protected void initData() {
        getPage();
    }

    private void getPage() {
        // Needs a logged-in account, since the result of getAccountInfo() is used without a null
        // check.
        String uid = "" + getAccountInfo().getUid();
        if (isFollow) {
            myTopicPresenter.getTopicFollowListData(uid, "" + pageNum);
        } else {
            myTopicPresenter.getTopicDiscussListData(uid, "" + pageNum);
        }
    }

    @Override
    public void onMyRefresh() {
        // Restarts paging so that the next answer is page 0; getTopicFollow clears the old topics
        // when isRefresh is set.
        pageNum = 0;
        getPage();
    }

    @Override
    public void onMyGetBootom() {
        // isHashMore is cleared before the request, so repeated end-of-list events send one
        // request per page; isPage sets it again from the answer's size.
        if (isHashMore) {
            isHashMore = false;
            getPage();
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

    @Override
    public void getTopicFollow(TopicListBean topicListBean) {
        // A null bean and a bean without a list both count as a failed load in isPage.
        if (isPage(topicListBean == null ? null : topicListBean.getList())) {
            // Only a refresh replaces the rows; a later page is appended to them.
            if (isRefresh) {
                topics.clear();
            }
            topics.addAll(topicListBean.getList());
            addFootViewForListView(isHashMore);
            topicListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse topicDetailDiscussListResponse) {
        if (isPage(topicDetailDiscussListResponse == null ? null : topicDetailDiscussListResponse.getList())) {
            // Discussion pages are always appended here, whether or not a refresh is under way.
            discussions.addAll(topicDetailDiscussListResponse.getList());
            discussAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Whether a page came (null: it could not be loaded, which is said); a full page says there is
     * another.
     */
    private boolean isPage(List<?> page) {
        // Ends the pull-to-refresh indicator whether or not the page arrived.
        lvMyTopicFollow.onRefreshComplete();
        if (page == null) {
            ToastUtils.showShort(mContext, getString(R.string.loading_error));
            return false;
        }
        // Only a loaded page moves pageNum on, so after a failure the same page number is asked
        // for again.
        pageNum++;
        // A page of 10 or more rows means another may follow. For example, 10 rows gives true and
        // pageNum 1 for the next request, while 7 rows, or an empty page, gives false and stops
        // paging.
        isHashMore = page.size() >= PAGE_SIZE;
        return true;
    }

    /** The row has counted the praise already. */
    @Override
    public void priaseResult(String result) {
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myTopicPresenter.detachView();
    }
}
