/*
 * Covers the news column list: loading its first page, paging at the end, pull-to-refresh, child
 * columns, a failed load with retry, and opening rows by article type. openColumn starts
 * NewsListActivity with a Column passed as a serializable extra. rows and titles read the
 * NewsAdapter behind the header adapter, whose items are maps with a title key. openColumn, rows,
 * titles and openChild are public static, so other tests reuse them with their own AppHost. Loads
 * are awaited with host.runUntil, and paging requests are checked against the request lines the
 * StandIn records.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.bean.Column;
import com.calnovex.cms.common.ReadStatusHelper;
import com.calnovex.cms.home.ui.NewsListActivity;
import com.calnovex.cms.home.ui.adapter.NewsAdapter;
import com.calnovex.cms.newsdetail.ImageViewActivity;
import com.calnovex.cms.newsdetail.LinkAndAdvDetailService;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.widget.ListViewOfNews;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

    @Rule
    public final AppHost host = new AppHost();

    public static NewsListActivity openColumn(AppHost host, int columnId, String columnName) {
        // Only columnId and columnName are set; the name is what the screen then shows as its
        // first text.
        Column column = new Column();
        column.columnId = columnId;
        column.columnName = columnName;
        Bundle bundle = new Bundle();
        bundle.putSerializable("column", column);
        return host.start(NewsListActivity.class, new Intent().putExtras(bundle));
    }

    /** Taps the child column name in the row of child columns on screen and returns the screen it opens. */
    public static Activity openChild(AppHost host, Activity screen, String name) {
        View list = screen.findViewById(R.id.lv_news_column);
        // Waits up to 5000 ms for Screens.withText to find the name under the list, since child
        // columns arrive with the load, then clicks what it returns.
        host.runUntil(() -> Screens.withText(list, name) != null, 5000);
        Screens.withText(list, name).performClick();
        // step lets the started activity come up so top() returns it rather than this screen.
        host.step();
        return host.top();
    }

    public static NewsAdapter rows(Activity screen) {
        ListViewOfNews list = screen.findViewById(R.id.lv_news_column);
        return (NewsAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @SuppressWarnings("unchecked")
    public static List<String> titles(Activity screen) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows(screen).getCount(); i++) {
            titles.add(((HashMap<String, String>) rows(screen).getItem(i)).get("title"));
        }
        return titles;
    }

    /** Scrolls to the end (or the top) of the list, as a member's finger does. */
    private void scrollTo(ListViewOfNews list, boolean end) {
        // Twenty scrolls of 200 pixels move up to 4000 pixels; the end case relies on reaching the
        // last row to trigger the next page.
        for (int i = 0; i < 20; i++) {
            list.scrollListBy(end ? 200 : -200);
        }
        host.step();
    }

    @Test
    public void columnLoadsPagesRefreshesAndOpensItsChildColumns() {
        StandIn standIn = AppHost.standIn();
        NewsListActivity list = openColumn(host, 1, "要闻");
        host.runUntil(() -> titles(list).size() == 10, 5000);
        assertEquals("要闻", AppHost.visibleTexts(list).get(0));
        assertEquals("市民公园今日重新开放", titles(list).get(0));

        ListViewOfNews listView = list.findViewById(R.id.lv_news_column);
        scrollTo(listView, true);
        // Paging asks for rows after the last shown id (lastFileID=1003, rowNumber=10); the second
        // page adds 2 rows, making 12.
        host.runUntil(() -> titles(list).size() == 12, 5000);
        assertTrue(standIn.seen.contains("GET /api/getArticles?sid=1&cid=1&lastFileID=1003&rowNumber=10"));
        assertEquals("全市春运首日客流平稳", titles(list).get(11));

        // Back at the top, a drag from y 10 to y 400 over 200 ms is a pull-down; the refresh
        // reloads the first page, so the count returns to 10.
        scrollTo(listView, false);
        long t = SystemClock.uptimeMillis();
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 400, 0));
        listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 400, 0));
        host.runUntil(() -> titles(list).size() == 10, 5000);

        // The list's second visible child holds the child column names, and its first text is
        // expected to be the local column.
        TextView child = (TextView) ((android.view.ViewGroup) listView.getChildAt(1)).getChildAt(0);
        assertEquals("本地", child.getText().toString());
        child.performClick();
        host.step();
        Activity local = host.top();
        // The child column's own list has 2 rows.
        host.runUntil(() -> titles(local).size() == 2, 5000);
        assertEquals("本地", AppHost.visibleTexts(local).get(0));
        assertEquals("本地：河滨步道全线贯通", titles(local).get(0));
    }

    @Test
    public void unreachableServerShowsTheErrorUntilARetryLoads() {
        // Nothing answers on port 1 here, so the load fails and the error layout shows.
        AppHost.useStandIn(1);
        NewsListActivity list = openColumn(host, 1, "要闻");
        View error = list.findViewById(R.id.layout_error);
        host.runUntil(() -> error.getVisibility() == View.VISIBLE, 5000);

        // The app points at a StandIn again before the error layout is tapped to retry; the error
        // goes away once 10 rows load.
        AppHost.standIn();
        error.performClick();
        host.runUntil(() -> titles(list).size() == 10, 5000);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void rowsOpenTheScreenOfTheirArticleType() {
        AppHost.standIn();
        NewsListActivity list = openColumn(host, 1, "要闻");
        host.runUntil(() -> titles(list).size() == 10, 5000);
        ListViewOfNews listView = list.findViewById(R.id.lv_news_column);

        // A freshly built row view shows the title in black while the article is unread.
        TextView firstTitle = rows(list).getView(0, null, listView).findViewById(R.id.tv_news_item_title);
        assertEquals(list.getColor(R.color.black), firstTitle.getCurrentTextColor());
        rows(list).getView(0, null, listView).performClick();
        host.step();
        assertTrue(host.top() instanceof NewsDetailService.NewsDetailActivity);
        assertEquals(1012, host.top().getIntent().getIntExtra("news_id", 0));
        // Opening the detail marks article 1012 read, so the row, rebuilt after returning, turns
        // gray.
        host.runUntil(() -> ReadStatusHelper.isRead(list, 1012), 5000);
        host.top().finish();
        host.step();
        firstTitle = rows(list).getView(0, null, listView).findViewById(R.id.tv_news_item_title);
        assertEquals(list.getColor(R.color.gray), firstTitle.getCurrentTextColor());

        // Rows are found by title because their positions depend on the loaded data; a link row
        // opens the link screen with its URL in newsLink, and a gallery row opens
        // ImageViewActivity.
        rows(list).getView(titles(list).indexOf("外链：全国天气一览"), null, listView).performClick();
        host.step();
        assertTrue(host.top() instanceof LinkAndAdvDetailService.LinkNewsDetailActivity);
        assertEquals("http://link.example/1004.html", host.top().getIntent().getStringExtra("newsLink"));
        host.top().finish();
        host.step();

        rows(list).getView(titles(list).indexOf("图集：初雪中的城市"), null, listView).performClick();
        host.step();
        assertTrue(host.top() instanceof ImageViewActivity);
    }
}
