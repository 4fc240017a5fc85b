/*
 * Drives NewRegisterActivity2, the screen for both registering and resetting a password, under
 * Robolectric against the StandIn that AppHost.standIn() returns. The StandIn records the requests
 * it receives and the members it stores. Each test types into the screen through Member's helpers
 * and gets an SMS code with requestCode. It then taps the submit button and checks the toast, the
 * member the StandIn stored, the login cached in ACache and which activity is on top of the host.
 * The extra isForgetOrRegist picks the mode: the tests pass 0 to register and 2 to reset a
 * password.
 */
package com.calnovex.cms.memberCenter;

import static com.calnovex.cms.memberCenter.Member.PHONE;
import static com.calnovex.cms.memberCenter.Member.requestCode;
import static com.calnovex.cms.memberCenter.Member.tap;
import static com.calnovex.cms.memberCenter.Member.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calnovex.cms.AppHost;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.calnovex.cms.memberCenter.ui.NewRegisterActivity2;
import com.calnovex.cms.memberCenter.ui.PersonalInfoActivity;
import com.calnovex.cms.util.MD5Util;
import com.zycx.jcrb.android.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Number that the tests register; requests for it carry the country prefix, as in "0086" +
     * NEW_PHONE.
     */
    private static final String NEW_PHONE = "13900139000";

    /**
     * JUnit rule that hosts each test's activities; start, top, step and runUntil all go through
     * it.
     */
    @Rule
    public final AppHost host = new AppHost();

    /**
     * Opens the screen directly in the given mode, without going through the login screen as the
     * first test does.
     */
    private NewRegisterActivity2 openRegister(int isForgetOrRegist) {
        return host.start(NewRegisterActivity2.class, new Intent().putExtra("isForgetOrRegist", isForgetOrRegist));
    }

    /**
     * Fills the code and both password fields; the phone number is typed separately because some
     * tests change it between attempts.
     */
    private void fillIn(NewRegisterActivity2 register, String code, String password, String again) {
        type(register, R.id.edt_regist_code, code);
        type(register, R.id.edt_regist_pwd_one, password);
        type(register, R.id.edt_regist_pwd_two, again);
    }

    @Test
    public void registerWithTheSmsCodeLogsInAndOpensPersonalInfo() {
        StandIn standIn = AppHost.standIn();
        // Going from login to register lets the test check that a successful registration finishes
        // both screens.
        NewLoginActivity login = Member.openLogin(host);
        tap(host, login, R.id.tv_login_register);
        NewRegisterActivity2 register = (NewRegisterActivity2) host.top();
        type(register, R.id.edit_phone_num, NEW_PHONE);
        // requestCode returns the code issued for the full number, 0086 followed by the 11 digits.
        String code = requestCode(host, standIn, register, "0086" + NEW_PHONE);

        TextView getCode = register.findViewById(R.id.tv_get_code);
        // After one second of idle main-looper time the label reads 299秒, and after another it
        // reads 298秒, so it ticks down once per second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("299秒", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("298秒", getCode.getText().toString());

        fillIn(register, code, "abc12345", "abc12345");
        tap(host, register, R.id.btn_regist);
        // Registering also logs the member in and opens PersonalInfoActivity; runUntil keeps
        // stepping for up to 5000 ms until that screen is on top.
        host.runUntil(() -> host.top() instanceof PersonalInfoActivity, 5000);

        assertTrue(register.isFinishing());
        assertTrue(login.isFinishing());
        // The StandIn holds the MD5 of the password, and a nick name that keeps the first three
        // and last four digits: 13900139000 becomes 139****9000.
        assertEquals(MD5Util.md5("abc12345"), standIn.member(NEW_PHONE).get("password").getAsString());
        assertEquals("139****9000", standIn.member(NEW_PHONE).get("nickName").getAsString());
        // The logged-in account is cached in ACache under the key login.
        Account account = Account.objectFromData(ACache.get(register).getAsString("login"));
        assertEquals(NEW_PHONE, account.getMobile());
        PersonalInfoActivity info = (PersonalInfoActivity) host.top();
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_personal_welcome).getVisibility());
        assertEquals(NEW_PHONE, ((TextView) info.findViewById(R.id.tv_personal_phone)).getText().toString());
    }

    @Test
    public void aWrongCodeOrPasswordsAgainstTheRulesSendNothing() {
        StandIn standIn = AppHost.standIn();
        NewRegisterActivity2 register = openRegister(0);
        type(register, R.id.edit_phone_num, NEW_PHONE);
        String code = requestCode(host, standIn, register, "0086" + NEW_PHONE);
        // Picks a code that cannot match the issued one: 000000, or 111111 if 000000 happens to be
        // the issued code.
        String wrong = code.equals("000000") ? "111111" : "000000";

        // Each row holds a code, a password, its confirmation and the expected toast: a wrong
        // code, empty passwords, a 5-character and a 16-character password that are both refused
        // for length, and a mismatched confirmation.
        String[][] cases = {
                {wrong, "abc12345", "abc12345", register.getString(R.string.verificationed_error_mm_code)},
                {code, "", "", register.getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO)},
                {code, "abc12", "abc12", register.getString(R.string.PASSWORD_LENTH_ERROR_INFO)},
                {code, "abc1234567890123", "abc1234567890123", register.getString(R.string.PASSWORD_LENTH_ERROR_INFO)},
                {code, "abc12345", "abc12346", register.getString(R.string.PASSWORD_CONFIRM_ERROR_INFO)},
        };
        // The same screen serves every row; fillIn overwrites all three fields, so one row's input
        // does not carry into the next.
        for (String[] c : cases) {
            fillIn(register, c[0], c[1], c[2]);
            tap(host, register, R.id.btn_regist);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // the code was sent to the number with the country before another is picked
        tap(host, register, R.id.tv_login_country_code);
        RecyclerView countries = host.top().findViewById(R.id.rv_country_code);
        countries.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs pending work so the country pick takes effect before the fields are filled again.
        host.step();
        fillIn(register, code, "abc12345", "abc12345");
        tap(host, register, R.id.btn_regist);
        assertEquals(register.getString(R.string.verificationed_error_mm_code), ShadowToast.getTextOfLatestToast());
        // No request containing registerEx reached the StandIn, so every refusal above happened
        // before anything was sent.
        assertFalse(standIn.seen.stream().anyMatch(r -> r.contains("registerEx")));
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgotPasswordSetsTheNewPasswordThatThenLogsIn() {
        StandIn standIn = AppHost.standIn();
        // Mode 2 makes the screen a password reset for the existing member PHONE.
        NewRegisterActivity2 forget = openRegister(2);
        type(forget, R.id.edit_phone_num, PHONE);
        String code = requestCode(host, standIn, forget, "0086" + PHONE);
        fillIn(forget, code, "newpass1", "newpass1");
        tap(host, forget, R.id.btn_regist);
        // A successful reset finishes the screen instead of opening another one.
        host.runUntil(forget::isFinishing, 5000);
        assertEquals(forget.getString(R.string.FORGETPW_SUCCESS_INFO), ShadowToast.getTextOfLatestToast());

        // Logging in with the new password and getting uid 1 shows that the reset changed that
        // member's stored password.
        Member.logIn(host, PHONE, "newpass1");
        assertEquals(1, Account.objectFromData(ACache.get(forget).getAsString("login")).getUid());
    }

    /** Taps get code, confirms, and waits for the toast that the answer brings. */
    private void askCodeUntilToast(NewRegisterActivity2 register, String toast) {
        tap(host, register, R.id.layout_get_code);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        host.runUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void aCodeRequestRefusedOrUnansweredLetsTheMemberAskAgain() {
        StandIn standIn = AppHost.standIn();
        NewRegisterActivity2 register = openRegister(0);
        type(register, R.id.edit_phone_num, "123");
        // A three-digit number is refused with the toast 手机号不正确.
        askCodeUntilToast(register, "手机号不正确");
        type(register, R.id.edit_phone_num, NEW_PHONE);
        // No code has been issued for NEW_PHONE yet, so a guessed code is refused.
        fillIn(register, "123456", "abc12345", "abc12345");
        tap(host, register, R.id.btn_regist);
        assertEquals(register.getString(R.string.verificationed_error_mm_code), ShadowToast.getTextOfLatestToast());

        // Port 1 leaves the code request unanswered, which brings up the network error toast; the
        // StandIn's own port is restored right after.
        AppHost.useStandIn(1);
        askCodeUntilToast(register, register.getString(R.string.base_check_net_error));
        AppHost.useStandIn(standIn.port());
        // A request made after both a refusal and a failure still succeeds, and the member can
        // then finish registering.
        String code = requestCode(host, standIn, register, "0086" + NEW_PHONE);
        fillIn(register, code, "abc12345", "abc12345");
        tap(host, register, R.id.btn_regist);
        host.runUntil(register::isFinishing, 5000);
        assertEquals(MD5Util.md5("abc12345"), standIn.member(NEW_PHONE).get("password").getAsString());
    }
}
