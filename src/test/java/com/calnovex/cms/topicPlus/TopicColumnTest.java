package com.calnovex.cms.topicPlus;

import static com.calnovex.cms.memberCenter.Member.tap;
import static com.calnovex.cms.memberCenter.Member.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.home.Screens;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.memberCenter.Member;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.provider.TopicDetailDiscussListHelper;
import com.calnovex.cms.topicPlus.adapter.TopicColumnDetailAdapter;
import com.calnovex.cms.topicPlus.ui.TopicDiscussDetailActivity;
import com.calnovex.cms.topicPlus.ui.TopicDiscussImageShowActivity;
import com.calnovex.cms.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.calnovex.cms.topicPlus.ui.TopicPlusColumnDetailFragment;
import com.calnovex.cms.topicPlus.ui.TopicPublishActivityK;
import com.calnovex.cms.widget.FooterView;
import com.calnovex.cms.widget.ListViewOfNews;
import com.zycx.jcrb.android.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class TopicColumnTest {

    /**
     * Each test gets its own host, through which activities are started, the looper is stepped and
     * conditions are polled.
     */
    @Rule
    public final AppHost host = new AppHost();

    /** The home with the columns the config gives (as the splash caches it). */
    static HomeActivity home(AppHost host) throws Exception {
        // The config is fetched and stored as raw text under "cache_config" before the home
        // starts, because the home reads its tabs from that cache entry; try-with-resources closes
        // the stream.
        try (InputStream in = new URL("http://api.reader.example/api/getConfig?sid=1").openStream()) {
            ACache.get(RuntimeEnvironment.getApplication()).put("cache_config", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        return host.start(HomeActivity.class, null);
    }

    /** Taps the home's topic tab ("话题") and returns the fragment it hosts. */
    private TopicPlusColumnDetailFragment topicTab(HomeActivity home) {
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(3).select();
        // The step lets the tab switch add its fragment before the fragment manager is searched.
        host.step();
        // The first TopicPlusColumnDetailFragment found is returned; with none the test fails at
        // once.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TopicPlusColumnDetailFragment) {
                return (TopicPlusColumnDetailFragment) f;
            }
        }
        throw new AssertionError("no topic column");
    }

    private TopicPlusColumnDetailFragment openColumn() throws Exception {
        TopicPlusColumnDetailFragment column = topicTab(home(host));
        // Ten wrapped rows means the first page (pageNum=0) has been bound.
        host.runUntil(() -> rows(column).getCount() == 10, 5000);
        return column;
    }

    private static ListViewOfNews list(TopicPlusColumnDetailFragment column) {
        // getView() is non-null only once the fragment has created its view, which topicTab's step
        // ensures.
        return column.getView().findViewById(R.id.topic_detail_fragment);
    }

    private static TopicColumnDetailAdapter rows(TopicPlusColumnDetailFragment column) {
        // The list wraps its adapter in a HeaderViewListAdapter for its header and footers, so
        // unwrapping makes getCount() count discussions only.
        return (TopicColumnDetailAdapter) ((HeaderViewListAdapter) list(column).getAdapter()).getWrappedAdapter();
    }

    /** Row i as the list draws it now. */
    private static View row(TopicPlusColumnDetailFragment column, int i) {
        // With a null convertView each call binds a new row from the adapter's current data, so a
        // row kept from earlier does not show later changes; tests call row() again after waiting.
        return rows(column).getView(i, null, list(column));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The text of the row's folding content view. */
    private static String content(View row) {
        // The content view is a ViewGroup whose first child is the TextView holding the text.
        return ((TextView) ((ViewGroup) row.findViewById(R.id.tv_topic_discuss_content)).getChildAt(0)).getText().toString();
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Scrolls to the end (or the top) of the list, as a member's finger does. */
    static void scrollTo(AppHost host, ListViewOfNews list, boolean end) {
        Member.pause();
        // Thirty steps of 300 px move the list 9000 px in one direction, and the step after lets
        // the list react to reaching its end or top.
        for (int i = 0; i < 30; i++) {
            list.scrollListBy(end ? 300 : -300);
        }
        host.step();
    }

    private static void press(View view) {
        // The pressed state a finger leaves is set before the click fires.
        view.setPressed(true);
        view.performClick();
    }

    @Test
    public void homeTopicTabShowsTheDiscussionsPagesAndRefreshes() throws Exception {
        StandIn standIn = AppHost.standIn();
        TopicPlusColumnDetailFragment column = openColumn();
        // Opening the tab asks for the topic's info and its page 0.
        assertTrue(standIn.seen.contains("GET /topicApi/getTopicInfo?&sid=1&topicID=1"));
        assertTrue(standIn.seen.contains("GET /topicApi/getDiscussList?&sid=1&topicID=1&pageNum=0"));
        assertEquals(View.VISIBLE, column.getView().findViewById(R.id.tv_topic_detail_i_take).getVisibility());

        View three = row(column, 0);
        assertEquals("读者甲", text(three, R.id.tv_topic_discuss_name));
        // Row 0 uses the three-picture layout and hides the two-picture one, row 1 the two-picture
        // one, and row 2 the single picture.
        assertTrue(shown(three, R.id.ll_topic_discuss_three) && !shown(three, R.id.ll_topic_discuss_two));
        assertEquals("2", text(three, R.id.tv_topic_discuss_great_count));
        assertTrue(content(three).startsWith("我的城市名片有很多"));
        assertTrue(shown(row(column, 1), R.id.ll_topic_discuss_two));
        assertTrue(shown(row(column, 2), R.id.img_topic_discuss_one_pic) && !shown(row(column, 2), R.id.ll_topic_discuss_two));
        View none = row(column, 3);
        assertEquals("读者小王", text(none, R.id.tv_topic_discuss_name));
        // Row 3 has no pictures, yet its date is still filled in.
        assertTrue(!shown(none, R.id.ll_topic_discuss_images) && !text(none, R.id.tv_topic_discuss_date).isEmpty());

        scrollTo(host, list(column), true);
        // Reaching the end asks for page 1, which adds exactly one row: 10 becomes 11.
        host.runUntil(() -> rows(column).getCount() == 11, 5000);
        assertTrue(standIn.seen.contains("GET /topicApi/getDiscussList?&sid=1&topicID=1&pageNum=1"));

        ListViewOfNews list = list(column);
        scrollTo(host, list, false);
        long t = SystemClock.uptimeMillis();
        // After returning to the top, a drag from y=10 to y=400 over 200 ms makes a pull-down. The
        // refresh cuts the list back to page 0's ten rows and fetches the topic info a second
        // time, giving the count of 2.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 400, 0));
        host.runUntil(() -> rows(column).getCount() == 10, 5000);
        assertEquals(2, standIn.seen.stream().filter(s -> s.contains("getTopicInfo")).count());
    }

    /** The list's last view on screen. */
    private static View last(ListViewOfNews list) {
        return list.getChildAt(list.getChildCount() - 1);
    }

    @Test
    public void anEmptyPageEndsThePagingWithTheNoMoreFooterUntilARefreshBringsMore() throws Exception {
        StandIn standIn = AppHost.standIn();
        TopicPlusColumnDetailFragment column = openColumn();
        ListViewOfNews list = list(column);
        scrollTo(host, list, true);
        host.runUntil(() -> rows(column).getCount() == 11, 5000);
        scrollTo(host, list, true);
        // Page 1 brought one row, so a second trip to the end asks for page 2.
        host.runUntil(() -> standIn.seen.contains("GET /topicApi/getDiscussList?&sid=1&topicID=1&pageNum=2"), 5000);
        host.runUntil(() -> last(list) instanceof TextView, 5000);
        assertEquals(1, list.getFooterViewsCount());
        assertEquals(column.getString(R.string.newslist_no_more_data), ((TextView) last(list)).getText().toString());
        assertEquals(11, rows(column).getCount());

        scrollTo(host, list, false);
        // The pull refreshes back to ten rows; since that page reports more to come, the loading
        // FooterView returns at the end.
        Screens.pull(host, list);
        host.runUntil(() -> rows(column).getCount() == 10, 5000);
        scrollTo(host, list, true);
        // the refreshed page has more: the loading footer, and not the no-more one, ends the list
        assertEquals(1, list.getFooterViewsCount());
        assertTrue(last(list) instanceof FooterView);
    }

    @Test
    public void unreachableServerShowsTheErrorUntilARetryLoads() throws Exception {
        HomeActivity home = home(host);
        AppHost.useStandIn(1);
        TopicPlusColumnDetailFragment column = topicTab(home);
        View error = column.getView().findViewById(R.id.layout_error);
        host.runUntil(() -> error.getVisibility() == View.VISIBLE, 5000);

        AppHost.standIn();
        error.performClick();
        host.runUntil(() -> rows(column).getCount() == 10, 5000);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void praiseShowsTheNewCountAndIsSent() throws Exception {
        StandIn standIn = AppHost.standIn();
        TopicPlusColumnDetailFragment column = openColumn();
        View row = row(column, 1);
        // The kept row flips to the praised image at once, before any answer arrives.
        press(row.findViewById(R.id.ll_topic_discuss_great));
        assertTrue(shown(row, R.id.img_topic_discuss_cancel_image) && !shown(row, R.id.img_topic_discuss_great_image));

        // Row 1's count goes from 4 to 5 only after the praise POST has been answered, so a newly
        // bound row is polled.
        host.runUntil(() -> text(row(column, 1), R.id.tv_topic_discuss_great_count).equals("5"), 5000);
        assertTrue(standIn.seen.contains("POST /topicApi/discussPraise"));
        assertTrue(shown(row(column, 1), R.id.img_topic_discuss_cancel_image));
    }

    @Test
    public void aDiscussionPraisedBeforeOnThisDeviceIsNotPraisedAgain() throws Exception {
        StandIn standIn = AppHost.standIn();
        // Discussion 10, the one row 1 shows, is recorded on the device before the column opens.
        new TopicDetailDiscussListHelper(RuntimeEnvironment.getApplication()).create(10, 4);
        TopicPlusColumnDetailFragment column = openColumn();
        View row = row(column, 1);
        // The stored record alone makes the row draw as already praised.
        assertTrue(shown(row, R.id.img_topic_discuss_cancel_image));

        press(row.findViewById(R.id.ll_topic_discuss_great));
        host.step();
        // Pressing again only shows a toast: no praise request is sent and the count stays 4.
        assertEquals(column.getString(R.string.comment_dianzan_des), ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.seen.stream().noneMatch(s -> s.contains("discussPraise")));
        assertEquals("4", text(row, R.id.tv_topic_discuss_great_count));
    }

    @Test
    public void aRowOpensItsDiscussionWhoseCountsTheRowShowsOnceItCloses() throws Exception {
        AppHost.standIn();
        TopicPlusColumnDetailFragment column = openColumn();
        // another reader praises it meanwhile
        new URL("http://api.news.example/topicApi/discussPraise?discussID=10").openStream().close();
        row(column, 1).performClick();
        host.step();

        TopicDiscussDetailActivity detail = (TopicDiscussDetailActivity) host.top();
        // The detail screen is opened with the row's discussion ID, the topic ID as a string and
        // the tab's name.
        assertEquals(10, detail.getIntent().getIntExtra("discussID", 0));
        assertEquals("1", detail.getIntent().getStringExtra("topicID"));
        assertEquals("话题", detail.getIntent().getStringExtra("columnFullName"));
        host.runUntil(() -> AppHost.visibleTexts(detail).contains("广场上的老钟楼，整点的钟声从小听到大。"), 5000);
        assertEquals("你心中的城市名片", AppHost.visibleTexts(detail).get(0));
        // The detail screen loads the new count (5), while the row behind it still shows 4.
        assertTrue(AppHost.visibleTexts(detail).contains("赞 5　评论 1"));
        assertEquals("4", text(row(column, 1), R.id.tv_topic_discuss_great_count));

        detail.onBackPressed();
        host.step();
        // Only after the detail screen closes does the row show the server's 5.
        assertEquals("5", text(row(column, 1), R.id.tv_topic_discuss_great_count));
    }

    @Test
    public void tappingTheChosenTabAgainTakesTheListBackToItsTop() throws Exception {
        AppHost.standIn();
        TopicPlusColumnDetailFragment column = openColumn();
        scrollTo(host, list(column), true);
        // Scrolling to the end must have moved the list off its top, or the check below would
        // prove nothing.
        assertTrue(list(column).getFirstVisiblePosition() > 0);

        // Selecting the already chosen tab again scrolls the list back; Member.pause is called on
        // every poll while the scroll runs.
        topicTab((HomeActivity) column.getActivity());
        host.runUntil(() -> {
            Member.pause();
            return list(column).getFirstVisiblePosition() == 0;
        }, 5000);
    }

    @Test
    public void aPictureOpensThePicturePagerAtIt() throws Exception {
        AppHost.standIn();
        TopicPlusColumnDetailFragment column = openColumn();
        // Clicking the second of row 0's three pictures opens the pager on that picture, shown as
        // 2/3.
        row(column, 0).findViewById(R.id.img_topic_discuss_three_2_pic).performClick();
        host.step();

        TopicDiscussImageShowActivity pictures = (TopicDiscussImageShowActivity) host.top();
        TextView index = pictures.findViewById(R.id.tv_topic_discuss_image_index);
        assertEquals("2/3", index.getText().toString());
        ((android.support.v4.view.ViewPager) pictures.findViewById(R.id.vp_topic_discuss_images)).setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());
    }

    @Test
    public void takingPartAsksForALoginThenPublishesAndReloads() throws Exception {
        StandIn standIn = AppHost.standIn();
        TopicPlusColumnDetailFragment column = openColumn();
        HomeActivity home = (HomeActivity) column.getActivity();
        tap(host, home, R.id.tv_topic_detail_i_take);
        // While logged out, the take-part button shows a please-login toast and opens the login
        // screen marked as a redirect.
        assertEquals(home.getString(R.string.please_login), ShadowToast.getTextOfLatestToast());
        NewLoginActivity login = (NewLoginActivity) host.top();
        assertTrue(login.getIntent().getBooleanExtra("isRedirectLogin", false));
        Member.logInOn(host, login, Member.PHONE, Member.PASSWORD);
        host.step();
        // Logging in uses up the sticky redirect event, so none is left behind.
        assertNull(EventBus.getDefault().getStickyEvent(MessageEvent.RedirectLoginMessageEvent.class));

        tap(host, home, R.id.tv_topic_detail_i_take);
        TopicPublishActivityK publish = (TopicPublishActivityK) host.top();
        assertEquals("1", publish.getIntent().getStringExtra("topicid"));
        tap(host, publish, R.id.btn_topic_publish);
        // Publishing with empty content is refused with a toast, and the screen stays open.
        assertEquals(publish.getString(R.string.topic_publish_empty), ShadowToast.getTextOfLatestToast());
        type(publish, R.id.edt_topic_publish_content, "江边的日落最美。");
        tap(host, publish, R.id.btn_topic_publish);
        host.runUntil(publish::isFinishing, 5000);

        // Once the publish screen finishes, the column reloads, and the new post comes first under
        // the logged-in member's name.
        host.runUntil(() -> content(row(column, 0)).equals("江边的日落最美。"), 5000);
        assertEquals("读者小王", text(row(column, 0), R.id.tv_topic_discuss_name));
        assertTrue(standIn.seen.contains("POST /topicApi/insertDiscuss"));
    }

    @Test
    public void aTopicOpenedAfterAPublishLoadsItsFirstPageOnceAndPagesOnFromTheSecond() throws Exception {
        StandIn standIn = AppHost.standIn();
        openColumn();
        // A sticky publish event makes the open tab reload, which is seen as the second topic-info
        // request.
        EventBus.getDefault().postSticky(new MessageEvent.TopicPublishMessEvent(true)); // as a publish from the tab does
        host.runUntil(() -> standIn.seen.stream().filter(s -> s.contains("getTopicInfo")).count() == 2, 5000);

        Column topic = new Column();
        topic.columnId = 1;
        topic.columnName = "你心中的城市名片";
        // The topic screen reads the topic ID from the column's keyword JSON, here "1".
        topic.keyword = "{\"topicDetailID\":\"1\"}";
        Bundle extras = new Bundle();
        extras.putSerializable("column", topic);
        TopicPlusColumnDetailActivity screen = host.start(TopicPlusColumnDetailActivity.class, new Intent().putExtras(extras));
        host.step();
        TopicPlusColumnDetailFragment column = (TopicPlusColumnDetailFragment) screen.getSupportFragmentManager().getFragments().get(0);
        host.runUntil(() -> rows(column).getCount() == 10, 5000);
        scrollTo(host, list(column), true);
        host.runUntil(() -> rows(column).getCount() == 11, 5000);
        assertTrue(standIn.seen.contains("GET /topicApi/getDiscussList?&sid=1&topicID=1&pageNum=1"));
        // The new screen loads page 0 once, which is the third topic-info request in all, and then
        // pages on from pageNum=1.
        assertEquals(3, standIn.seen.stream().filter(s -> s.contains("getTopicInfo")).count());
    }
}
