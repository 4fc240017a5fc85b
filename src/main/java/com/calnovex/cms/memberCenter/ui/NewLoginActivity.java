/*
 * login checks the two fields and hashes the password with MD5. It then signs sid, mobile and the
 * hash with AES and hands the map to LoginPresenterImpl, keeping the button disabled until
 * loginComplete answers. A successful answer posts sticky events for other screens, including
 * LoginMessageEvent, which loggedIn here also receives and uses to close this screen. The EventBus
 * registration in initView pairs with the unregister in onDestroy, which also removes two of the
 * sticky events.
 */
package com.calnovex.cms.memberCenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.common.JifenBehaviorService;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.presenter.LoginPresenterImpl;
import com.calnovex.cms.memberCenter.view.LoginView;
import com.calnovex.cms.util.MD5Util;
import com.calnovex.cms.util.StringUtils;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.TypefaceEditText;
import com.zycx.jcrb.android.R;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Log in with phone and password. A login, here or by registering from here, returns to the
 * screen that asked for it (with RESULT_OK); opened with isRedirectLogin, it also posts the sticky
 * RedirectLoginMessageEvent.
 */
public class NewLoginActivity extends BaseActivity implements LoginView {
    @Bind(R.id.edt_login_phone)
    TypefaceEditText edtLoginPhone;
    @Bind(R.id.edt_login_password)
    TypefaceEditText edtLoginPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;

    //多站点每个站点对应的key值
    private String key = "YOUR_AES_KEY";
    private LoginPresenterImpl loginPresenterImpl;
    /** Opened by a screen that waits for the login (RedirectLoginMessageEvent). */
    private boolean isRedirectLogin;

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.login_title);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_new_login;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // This is false when the extra is absent.
        isRedirectLogin = extras.getBoolean("isRedirectLogin", false);
    }

    @Override
    protected void initView() {
        // Registering here lets loggedIn hear the LoginMessageEvent, whether it comes from this
        // screen's own login or from the register screen opened here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        loginPresenterImpl = new LoginPresenterImpl(this, this);
        loginPresenterImpl.initialized();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @OnClick({R.id.btn_login, R.id.tv_login_register, R.id.tv_login_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_login_register:
                // The register link passes 0 and the forget link passes 2 in isForgetOrRegist to
                // the same NewRegisterActivity2.
                toRegister(0);
                break;
            case R.id.tv_login_forget:
                toRegister(2);
                break;
        }
    }

    private void toRegister(int isForgetOrRegist) {
        Intent intent = new Intent(mContext, NewRegisterActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putInt("isForgetOrRegist", isForgetOrRegist);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void login() {
        // Only the phone is trimmed, so spaces typed in the password count as part of it.
        String mobile = edtLoginPhone.getText().toString().trim();
        String password = edtLoginPassword.getText().toString();
        if (StringUtils.isBlank(mobile) || StringUtils.isBlank(password)) {
            ToastUtils.showShort(mContext, getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO));
            return;
        }
        // The map carries the MD5 of the password rather than the typed text, and the sign below
        // is built from that hash too.
        String pwd = MD5Util.md5(password);
        String sid = getString(R.string.post_sid);
        HashMap<String, String> loginInfo = new HashMap<>();
        loginInfo.put("mobile", mobile);
        loginInfo.put("password", pwd);
        loginInfo.put("sid", sid);
        try {
            // The string encrypted is sid, then mobile, then the hash, joined in that order;
            // changing the order changes the sign. If encryption throws, the stack trace is
            // printed and the request goes out with no sign field.
            loginInfo.put("sign", AESCrypt.encrypt(key, sid + mobile + pwd));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        // The button is disabled so a second tap cannot send a second request; loginComplete
        // enables it again.
        btnLogin.setEnabled(false);
        loginPresenterImpl.login(loginInfo);
    }

    @Override
    public void loginComplete(Account account, boolean isLoginOthers) {
        btnLogin.setEnabled(true);
        // Both a null account and an account with isSuccess false count as failure. The server's
        // msg is shown if it has one, otherwise the generic fail text.
        if (account != null && account.isSuccess()) {
            readApp.isLoginOthers = isLoginOthers;
            JifenBehaviorService.getInstance().CommitJiFenUserBehavior("1", account.getUid() + "");
            EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
            // loggedIn below reacts to this event by posting the redirect event when asked for,
            // setting RESULT_OK and closing the screen.
            EventBus.getDefault().postSticky(new MessageEvent.LoginMessageEvent(true));
            // the subscription screens below: their columns load again, and the column whose
            // subscribe asked for this login (extra NewsLoginSubscribe) shows as subscribed
            EventBus.getDefault().postSticky(new MessageEvent.RedLoginMessageEvent());
            // The extra is null when the screen that opened this one did not set
            // NewsLoginSubscribe.
            EventBus.getDefault().postSticky(new MessageEvent.RefereshColumns(true, account,
                    getIntent().getStringExtra("NewsLoginSubscribe")));
            ToastUtils.showShort(mContext, getString(R.string.login_success));
        } else {
            ToastUtils.showShort(mContext, account != null && !StringUtils.isBlank(account.getMsg())
                    ? account.getMsg() : getString(R.string.login_fail));
        }
    }

    /**
     * A login done here or on the register screen opened from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loggedIn(MessageEvent.LoginMessageEvent event) {
        if (event.isLogin) {
            // Only a screen opened with isRedirectLogin posts the redirect event; in every case a
            // login sets the result and closes the screen.
            if (isRedirectLogin) {
                EventBus.getDefault().postSticky(new MessageEvent.RedirectLoginMessageEvent());
            }
            // RESULT_OK lets a screen that opened this one with startActivityForResult know that
            // the login happened.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep this finished activity registered as a subscriber.
        EventBus.getDefault().unregister(this);
        // screens opened later load the logged-in state themselves
        EventBus.getDefault().removeStickyEvent(MessageEvent.RedLoginMessageEvent.class);
        EventBus.getDefault().removeStickyEvent(MessageEvent.RefereshColumns.class);
    }
}
