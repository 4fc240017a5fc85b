/*
 * Tests the live push-code screen. The ask helper opens the page, types a code and taps submit.
 * Each test then waits up to five seconds for the push-address view to show either the address
 * built from that code or the refusal text for an unknown code.
 */
package com.calnovex.cms.live;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.memberCenter.Member;
import com.calnovex.cms.newsdetail.NewsDetailTest;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushCodeTest {

    @Rule
    public final AppHost host = new AppHost();

    /** Opens the screen as the user centre's live entry does, and asks for code's push address. */
    private PushCodePageActvitiy ask(String code) {
        // This runs before the page starts because the tap sends the code at once. The returned
        // StandIn goes unused because only the screen is checked.
        AppHost.standIn();
        PushCodePageActvitiy page = host.start(PushCodePageActvitiy.class, new Intent().putExtras(new Bundle()));
        Member.type(page, R.id.edt_push_code, code);
        Member.tap(host, page, R.id.btn_push_code);
        return page;
    }

    @Test
    public void aCodeShowsItsPushAddress() {
        PushCodePageActvitiy page = ask("LIVE01");
        assertEquals("直播推流", NewsDetailTest.text(page, com.founder.shuiyunbao.R.id.tv_home_title));
        // The address arrives asynchronously, so runUntil polls for it. The expected address ends
        // with the typed code LIVE01.
        host.runUntil(() -> NewsDetailTest.text(page, R.id.tv_push_url).equals("rtmp://push.livenews.example/live/LIVE01"), 5000);
    }

    @Test
    public void aWrongCodeShowsTheRefusal() {
        PushCodePageActvitiy page = ask("LIVE99");
        host.runUntil(() -> NewsDetailTest.text(page, R.id.tv_push_url).equals("直播码无效"), 5000);
    }
}
