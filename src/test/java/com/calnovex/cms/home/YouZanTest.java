/*
 * Checks the Youzan mall screens: the home's mall tab (column 46) and the separate mall screen
 * reached from a child column. Tests act as the mall page by calling methods on the JavaScript
 * bridge the browser registered, through pageCalls. They then check share intents, login requests,
 * and the yz_open_cookie the app writes into CookieManager from the token the StandIn issued. The
 * results of a tel: link and of the login are sent back separately, showing that only the login
 * result reloads the browser.
 */
package com.calnovex.cms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.CookieManager;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.home.ui.HomeActivity;
import com.calnovex.cms.home.ui.HomeYouZanWebViewActivity;
import com.calnovex.cms.memberCenter.Member;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.google.gson.JsonObject;
import com.youzan.sdk.web.plugin.YouzanBrowser;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class YouZanTest {

    private static final String MALL = "http://mall.example/shop/home";
    /**
     * Share payload for the bridge: the share intent takes its subject from title and its text
     * from desc followed by link.
     */
    private static final String GOODS = "{\"title\":\"保温杯\",\"desc\":\"限时特价\",\"link\":\"http://mall.example/goods/1\"}";

    @Rule
    public final AppHost host = new AppHost();

    /** The mall page calls the browser's bridge, and the app gets what it asked. */
    private static void pageCalls(YouzanBrowser browser, String method, Object... args) throws Exception {
        // The bridge is the object registered under YouzanJSBridge, read back through the
        // browser's shadow.
        Object bridge = shadowOf(browser).getJavascriptInterface("YouzanJSBridge");
        // Every public method with the given name gets the same arguments, so an overload taking
        // other arguments makes invoke throw.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                // setAccessible lets the call through even when the bridge's class is not public.
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        // Idling the main looper runs whatever the bridge method posted to the UI thread before
        // the test checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void mallTabLoadsTheMallSharesAndSignsAGuestIn() throws Exception {
        StandIn standIn = AppHost.standIn();
        HomeActivity home = Screens.openHomeOn(host, 46, "商城", "商城");
        YouzanBrowser browser = home.findViewById(R.id.view);
        ShadowWebView shadow = shadowOf(browser);
        assertEquals(MALL, shadow.getLastLoadedUrl());
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe);
        // Pull-to-refresh stays disabled until the page reports it has finished loading.
        assertFalse(swipe.isEnabled());
        shadow.getWebViewClient().onPageFinished(browser, MALL);
        host.step();
        assertTrue(swipe.isEnabled());

        pageCalls(browser, "share", GOODS);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("保温杯", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("限时特价http://mall.example/goods/1", share.getStringExtra(Intent.EXTRA_TEXT));

        // auth with false signs in as a guest, and the cookie is set from the first token the
        // StandIn handed out.
        pageCalls(browser, "auth", false);
        host.runUntil(() -> CookieManager.getInstance().getCookie(MALL) != null, 5000);
        JsonObject token = standIn.mallTokens().get(0);
        assertEquals("yz_open_cookie=" + token.get("cookie_value").getAsString(), CookieManager.getInstance().getCookie(MALL));
    }

    @Test
    public void aLoggedInMemberIsSignedInToTheMallTabWithATokenMadeForThem() throws Exception {
        StandIn standIn = AppHost.standIn();
        Member.logIn(host, Member.PHONE, Member.PASSWORD);
        HomeActivity home = Screens.openHomeOn(host, 46, "商城", "商城");
        // With a member logged in, auth true gets a token made for that member, uid 1.
        pageCalls((YouzanBrowser) home.findViewById(R.id.view), "auth", true);
        host.runUntil(() -> CookieManager.getInstance().getCookie(MALL) != null, 5000);
        JsonObject token = standIn.mallTokens().get(0);
        assertEquals(1, token.get("uid").getAsInt());
        assertEquals("yz_open_cookie=" + token.get("cookie_value").getAsString(), CookieManager.getInstance().getCookie(MALL));
    }

    @Test
    public void mallSignInNeedingAMemberGoesToLoginAndOnlyItsAnswerReloads() throws Exception {
        AppHost.standIn();
        HomeActivity home = Screens.openHomeOn(host, 46, "商城", "商城");
        YouzanBrowser browser = home.findViewById(R.id.view);
        pageCalls(browser, "auth", true);
        // With no member, auth true starts the login screen for a result, flagged both
        // isYouzanLogin and isYouzanFrom.
        Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isYouzanLogin", false) && login.getBooleanExtra("isYouzanFrom", false));

        // A tel: link also starts an activity for a result, here one whose data is that link.
        shadowOf(browser).getWebViewClient().shouldOverrideUrlLoading(browser, "tel:10086");
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("tel:10086", dial.getDataString());
        // The dial result leaves the reload count at 0; only the login result below reloads.
        shadowOf(home).receiveResult(dial, Activity.RESULT_OK, new Intent());
        assertEquals(0, shadowOf(browser).getReloadInvocations());
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertEquals(1, shadowOf(browser).getReloadInvocations());
    }

    @Test
    public void mallScreenLoadsTheMallSharesAndSignsTheGuestInOnceLoggedIn() throws Exception {
        StandIn standIn = AppHost.standIn();
        HomeYouZanWebViewActivity mall = (HomeYouZanWebViewActivity) NewsListTest.openChild(host, NewsListTest.openColumn(host, 11, "本地"), "本地商城");
        // The mall screen puts its browser as the first child of fl_left_youzan and titles itself
        // 有赞商城, not with the column name.
        YouzanBrowser browser = (YouzanBrowser) ((android.view.ViewGroup) mall.findViewById(R.id.fl_left_youzan)).getChildAt(0);
        assertEquals(MALL, shadowOf(browser).getLastLoadedUrl());
        assertEquals("有赞商城", AppHost.visibleTexts(mall).get(0));

        pageCalls(browser, "share", GOODS);
        assertEquals("保温杯", nextStarted().getStringExtra(Intent.EXTRA_SUBJECT));
        // getUserInfo with no member asks for login for a result, the same way auth does.
        pageCalls(browser, "getUserInfo");
        Intent login = shadowOf(mall).getNextStartedActivityForResult().intent;
        assertTrue(login.getBooleanExtra("isYouzanLogin", false));
        host.step();
        Member.logInOn(host, (NewLoginActivity) host.top(), Member.PHONE, Member.PASSWORD);
        // Handing back the login result after logging in signs the new member in, which sets the
        // mall cookie.
        shadowOf(mall).receiveResult(login, Activity.RESULT_OK, new Intent());
        host.runUntil(() -> CookieManager.getInstance().getCookie(MALL) != null, 5000);
        assertEquals("yz_open_cookie=" + standIn.mallTokens().get(0).get("cookie_value").getAsString(),
                CookieManager.getInstance().getCookie(MALL));

        mall.findViewById(R.id.img_left_navagation_back).performClick();
        assertTrue(mall.isFinishing());
    }
}
