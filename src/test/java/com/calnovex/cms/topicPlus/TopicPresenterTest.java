package com.calnovex.cms.topicPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.common.PriaseView;
import com.calnovex.cms.topicPlus.adapter.DetailTopicRVListAdapter;
import com.calnovex.cms.topicPlus.bean.TopicDetailDiscussListResponse;
import com.calnovex.cms.topicPlus.bean.TopicListBean;
import com.calnovex.cms.topicPlus.presenter.MyTopicPresenterIml;
import com.calnovex.cms.topicPlus.presenter.TopicColumnPresenterIml;
import com.calnovex.cms.topicPlus.presenter.TopicFollowPresenterIml;
import com.calnovex.cms.topicPlus.view.MyTopicDiscussView;
import com.calnovex.cms.topicPlus.view.MyTopicFollowView;
import com.calnovex.cms.topicPlus.view.TopicColumnListView;
import com.calnovex.cms.topicPlus.view.TopicFollowView;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic presenters and the discussions' RecyclerView adapter, which no screen of the build
 * uses yet, called as their callers would.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicPresenterTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Keeps what the presenters hand their views. */
    private static class Views implements TopicColumnListView, TopicFollowView, MyTopicDiscussView, MyTopicFollowView, PriaseView {
        final List<Object> got = new ArrayList<>();
        boolean hasMore;
        int lastID;

        public void setHasMoretData(boolean hasMore, int lastID, TopicListBean topicListBean) {
            this.hasMore = hasMore;
            this.lastID = lastID;
        }

        public void getTopicColumnListData(TopicListBean topicListBean) {
            got.add(topicListBean);
        }

        public void followResult(String result, int type) {
            got.add(result);
        }

        public void getTopicDiscussList(TopicDetailDiscussListResponse response) {
            got.add(response);
        }

        public void getTopicFollow(TopicListBean topicListBean) {
            got.add(topicListBean);
        }

        public void priaseResult(String result) {
            got.add(result);
        }

        public void showLoading() {
        }

        public void hideLoading() {
        }

        public void showNetError() {
        }

        public void showError(String msg) {
        }

        public void showException(String msg) {
        }

        /** The next answer, once it has come. */
        Object next(AppHost host) {
            int n = got.size();
            host.runUntil(() -> got.size() > n, 5000);
            return got.get(n);
        }
    }

    private static List<Integer> ids(TopicListBean page) {
        List<Integer> ids = new ArrayList<>();
        for (TopicListBean.ListBean topic : page.getList()) {
            ids.add(topic.getTopicID());
        }
        return ids;
    }

    @Test
    public void topicsComeTenAPageAndAFollowedTopicIsListedAsTheMembers() {
        AppHost.standIn();
        Views views = new Views();
        TopicColumnPresenterIml topics = new TopicColumnPresenterIml(views);
        topics.getTopicColumnListData("", 10, 0, 1);
        assertEquals(List.of(11, 10, 9, 8, 7, 6, 5, 4, 3, 2), ids((TopicListBean) views.next(host)));
        assertTrue(views.hasMore);
        topics.getTopicColumnListData("", 10, views.lastID, 1);
        assertEquals(List.of(1), ids((TopicListBean) views.next(host)));
        assertFalse(views.hasMore);

        new TopicFollowPresenterIml(views).setTopicFollow("1", "3", 1);
        assertTrue(((String) views.next(host)).contains("\"success\":true"));
        MyTopicPresenterIml mine = new MyTopicPresenterIml(RuntimeEnvironment.getApplication(), views, views);
        mine.getTopicFollowListData("1", "0");
        assertEquals(List.of(3), ids((TopicListBean) views.next(host)));
        mine.getTopicDiscussListData("1", "0");
        assertEquals(8, ((TopicDetailDiscussListResponse) views.next(host)).getList().get(0).getDiscussID());
    }

    @Test
    public void recyclerListShowsItsDataOpensARowAndPraises() {
        AppHost.standIn();
        Views views = new Views();
        new MyTopicPresenterIml(RuntimeEnvironment.getApplication(), (MyTopicDiscussView) views).getTopicDiscussListData("3", "0");
        TopicDetailDiscussListResponse page = (TopicDetailDiscussListResponse) views.next(host);

        Activity screen = host.start(Activity.class, new Intent());
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        screen.setContentView(list);
        DetailTopicRVListAdapter adapter = new DetailTopicRVListAdapter(screen, screen, views, new ArrayList<>());
        list.setAdapter(adapter);
        List<Integer> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(clicked::add);
        adapter.setDataList(new ArrayList<>(page.getList()));
        host.runUntil(() -> list.getChildCount() > 0, 5000);

        View first = list.getChildAt(0);
        assertEquals("读者乙", ((TextView) first.findViewById(R.id.tv_topic_discuss_name)).getText().toString());
        first.performClick();
        assertEquals(List.of(0), clicked);
        View praise = first.findViewById(R.id.ll_topic_discuss_great);
        praise.setPressed(true);
        praise.performClick();
        assertTrue(((String) views.next(host)).contains("\"praiseCount\":5"));
    }
}
