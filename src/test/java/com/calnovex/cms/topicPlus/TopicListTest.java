package com.calnovex.cms.topicPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.home.Screens;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.memberCenter.Member;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.topicPlus.ui.TopicColumnListFragment;
import com.calnovex.cms.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.calnovex.cms.widget.ListViewOfNews;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/**
 * The home's topic-list tab (话题圈, style 话题+).
 */
@RunWith(RobolectricTestRunner.class)
public class TopicListTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Taps the home's topic-list tab and waits for its first page. */
    private ListViewOfNews openTopicList() throws Exception {
        HomeActivity home = TopicColumnTest.home(host);
        TabLayout tabs = home.findViewById(R.id.tab_home);
        // Every tab whose title matches is selected, so the search does not depend on where the
        // config puts the tab.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("话题圈".equals(tabs.getTabAt(i).getText().toString())) {
                tabs.getTabAt(i).select();
            }
        }
        host.step();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only the visible TopicColumnListFragment counts, as other instances of that class
            // may also sit in the fragment manager.
            if (f instanceof TopicColumnListFragment && f.isVisible()) {
                ListViewOfNews list = f.getView().findViewById(R.id.lv_news_column);
                host.runUntil(() -> rows(list).getCount() == 10, 5000);
                return list;
            }
        }
        throw new AssertionError("no topic list");
    }

    private static ListAdapter rows(ListViewOfNews list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static String text(ListViewOfNews list, int row, int id) {
        // Each call binds a new row view from the adapter's current data, so text read after a
        // wait is current.
        return ((TextView) rows(list).getView(row, null, list).findViewById(id)).getText().toString();
    }

    private void tapFollow(ListViewOfNews list, int row) {
        // A fresh row view is bound for every tap, so it carries the row's current follow state.
        Member.pause();
        rows(list).getView(row, null, list).findViewById(R.id.tv_topic_list_follow).performClick();
        host.step();
    }

    @Test
    public void theTopicListPagesFollowsUnfollowsAndOpensATopic() throws Exception {
        StandIn standIn = AppHost.standIn();
        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        ListViewOfNews list = openTopicList();
        // The logged-in first page carries uid=1 and lastID=0, while the page asked for after
        // scrolling carries lastID=2.
        assertTrue(standIn.seen.contains("GET /topicApi/getTopicList?sid=1&rowNumber=10&lastID=0&uid=1&catalogID=7"));
        assertEquals("说说你的年度关键词", text(list, 0, R.id.tv_topic_list_title));
        TopicColumnTest.scrollTo(host, list, true);
        host.runUntil(() -> rows(list).getCount() == 11, 5000);
        assertTrue(standIn.seen.contains("GET /topicApi/getTopicList?sid=1&rowNumber=10&lastID=2&uid=1&catalogID=7"));

        assertEquals("关注", text(list, 10, R.id.tv_topic_list_follow));
        tapFollow(list, 10);
        // Row 10 is the one row page two added; following turns its label to the followed text,
        // and a second tap turns it back.
        host.runUntil(() -> text(list, 10, R.id.tv_topic_list_follow).equals("已关注"), 5000);
        tapFollow(list, 10);
        host.runUntil(() -> text(list, 10, R.id.tv_topic_list_follow).equals("关注"), 5000);
        // Each tap sent exactly one follow POST.
        assertEquals(2, standIn.seen.stream().filter(s -> s.startsWith("POST /topicApi/topicFollow")).count());

        // The position given here counts the list's header views as well as the wrapped rows.
        list.performItemClick(null, 11, 0);
        host.step();
        TopicPlusColumnDetailActivity topic = (TopicPlusColumnDetailActivity) host.top();
        host.runUntil(() -> AppHost.visibleTexts(topic).contains("读者甲"), 5000);
        assertEquals("你心中的城市名片", AppHost.visibleTexts(topic).get(0));
        assertTrue(standIn.seen.contains("GET /topicApi/getDiscussList?&sid=1&topicID=1&pageNum=0"));
    }

    @Test
    public void followingWhileLoggedOutAsksForALoginThenShowsTheMembersFollows() throws Exception {
        StandIn standIn = AppHost.standIn();
        ListViewOfNews list = openTopicList();
        tapFollow(list, 0);
        assertEquals(list.getContext().getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
        // While logged out, no follow request is sent; the toast and the login screen come
        // instead.
        assertTrue(standIn.seen.stream().noneMatch(s -> s.contains("topicFollow")));
        Member.logInOn(host, (NewLoginActivity) host.top(), Member.PHONE, Member.PASSWORD);
        // After logging in, the list loads page one again with uid=1, so it shows the member's
        // follows.
        host.runUntil(() -> standIn.seen.contains("GET /topicApi/getTopicList?sid=1&rowNumber=10&lastID=0&uid=1&catalogID=7"), 5000);
    }

    @Test
    public void leavingTheTopicListAsItRefreshesAndFollowsLeavesTheAppRunning() throws Exception {
        StandIn standIn = AppHost.standIn();
        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        ListViewOfNews list = openTopicList();
        synchronized (standIn) { // holds the answers until the screen has closed
            Screens.pull(host, list);
            tapFollow(list, 0);
            host.top().finish();
            host.step();
        }
        // Both held requests arrive once the lock is released: the follow POST and the second
        // getTopicList.
        host.runUntil(() -> standIn.seen.stream().anyMatch(s -> s.startsWith("POST /topicApi/topicFollow"))
                && standIn.seen.stream().filter(s -> s.startsWith("GET /topicApi/getTopicList")).count() == 2, 5000);
        // A further 500 ms lets the late answers reach the closed screen, and the test passes only
        // if nothing fails meanwhile.
        long end = System.currentTimeMillis() + 500;
        host.runUntil(() -> System.currentTimeMillis() > end, 5000);
    }
}
