/*
 * Robolectric tests of the special-topic screen, opened with the linkID, fileID and specialTitle
 * extras a list row passes. Helpers unwrap the list's data adapter from its HeaderViewListAdapter
 * and wait for both the expected row count and the hidden spinner. They also flatten a row's
 * TextViews into one '|'-joined string, so the tests can match prefixes. The tests cover a topic
 * with several sub-columns and its chips, a topic with one sub-column and a failed refresh, and
 * closing a topic while its list answer is held back.
 */
package com.calnovex.cms.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.home.Screens;
import com.calnovex.cms.memberCenter.Member;
import com.calnovex.cms.widget.ListViewOfNews;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SpecialTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Opens the special topic as its list row does. */
    private NewsSpecialActivity open(String linkID, String fileID, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("linkID", linkID);
        bundle.putString("fileID", fileID);
        bundle.putString("specialTitle", title);
        return host.start(NewsSpecialActivity.class, new Intent().putExtras(bundle));
    }

    /** Waits until the topic has loaded and its spinner is gone (it hides 0.7 s after the load). */
    private void waitForRows(NewsSpecialActivity special, int count) {
        // Both conditions are needed: rows returns null until the list has an adapter, and the
        // count can already match while the spinner still shows.
        host.runUntil(() -> rows(special) != null && rows(special).getCount() == count
                && special.findViewById(R.id.avloadingprogressbar).getVisibility() == View.GONE, 5000);
    }

    private static ListAdapter rows(NewsSpecialActivity special) {
        ListViewOfNews list = special.findViewById(R.id.lv_special);
        // Unwrapping gives the data adapter, whose position 0 is the first data row rather than a
        // header.
        return list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The texts of the row view at position, nested rows included. */
    private static String rowTexts(NewsSpecialActivity special, int position) {
        ListViewOfNews list = special.findViewById(R.id.lv_special);
        StringBuilder texts = new StringBuilder();
        // A null convertView makes the adapter inflate a fresh row, so the texts depend on
        // position alone.
        collect(rows(special).getView(position, null, list), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // Depth-first: a TextView adds its text and a '|', a ViewGroup recurses into its children
        // in order, and any other view adds nothing. The traffic group thus starts "交通|高速路段冬季限速|".
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void severalSubColumnsShowTheirGroupsAndChipsAndShare() {
        AppHost.standIn();
        // Link 21 with file 1201 has several sub-columns; its two non-empty ones give two group
        // rows.
        NewsSpecialActivity special = open("21", "1201", "专题：冬季出行指南");
        waitForRows(special, 2);
        assertEquals("专题：冬季出行指南", NewsDetailTest.text(special, R.id.tv_home_title));
        assertEquals("冬季出行的交通、天气与安全提示。", NewsDetailTest.text(special, R.id.tv_special_abstract));
        String traffic = rowTexts(special, 0);
        assertTrue(traffic, traffic.startsWith("交通|高速路段冬季限速|") && traffic.contains("春运加开夜间列车"));
        // Group rows here show no read count, unlike the single sub-column list in the next test.
        assertFalse(traffic, traffic.contains("阅读"));
        assertTrue(rowTexts(special, 1).startsWith("天气|本周将迎来寒潮|"));

        ViewGroup chips = special.findViewById(R.id.vg_special_sub_column);
        assertEquals(2, chips.getChildCount());
        assertEquals("天气", ((TextView) chips.getChildAt(1)).getText().toString());
        // the empty sub-column 安全, listed between the two, has no group and no chip
        ListViewOfNews list = special.findViewById(R.id.lv_special);
        // Tapping the second chip selects its group in the list. getSelectedItemPosition counts
        // header views, so subtracting them gives the adapter position rowTexts expects.
        chips.getChildAt(1).performClick();
        host.step();
        assertTrue(rowTexts(special, list.getSelectedItemPosition() - list.getHeaderViewsCount()).startsWith("天气|"));

        Member.pause();
        // The toolbar's right button shares the topic title with a link built from fileID 1201.
        special.findViewById(R.id.img_right_submit).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("专题：冬季出行指南") && text.endsWith("news.html?aid=1201"));
    }

    @Test
    public void oneSubColumnShowsItsOwnList() {
        StandIn standIn = AppHost.standIn();
        // Link 22 with file 1202 has one sub-column. The screen names it in a header and lists its
        // articles directly, each row with a read count.
        NewsSpecialActivity special = open("22", "1202", "专题：城市更新");
        waitForRows(special, 2);
        assertEquals("改造进展", NewsDetailTest.text(special, R.id.tv_special_sub_column_name));
        String first = rowTexts(special, 0);
        assertTrue(first, first.startsWith("新一批街巷完成提升|") && first.contains("阅读"));

        // a refresh that fails says so and ends, so the next pull asks again
        long asked = standIn.seen.stream().filter(s -> s.contains("cid=221&lastFileID=0")).count();
        // Port 1 makes requests fail, so the pull ends with the failure toast. Pointing back at
        // the StandIn's port lets the next pull reach it.
        AppHost.useStandIn(1);
        Screens.pull(host, special.findViewById(R.id.lv_special));
        host.runUntil(() -> "加载失败，请重试".equals(ShadowToast.getTextOfLatestToast()), 5000);
        AppHost.useStandIn(standIn.port());
        Screens.pull(host, special.findViewById(R.id.lv_special));
        host.runUntil(() -> standIn.seen.stream().filter(s -> s.contains("cid=221&lastFileID=0")).count() == asked + 1, 5000);
    }

    @Test
    public void closingAOneSubColumnTopicBeforeItsListAnswerLeavesTheAppRunning() {
        StandIn standIn = AppHost.standIn();
        NewsSpecialActivity special = open("22", "1202", "专题：城市更新");
        waitForRows(special, 2);
        // The baseline is taken before the lock; inside it, the request is recorded while its
        // answer is still held.
        long asked = standIn.seen.stream().filter(s -> s.contains("cid=221&lastFileID=0")).count();
        synchronized (standIn) { // holds the list's answer until the screen has closed
            Screens.pull(host, special.findViewById(R.id.lv_special));
            host.runUntil(() -> standIn.seen.stream().filter(s -> s.contains("cid=221&lastFileID=0")).count() == asked + 1, 5000);
            special.finish();
            host.step();
        }
        // Half a second of real time lets the held answer reach the closed screen. Any failure it
        // causes would end the test.
        long end = System.currentTimeMillis() + 500;
        host.runUntil(() -> System.currentTimeMillis() > end, 5000);
    }
}
