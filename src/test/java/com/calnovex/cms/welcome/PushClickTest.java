/*
 * Tests that tapping a push message starts the app and opens its article. NewsDetailActivity_Two
 * takes the message JSON under "body", finishes at once, and the app then reaches the news detail
 * screen with the message's title.
 */
package com.calnovex.cms.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.newsdetail.NewsDetailService;
import com.calnovex.cms.newsdetail.NewsDetailTest;
import com.calnovex.cms.newsdetail_overrider.NewsDetailActivity_Two;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void tappedMessageStartsTheAppAndOpensItsArticle() {
        AppHost.standIn();
        // Consent is stored in advance, so the start goes past the privacy screen.
        ACache.get(RuntimeEnvironment.getApplication()).put("check_user_privacy", "yes");
        // The expected detail title is the "title" of this message; "extra" carries newsId 1012.
        String body = "{\"title\":\"市民公园今日重新开放\",\"after_open\":\"go_custom\",\"extra\":{\"newsId\":\"1012\"}}";
        NewsDetailActivity_Two click = host.start(NewsDetailActivity_Two.class, new Intent().putExtra("body", body));
        assertTrue(click.isFinishing());

        // This allows up to 10000 ms, because the whole start path runs before the detail screen
        // opens.
        host.runUntil(() -> host.top() instanceof NewsDetailService.NewsDetailActivity, 10000);
        NewsDetailService.NewsDetailActivity detail = (NewsDetailService.NewsDetailActivity) host.top();
        host.runUntil(() -> NewsDetailTest.text(detail, R.id.tv_news_detail_title).equals("市民公园今日重新开放"), 5000);
    }
}
