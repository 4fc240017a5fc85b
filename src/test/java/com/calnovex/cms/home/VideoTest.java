/*
 * Drives the home screen's video tab (column 47) under Robolectric against the StandIn that the
 * AppHost rule serves. One test makes the first load fail with no network and checks the error
 * view and toast. It then taps the error view to retry and checks that the pager gets one page per
 * child column, each filling as it is shown. The other test locks the StandIn so its columns
 * answer waits while the home closes, then keeps the looper running so the late answer lands on a
 * finished screen; it passes as long as nothing throws.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.home.ui.HomeActivity;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void videoTabOfflineShowsTheErrorAndATapLoadsItsShownChildColumnsAsPages() {
        // Requests go to port 1 and the connectivity shadow reports no active network, so the
        // tab's first columns request cannot succeed.
        AppHost.useStandIn(1);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        HomeActivity home = Screens.openHomeOn(host, 47, "视频", "视频");
        View error = home.findViewById(R.id.layout_error);
        host.runUntil(() -> error.getVisibility() == View.VISIBLE, 5000);
        assertEquals(home.getString(R.string.base_check_net_error), ShadowToast.getTextOfLatestToast());

        // The StandIn is set up again before the tap, so the retry below is answered.
        AppHost.standIn();
        error.performClick();
        ViewPager pages = home.findViewById(R.id.vp_videos);
        host.runUntil(() -> AppHost.visibleTexts(home).contains("视频：城市的清晨"), 5000);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("新闻视频", pages.getAdapter().getPageTitle(0));
        assertEquals("纪录片", pages.getAdapter().getPageTitle(1));
        pages.setCurrentItem(1);
        host.runUntil(() -> AppHost.visibleTexts(home).contains("纪录片：老城的手艺人"), 5000);
    }

    @Test
    public void closingTheVideoTabBeforeItsColumnsAnswerLeavesTheAppRunning() {
        StandIn standIn = AppHost.standIn();
        synchronized (standIn) { // holds the columns' answer until the home has closed
            HomeActivity home = Screens.openHomeOn(host, 47, "视频", "视频");
            host.runUntil(() -> standIn.seen.stream().anyMatch(s -> s.contains("getColumns?sid=1&cid=47")), 5000);
            home.finish();
            host.step();
        }
        // Half a second of wall-clock time, with the host still stepping, gives the released
        // answer time to reach the closed home.
        long end = System.currentTimeMillis() + 500;
        host.runUntil(() -> System.currentTimeMillis() > end, 5000);
    }
}
