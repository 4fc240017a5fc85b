/*
 * Exercises the app's WebView screens: the service page, outside links, the we-media vote page,
 * the member paper and its articles. Each test drives the WebViewClient and WebChromeClient
 * callbacks through Robolectric's ShadowWebView and checks what gets loaded, started or shown.
 * Screens open either directly through open, which turns key/value string pairs into intent
 * extras, or by tapping through news columns with NewsListTest's helpers. Started intents are read
 * back with nextStarted, a share being the chooser's wrapped EXTRA_INTENT, and title reads a
 * screen's first visible text. twoFingers builds the two-pointer touch events that pinch an
 * article's font larger or smaller.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.home.ui.HomeWebViewOutActivity;
import com.calnovex.cms.home.ui.NewsDetailMediaActivity;
import com.calnovex.cms.home.ui.NewsWeMediaActivity;
import com.calnovex.cms.home.ui.NumberBaoActivity;
import com.calnovex.cms.home.ui.NumberBaoTwoActivity;
import com.calnovex.cms.home.ui.WeWantNewsActivity;
import com.calnovex.cms.home.ui.service.HomeServiceWebViewActivity;
import com.calnovex.cms.memberCenter.Member;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    @Rule
    public final AppHost host = new AppHost();

    /**
     * Extras come as alternating key and value strings, so ("url", u) becomes one extra; an odd
     * count throws ArrayIndexOutOfBoundsException when the last key looks for its value.
     */
    private <T extends Activity> T open(Class<T> screen, String... extras) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < extras.length; i += 2) {
            bundle.putString(extras[i], extras[i + 1]);
        }
        return host.start(screen, new Intent().putExtras(bundle));
    }

    /**
     * Takes the oldest started intent not read yet off the application shadow's queue, so each
     * call moves on to the next one.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The first visible text of a screen is its title bar, which every title check below relies
     * on.
     */
    private static String title(Activity screen) {
        return AppHost.visibleTexts(screen).get(0);
    }

    @Test
    public void serviceWebPageTitlesRoutesGoesBackReloadsAndCloses() {
        AppHost.standIn();
        HomeServiceWebViewActivity web = open(HomeServiceWebViewActivity.class, "url", "http://service.example/online.html");
        android.webkit.WebView page = Screens.page(web.findViewById(R.id.fl_home_webview_activity));
        ShadowWebView shadow = shadowOf(page);
        assertEquals("http://service.example/online.html", shadow.getLastLoadedUrl());
        shadow.getWebChromeClient().onReceivedTitle(page, "网上办事大厅");
        assertEquals("网上办事大厅", title(web));

        // A PDF link is taken over (true) and handed out as an intent whose data is that link,
        // instead of loading in the page.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "http://service.example/guide.pdf"));
        assertEquals("http://service.example/guide.pdf", nextStarted().getDataString());
        // with no app that opens the file, the page stays
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "http://service.example/guide.pdf"));
        // Turned off again so later starts are recorded without needing a resolving activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // An ordinary page link loads in the same WebView.
        shadow.getWebViewClient().shouldOverrideUrlLoading(page, "http://service.example/next.html");
        assertEquals("http://service.example/next.html", shadow.getLastLoadedUrl());

        // With two history entries the WebView can go back, so the back arrow calls goBack once.
        shadow.pushEntryToHistory("http://service.example/online.html");
        shadow.pushEntryToHistory("http://service.example/next.html");
        web.findViewById(R.id.img_left_navagation_back).performClick();
        assertEquals(1, shadow.getGoBackInvocations());

        // -2 is WebViewClient.ERROR_HOST_LOOKUP, and any such error shows the screen's error
        // layout.
        shadow.getWebViewClient().onReceivedError(page, -2, "host lookup", "http://service.example/next.html");
        View error = web.findViewById(R.id.layout_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        Member.pause();
        // Tapping the error layout hides it and loads the URL the screen was opened with, not the
        // page that failed.
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("http://service.example/online.html", shadow.getLastLoadedUrl());

        Member.pause();
        // The right-hand title button closes the screen.
        web.findViewById(R.id.img_right_submit).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void checkUserLoginOnAWebPageLogsInThenPostsTheMemberOnlyToItsOwnHost() {
        AppHost.standIn();
        HomeServiceWebViewActivity web = open(HomeServiceWebViewActivity.class,
                "columnName", "扫一扫", "url", "http://service.example/online.html");
        android.webkit.WebView page = Screens.page(web.findViewById(R.id.fl_home_webview_activity));
        ShadowWebView shadow = shadowOf(page);
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "checkUserLogin://"));
        host.step();
        NewLoginActivity login = (NewLoginActivity) host.top();
        assertTrue(login.getIntent().getBooleanExtra("isdetail", false));
        Member.logInOn(host, login, Member.PHONE, Member.PASSWORD);
        // After login the web screen is back on top, and the member's details reach the page as a
        // javascript: call to postUserInfo with a JSON string that includes the nickname.
        host.runUntil(() -> host.top() == web, 5000);
        String posted = shadow.getLastLoadedUrl();
        assertTrue(posted, posted.startsWith("javascript: postUserInfo('{") && posted.contains("\"nickName\":\"读者小王\""));
        // The title stays the columnName extra after the call has run.
        assertEquals("扫一扫", title(web));

        shadow.getWebViewClient().shouldOverrideUrlLoading(page, "http://other.example/page.html");
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "checkUserLogin://"));
        host.step();
        assertEquals("http://other.example/page.html", shadow.getLastLoadedUrl());
    }

    @Test
    public void outsideLinkLoadsInPlaceAndPostsTheMemberOnlyToItsOwnHost() {
        AppHost.standIn();
        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        HomeWebViewOutActivity out = open(HomeWebViewOutActivity.class, "url", "http://web.example/out.html", "columnName", "外链");
        android.webkit.WebView page = Screens.page(out.findViewById(R.id.fl_home_webview_activity));
        ShadowWebView shadow = shadowOf(page);
        assertEquals("http://web.example/out.html", shadow.getLastLoadedUrl());
        // Once the page finishes, the title bar shows the columnName extra.
        shadow.getWebViewClient().onPageFinished(page, "http://web.example/out.html");
        assertEquals("外链", title(out));

        shadow.getWebViewClient().shouldOverrideUrlLoading(page, "checkuserlogin://");
        host.step();
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript: postUserInfo('{"));

        // Links to other hosts load in place too, but after that the member is no longer posted.
        shadow.getWebViewClient().shouldOverrideUrlLoading(page, "http://other.example/page.html");
        assertEquals("http://other.example/page.html", shadow.getLastLoadedUrl());
        shadow.getWebViewClient().shouldOverrideUrlLoading(page, "checkuserlogin://");
        host.step();
        assertEquals("http://other.example/page.html", shadow.getLastLoadedUrl());
    }

    @Test
    public void weMediaVoteArticleOpensItsVotePageWhichRoutesItsLinksAndShares() {
        AppHost.standIn();
        // The vote article is a row of column 12; tapping its row view opens the we-media vote
        // screen.
        Activity column = NewsListTest.openColumn(host, 12, "国内");
        host.runUntil(() -> NewsListTest.titles(column).contains("自媒体评选：年度好文投票"), 5000);
        NewsListTest.rows(column).getView(NewsListTest.titles(column).indexOf("自媒体评选：年度好文投票"), null, null).performClick();
        host.step();
        NewsWeMediaActivity votes = (NewsWeMediaActivity) host.top();
        android.webkit.WebView page = Screens.page(votes.findViewById(R.id.number_bao));
        ShadowWebView shadow = shadowOf(page);
        // The vote screen loads its vote page and takes the article's title.
        assertEquals("http://vote.example/wxvote/newsmedia.html", shadow.getLastLoadedUrl());
        assertEquals("自媒体评选：年度好文投票", title(votes));

        // Vote content links under the vote host load in place.
        shadow.getWebViewClient().shouldOverrideUrlLoading(page, "http://vote.example/wxvote/newsmedia_h5vote_content.html?id=3");
        assertEquals("http://vote.example/wxvote/newsmedia_h5vote_content.html?id=3", shadow.getLastLoadedUrl());

        // An article link outside the vote host opens a NewsDetailMediaActivity showing that link,
        // which is closed before the next case.
        shadow.getWebViewClient().shouldOverrideUrlLoading(page, "http://mp.weixin.qq.com.example/s/3");
        host.step();
        assertTrue(host.top() instanceof NewsDetailMediaActivity);
        assertEquals("http://mp.weixin.qq.com.example/s/3",
                Screens.shadowPage(host.top().findViewById(R.id.number_bao)).getLastLoadedUrl());
        host.top().finish();
        host.step();

        // votepage_content links open WeWantNewsActivity, with the link passed as its weWantNews
        // extra.
        shadow.getWebViewClient().shouldOverrideUrlLoading(page, "http://vote.example/wxvote/votepage_content.html?id=4");
        host.step();
        assertTrue(host.top() instanceof WeWantNewsActivity);
        assertEquals("http://vote.example/wxvote/votepage_content.html?id=4", host.top().getIntent().getStringExtra("weWantNews"));
        host.top().finish();
        host.step();

        votes.findViewById(R.id.img_right_submit).performClick();
        // Sharing starts a chooser, and the wrapped send intent's text ends with the vote page
        // URL.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://vote.example/wxvote/newsmedia.html"));
    }

    /** Two fingers, spread apart by from, then lifted spread by to. */
    private static void twoFingers(Activity screen, float from, float to) {
        // Each step pairs a pointer action with that event's spread: first a second finger going
        // down, then the same finger lifting.
        for (float[] step : new float[][]{{MotionEvent.ACTION_POINTER_DOWN, from}, {MotionEvent.ACTION_POINTER_UP, to}}) {
            MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            props[1].id = 1;
            coords[0].x = 100;
            // The first finger stays at x 100 and the second sits spread to its right, so
            // twoFingers(article, 100, 300) puts it at 200 going down and at 400 lifting, a pinch
            // that widens.
            coords[1].x = 100 + step[1];
            long t = SystemClock.uptimeMillis();
            // 1 << ACTION_POINTER_INDEX_SHIFT marks pointer index 1 as the finger that acts. Both
            // events carry two pointers at y 0 with precision 1.
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) step[0] | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
                    2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    @Test
    public void memberPaperColumnOpensAnArticleThatTitlesItselfSharesAndSizesItsFont() {
        AppHost.standIn();
        // 会员报 is a child column of column 11 and opens the member paper screen.
        NumberBaoActivity paper = (NumberBaoActivity) NewsListTest.openChild(host, NewsListTest.openColumn(host, 11, "本地"), "会员报");
        ViewGroup frame = paper.findViewById(R.id.number_bao);
        ShadowWebView shadow = Screens.shadowPage(frame);
        assertEquals("http://paper.example/member/index.html", shadow.getLastLoadedUrl());
        assertEquals("会员报", title(paper));
        // Sharing wraps a send intent whose text ends with the paper's index URL.
        paper.findViewById(R.id.img_right_submit).performClick();
        Intent paperShare = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(paperShare.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://paper.example/member/index.html"));
        // A volume-up key press is dispatched, and the screen must stay open on it.
        paper.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(paper.isFinishing());

        // Content pages of the paper open a separate article screen instead of loading in place.
        shadow.getWebViewClient().shouldOverrideUrlLoading(Screens.page(frame), "http://paper.example/member/content_3.html");
        host.step();
        NumberBaoTwoActivity article = (NumberBaoTwoActivity) host.top();
        android.webkit.WebView page = Screens.page(article.findViewById(R.id.number_bao));
        assertEquals("http://paper.example/member/content_3.html", shadowOf(page).getLastLoadedUrl());
        // The received title 会员报-第3版-要闻 is shown as 第3版要闻, and sharing uses that shown title as
        // its subject.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "会员报-第3版-要闻");
        assertEquals("第3版要闻", title(article));

        article.findViewById(R.id.img_right_submit).performClick();
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("第3版要闻", share.getStringExtra(Intent.EXTRA_SUBJECT));

        // Spreading from 100 to 300 runs fontLarger in the page, and narrowing from 300 to 100
        // runs fontSmaller.
        twoFingers(article, 100, 300);
        assertEquals("javascript:fontLarger()", shadowOf(page).getLastLoadedUrl());
        twoFingers(article, 300, 100);
        assertEquals("javascript:fontSmaller()", shadowOf(page).getLastLoadedUrl());
    }
}
