/*
 * Robolectric tests of the article screen. open builds the extras a list row sends, starts
 * NewsDetailActivity through the AppHost rule and blocks until the comment button shows a count.
 * The tests then read views through text and count the StandIn's recorded events for article 1012
 * with events. SpecialTest reuses the text helper.
 */
package com.calnovex.cms.newsdetail;

import static com.calnovex.cms.memberCenter.Member.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.common.ReadStatusHelper;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.memberCenter.Member;
import com.tencent.smtt.sdk.WebView;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    /**
     * A fresh AppHost per test; screens are started through it, and its runUntil and step run the
     * app's pending work.
     */
    @Rule
    public final AppHost host = new AppHost();

    /** Opens the article as a list row does, and waits until it shows. */
    public static NewsDetailService.NewsDetailActivity open(AppHost host) {
        Bundle bundle = new Bundle();
        // Article 1012 in column 1. events filters on the id "1012", so changing this number means
        // changing that filter too.
        bundle.putInt("news_id", 1012);
        bundle.putInt("column_id", 1);
        bundle.putString("news_title", "市民公园今日重新开放");
        NewsDetailService.NewsDetailActivity detail = host.start(NewsDetailService.NewsDetailActivity.class, new Intent().putExtras(bundle));
        // The comment button reads "评论 " plus a count only after the article has loaded, so this
        // is the sign the detail answer arrived. The wait gives up after 5000 ms.
        host.runUntil(() -> text(detail, R.id.btn_detail_comment).startsWith("评论 "), 5000);
        return detail;
    }

    public static String text(android.app.Activity screen, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // screen lacks it.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static long events(StandIn standIn, String eventType) {
        // Both equals calls are made on the constant, so an event missing either key simply does
        // not count.
        return standIn.events().stream().filter(e -> eventType.equals(e.get("eventType")) && "1012".equals(e.get("id"))).count();
    }

    @Test
    public void articleShowsItsTextAtTheSettingsFontSizeAndIsMarkedRead() {
        StandIn standIn = AppHost.standIn();
        // The size is cached before the screen opens; setting "3" is expected to show as a text
        // zoom of 130.
        ACache.get(RuntimeEnvironment.getApplication()).put("detailFontSize", "3");
        NewsDetailService.NewsDetailActivity detail = open(host);

        assertEquals("市民公园今日重新开放", text(detail, R.id.tv_news_detail_title));
        assertEquals("2026-12-16 09:30:00  本报讯", text(detail, R.id.tv_news_detail_info));
        // The article body is the frame layout's first child. The SDK WebView's getView gives the
        // platform WebView, whose shadow records the last loadDataWithBaseURL call.
        WebView web = (WebView) ((FrameLayout) detail.findViewById(R.id.fl_news_detail_web)).getChildAt(0);
        String body = shadowOf((android.webkit.WebView) web.getView()).getLastLoadDataWithBaseURL().data;
        assertTrue(body.contains("市民公园今日重新开放的详细报道"));
        assertEquals(130, web.getSettings().getTextZoom());
        assertEquals("评论 5", text(detail, R.id.btn_detail_comment));

        // Exactly one event of type "0" for 1012 must be recorded before the read mark is checked.
        host.runUntil(() -> events(standIn, "0") == 1, 5000);
        assertTrue(ReadStatusHelper.isRead(detail, 1012));
    }

    @Test
    public void praiseCountsOnceFavouriteTogglesAndShareSendsTheLink() {
        StandIn standIn = AppHost.standIn();
        NewsDetailService.NewsDetailActivity detail = open(host);
        assertEquals("赞 7", text(detail, R.id.btn_detail_praise));

        // The first tap raises the count from 7 to 8 and relabels the button. The second tap only
        // shows the had_prise toast, so exactly one type "2" event is recorded.
        tap(host, detail, R.id.btn_detail_praise);
        host.runUntil(() -> text(detail, R.id.btn_detail_praise).equals("已赞 8"), 5000);
        tap(host, detail, R.id.btn_detail_praise);
        assertEquals(detail.getString(R.string.had_prise), ShadowToast.getTextOfLatestToast());
        assertEquals(1, events(standIn, "2"));

        // The label switches at once on the tap, but the StandIn's favourites under 0 change only
        // later, hence a plain assert for one and runUntil for the other.
        tap(host, detail, R.id.btn_detail_collect);
        assertEquals("已收藏", text(detail, R.id.btn_detail_collect));
        host.runUntil(() -> standIn.favourites(0).equals(List.of(1012)), 5000);
        tap(host, detail, R.id.btn_detail_collect);
        assertEquals("收藏", text(detail, R.id.btn_detail_collect));
        host.runUntil(() -> standIn.favourites(0).isEmpty(), 5000);

        // The started activity is a chooser, so the send intent sits in its EXTRA_INTENT extra.
        Member.pause();
        detail.findViewById(R.id.btn_detail_share).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The text starts with the title and a line of the body, and ends with the link for aid
        // 1012.
        assertTrue(text, text.startsWith("市民公园今日重新开放\n改造后的市民公园") && text.endsWith("news.html?aid=1012"));
    }
}
