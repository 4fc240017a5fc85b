/*
 * Tests a first start from end to end. With no consent stored, the splash leads to
 * PrivacyActivity. Ticking the box and agreeing leads to HomeActivity, after which the config
 * request has been made, the nine tabs appear in order and a news title is shown.
 */
package com.calnovex.cms.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.welcome.ui.PrivacyActivity;
import com.calnovex.cms.welcome.ui.SplashActivity;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void firstStartPassesPrivacyFetchesConfigAndShowsTheColumnsAndTheNews() {
        // The returned StandIn is kept so the test can read the request lines it recorded in seen.
        StandIn standIn = AppHost.standIn();
        host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        host.runUntil(() -> host.top() instanceof PrivacyActivity, 5000);

        PrivacyActivity privacy = (PrivacyActivity) host.top();
        // The box must be ticked before agree. Otherwise agree only shows a toast and the screen
        // stays, as PrivacyActivityTest checks.
        privacy.findViewById(R.id.cb_agreement).performClick();
        privacy.findViewById(R.id.btn_privacy_ok).performClick();
        host.runUntil(() -> host.top() instanceof HomeActivity, 10000);

        assertTrue(standIn.seen.contains("GET /api/getConfig?sid=1"));
        TabLayout tabs = host.top().findViewById(R.id.tab_home);
        List<String> names = new ArrayList<>();
        // This collects the tab titles in tab order, so the list comparison checks both the names
        // and their order.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(List.of("要闻", "政务", "订阅", "话题", "直播", "商城", "视频", "话题圈", "我的"), names);
        // The home screen must finally show a news title, found anywhere among its visible texts.
        host.runUntil(() -> AppHost.visibleTexts(host.top()).contains("市民公园今日重新开放"), 5000);
    }
}
