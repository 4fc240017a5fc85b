/*
 * Tests the member centre's favourites list. Tapping collect on an article page updates the list
 * StandIn keeps for uid 1, which the tests poll through StandIn.favourites(1). The list screen
 * then loads and shows those entries, and a row opens its article. A row's picture is checked
 * again after an entry is removed and the list is reloaded.
 */
package com.calnovex.cms.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.memberCenter.beans.MyCollectBean;
import com.calnovex.cms.memberCenter.ui.MyMemberCenterActivity;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.newsdetail.NewsDetailTest;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void anArticleMadeAFavouriteIsListedFirstAndOpens() {
        StandIn standIn = AppHost.standIn();
        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        NewsDetailService.NewsDetailActivity detail = NewsDetailTest.open(host);
        Member.tap(host, detail, R.id.btn_detail_collect);
        // The list for uid 1 starts with 1010 and 1006, and collecting the open article appends
        // 1012.
        host.runUntil(() -> standIn.favourites(1).equals(List.of(1010, 1006, 1012)), 5000);
        detail.finish();
        host.step();

        MyMemberCenterActivity center = MyCommentsTest.openMemberCenter(host, 4);
        ListView list = center.findViewById(R.id.lv_member_center_mycollect);
        // getCount reaches 3 only once the loaded data has been set on the list.
        host.runUntil(() -> list.getCount() == 3, 5000);
        List<String> texts = AppHost.visibleTexts(center);
        // The screen lists entries newest first, the reverse of StandIn's order, so the 1012
        // article comes first.
        assertEquals(List.of(center.getString(R.string.my_save), "市民公园今日重新开放", "图集：初雪中的城市", "图书馆延长开放时间"), texts);

        // Position 0 is that newest entry, which is why the opened detail carries news_id 1012.
        list.performItemClick(null, 0, 0);
        host.step();
        assertTrue(host.top() instanceof NewsDetailService.NewsDetailActivity);
        assertEquals(1012, host.top().getIntent().getIntExtra("news_id", 0));
    }

    /** The picture of the favourites' row at position. */
    private static View icon(ListView list, int position) {
        return list.getChildAt(position).findViewById(R.id.img_mycollent_item_icon);
    }

    /** Taps collect on the article's page (a second tap takes it back) and waits for the favourites. */
    private void collect(StandIn standIn, NewsDetailService.NewsDetailActivity detail, List<Integer> then) {
        // The comment button gains its count prefix once the article has loaded. Waiting for it
        // keeps the collect tap from reaching an unloaded page.
        host.runUntil(() -> NewsDetailTest.text(detail, R.id.btn_detail_comment).startsWith("评论 "), 5000);
        Member.tap(host, detail, R.id.btn_detail_collect);
        // The same tap removes an entry that is already collected, so then is the expected list
        // after either case.
        host.runUntil(() -> standIn.favourites(1).equals(then), 5000);
        detail.finish();
        host.step();
    }

    @Test
    public void aRowThatHadNoPictureShowsThePictureOfItsNextEntry() {
        StandIn standIn = AppHost.standIn();
        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        collect(standIn, host.start(NewsDetailService.NewsDetailActivity.class, new Intent()
                .putExtra("news_id", 3001).putExtra("column_id", 0)), List.of(1010, 1006, 3001));
        MyMemberCenterActivity center = MyCommentsTest.openMemberCenter(host, 4);
        ListView list = center.findViewById(R.id.lv_member_center_mycollect);
        // getChildCount must match too, because icon reads laid-out children through getChildAt.
        host.runUntil(() -> list.getCount() == 3 && list.getChildCount() == 3, 5000);
        // Article 3001 is the newest entry and has no picture, so its row hides the icon.
        assertEquals(View.GONE, icon(list, 0).getVisibility());

        list.performItemClick(null, 0, 0);
        host.step();
        // The second tap removes 3001, leaving 1010 and 1006.
        collect(standIn, (NewsDetailService.NewsDetailActivity) host.top(), List.of(1010, 1006));
        host.runUntil(() -> list.getCount() == 2 && list.getChildCount() == 2, 5000);
        // The first row view now shows 1006's entry, and its icon must be visible again rather
        // than left hidden from the removed entry.
        assertEquals(View.VISIBLE, icon(list, 0).getVisibility());
    }
}
