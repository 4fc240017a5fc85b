/*
 * Tests the splash start paths, with consent stored before each test. Offline with a cached
 * config, the app goes on to the home screen with the cached columns as tabs. Offline without a
 * cache, splash stays on top and shows its error. SplashDownloadService is also run directly with
 * a ResultReceiver, and the single event it sends is checked for a reachable server, a closed
 * port, and offline with a bad or a good cached config.
 */
package com.calnovex.cms.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.welcome.presenter.SplashDownloadService;
import com.calnovex.cms.welcome.ui.SplashActivity;
import com.zycx.jcrb.android.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * The config holds exactly one column, so home must show one tab named after it. Its ucUrl is
     * later checked against memberCenterServer.
     */
    private static final String CACHED_CONFIG = "{\"ucUrl\":\"http://api.example/api/\","
            + "\"columns\":[{\"columnID\":7,\"columnName\":\"缓存栏目\",\"columnStyle\":\"新闻\"}]}";

    @Rule
    public final AppHost host = new AppHost();
    private ACache cache;

    @Before
    public void consentGiven() {
        cache = ACache.get(RuntimeEnvironment.getApplication());
        cache.put("check_user_privacy", "yes");
    }

    private void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the connectivity service reports that there is no
        // connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void offlineWithACachedConfigGoesOnToTheHome() {
        goOffline();
        cache.put("cache_config", CACHED_CONFIG);
        // ACTION_MAIN starts the splash as a launcher tap would.
        host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        host.runUntil(() -> host.top() instanceof HomeActivity, 5000);

        TabLayout tabs = host.top().findViewById(R.id.tab_home);
        assertEquals(1, tabs.getTabCount());
        assertEquals("缓存栏目", tabs.getTabAt(0).getText().toString());
    }

    @Test
    public void offlineWithoutACachedConfigShowsTheError() {
        goOffline();
        SplashActivity splash = host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        TextView error = splash.findViewById(R.id.tv_splash_error);
        host.runUntil(() -> error.getVisibility() == View.VISIBLE, 5000);

        assertEquals(splash.getString(R.string.loading_error), error.getText().toString());
        assertEquals(splash, host.top());
    }

    /** Runs the config service as the system would and returns the events it sent. */
    private List<Integer> runConfigService() {
        List<Integer> events = new ArrayList<>();
        // Results go through the main looper's handler, so they arrive only as the host runs that
        // looper. Every result must carry the progress code, with the event itself under
        // "DownloadProgress".
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                assertEquals(SplashDownloadService.UPDATA_DOWNLOAD_PROGRESS, resultCode);
                events.add(resultData.getInt("DownloadProgress"));
            }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashDownloadService.class)
                .putExtra("receiver", receiver);
        // handleIntent runs the service's work on the test thread, but its results are posted,
        // hence the wait that follows.
        Robolectric.buildIntentService(SplashDownloadService.class, intent).create().handleIntent();
        host.runUntil(() -> !events.isEmpty(), 5000);
        return events;
    }

    @Test
    public void configServiceResultCodes() throws Exception {
        AppHost.standIn();
        assertEquals(List.of(SplashDownloadService.EVENT_CONFIG_DOWNLOAD_FINISHED), runConfigService());
        assertTrue(cache.getAsString("cache_config").contains("\"ucUrl\":\"http://api.example/api/\""));

        int closedPort;
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so a connection to it is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        // The app's requests now go to the closed port, and the failed fetch must give
        // EVENT_SPLASH_DATA_ERROR.
        AppHost.useStandIn(closedPort);
        try {
            assertEquals(List.of(SplashDownloadService.EVENT_SPLASH_DATA_ERROR), runConfigService());
        } finally {
            // AppHost.standIn() is restored in finally, so the steps below and later tests are not
            // left on the closed port.
            AppHost.standIn();
        }

        goOffline();
        // Offline, the service falls back to the cached config, and a cache that cannot be read as
        // a config is an error.
        cache.put("cache_config", "not a config");
        assertEquals(List.of(SplashDownloadService.EVENT_SPLASH_DATA_ERROR), runConfigService());
        cache.put("cache_config", CACHED_CONFIG);
        assertEquals(List.of(SplashDownloadService.EVENT_CONFIG_DOWNLOAD_FINISHED), runConfigService());
        // A good cached config is applied as well as accepted: its ucUrl becomes
        // memberCenterServer.
        assertEquals("http://api.example/api/", ((ReaderApplication) RuntimeEnvironment.getApplication()).memberCenterServer);
    }
}
