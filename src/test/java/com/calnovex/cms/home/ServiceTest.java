package com.calnovex.cms.home;

import static com.calnovex.cms.home.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.home.ui.service.HomeServiceNewsListActivity;
import com.calnovex.cms.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Opens the home's news column and taps its child column name. */
    private Activity openServiceColumn(String name) {
        return NewsListTest.openChild(host, Screens.openHomeOn(host, 1, "要闻", "新闻"), name);
    }

    /**
     * Rows are HashMaps of strings, so the cast is unchecked; because rows skips headers, position
     * 0 is the first article.
     */
    @SuppressWarnings("unchecked")
    private static String title(ListView list, int position) {
        return ((HashMap<String, String>) rows(list).getItem(position)).get("title");
    }

    @Test
    public void serviceNewsListPagesRefreshesAndOpensAnArticle() {
        StandIn standIn = AppHost.standIn();
        HomeServiceNewsListActivity screen = (HomeServiceNewsListActivity) openServiceColumn("办事指南");
        ListView list = screen.findViewById(R.id.lv_home_service_newlist);
        // The first page holds 10 rows.
        host.runUntil(() -> list.getAdapter() != null && rows(list).getCount() == 10, 5000);
        assertEquals("办事指南", AppHost.visibleTexts(screen).get(0));
        assertEquals("办事指南：户口迁移", title(list, 0));

        // Twenty scrolls of 200 pixels reach the list's end, which loads the next page with
        // lastFileID=4502 and rowNumber=10; its answer adds one row, giving 11.
        for (int i = 0; i < 20; i++) {
            list.scrollListBy(200);
        }
        host.runUntil(() -> rows(list).getCount() == 11, 5000);
        assertTrue(standIn.seen.contains("GET /api/getArticles?sid=1&cid=451&lastFileID=4502&rowNumber=10"));
        assertEquals("办事指南：社保卡办理", title(list, 10));

        // Scrolling back to the top first lets the pull start from the list's top, so it refreshes
        // back to a single page of 10.
        for (int i = 0; i < 20; i++) {
            list.scrollListBy(-200);
        }
        Screens.pull(host, list);
        host.runUntil(() -> rows(list).getCount() == 10, 5000);

        // The first row's view is built fresh and tapped, which opens the article detail with that
        // row's news_id, 4511.
        rows(list).getView(0, null, list).performClick();
        host.step();
        assertTrue(host.top() instanceof NewsDetailService.NewsDetailActivity);
        assertEquals(4511, host.top().getIntent().getIntExtra("news_id", 0));
    }

    @Test
    public void serviceNewsListOpenedWithoutItsColumnRefreshes() {
        StandIn standIn = AppHost.standIn();
        // The screen is started with only the column id and name in its extras, not from its
        // column.
        Bundle bundle = new Bundle();
        bundle.putString("thisAttID", "451");
        bundle.putString("columnName", "办事指南");
        HomeServiceNewsListActivity screen = host.start(HomeServiceNewsListActivity.class, new Intent().putExtras(bundle));
        ListView list = screen.findViewById(R.id.lv_home_service_newlist);
        host.runUntil(() -> list.getAdapter() != null && rows(list).getCount() == 10, 5000);
        Screens.pull(host, list);
        // The first load and the pull's refresh each ask for cid 451 from lastFileID 0, so two
        // such requests are seen.
        host.runUntil(() -> standIn.seen.stream().filter(s -> s.contains("cid=451&lastFileID=0")).count() == 2, 5000);
        // Waiting also for the loading indicator to be gone means the refresh has finished, not
        // just started.
        host.runUntil(() -> rows(list).getCount() == 10 && screen.findViewById(R.id.avloadingprogressbar).getVisibility() == View.GONE, 5000);
        assertEquals("办事指南：户口迁移", title(list, 0));
    }

    @Test
    public void tabbedServiceShowsOneTabPerShownNewsChild() {
        AppHost.standIn();
        HomeServiceViewPagerNewsListActivity screen = (HomeServiceViewPagerNewsListActivity) openServiceColumn("便民服务");
        ViewPager pager = screen.findViewById(R.id.vp_service_news);
        // Waits until an article title from the first tab is visible, so the pages have loaded.
        host.runUntil(() -> pager.getAdapter() != null && AppHost.visibleTexts(screen).contains("新政解读：公积金贷款额度提高"), 5000);
        // Two shown news children give two tabs, in the order of their titles.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("政策解读", pager.getAdapter().getPageTitle(0));
        assertEquals("便民资讯", pager.getAdapter().getPageTitle(1));
        assertEquals("便民服务", AppHost.visibleTexts(screen).get(0));

        // The tab strip is the first child of the slide layout; tapping its second tab moves the
        // pager to page 1 and shows that child's articles.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.main_slide_layout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        host.runUntil(() -> AppHost.visibleTexts(screen).contains("便民资讯：社区医院周末门诊"), 5000);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void closingTheTabbedServiceBeforeItsTabsAnswerLeavesTheAppRunning() {
        StandIn standIn = AppHost.standIn();
        Activity home = Screens.openHomeOn(host, 1, "要闻", "新闻");
        // Waits until the child column is listed on the home before tapping it.
        host.runUntil(() -> Screens.withText(home.findViewById(R.id.lv_news_column), "便民服务") != null, 5000);
        synchronized (standIn) { // holds the tabs' answer until the screen has closed
            Activity screen = NewsListTest.openChild(host, home, "便民服务");
            // Inside the block the screen's columns request for cid 45 is seen to go out, then the
            // screen is finished and stepped before the answer can arrive.
            host.runUntil(() -> standIn.seen.stream().anyMatch(s -> s.contains("getColumns?sid=1&cid=45")), 5000);
            screen.finish();
            host.step();
        }
        // Once the block ends, the host runs half a second more; the test passes if the late
        // answer reaching the closed screen makes nothing fail.
        long end = System.currentTimeMillis() + 500;
        host.runUntil(() -> System.currentTimeMillis() > end, 5000);
    }
}
