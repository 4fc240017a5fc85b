package com.calnovex.cms.memberCenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calnovex.cms.AppHost;
import com.calnovex.cms.memberCenter.ui.NewLoginActivity;
import com.zycx.jcrb.android.R;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.StandIn;

/**
 * What the member tests do on the screens, as a member would.
 */
public final class Member {

    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    private Member() {
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Lets time pass, so that the next tap is not taken for a double tap. */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static void tap(AppHost host, Activity screen, int id) {
        pause();
        screen.findViewById(id).performClick();
        host.step();
    }

    static NewLoginActivity openLogin(AppHost host) {
        return host.start(NewLoginActivity.class, new Intent().putExtras(new Bundle()));
    }

    /** Opens the login screen, logs in and waits until it has closed. */
    public static void logIn(AppHost host, String phone, String password) {
        logInOn(host, openLogin(host), phone, password);
    }

    /** Logs in on the login screen that is open, and waits until it has closed. */
    public static void logInOn(AppHost host, NewLoginActivity login, String phone, String password) {
        type(login, R.id.edt_login_phone, phone);
        type(login, R.id.edt_login_password, password);
        tap(host, login, R.id.btn_login);
        host.runUntil(login::isFinishing, 5000);
    }

    /**
     * On the register screen: asks for the SMS code for phone, confirms the dialog, waits for the
     * stand-in to send it and returns it.
     */
    public static String requestCode(AppHost host, StandIn standIn, Activity register, String mobileSent) {
        tap(host, register, R.id.layout_get_code);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        host.runUntil(() -> standIn.smsCodeSentTo(mobileSent) != null, 5000);
        host.runUntil(() -> !((MaterialDialog) ShadowDialog.getLatestDialog()).isShowing(), 5000);
        return standIn.smsCodeSentTo(mobileSent);
    }
}
