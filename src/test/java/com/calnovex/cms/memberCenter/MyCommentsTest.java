/*
 * Tests the member centre's my-comments list. It covers the first page of ten rows, two more
 * loaded at the bottom, pull to refresh, no request when logged out, a retry after a failed load,
 * and which screen each row opens. openMyComments logs in and waits for the ten rows. scroll,
 * Screens.pull and tapRow drive the list, and StandIn's seen list of request lines shows which
 * pages were asked for. The first page uses rowNumber=0 and the next uses rowNumber=10, the number
 * of rows already shown.
 */
package com.calnovex.cms.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.askbarPlus.ui.AskBarPlusQuestionDetailActivity;
import com.calnovex.cms.digital.epaper.ui.EpaperNewsDetailService;
import com.calnovex.cms.home.Screens;
import com.calnovex.cms.memberCenter.beans.MyComment;
import com.calnovex.cms.memberCenter.ui.MyMemberCenterActivity;
import com.calnovex.cms.newsdetail.ImageViewActivity;
import com.calnovex.cms.newsdetail.LinkAndAdvDetailService;
import com.calnovex.cms.newsdetail.LivingListItemDetailActivity;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.newsdetail.bean.SeeLiving;
import com.calnovex.cms.topicPlus.ui.TopicDiscussDetailActivity;
import com.calnovex.cms.widget.ListViewOfNews;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class MyCommentsTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Opens the member centre as the user centre's entry does (mctype 1: my comments, 4: favourites). */
    static MyMemberCenterActivity openMemberCenter(AppHost host, int mctype) {
        return host.start(MyMemberCenterActivity.class, new Intent().putExtra("mctype", mctype));
    }

    private static ListAdapter rows(ListViewOfNews list) {
        // ListViewOfNews wraps its data in a HeaderViewListAdapter, so rows unwraps it. Counts and
        // items then leave out the header and footer.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static MyComment.ListEntity row(ListViewOfNews list, int i) {
        return (MyComment.ListEntity) rows(list).getItem(i);
    }

    /**
     * rowNumber 10 is the offset past the first ten rows.
     */
    private static final String NEXT_PAGE = "GET /api/getMyComment?sid=1&userID=1&rowNumber=10";

    private ListViewOfNews openMyComments() {
        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        MyMemberCenterActivity center = openMemberCenter(host, 1);
        ListViewOfNews list = center.findViewById(R.id.lv_member_center_mycomment);
        // The null check comes first because rows would fail while the list has no adapter yet.
        host.runUntil(() -> list.getAdapter() != null && rows(list).getCount() == 10, 5000);
        return list;
    }

    @Test
    public void myCommentsShowTheirRowsRefreshAndLoadMore() {
        StandIn standIn = AppHost.standIn();
        ListViewOfNews list = openMyComments();
        MyMemberCenterActivity center = (MyMemberCenterActivity) host.top();
        List<String> texts = AppHost.visibleTexts(center);
        assertEquals(center.getString(R.string.my_comment), texts.get(0));
        // The visible texts run title, nickname, relative time, content and the original article's
        // title.
        assertEquals(List.of("读者小王", "春运出行注意安全。", "原文：全市春运首日客流平稳"),
                List.of(texts.get(1), texts.get(3), texts.get(4)));
        // Only the suffix of the time is checked, because the exact relative text depends on the
        // clock.
        assertTrue(texts.get(2).endsWith("前"));

        scroll(list, 200);
        // 12 is the first ten rows plus the two on the next page.
        host.runUntil(() -> rows(list).getCount() == 12, 5000);
        assertTrue(standIn.seen.contains(NEXT_PAGE));
        assertEquals("小时候常去老街夜市。", row(list, 11).getContent());

        scroll(list, -200);
        Screens.pull(host, list);
        host.runUntil(() -> rows(list).getCount() == 10, 5000);
        // Two first-page requests mean one came when the screen opened and one came from the pull.
        assertEquals(2, standIn.seen.stream().filter(s -> s.equals("GET /api/getMyComment?sid=1&userID=1&rowNumber=0")).count());
        // the refreshed list is as long as when more was asked, and asks again at its bottom
        scroll(list, 200);
        host.runUntil(() -> rows(list).getCount() == 12, 5000);
        // Two next-page requests in all show the refresh reset the offset to 10 rather than
        // keeping it at 12.
        assertEquals(2, standIn.seen.stream().filter(NEXT_PAGE::equals).count());
    }

    @Test
    public void pullingMyCommentsWithNobodyLoggedInAsksForNothing() {
        StandIn standIn = AppHost.standIn();
        MyMemberCenterActivity center = openMemberCenter(host, 1);
        // With nobody logged in, the pull sends no getMyComment request at all.
        Screens.pull(host, center.findViewById(R.id.lv_member_center_mycomment));
        assertFalse(standIn.seen.stream().anyMatch(s -> s.contains("getMyComment")));
    }

    @Test
    public void moreThatFailedIsAskedAgainOnTheWayBackToTheBottom() {
        StandIn standIn = AppHost.standIn();
        ListViewOfNews list = openMyComments();
        // Port 1 is used so that the load at the bottom fails and the error layout appears.
        AppHost.useStandIn(1);
        scroll(list, 200);
        View error = host.top().findViewById(R.id.layout_error);
        host.runUntil(() -> error.getVisibility() == View.VISIBLE, 5000);

        // StandIn's port is restored first, so the retry that follows can succeed.
        AppHost.useStandIn(standIn.port());
        error.performClick();
        host.runUntil(() -> error.getVisibility() == View.GONE, 5000);
        // Tapping the error only hides it. Leaving the bottom and coming back is what asks for the
        // page again.
        scroll(list, -200);
        scroll(list, 200);
        host.runUntil(() -> rows(list).getCount() == 12, 5000);
        assertTrue(standIn.seen.contains(NEXT_PAGE));
    }

    /** Scrolls the list by dy, twenty times over, as a finger does. */
    private void scroll(ListViewOfNews list, int dy) {
        // Twenty passes of dy move the list far, for example 20 × 200 = 4000 pixels, enough to
        // reach either end of the ten rows.
        for (int i = 0; i < 20; i++) {
            list.scrollListBy(dy);
        }
        host.step();
    }

    /** Taps the row and returns the screen it asks for, once the article's type is known. */
    private Intent tapRow(ListViewOfNews list, int i) {
        // The wrapping adapter puts a header at position 0, so row i sits at i + 1.
        list.performItemClick(null, i + 1, i + 1);
        long end = System.currentTimeMillis() + 5000;
        Intent opened;
        // The screen starts only after the article's type is known, so the loop idles the main
        // looper until an activity is started. It fails after five seconds.
        while ((opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null) {
            assertTrue("no screen opened for row " + i, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return opened;
    }

    @Test
    public void aCommentOpensTheScreenOfItsArticlesType() {
        AppHost.standIn();
        ListViewOfNews list = openMyComments();
        // Rows 0 to 6 are expected to open these screens in this order.
        Class<?>[] screens = {NewsDetailService.NewsDetailActivity.class, ImageViewActivity.class,
                LivingListItemDetailActivity.class, LinkAndAdvDetailService.LinkNewsDetailActivity.class,
                AskBarPlusQuestionDetailActivity.class, TopicDiscussDetailActivity.class,
                EpaperNewsDetailService.EpapaerNewsDetailActivity.class};
        Intent[] opened = new Intent[screens.length];
        for (int i = 0; i < screens.length; i++) {
            opened[i] = tapRow(list, i);
            assertEquals(screens[i].getName(), opened[i].getComponent().getClassName());
        }
        assertEquals(1001, opened[0].getIntExtra("news_id", 0));
        assertEquals(1013, opened[1].getIntExtra("news_id", 0));
        SeeLiving live = (SeeLiving) opened[2].getSerializableExtra("seeLiving");
        assertEquals(List.of("1501", "回看：全市冬季长跑赛"), List.of(live.fileId, live.title));
        // The live row also marks the screen as opened from my comments.
        assertTrue(opened[2].getBooleanExtra("isMyComment", false));
        assertEquals(List.of("8", "http://link.example/1005.html"),
                List.of(opened[3].getStringExtra("article_type"), opened[3].getStringExtra("newsLink")));
        assertEquals("1008", opened[4].getStringExtra("askbar_question_qid"));
        assertEquals(7, opened[5].getIntExtra("discussID", 0));
        // The e-paper row passes both its news_id and its column_id.
        assertEquals(List.of(3001, 999999999), List.of(opened[6].getIntExtra("news_id", 0), opened[6].getIntExtra("column_id", 0)));
    }
}
