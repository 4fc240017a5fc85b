package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.home.ui.video.VideosViewPagerFragment;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void videoTabShowsItsPagesAndOfflineTheErrorUntilLoaded() {
        AppHost.standIn();
        HomeActivity home = Screens.openHomeOn(host, 47, "视频", "视频");
        assertNotNull(home.findViewById(R.id.vp_videos));
        assertNotNull(home.findViewById(R.id.tab_videos));
        View error = home.findViewById(R.id.layout_error);
        assertEquals(View.GONE, error.getVisibility());

        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        VideosViewPagerFragment videos = (VideosViewPagerFragment) home.getSupportFragmentManager().getFragments().get(0);
        videos.showError("网络不可用");
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, error.getVisibility());
        error.performClick();
        videos.hideLoading();
        assertEquals(View.GONE, error.getVisibility());
    }
}
