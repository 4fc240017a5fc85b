package com.calnovex.cms.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.live.UI.LiveSummaryFragment;
import com.calnovex.cms.newsdetail.NewsDetailTest;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveSummaryTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void showsTheTitleAndSummaryItIsGiven() {
        FragmentActivity room = host.start(FragmentActivity.class, new Intent());
        LiveSummaryFragment summary = LiveSummaryFragment.newInstance();
        summary.setContent("直播：市政府新闻发布会", "市政府就春运安排举行新闻发布会。"); // before its views exist
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, summary).commitNow();
        assertEquals("直播：市政府新闻发布会", NewsDetailTest.text(room, R.id.tv_title));
        assertEquals("市政府就春运安排举行新闻发布会。", NewsDetailTest.text(room, R.id.content_Summary));

        summary.setContent("直播：发布会答记者问", ""); // an empty summary keeps the one shown
        assertEquals("直播：发布会答记者问", NewsDetailTest.text(room, R.id.tv_title));
        assertEquals("市政府就春运安排举行新闻发布会。", NewsDetailTest.text(room, R.id.content_Summary));
    }
}
