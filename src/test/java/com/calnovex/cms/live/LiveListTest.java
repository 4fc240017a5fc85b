/*
 * Checks the home's live column (column 5): its coming, on-air and replay lists, paging on scroll,
 * and reservations kept in SharedPreferences. It also checks the cached list used offline, and an
 * HTML error page arriving in place of the list's JSON. openLiveTab waits until the replay list
 * shows a row. row, rowText and tap are shared with LiveRoomTest for reaching list rows and
 * clicking through one step. errorPages runs a small socket server that answers every request with
 * a 502 HTML page, so the app can be pointed at it by port.
 */
package com.calnovex.cms.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.common.FileUtils;
import com.calnovex.cms.home.Screens;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.live.UI.LiveRoomActivity;
import com.calnovex.cms.memberCenter.Member;
import com.calnovex.cms.newsdetail.NewsDetailTest;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LiveListTest {

    @Rule
    public final AppHost host = new AppHost();

    /** The home with its live column (直播), once the column shows its first page. */
    static HomeActivity openLiveTab(AppHost host) {
        HomeActivity home = Screens.openHomeOn(host, 5, "直播", "直播");
        // One laid-out child in the replay list is taken as the sign that the first page has been
        // drawn.
        host.runUntil(() -> ((RecyclerView) home.findViewById(R.id.rv_live_replay)).getChildCount() == 1, 5000);
        return home;
    }

    /** The row at position of the list listId. */
    static View row(Activity screen, int listId, int position) {
        // getChildAt counts laid-out children, so position equals the adapter position only while
        // the list is not scrolled.
        return ((RecyclerView) screen.findViewById(listId)).getChildAt(position);
    }

    static String rowText(Activity screen, int listId, int position, int id) {
        return ((TextView) row(screen, listId, position).findViewById(id)).getText().toString();
    }

    /**
     * Steps the host once after the click, so a screen the click started is on top before the
     * caller checks host.top().
     */
    static void tap(AppHost host, View view) {
        Member.pause();
        view.performClick();
        host.step();
    }

    @Test
    public void liveTabListsComingOnAirAndReplaysPagesOnAndARowOpensItsRoom() {
        StandIn standIn = AppHost.standIn();
        HomeActivity home = openLiveTab(host);
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rv_live_forecast)).getChildCount());
        assertEquals("预告：跨年晚会", rowText(home, R.id.rv_live_forecast, 0, R.id.text_title));
        assertEquals("12月31日 20:00开播", rowText(home, R.id.rv_live_forecast, 0, R.id.tv_time));
        assertEquals("直播：市政府新闻发布会", rowText(home, R.id.rv_live_living, 0, R.id.text_title));
        assertEquals("回放：初雪中的城市", rowText(home, R.id.rv_live_replay, 0, R.id.text_title));

        ((NestedScrollView) home.findViewById(R.id.nsv_live_list)).fullScroll(NestedScrollView.FOCUS_DOWN);
        // Scrolling the outer scroll view to its end asks for more topics, seen as a request with
        // pageNumber=1.
        host.runUntil(() -> standIn.seen.contains("GET /live/getLiveTopics?sid=1&pageNumber=1"), 5000);

        tap(host, row(home, R.id.rv_live_replay, 0));
        LiveRoomActivity room = (LiveRoomActivity) host.top();
        // The room opened from the replay row shows the replay's title.
        host.runUntil(() -> NewsDetailTest.text(room, com.founder.shuiyunbao.R.id.tv_home_title).equals("回放：初雪中的城市"), 5000);
    }

    @Test
    public void reservedComingLivesAreKeptAndCancelledOnesDropped() {
        AppHost.standIn();
        // Reserved live ids are kept in this file under live_yuyue_key, each followed by a comma,
        // so starting from 12, checks that other lives' ids survive.
        SharedPreferences kept = RuntimeEnvironment.getApplication().getSharedPreferences("live_yuyue_file_name", 0);
        kept.edit().putString("live_yuyue_key", "12,").commit(); // another live: 2 is not among them
        HomeActivity home = openLiveTab(host);
        assertEquals("预约", rowText(home, R.id.rv_live_forecast, 0, R.id.tv_yuyue));

        // Tapping the first two coming rows reserves ids 2 and 3, appended after 12, to give
        // 12,2,3,; tapping the first again removes only 2, and leaves 12,3,.
        tap(host, row(home, R.id.rv_live_forecast, 0).findViewById(R.id.tv_yuyue));
        tap(host, row(home, R.id.rv_live_forecast, 1).findViewById(R.id.tv_yuyue));
        assertEquals("已预约", rowText(home, R.id.rv_live_forecast, 0, R.id.tv_yuyue));
        assertEquals("12,2,3,", kept.getString("live_yuyue_key", null));
        tap(host, row(home, R.id.rv_live_forecast, 0).findViewById(R.id.tv_yuyue));
        assertEquals("预约", rowText(home, R.id.rv_live_forecast, 0, R.id.tv_yuyue));
        assertEquals("12,3,", kept.getString("live_yuyue_key", null));

        home.finish();
        // The reopened home reads the file again: row 0 (id 2) shows 预约 and row 1 (id 3) shows
        // 已预约.
        HomeActivity again = openLiveTab(host);
        assertEquals("预约", rowText(again, R.id.rv_live_forecast, 0, R.id.tv_yuyue));
        assertEquals("已预约", rowText(again, R.id.rv_live_forecast, 1, R.id.tv_yuyue));
    }

    @Test
    public void offlineTheFirstPageIsTheOneLoadedLast() {
        AppHost.standIn();
        Context app = RuntimeEnvironment.getApplication();
        openLiveTab(host).finish();
        // Closing the home leaves the list's JSON in the livelist_json_cache file; the test waits
        // until the replay's title is in it.
        host.runUntil(() -> String.valueOf(FileUtils.readJson(app, "livelist_json_cache")).contains("初雪中的城市"), 5000);

        // With no active network, the reopened tab fills its lists from that cache.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity offline = openLiveTab(host);
        assertEquals("直播：市政府新闻发布会", rowText(offline, R.id.rv_live_living, 0, R.id.text_title));
        assertEquals("预告：春运首日探访", rowText(offline, R.id.rv_live_forecast, 1, R.id.text_title));
    }

    /** A gateway that answers every request with its error page (HTTP 502, HTML), until closed. */
    private static ServerSocket errorPages() throws IOException {
        // Port 0 lets the system pick a free port, which callers read back through getLocalPort.
        ServerSocket gateway = new ServerSocket(0);
        byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
        new Thread(() -> {
            while (true) {
                try (Socket s = gateway.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                    // Request header lines are read and dropped up to the blank line that ends
                    // them; no request body is read.
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    }
                    // Content-Length is the byte length of the UTF-8 page, and Connection: close
                    // matches the socket closing after each answer.
                    s.getOutputStream().write(("HTTP/1.1 502 Bad Gateway\r\nContent-Type: text/html\r\nContent-Length: " + page.length
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    s.getOutputStream().write(page);
                } catch (IOException e) {
                    // accept throws once the socket is closed, which ends the thread; any other
                    // I/O error just moves on to the next connection.
                    if (gateway.isClosed()) {
                        return;
                    }
                }
            }
        }).start();
        return gateway;
    }

    @Test
    public void anErrorPageForTheListShowsTheNetworkErrorAndIsNotKept() throws IOException {
        StandIn standIn = AppHost.standIn();
        HomeActivity home;
        try (ServerSocket gateway = errorPages()) {
            // Only while the gateway is open does the app send its requests to the gateway's port.
            AppHost.useStandIn(gateway.getLocalPort());
            home = Screens.openHomeOn(host, 5, "直播", "直播");
            host.runUntil(() -> ShadowToast.showedToast(home.getString(R.string.network_error)), 5000);
        } finally {
            // Pointing back at the StandIn's port in finally keeps later requests off the closed
            // gateway even when the toast wait fails.
            AppHost.useStandIn(standIn.port());
        }
        // The HTML answer is not written to livelist_json_cache.
        assertNull(FileUtils.readJson(home, "livelist_json_cache"));
    }
}
