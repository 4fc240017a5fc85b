/*
 * Collects a new password twice for the phone number passed in, checks it locally, and hands a
 * signed request to ForgetPrecenterImpl. Validation failures and the presenter's result are not
 * shown directly. They are posted as MessageEvent codes on the default EventBus, and
 * receivedForgetPwdEvent turns them into toasts on the main thread. The subscriber is registered
 * in initView and unregistered in onDestroy, and initData must run before any click so the
 * presenter exists. The button stays disabled while the presenter reports loading.
 */
package com.calnovex.cms.memberCenter.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.calnovex.cms.base.BaseActivity;
import com.calnovex.cms.common.MessageEvent;
import com.calnovex.cms.home.presenter.AESCrypt;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.presenter.ForgetPrecenterImpl;
import com.calnovex.cms.memberCenter.view.ForgetView;
import com.calnovex.cms.util.MD5Util;
import com.calnovex.cms.util.ToastUtils;
import com.calnovex.cms.widget.TypefaceButton;
import com.calnovex.cms.widget.TypefaceEditText;
import com.zycx.jcrb.android.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DealForgetPWActivity extends BaseActivity implements ForgetView {

    private String TAG = DealForgetPWActivity.class.getSimpleName();
    @Bind(R.id.forgetpw_password)
    TypefaceEditText forgetpwPassword;
    @Bind(R.id.forgetpw_two_password)
    TypefaceEditText forgetpwTwoPassword;
    public String PASSWORD;
    public String PASSWORD_CONFIRM;
    @Bind(R.id.forgetpwBtn)
    TypefaceButton forgetpwBtn;
    private ForgetPrecenterImpl forgetPrecenterImpl;

    private String phone;

    /**
     * Event codes 3 to 10 are shared by forgetPwd, forgetComplete and receivedForgetPwdEvent; the
     * switch ignores any code outside this set.
     */
    private final int SERVER_ERROR = 3;
    private final int NET_ERROR = 4;
    private final int USERNAME_OR_PASSWORD_ISNULL = 5;
    private final int EMAIL_FORMATE_ERROR = 6;
    private final int PASSWORD_LENTH_ERROR = 7;
    private final int PASSWORD_CONFIRM_ERROR = 8;
    private final int FORGETPW_SUCCESS = 9;
    private final int FORGETPW_FAIL = 10;
    private String key="YOUR_AES_SIGN_KEY";

    @OnClick({R.id.forgetpwBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgetpwBtn:
                forgetPwd();
                break;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The phone number is read once here and later sent both as mobile and inside the signed
        // string; with no phone extra, Bundle.getString leaves it null.
        phone = extras.getString("phone");
    }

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
        return getString(R.string.modify_password);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.forgetpdactivity;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        forgetPrecenterImpl = new ForgetPrecenterImpl(this);
    }

    @Override
    public void showLoading() {
        // Disabling the button while the request runs keeps a second submit from starting.
        forgetpwBtn.setEnabled(false);
        forgetpwBtn.setFocusable(false);
    }

    @Override
    public void hideLoading() {
        forgetpwBtn.setEnabled(true);
        forgetpwBtn.setFocusable(true);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Builds the request body from mobile, the MD5 of the new password, the sid resource, and
     * sign. Sign is the AES encryption, under key, of sid, mobile and the hashed password joined
     * with pipes. Any exception, such as one from encryption, makes the method return null instead
     * of a partial map.
     */
    private HashMap getMakeEntity() {
        HashMap map = new HashMap();
        try {
            map.put("mobile", phone);
            map.put("password", MD5Util.md5(forgetpwPassword.getText().toString()));
            map.put("sid", getResources().getString(R.string.post_sid));
            // Uses the same sid, phone and hashed password that go into the map, in that order,
            // with a pipe between each.
            String encryptStr=getResources().getString(R.string.post_sid) + "|" + phone + "|" + MD5Util.md5(forgetpwPassword.getText().toString());
            map.put("sign", AESCrypt.encrypt(key, encryptStr));
        } catch (Exception e) {
            map = null;
        }
        return map;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedForgetPwdEvent(MessageEvent event) {
        // Each case shows the string resource matching its code; for example, code 7 shows
        // PASSWORD_LENTH_ERROR_INFO.
        switch (MessageEvent.type) {
            case SERVER_ERROR:
                ToastUtils.showShort(mContext, getString(R.string.SERVER_ERROR_INFO));

                break;
            case NET_ERROR:
                ToastUtils.showShort(mContext, getString(R.string.NET_ERROR_INFO));
                break;

            case USERNAME_OR_PASSWORD_ISNULL:
                ToastUtils.showShort(mContext, getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO));
                break;

            case EMAIL_FORMATE_ERROR:
                ToastUtils.showShort(mContext, getString(R.string.EMAIL_FORMATE_ERROR_INFO));
                break;

            case PASSWORD_LENTH_ERROR:
                ToastUtils.showShort(mContext, getString(R.string.PASSWORD_LENTH_ERROR_INFO));
                break;

            case PASSWORD_CONFIRM_ERROR:
                ToastUtils.showShort(mContext, getString(R.string.PASSWORD_CONFIRM_ERROR_INFO));
                break;
            case FORGETPW_SUCCESS:
                ToastUtils.showShort(mContext, getString(R.string.FORGETPW_SUCCESS_INFO));
                break;
            case FORGETPW_FAIL:
                ToastUtils.showShort(mContext, getString(R.string.RORGETPW_FAIL_INFO));
                break;
        }
    }

    @Override
    public void forgetComplete(Account account) {
        // A null account counts as failure, and the screen finishes after posting in either case.
        if (account != null && account.isSuccess() == true) {
            EventBus.getDefault().post(new MessageEvent(FORGETPW_SUCCESS, getString(R.string.FORGETPW_SUCCESS_INFO)));
        } else {
            EventBus.getDefault().post(new MessageEvent(FORGETPW_FAIL, getString(R.string.RORGETPW_FAIL_INFO)));
        }
        finish();

    }

    private void forgetPwd() {
        PASSWORD = forgetpwPassword.getText().toString();
        PASSWORD_CONFIRM = forgetpwTwoPassword.getText().toString();
        // The checks run in order and stop at the first failure: empty, then length outside 6 to
        // 15 characters, then mismatch with the confirmation. For example, "abc12" (5 characters)
        // posts code 7 even if the confirmation differs. "abc123" with confirmation "abc124" posts
        // code 8.
        if (PASSWORD.equals("")) {
            EventBus.getDefault().post(new MessageEvent(USERNAME_OR_PASSWORD_ISNULL, getString(R.string.USERNAME_OR_PASSWORD_ISNULL_INFO)));
        } else if (PASSWORD.length() < 6 || PASSWORD.length() > 15) {
            EventBus.getDefault().post(new MessageEvent(PASSWORD_LENTH_ERROR, getString(R.string.PASSWORD_LENTH_ERROR_INFO)));

        } else if (!PASSWORD.equals(PASSWORD_CONFIRM)) {
            EventBus.getDefault().post(new MessageEvent(PASSWORD_CONFIRM_ERROR, getString(R.string.PASSWORD_CONFIRM_ERROR_INFO)));

        } else {
            // Only a password that passes all three checks reaches the presenter; getMakeEntity
            // may still hand it null if building the map threw.
            forgetPrecenterImpl.forgetPwd(getMakeEntity());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
