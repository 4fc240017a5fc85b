/*
 * Tests the account screens: binding or changing a phone number in NewRegisterActivity2, the
 * personal-info screen and its logout, and the second forgot-password form. Each test takes a
 * StandIn from AppHost.standIn() and usually logs in through Member.logIn. It drives the screen
 * with Member's type, tap and requestCode helpers. It then checks the toast, whether the screen
 * finished, the member records StandIn holds, and the sticky EventBus events. Codes are looked up
 * under the typed eleven digits with the 0086 prefix the register screen adds, so 13700137000
 * becomes 008613700137000.
 */
package com.calnovex.cms.memberCenter;

import static com.calnovex.cms.memberCenter.Member.PASSWORD;
import static com.calnovex.cms.memberCenter.Member.PHONE;
import static com.calnovex.cms.memberCenter.Member.requestCode;
import static com.calnovex.cms.memberCenter.Member.tap;
import static com.calnovex.cms.memberCenter.Member.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calnovex.cms.AppHost;
import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.memberCenter.ui.DealForgetPWActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.memberCenter.ui.PersonalInfoActivity;
import com.calnovex.cms.util.MD5Util;
import com.zycx.jcrb.android.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public final AppHost host = new AppHost();

    /**
     * The caller passes the decor view as root, so any view in the window can be found. The id
     * must belong to a TextView, otherwise the cast fails.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void bindPhoneSendsTheNewNumberForTheLoggedInMember() {
        StandIn standIn = AppHost.standIn();
        Member.logIn(host, PHONE, PASSWORD);
        // With isBingPhone true and isChangePhone false, the screen is in first-bind mode. That
        // mode shows the bind title and hides the password row.
        NewRegisterActivity2 bind = host.start(NewRegisterActivity2.class,
                new Intent().putExtra("isBingPhone", true).putExtra("isChangePhone", false));
        assertEquals(bind.getString(R.string.other_bing_phone_title), AppHost.visibleTexts(bind).get(0));
        assertEquals(View.GONE, bind.findViewById(R.id.lay_regist_pwd_one).getVisibility());

        type(bind, R.id.edit_phone_num, "13700137000");
        // requestCode taps get-code, confirms the dialog and returns the code StandIn recorded for
        // the prefixed number.
        type(bind, R.id.edt_regist_code, requestCode(host, standIn, bind, "008613700137000"));
        tap(host, bind, R.id.btn_regist);
        host.runUntil(bind::isFinishing, 5000);

        assertEquals(bind.getString(R.string.other_binging_phone_succes), ShadowToast.getTextOfLatestToast());
        // uid 1 is the logged-in member, so the new number was attached to that account rather
        // than to a new one.
        assertEquals(1, standIn.member("13700137000").get("uid").getAsInt());
        // The event is sticky, so it can still be read after the screen has finished.
        assertEquals("13700137000", EventBus.getDefault().getStickyEvent(MessageEvent.RefreshUserInfoMessageEvent.class).phone);
    }

    @Test
    public void bindPhoneSendsTheNumberTheCodeWasSentTo() {
        StandIn standIn = AppHost.standIn();
        Member.logIn(host, PHONE, PASSWORD);
        Intent intent = new Intent().putExtra("isBingPhone", true).putExtra("isChangePhone", false);
        NewRegisterActivity2 bind = host.start(NewRegisterActivity2.class, intent);
        type(bind, R.id.edit_phone_num, "13700137000");
        String code = requestCode(host, standIn, bind, "008613700137000");
        // The field is changed after the code was sent to 13700137000. The binding must still use
        // the number the code went to, which the next two asserts check.
        type(bind, R.id.edit_phone_num, "13500135000");
        type(bind, R.id.edt_regist_code, code);
        tap(host, bind, R.id.btn_regist);
        host.runUntil(bind::isFinishing, 5000);
        assertEquals(1, standIn.member("13700137000").get("uid").getAsInt());
        assertNull(standIn.member("13500135000"));

        // a new screen takes no code that an earlier one was sent
        NewRegisterActivity2 again = host.start(NewRegisterActivity2.class, intent);
        type(again, R.id.edit_phone_num, "13500135000");
        type(again, R.id.edt_regist_code, code);
        tap(host, again, R.id.btn_regist);
        // The toast is the verification-code error and no record appears, because this screen
        // never asked for a code.
        assertEquals(again.getString(R.string.verificationed_error_mm_code), ShadowToast.getTextOfLatestToast());
        assertNull(standIn.member("13500135000"));
    }

    @Test
    public void personalInfoShowsTheMemberChangesThePhoneAndLogsOut() {
        StandIn standIn = AppHost.standIn();
        Member.logIn(host, PHONE, PASSWORD);
        PersonalInfoActivity info = host.start(PersonalInfoActivity.class, null);
        // The decor view serves as root for text(), so the info fields can be read again after
        // returning from the change screen.
        View screen = info.getWindow().getDecorView();
        assertEquals("读者小王", text(screen, R.id.tv_personal_nickname));
        assertEquals(PHONE, text(screen, R.id.tv_personal_phone));
        assertEquals(View.GONE, info.findViewById(R.id.tv_personal_welcome).getVisibility());

        tap(host, info, R.id.btn_personal_change_phone);
        // Change phone opens NewRegisterActivity2 on top with the bind-again title. host.top()
        // returns that screen.
        NewRegisterActivity2 change = (NewRegisterActivity2) host.top();
        assertEquals(info.getString(R.string.other_bing_phone_again_title), AppHost.visibleTexts(change).get(0));
        type(change, R.id.edit_phone_num, "13600136000");
        type(change, R.id.edt_regist_code, requestCode(host, standIn, change, "008613600136000"));
        tap(host, change, R.id.btn_regist);
        // Finishing the change brings info back to the top. The phone field updates without info
        // being reopened.
        host.runUntil(() -> host.top() == info, 5000);
        assertEquals("13600136000", text(screen, R.id.tv_personal_phone));
        assertEquals(1, standIn.member("13600136000").get("uid").getAsInt());

        tap(host, info, R.id.btn_personal_logout);
        assertTrue(info.isFinishing());
        assertNull(ACache.get(info).getAsString("login"));
        // The default is true, so this passes only if isLogin was written as false, not merely
        // left absent.
        assertFalse(info.getSharedPreferences("login", 0).getBoolean("isLogin", true));
        // Logging out removes the stored password hash along with the cached account and the login
        // flags.
        assertNull(info.getSharedPreferences("user_info", 0).getString("password", null));
        assertFalse(((ReaderApplication) RuntimeEnvironment.getApplication()).isLogins);
        assertNotNull(EventBus.getDefault().getStickyEvent(MessageEvent.LoginOutInfoMessageEvent.class));
        assertNull(EventBus.getDefault().getStickyEvent(MessageEvent.LoginInfoMessageEvent.class));
    }

    @Test
    public void theSecondForgotPasswordFormSetsTheNewPassword() {
        StandIn standIn = AppHost.standIn();
        DealForgetPWActivity forget = host.start(DealForgetPWActivity.class, new Intent().putExtra("phone", PHONE));
        assertEquals(forget.getString(R.string.modify_password), AppHost.visibleTexts(forget).get(0));
        type(forget, R.id.forgetpw_password, "secret99");
        type(forget, R.id.forgetpw_two_password, "secret98");
        tap(host, forget, R.id.forgetpwBtn);
        // secret99 and secret98 differ, so the confirm-error toast shows and the form stays open
        // for a second try.
        assertEquals(forget.getString(R.string.PASSWORD_CONFIRM_ERROR_INFO), ShadowToast.getTextOfLatestToast());
        assertFalse(forget.isFinishing());

        type(forget, R.id.forgetpw_two_password, "secret99");
        tap(host, forget, R.id.forgetpwBtn);
        host.runUntil(forget::isFinishing, 5000);
        assertEquals(forget.getString(R.string.FORGETPW_SUCCESS_INFO), ShadowToast.getTextOfLatestToast());
        // StandIn keeps the MD5 of the new password, so the form sent the hash rather than the
        // plain text.
        assertEquals(MD5Util.md5("secret99"), standIn.member(PHONE).get("password").getAsString());
    }
}
