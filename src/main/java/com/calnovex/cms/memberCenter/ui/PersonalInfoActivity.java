/*
 * initData reads the account through getAccountInfo and fills in the texts and the avatar, or
 * closes the screen when there is no account. The change-phone button opens NewRegisterActivity2
 * with isChangePhone set. A RefreshUserInfoMessageEvent then reaches refreshPhone, which updates
 * both the cached account and the phone text. logout clears the cache entry, two preference files
 * and the app flag, then tells other screens over EventBus.
 */
package com.calnovex.cms.memberCenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.util.ToastUtils;
import com.google.gson.Gson;
import com.youzan.sdk.YouzanSDK;
import com.zycx.jcrb.android.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The logged-in member's details: avatar, nickname and phone; it opens the phone change and logs
 * out.
 */
public class PersonalInfoActivity extends BaseActivity {
    @Bind(R.id.img_personal_avatar)
    ImageView imgPersonalAvatar;
    @Bind(R.id.tv_personal_nickname)
    TextView tvPersonalNickname;
    @Bind(R.id.tv_personal_phone)
    TextView tvPersonalPhone;
    @Bind(R.id.tv_personal_welcome)
    TextView tvPersonalWelcome;

    /** Opened right after registering. */
    private boolean isRegistLogin;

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
        return getString(R.string.personal_info_title);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // This is false when the extra is absent, which keeps the welcome line hidden.
        isRegistLogin = extras.getBoolean("isRegistLogin", false);
    }

    @Override
    protected void initView() {
        tvPersonalWelcome.setVisibility(isRegistLogin ? View.VISIBLE : View.GONE);
        // Since refreshPhone is sticky, an event posted while this screen did not exist is
        // delivered as soon as this call registers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        Account account = getAccountInfo();
        if (account == null) {
            finish();
            return;
        }
        tvPersonalNickname.setText(account.getNickName());
        tvPersonalPhone.setText(account.getMobile());
        // Glide shows the default head icon until the face URL has loaded, or if it does not load.
        Glide.with(this).load(account.getFaceUrl()).placeholder(R.drawable.me_icon_head).into(imgPersonalAvatar);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @OnClick({R.id.btn_personal_change_phone, R.id.btn_personal_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_personal_change_phone:
                Intent intent = new Intent(mContext, NewRegisterActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", false);
                bundle.putBoolean("isChangePhone", true);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.btn_personal_logout:
                logout();
                break;
        }
    }

    /**
     * Clears what the login stored and tells the screens that show the member.
     */
    private void logout() {
        // refreshPhone keeps the account JSON under this same "login" key, so removing it drops
        // the stored account.
        mCache.remove("login");
        // Both preference files drop userUid. "login" also gets isLogin set to false, and
        // "user_info" loses the saved password. apply writes in the background without blocking
        // the click.
        getSharedPreferences("login", MODE_PRIVATE).edit().putBoolean("isLogin", false).remove("userUid").apply();
        getSharedPreferences("user_info", MODE_PRIVATE).edit().remove("password").remove("userUid").apply();
        readApp.isLogins = false;
        // The sticky account event is removed rather than replaced, so a subscriber that registers
        // later receives no account.
        EventBus.getDefault().removeStickyEvent(MessageEvent.LoginInfoMessageEvent.class);
        EventBus.getDefault().postSticky(new MessageEvent.JiFenMallLoginMessageEvent(true));
        EventBus.getDefault().postSticky(new MessageEvent.LoginOutInfoMessageEvent("LoginOut"));
        // YouzanSDK.userLogout signs the member out of that SDK as well.
        YouzanSDK.userLogout(mContext);
        ToastUtils.showShort(mContext, getString(R.string.logout_success));
        finish();
    }

    /**
     * The phone number changed on the phone change screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshPhone(MessageEvent.RefreshUserInfoMessageEvent event) {
        // kept with the account too, which initData shows when the screen opens again
        Account account = getAccountInfo();
        if (account != null) {
            account.setMobile(event.phone);
            // The account is written back as Gson JSON under the same key, so the screen shows the
            // new number the next time it opens.
            mCache.put("login", new Gson().toJson(account));
        }
        tvPersonalPhone.setText(event.phone);
        // Removing the event once it is handled keeps it from being delivered again at the next
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
