/*
 * Tests the login screen. After a successful login it checks where the account and login state are
 * stored, which sticky EventBus events are posted, the result returned to the caller, and the app
 * event StandIn receives. A redirect extra adds its own event, and a wrong password stores
 * nothing. The register and forgot-password links open NewRegisterActivity2 in modes 0 and 2.
 * Member.logInOn types the phone and password, taps login and waits for the screen to finish.
 */
package com.calnovex.cms.memberCenter;

import static com.calnovex.cms.memberCenter.Member.PASSWORD;
import static com.calnovex.cms.memberCenter.Member.PHONE;
import static com.calnovex.cms.memberCenter.Member.tap;
import static com.calnovex.cms.memberCenter.Member.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.util.MD5Util;
import com.zycx.jcrb.android.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void loginStoresTheAccountPostsTheEventsAndReturnsToTheCaller() {
        StandIn standIn = AppHost.standIn();
        // isdetail marks a caller that expects a result, which is checked as RESULT_OK below.
        NewLoginActivity login = host.start(NewLoginActivity.class, new Intent().putExtra("isdetail", true));
        Member.logInOn(host, login, PHONE, PASSWORD);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The account is cached under "login" in ACache and parsed back with
        // Account.objectFromData.
        Account account = Account.objectFromData(ACache.get(login).getAsString("login"));
        assertEquals(1, account.getUid());
        assertEquals("读者小王", account.getNickName());
        SharedPreferences prefs = login.getSharedPreferences("login", 0);
        assertTrue(prefs.getBoolean("isLogin", false));
        assertEquals(1, prefs.getInt("userUid", 0));
        // The preferences keep the MD5 of the password, never the typed text.
        assertEquals(MD5Util.md5(PASSWORD), login.getSharedPreferences("user_info", 0).getString("password", null));
        assertTrue(((ReaderApplication) RuntimeEnvironment.getApplication()).isLogins);
        assertEquals(1, EventBus.getDefault().getStickyEvent(MessageEvent.LoginInfoMessageEvent.class).account.getUid());
        assertTrue(EventBus.getDefault().getStickyEvent(MessageEvent.LoginMessageEvent.class).isLogin);
        // No isRedirectLogin extra was given, so no redirect event is posted, in contrast to the
        // next test.
        assertNull(EventBus.getDefault().getStickyEvent(MessageEvent.RedirectLoginMessageEvent.class));
        // The app event reaches StandIn asynchronously, so the test waits before reading the first
        // one. Its sid, uid and eventType are all 1.
        host.runUntil(() -> !standIn.appEvents().isEmpty(), 5000);
        assertEquals(Map.of("sid", "1", "uid", "1", "eventType", "1"), standIn.appEvents().get(0));
    }

    @Test
    public void aLoginAskedForWithIsRedirectLoginPostsTheRedirectEvent() {
        AppHost.standIn();
        NewLoginActivity login = host.start(NewLoginActivity.class, new Intent().putExtra("isRedirectLogin", true));
        Member.logInOn(host, login, PHONE, PASSWORD);
        assertNotNull(EventBus.getDefault().getStickyEvent(MessageEvent.RedirectLoginMessageEvent.class));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStoresNothing() {
        AppHost.standIn();
        NewLoginActivity login = Member.openLogin(host);
        type(login, R.id.edt_login_phone, PHONE);
        type(login, R.id.edt_login_password, "654321");
        tap(host, login, R.id.btn_login);
        // The toast appears only after the server answers, so any toast ends the wait. Its text is
        // the server's own message.
        host.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);

        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(ACache.get(login).getAsString("login"));
        // The default is false here, so this passes whether the flag is absent or written as
        // false.
        assertFalse(login.getSharedPreferences("login", 0).getBoolean("isLogin", false));
        assertFalse(((ReaderApplication) RuntimeEnvironment.getApplication()).isLogins);
    }

    @Test
    public void theRegisterAndForgotPasswordLinksOpenTheRegisterScreenInTheirModes() {
        // No StandIn is set up, since only local screen starts are checked.
        NewLoginActivity login = Member.openLogin(host);
        tap(host, login, R.id.tv_login_register);
        // The default of -1 tells a missing extra apart from the register mode 0.
        assertEquals(0, host.top().getIntent().getIntExtra("isForgetOrRegist", -1));
        assertEquals(login.getString(R.string.login_create_user), AppHost.visibleTexts(host.top()).get(0));

        // Finishing and stepping put the login screen back on top before the second link is
        // tapped.
        host.top().finish();
        host.step();
        tap(host, login, R.id.tv_login_forget);
        assertTrue(host.top() instanceof NewRegisterActivity2);
        assertEquals(2, host.top().getIntent().getIntExtra("isForgetOrRegist", -1));
        assertEquals(login.getString(R.string.modify_password), AppHost.visibleTexts(host.top()).get(0));
    }
}
