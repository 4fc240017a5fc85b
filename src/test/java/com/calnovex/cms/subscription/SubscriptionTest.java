/*
 * Robolectric tests of the subscription screens: a column's article list with its subscribe label,
 * the member's own column lists, the three-tab hall, the column picker and the newest we-media
 * feed. Screens are started through the AppHost rule, or reached by opening the home after caching
 * a cache_config column list in ACache. Lists are read through the data adapter behind each
 * HeaderViewListAdapter, and pull and scrollToEnd drive them with gestures. The tests check which
 * requests the StandIn recorded in seen and what subscriptions(uid) holds per member. They lock
 * the StandIn to hold its answers while a screen closes or refreshes, and switch to port 1 to make
 * requests fail.
 */
package com.calnovex.cms.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.home.NewsListTest;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.memberCenter.Member;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.PersonalInfoActivity;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.subscription.bean.GetSubAndArticlesHotsBean;
import com.calnovex.cms.subscription.mysubscribe.ui.MySubscribeColumnFragment;
import com.calnovex.cms.subscription.mysubscribe.ui.SubmitSubscribePagerActivity;
import com.calnovex.cms.subscription.mysubscribe.ui.WeMediaSubscribeColumnFragment;
import com.calnovex.cms.subscription.ui.AllColumnDetailsListActivity;
import com.calnovex.cms.subscription.ui.LocalHallFragment;
import com.calnovex.cms.subscription.ui.MicroChannelHallFragment;
import com.calnovex.cms.subscription.ui.MySubscribeActivity;
import com.calnovex.cms.subscription.ui.SubmitDailyFragment;
import com.calnovex.cms.subscription.ui.SubmitSubscribeColumnsActivity;
import com.calnovex.cms.subscription.wemedia.ui.FreshestColumnFragment;
import com.calnovex.cms.subscription.wemedia.ui.WeMediaSubscribeFragment;
import com.zycx.jcrb.android.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Opens a column's screen with the extras a feed row's column header gives it. */
    private AllColumnDetailsListActivity openColumn(String title, int cid) {
        // title, description, the two image addresses and the column id as a string are the extras
        // the column screen reads. The addresses are built from cid with an "s" or "b" suffix.
        return host.start(AllColumnDetailsListActivity.class, new Intent()
                .putExtra("title", title).putExtra("description", title + "的简介")
                .putExtra("titleIcon", "http://img.example/c/" + cid + "s.png")
                .putExtra("bigImgUrl", "http://img.example/c/" + cid + "b.png")
                .putExtra("SubscribeColumnID", "" + cid));
    }

    private static ListAdapter rows(Activity screen, int listId) {
        // Throws if the list has no adapter yet or it is not wrapped for headers.
        return ((HeaderViewListAdapter) ((ListView) screen.findViewById(listId)).getAdapter()).getWrappedAdapter();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searching from the decor view finds views in the toolbar as well as in the content.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static ListAdapter adapter(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static List<String> columnNames(ListAdapter rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            // Each item must be a GetSubAndArticlesHotsBean.ListBean. Names keep the adapter's
            // order, which the tests compare to fixed lists.
            names.add(((GetSubAndArticlesHotsBean.ListBean) rows.getItem(i)).getColumnName());
        }
        return names;
    }

    private static int asked(StandIn standIn, String endpoint) {
        // Works on a copy of seen and matches "/endpoint?", so "getMySubscribeColumn" counts only
        // that endpoint's requests. Tests compare the count before and after an action to detect a
        // new request.
        return (int) new ArrayList<>(standIn.seen).stream().filter(r -> r.contains("/" + endpoint + "?")).count();
    }

    /** The home, with one top-level column of the style. */
    private Activity openHome(String columnStyle) {
        ACache.get(RuntimeEnvironment.getApplication()).put("cache_config",
                "{\"columns\":[{\"columnID\":3,\"columnName\":\"订阅\",\"columnStyle\":\"" + columnStyle + "\"}]}");
        Activity home = host.start(HomeActivity.class, null);
        host.step();
        return home;
    }

    /** Opens the hall from its column (style 订阅大厅) in the local column's child columns. */
    private MySubscribeActivity openHall() {
        // Goes through column 11 named 本地 and its child 订阅大厅, so the app itself opens the hall.
        return (MySubscribeActivity) NewsListTest.openChild(host, NewsListTest.openColumn(host, 11, "本地"), "订阅大厅");
    }

    private static Fragment fragment(MySubscribeActivity hall, Class<? extends Fragment> cls) {
        // Returns the first attached fragment of the class, and fails the test if there is none.
        for (Fragment f : hall.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Pulls the list down from its top, as a finger does. */
    private void pull(ListView list) {
        long t = SystemClock.uptimeMillis();
        // Down at y 10, a move to y 400 100 ms later, and up at 200 ms: a 390 px downward drag.
        // step then runs what the release posted.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 400, 0));
        host.step();
    }

    /** Scrolls to the end of the list, as a member's finger does, and waits out the list's pause. */
    private void scrollToEnd(ListView list) {
        // Forty scrolls of 200 px, 8000 px in all, bring the list's end into view.
        for (int i = 0; i < 40; i++) {
            list.scrollListBy(200);
        }
        Member.pause();
        host.step();
    }

    @Test
    public void columnShowsItsNameCountsAndArticlesTwentyAPage() {
        StandIn standIn = AppHost.standIn();
        // Column 331 has 21 articles; its first page asks for count 20 from lastFileID 0 at
        // rowNumber 0.
        AllColumnDetailsListActivity column = openColumn("阿明说车", 331);
        ListAdapter rows = rows(column, R.id.listView_all_column_details_fragment);
        host.runUntil(() -> rows.getCount() == 20, 5000);
        assertTrue(standIn.seen.contains("GET /api/getArticles?sid=1&cid=331&lastFileID=0&count=20&rowNumber=0"));
        // Rows are HashMaps, and the newest article, number 21, comes first.
        assertEquals("阿明说车第21期", ((HashMap<?, ?>) rows.getItem(0)).get("title"));
        assertEquals("阿明说车", text(column, R.id.title_name_all_column_subscribe));
        View toolbar = column.findViewById(R.id.toorbar);
        // The toolbar title and header counts fill in after the column's answer, so they are
        // awaited rather than asserted at once.
        host.runUntil(() -> text(toolbar, R.id.tv_home_title).equals("阿明说车"), 5000);
        host.runUntil(() -> text(column, R.id.detail_number_item_header).equals("21"), 5000);
        // The read total is 11 + 12 + … + 31, 21 counts in arithmetic sequence: (11 + 31) * 21 / 2
        // = 441.
        assertEquals("" + (11 + 31) * 21 / 2, text(column, R.id.read_number_item_header));
        assertEquals("0", text(column, R.id.subscribe_number_item_header));

        // The second page's request carries rowNumber 1 and lastFileID 3302 and brings the 21st
        // row.
        scrollToEnd(column.findViewById(R.id.listView_all_column_details_fragment));
        host.runUntil(() -> rows.getCount() == 21, 5000);
        assertTrue(standIn.seen.contains("GET /api/getArticles?sid=1&cid=331&lastFileID=3302&count=20&rowNumber=1"));

        // Tapping the first row opens the article screen with news_id 3321.
        rows.getView(0, null, column.findViewById(R.id.listView_all_column_details_fragment)).performClick();
        host.step();
        assertTrue(host.top() instanceof NewsDetailService.NewsDetailActivity);
        assertEquals(3321, host.top().getIntent().getIntExtra("news_id", 0));
    }

    @Test
    public void aMemberSubscribesOnTheColumnAndHisColumnsListItAfterwards() {
        StandIn standIn = AppHost.standIn();
        // Member.PHONE logs in as member 1, whose subscriptions the StandIn reports below.
        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        AllColumnDetailsListActivity column = openColumn("法律之窗", 312);
        TextView label = column.findViewById(R.id.subscribe_text);
        assertEquals("订阅", label.getText().toString());
        // The label flips to 已订阅 at once on the tap; the toast and the StandIn's record follow
        // when the answer comes.
        label.performClick();
        assertEquals("已订阅", label.getText().toString());
        host.runUntil(() -> "订阅成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(standIn.subscriptions(1).contains(312));
        column.finish();
        host.step();

        // The pager starts with an empty extras Bundle. Its list shows the member's columns: 市政速递,
        // then the newly subscribed 法律之窗.
        Activity mine = host.start(SubmitSubscribePagerActivity.class, new Intent().putExtras(new Bundle()));
        ListAdapter rows = rows(mine, R.id.listView_subscribe_daily_fragment);
        host.runUntil(() -> rows.getCount() == 2, 5000);
        assertEquals(List.of("市政速递", "法律之窗"), columnNames(rows));
        int asked = asked(standIn, "getMySubscribeColumn");
        // The pull must send another getMySubscribeColumn request.
        pull(mine.findViewById(R.id.listView_subscribe_daily_fragment));
        host.runUntil(() -> asked(standIn, "getMySubscribeColumn") > asked, 5000);
    }

    @Test
    public void leavingMySubscriptionsAsTheyRefreshOnTheWayBackFromAColumnLeavesTheAppRunning() {
        StandIn standIn = AppHost.standIn();
        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        Activity mine = host.start(SubmitSubscribePagerActivity.class, new Intent().putExtras(new Bundle()));
        ListView list = mine.findViewById(R.id.listView_subscribe_daily_fragment);
        // The member has one column. Position 1 is that row past the header, and tapping it opens
        // the column screen.
        host.runUntil(() -> adapter(list).getCount() == 1, 5000);
        list.performItemClick(null, 1, 0);
        host.step();
        // Counted before the lock, so the refresh sent on the way back shows up as a new request.
        int asked = asked(standIn, "getMySubscribeColumn");
        synchronized (standIn) { // holds the stand-in's answers until the screen has closed
            host.top().finish();
            host.step();
            mine.finish();
            host.step();
        }
        // The refresh request reaches the StandIn after the lock is released, when the pager has
        // already finished. The half second that follows lets its answer arrive.
        host.runUntil(() -> asked(standIn, "getMySubscribeColumn") > asked, 5000);
        long end = System.currentTimeMillis() + 500;
        host.runUntil(() -> System.currentTimeMillis() > end, 5000);
    }

    @Test
    public void subscribingLoggedOutGoesToTheLoginAndComesBackSubscribed() {
        StandIn standIn = AppHost.standIn();
        AllColumnDetailsListActivity column = openColumn("城东社区", 321);
        TextView label = column.findViewById(R.id.subscribe_text);
        // Logged out, the tap shows a login toast and opens NewLoginActivity instead of
        // subscribing.
        label.performClick();
        host.step();
        assertEquals("请登录账户才能订阅!", ShadowToast.getTextOfLatestToast());
        Activity login = host.top();
        assertTrue(login instanceof NewLoginActivity);
        // The column's name and id are passed to the login screen as extras.
        assertEquals("城东社区", login.getIntent().getStringExtra("NewsLoginSubscribe"));
        assertEquals("321", login.getIntent().getStringExtra("NewsLoginSubscribeColumnID"));
        Member.type(login, R.id.edt_login_phone, Member.PHONE);
        Member.type(login, R.id.edt_login_password, Member.PASSWORD);
        Member.tap(host, login, R.id.btn_login);
        // After the login, the same column instance is back on top, and its label already reads
        // 已订阅.
        host.runUntil(() -> host.top() == column, 5000);

        assertEquals("已订阅", label.getText().toString());
        column.finish();
        // Member 1's subscription to 321 is awaited after the column closes.
        host.runUntil(() -> standIn.subscriptions(1).contains(321), 5000);
    }

    @Test
    public void cancellingOnAColumnOfMySubscriptionsTakesItOffTheList() {
        StandIn standIn = AppHost.standIn();
        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        // With the 订阅 style, the home shows the member's columns in
        // listView_subscribe_daily_fragment.
        Activity home = openHome("订阅");
        ListView list = home.findViewById(R.id.listView_subscribe_daily_fragment);
        host.runUntil(() -> adapter(list).getCount() == 1, 5000);
        assertEquals(List.of("市政速递"), columnNames(adapter(list)));
        // Position 2 reaches the single data row past this list's header views. The column screen
        // gets id 311 as a string.
        list.performItemClick(null, 2, 0);
        host.step();
        Activity column = host.top();
        assertEquals("311", column.getIntent().getStringExtra("SubscribeColumnID"));
        TextView label = column.findViewById(R.id.subscribe_text);
        assertEquals("已订阅", label.getText().toString());
        // Cancelling flips the label back at once; the StandIn's subscriptions empty once the
        // cancel is answered.
        label.performClick();
        assertEquals("订阅", label.getText().toString());
        host.runUntil(() -> standIn.subscriptions(1).isEmpty(), 5000);

        column.finish();
        // After the column closes, the home list refreshes to no rows and shows its one footer
        // view.
        host.runUntil(() -> adapter(list).getCount() == 0 && list.getFooterViewsCount() == 1, 5000);
    }

    @Test
    public void theHallFeedShowsArticlesWithTheirColumnsAndOpensBoth() {
        AppHost.standIn();
        MySubscribeActivity hall = openHall();
        // The hall's first feed lists three articles, each row naming its column above the article
        // title.
        View feed = fragment(hall, SubmitDailyFragment.class).getView();
        ListView list = feed.findViewById(R.id.listView_subscribe_fragment);
        host.runUntil(() -> adapter(list).getCount() == 3, 5000);
        View row = adapter(list).getView(0, null, list);
        assertEquals("法律之窗", text(row, R.id.title_text_item_fragment));
        assertEquals("租房合同要注意什么", text(row, R.id.tv_news_item_title));

        // The row's column area opens the column screen with that column's title, description and
        // id 312. The article area, tapped next, opens article 3121.
        row.findViewById(R.id.relative_item_fragment_subscribe).performClick();
        host.step();
        Intent opened = host.top().getIntent();
        assertEquals("法律之窗", opened.getStringExtra("title"));
        assertEquals("身边的法律问题，一文说清。", opened.getStringExtra("description"));
        assertEquals("312", opened.getStringExtra("SubscribeColumnID"));
        host.top().finish();
        host.step();

        row.findViewById(R.id.layout_item_normal).performClick();
        host.step();
        assertTrue(host.top() instanceof NewsDetailService.NewsDetailActivity);
        assertEquals(3121, host.top().getIntent().getIntExtra("news_id", 0));
    }

    @Test
    public void theHallShowsTheThreeFeedsAsTabs() {
        StandIn standIn = AppHost.standIn();
        MySubscribeActivity hall = openHall();
        TabLayout tabs = hall.findViewById(R.id.my_sub_tablayout);
        List<String> names = new ArrayList<>();
        // Tab texts are collected in order to compare them with the three feeds' labels.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(List.of("中心发布", "地方频道", "自媒体"), names);
        // The first visible text on the hall is its title, the child column's name.
        assertEquals("订阅大厅", AppHost.visibleTexts(hall).get(0));

        // Selecting the second tab loads the local feed, requested with cid 32 from rowNumber 0
        // and lastFileID 0.
        tabs.getTabAt(1).select();
        host.step();
        ListView list = fragment(hall, LocalHallFragment.class).getView().findViewById(R.id.listView_subscribe_fragment);
        host.runUntil(() -> adapter(list).getCount() == 2, 5000);
        assertTrue(standIn.seen.contains("GET /api/getAllSubscribeArticle?cid=32&rowNumber=0&lastFileID=0"));
        assertEquals("城东社区", text(adapter(list).getView(0, null, list), R.id.title_text_item_fragment));
    }

    @Test
    public void theSecondPageOfAFeedAddsOnlyItsNewRows() {
        StandIn standIn = AppHost.standIn();
        MySubscribeActivity hall = openHall();
        ((TabLayout) hall.findViewById(R.id.my_sub_tablayout)).getTabAt(2).select();
        // The third tab's feed, cid 33, fills a full first page of 20 rows.
        host.step();
        ListView list = fragment(hall, MicroChannelHallFragment.class).getView().findViewById(R.id.listView_subscribe_fragment);
        host.runUntil(() -> adapter(list).getCount() == 20, 5000);
        scrollToEnd(list);
        // The next page is requested with rowNumber 1 and lastFileID 3303. Only its new rows are
        // added, so 20 become 22 and the last, at position 21, is 阿明说车第1期.
        host.runUntil(() -> standIn.seen.contains("GET /api/getAllSubscribeArticle?cid=33&rowNumber=1&lastFileID=3303"), 5000);
        host.runUntil(() -> adapter(list).getCount() == 22, 5000);
        assertEquals("阿明说车第1期", text(adapter(list).getView(21, null, list), R.id.tv_news_item_title));
    }

    @Test
    public void myColumnsAreEmptyLoggedOutAndALoginFillsThem() {
        AppHost.standIn();
        Activity home = openHome("我的订阅");
        ListView list = home.findViewById(R.id.listView_subscribe_daily_fragment);
        // Logged out, the list stays empty after a step.
        host.step();
        assertEquals(0, adapter(list).getCount());

        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        // The login alone fills the list already on screen; position 1 then opens column 311.
        host.runUntil(() -> adapter(list).getCount() == 1, 5000);
        assertEquals(List.of("市政速递"), columnNames(adapter(list)));
        list.performItemClick(null, 1, 0);
        host.step();
        assertEquals("311", host.top().getIntent().getStringExtra("SubscribeColumnID"));
    }

    @Test
    public void thePickerListsEveryColumnMarksMineAndSubscribesOrCancelsOnATap() {
        StandIn standIn = AppHost.standIn();
        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        Activity home = openHome("订阅");
        ListView mine = home.findViewById(R.id.listView_subscribe_daily_fragment);
        host.runUntil(() -> adapter(mine).getCount() == 1, 5000);
        // The header's button opens the picker and passes the names of the member's columns in the
        // submitColumnsNumberJianWu extra.
        home.findViewById(R.id.tv_item_header_fragment_subscribe).performClick();
        host.step();
        Activity picker = host.top();
        assertTrue(picker instanceof SubmitSubscribeColumnsActivity);
        assertTrue(picker.getIntent().getStringExtra("submitColumnsNumberJianWu").contains("市政速递"));
        ListView list = picker.findViewById(R.id.lv_subscribe_columns);
        // The adapter appears once the column list is answered. Of its five columns, the member's
        // 市政速递 comes first and is checked.
        host.runUntil(() -> list.getAdapter() != null, 5000);
        assertEquals(5, list.getCount());
        assertEquals("市政速递", list.getItemAtPosition(0));
        assertTrue(list.isItemChecked(0));
        assertFalse(list.isItemChecked(3));

        // Tapping an unchecked row subscribes member 1 (position 3 is 331); tapping a checked one
        // cancels (position 0 is 311).
        list.performItemClick(null, 3, 3);
        host.runUntil(() -> standIn.subscriptions(1).contains(331), 5000);
        list.performItemClick(null, 0, 0);
        host.runUntil(() -> !standIn.subscriptions(1).contains(311), 5000);
        picker.finish();
        // Closing the picker refreshes the home list, which then holds only 阿明说车.
        host.runUntil(() -> columnNames(adapter(mine)).equals(List.of("阿明说车")), 5000);
    }

    /** The hall's we-media feed (the one with a full first page), its first page shown. */
    private ListView openMicroFeed(MySubscribeActivity hall) {
        ((TabLayout) hall.findViewById(R.id.my_sub_tablayout)).getTabAt(2).select();
        // Selecting the third tab creates the we-media feed; the helper returns once its first 20
        // rows show.
        host.step();
        ListView list = fragment(hall, MicroChannelHallFragment.class).getView().findViewById(R.id.listView_subscribe_fragment);
        host.runUntil(() -> adapter(list).getCount() == 20, 5000);
        return list;
    }

    /** The home with a column of each style, each chosen once so that its list is made. */
    private Activity openHomeWithColumns(String... columnStyles) {
        StringBuilder columns = new StringBuilder();
        for (int i = 0; i < columnStyles.length; i++) {
            // Builds one JSON object per style, with columnID 90 + i and the style as both name
            // and columnStyle, joined by commas. ("我的订阅", "我的自媒体") gives ids 90 and 91.
            columns.append(i > 0 ? "," : "").append("{\"columnID\":").append(90 + i).append(",\"columnName\":\"")
                    .append(columnStyles[i]).append("\",\"columnStyle\":\"").append(columnStyles[i]).append("\"}");
        }
        ACache.get(RuntimeEnvironment.getApplication()).put("cache_config", "{\"columns\":[" + columns + "]}");
        Activity home = host.start(HomeActivity.class, null);
        // Chooses the tabs from last to first, e.g. 2, 1, 0 for three styles, so every column's
        // fragment is made and the first column ends up selected.
        for (int i = columnStyles.length - 1; i >= 0; i--) {
            chooseColumn(home, i);
        }
        return home;
    }

    private void chooseColumn(Activity home, int index) {
        ((TabLayout) home.findViewById(R.id.tab_home)).getTabAt(index).select();
        // step runs the work posted by the tab change.
        host.step();
    }

    /** The view of the home's column of that kind. */
    private static View columnView(Activity home, Class<? extends Fragment> cls) {
        // Returns the view of the first attached fragment of the class, and fails the test if
        // there is none.
        for (Fragment f : ((HomeActivity) home).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static ListView columnList(Activity home, Class<? extends Fragment> cls) {
        return columnView(home, cls).findViewById(R.id.listView_subscribe_daily_fragment);
    }

    /** What another phone asks of the servers. */
    private static void ask(String request) throws IOException {
        // The stream is opened and closed without being read; tests use this for the registration,
        // subscribe and cancel requests the StandIn then applies.
        new URL("http://api.newspaper.example/api/" + request).openStream().close();
    }

    @Test
    public void anotherMemberLoggingInAfterALogoutGetsHisOwnColumnsInEachList() throws Exception {
        AppHost.standIn();
        // Registers a second member with uid 2, then subscribes that uid to columns 312 and 332.
        ask("registerEx?mobile=13900139000&password=e14fcd72fc01736928c70c08a0328de5&nickName=Li");
        ask("submitSubscribe?uid=2&cid=312");
        ask("submitSubscribe?uid=2&cid=332");
        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        // Each of the three columns is chosen once, so all three lists exist before the member
        // changes.
        Activity home = openHomeWithColumns("我的订阅", "自媒体订阅", "我的自媒体");
        ListView mine = columnList(home, MySubscribeColumnFragment.class);
        host.runUntil(() -> columnNames(adapter(mine)).equals(List.of("市政速递")), 5000);

        PersonalInfoActivity info = host.start(PersonalInfoActivity.class, null);
        // Logging out from the personal info screen finishes it.
        Member.tap(host, info, R.id.btn_personal_logout);
        host.runUntil(info::isFinishing, 5000);
        Member.logIn(host, "13900139000", Member.PASSWORD);
        // The list that stayed on screen must swap member 1's 市政速递 for the second member's 法律之窗
        // and 美食小记. The we-media list must show 美食小记, and the third list too after being chosen
        // and pulled.
        host.runUntil(() -> columnNames(adapter(mine)).equals(List.of("法律之窗", "美食小记")), 5000);
        ListView weMedia = columnList(home, WeMediaSubscribeFragment.class);
        host.runUntil(() -> columnNames(adapter(weMedia)).equals(List.of("美食小记")), 5000);
        chooseColumn(home, 2);
        ListView weMediaMine = columnList(home, WeMediaSubscribeColumnFragment.class);
        pull(weMediaMine);
        host.runUntil(() -> columnNames(adapter(weMediaMine)).equals(List.of("美食小记")), 5000);
    }

    /** Pulls the list and taps its first row before the refresh's answer has come. */
    private Intent tapTheFirstRowAsItRefreshes(StandIn standIn, ListView list) {
        synchronized (standIn) { // holds the answer until the row was tapped
            pull(list);
            // Position 1 is the first data row past the header. The intent it started is returned
            // while the refresh answer is still held.
            list.performItemClick(null, 1, 0);
            return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    @Test
    public void myColumnsOpenAsTheyRefreshAndARefreshAfterAllWereCancelledEmptiesThem() throws Exception {
        StandIn standIn = AppHost.standIn();
        // Member 1 gets 331 as a second column before logging in. Both 我的订阅 lists then hold two
        // columns and the we-media list one.
        ask("submitSubscribe?uid=1&cid=331");
        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        Activity home = openHomeWithColumns("我的订阅", "我的自媒体");
        ListView mine = columnList(home, MySubscribeColumnFragment.class);
        ListView weMediaMine = columnList(home, WeMediaSubscribeColumnFragment.class);
        Activity pager = host.start(SubmitSubscribePagerActivity.class, new Intent().putExtras(new Bundle()));
        ListView paged = pager.findViewById(R.id.listView_subscribe_daily_fragment);
        host.runUntil(() -> adapter(mine).getCount() == 2 && adapter(weMediaMine).getCount() == 1
                && adapter(paged).getCount() == 2, 5000);
        // Both subscriptions are cancelled outside the app, so every list still shows them until
        // its next refresh is answered.
        ask("cancelSubscribe?uid=1&cid=311");
        ask("cancelSubscribe?uid=1&cid=331");

        // Each list, tapped while its refresh is held, still opens the column its row showed. It
        // then empties once the answer arrives: the pager first, then the home's list, then the
        // we-media list after its tab is chosen.
        assertEquals("311", tapTheFirstRowAsItRefreshes(standIn, paged).getStringExtra("SubscribeColumnID"));
        host.runUntil(() -> adapter(paged).getCount() == 0, 5000);
        pager.finish();
        host.step();
        assertEquals("311", tapTheFirstRowAsItRefreshes(standIn, mine).getStringExtra("SubscribeColumnID"));
        host.runUntil(() -> adapter(mine).getCount() == 0, 5000);
        chooseColumn(home, 1);
        assertEquals("331", tapTheFirstRowAsItRefreshes(standIn, weMediaMine).getStringExtra("SubscribeColumnID"));
        host.runUntil(() -> adapter(weMediaMine).getCount() == 0, 5000);
    }

    /** The newest we-media articles, their first page shown. */
    private ListView openNewest(Activity home) {
        // The newest we-media articles are in the home's FreshestColumnFragment; the list is ready
        // at 20 rows.
        ListView list = columnView(home, FreshestColumnFragment.class).findViewById(R.id.listView_subscribe_fragment);
        host.runUntil(() -> adapter(list).getCount() == 20, 5000);
        return list;
    }

    @Test
    public void aFeedOrColumnThatCannotLoadShowsNoneOfAnotherOnesArticles() {
        StandIn standIn = AppHost.standIn();
        MySubscribeActivity hall = openHall();
        ListView main = fragment(hall, SubmitDailyFragment.class).getView().findViewById(R.id.listView_subscribe_fragment);
        ListView local = fragment(hall, LocalHallFragment.class).getView().findViewById(R.id.listView_subscribe_fragment);
        // Both other feeds are loaded first, so their rows are the ones that must not appear in
        // the failing third feed.
        host.runUntil(() -> adapter(main).getCount() == 3 && adapter(local).getCount() == 2, 5000);
        // From here on requests fail, so the we-media feed's first load fails.
        AppHost.useStandIn(1);
        ((TabLayout) hall.findViewById(R.id.my_sub_tablayout)).getTabAt(2).select();
        host.step();
        View feed = fragment(hall, MicroChannelHallFragment.class).getView();
        ListView micro = feed.findViewById(R.id.listView_subscribe_fragment);
        View error = feed.findViewById(R.id.layout_error);
        // Waits for either outcome, then requires the error layout and no rows.
        host.runUntil(() -> error.getVisibility() == View.VISIBLE || adapter(micro).getCount() > 0, 5000);
        assertEquals(0, adapter(micro).getCount());
        assertEquals(View.VISIBLE, error.getVisibility());
        hall.finish();
        host.step();

        AppHost.useStandIn(standIn.port());
        // Column 331 loads normally. With requests failing again, column 332 must not show 331's
        // rows.
        AllColumnDetailsListActivity cars = openColumn("阿明说车", 331);
        host.runUntil(() -> rows(cars, R.id.listView_all_column_details_fragment).getCount() == 20, 5000);
        cars.finish();
        AppHost.useStandIn(1);
        AllColumnDetailsListActivity food = openColumn("美食小记", 332);
        long end = System.currentTimeMillis() + 500; // the refused request's answer comes at once
        host.runUntil(() -> System.currentTimeMillis() > end, 5000);
        assertEquals(0, rows(food, R.id.listView_all_column_details_fragment).getCount());
    }

    @Test
    public void aRetryAfterAFailedNextPageShowsTheFeedOnceAndPagesOnFromIt() {
        StandIn standIn = AppHost.standIn();
        MySubscribeActivity hall = openHall();
        ListView list = openMicroFeed(hall);
        View error = fragment(hall, MicroChannelHallFragment.class).getView().findViewById(R.id.layout_error);
        // Only the next page fails; the error layout appears over the 20 rows already shown.
        AppHost.useStandIn(1);
        scrollToEnd(list);
        host.runUntil(() -> error.getVisibility() == View.VISIBLE, 5000);

        AppHost.useStandIn(standIn.port());
        // A one-element array lets the anonymous observer count change notifications.
        int[] changes = {0};
        adapter(list).registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Tapping the error layout retries. After the first change the list still has 20 rows, not
        // a second copy.
        error.performClick();
        host.runUntil(() -> changes[0] > 0, 5000);
        assertEquals(20, adapter(list).getCount());
        // Scrolling up 400 px and back to the end reaches the bottom again. The next page then
        // comes from lastFileID 3303, and 20 rows become 22.
        list.scrollListBy(-400);
        scrollToEnd(list);
        host.runUntil(() -> adapter(list).getCount() == 22, 5000);
        assertTrue(standIn.seen.contains("GET /api/getAllSubscribeArticle?cid=33&rowNumber=1&lastFileID=3303"));
    }

    @Test
    public void aRefreshBeforeTheNextPageIsAskedForAsksOnlyForTheFirstPage() {
        StandIn standIn = AppHost.standIn();
        ListView list = openMicroFeed(openHall());
        // Scrolls to the bottom and straight back to the top, so the pull comes before the next
        // page has been requested.
        for (int i = 0; i < 40; i++) {
            list.scrollListBy(200);
        }
        for (int i = 0; i < 40; i++) {
            list.scrollListBy(-200);
        }
        synchronized (standIn) { // holds the refresh's answer until the next page's wait is over
            pull(list);
            Member.pause();
            host.step();
        }
        String first = "GET /api/getAllSubscribeArticle?cid=33&rowNumber=0&lastFileID=0";
        // The first page must be requested twice, on opening and for the refresh, and the second
        // page never.
        host.runUntil(() -> standIn.seen.stream().filter(first::equals).count() == 2, 5000);
        assertFalse(standIn.seen.stream().anyMatch(r -> r.contains("cid=33&rowNumber=1")));
    }

    @Test
    public void aColumnComingBackShowsNoSpinnerAndOneOpenedAfterALoginShowsItsLabel() {
        StandIn standIn = AppHost.standIn();
        Intent intent = new Intent().putExtra("title", "城东社区").putExtra("SubscribeColumnID", "321");
        // A Robolectric controller, rather than the host, starts this column so the test can drive
        // its lifecycle by hand.
        ActivityController<AllColumnDetailsListActivity> controller = Robolectric.buildActivity(AllColumnDetailsListActivity.class, intent).setup();
        AllColumnDetailsListActivity column = controller.get();
        View spinner = column.findViewById(R.id.avloadingprogressbar);
        host.runUntil(() -> rows(column, R.id.listView_all_column_details_fragment).getCount() == 2, 5000);
        assertEquals(View.GONE, spinner.getVisibility());
        // The spinner must stay hidden after the column is stopped and started again.
        controller.pause().stop().restart().start().resume();
        host.step();
        assertEquals(View.GONE, spinner.getVisibility());
        controller.pause().stop().destroy();

        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        // A sticky event stays posted, so the column opened next receives it when it registers. It
        // carries member 1's account and the name 城东社区, and that screen then shows 已订阅.
        EventBus.getDefault().postSticky(new MessageEvent.RefereshColumns(true,
                Account.objectFromData(standIn.member(Member.PHONE).toString()), "城东社区"));
        AllColumnDetailsListActivity again = openColumn("城东社区", 321);
        assertEquals("已订阅", text(again, R.id.subscribe_text));
    }

    @Test
    public void aFailedBottomLoadOfTheNewestShowsTheErrorAndItsRetryTheFirstPageOnce() {
        StandIn standIn = AppHost.standIn();
        Activity home = openHomeWithColumns("自媒体");
        ListView list = openNewest(home);
        View error = columnView(home, FreshestColumnFragment.class).findViewById(R.id.layout_error);
        // Only the bottom load fails. The wait accepts either the error layout or a changed count,
        // and the count must stay 20.
        AppHost.useStandIn(1);
        scrollToEnd(list);
        host.runUntil(() -> error.getVisibility() == View.VISIBLE || adapter(list).getCount() != 20, 5000);
        assertEquals(20, adapter(list).getCount());

        AppHost.useStandIn(standIn.port());
        // The first item is kept by reference. A new object at position 0 shows the retry reloaded
        // the first page; 20 rows show it was loaded once, not appended.
        Object first = adapter(list).getItem(0);
        error.performClick();
        host.runUntil(() -> adapter(list).getItem(0) != first || adapter(list).getCount() != 20, 5000);
        assertEquals(20, adapter(list).getCount());
    }

    @Test
    public void aPullOfTheNewestWhileItsBottomLoadWaitsStartsThePagingAfresh() {
        StandIn standIn = AppHost.standIn();
        Activity home = openHomeWithColumns("自媒体");
        ListView list = openNewest(home);
        Object first = adapter(list).getItem(0);
        // Scrolls to the bottom and steps so the bottom load's wait begins, then returns to the
        // top for the pull.
        for (int i = 0; i < 40; i++) {
            list.scrollListBy(200);
        }
        host.step();
        for (int i = 0; i < 40; i++) {
            list.scrollListBy(-200);
        }
        synchronized (standIn) { // holds the refresh's answer while the bottom load's time comes
            pull(list);
            Member.pause();
        }
        // The refresh's first page replaces the rows, giving a new first item and still 20 rows,
        // instead of a next page being appended.
        host.runUntil(() -> adapter(list).getItem(0) != first, 5000);
        assertEquals(20, adapter(list).getCount());
    }

    @Test
    public void aNewestRowReusedForAnArticleWithoutPictureShowsNone() {
        AppHost.standIn();
        ListView list = openNewest(openHomeWithColumns("自媒体"));
        // Row 1 has a picture. The same view, reused as convertView for row 0, which has none,
        // must have its image cleared.
        View row = adapter(list).getView(1, null, list);
        assertNotNull(((ImageView) row.findViewById(R.id.sa_img_news_image)).getDrawable());
        adapter(list).getView(0, row, list);
        assertNull(((ImageView) row.findViewById(R.id.sa_img_news_image)).getDrawable());
    }
}
