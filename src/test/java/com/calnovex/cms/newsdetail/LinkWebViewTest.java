package com.calnovex.cms.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.memberCenter.Member;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.tencent.smtt.sdk.WebView;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LinkWebViewTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void checkUserLoginLogsInThenPostsTheMemberOnlyToThePagesOwnHost() {
        AppHost.standIn();
        Bundle bundle = new Bundle();
        bundle.putString("newsLink", "http://link.example/1004.html");
        bundle.putString("news_title", "外链：全国天气一览");
        bundle.putInt("news_id", 1004);
        bundle.putString("article_type", "3");
        LinkAndAdvDetailService.LinkNewsDetailActivity link = host.start(
                LinkAndAdvDetailService.LinkNewsDetailActivity.class, new Intent().putExtras(bundle));
        WebView web = (WebView) ((FrameLayout) link.findViewById(R.id.fl_web_view)).getChildAt(0);
        android.webkit.WebView page = (android.webkit.WebView) web.getView();
        ShadowWebView shadow = shadowOf(page);
        // The page first loads the newsLink exactly as given in the bundle.
        assertEquals("http://link.example/1004.html", shadow.getLastLoadedUrl());

        shadow.getWebViewClient().shouldOverrideUrlLoading(page, "app://checkUserLogin");
        host.step();
        NewLoginActivity login = (NewLoginActivity) host.top();
        assertTrue(login.getIntent().getBooleanExtra("isdetail", false));
        Member.logInOn(host, login, Member.PHONE, Member.PASSWORD);
        // Waits for the login screen to close and the link screen to return to the top.
        host.runUntil(() -> host.top() == link, 5000);

        String posted = shadow.getLastLoadedUrl();
        // The assertion message is the loaded URL itself, so a failure shows what was actually
        // posted.
        assertTrue(posted, posted.startsWith("javascript: postUserInfo('{") && posted.contains("\"nickName\":\"读者小王\""));

        shadow.getWebViewClient().shouldOverrideUrlLoading(page, "http://other.example/page.html");
        shadow.getWebViewClient().shouldOverrideUrlLoading(page, "app://checkUserLogin");
        host.step();
        // The last loaded URL is still the other host's page, so no postUserInfo call was loaded
        // for it.
        assertEquals("http://other.example/page.html", shadow.getLastLoadedUrl());
    }
}
