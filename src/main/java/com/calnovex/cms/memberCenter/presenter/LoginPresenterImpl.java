/*
 * Sends the login request and stores the login before telling the view, but only when the answer
 * is an account whose success is true. The view is called once per answer, whether the request
 * succeeds or fails.
 */
package com.calnovex.cms.memberCenter.presenter;

import android.content.Context;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.cache.ACache;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.model.ApiMemberCenter;
import com.calnovex.cms.memberCenter.view.LoginView;
import com.calnovex.cms.welcome.presenter.Presenter;

import java.util.HashMap;

/**
 * The one login. A successful login is stored where the app reads it: the account JSON in the cache
 * under "login", SharedPreferences "login" {isLogin, userUid} and "user_info" {password, userUid},
 * and the application's isLogins.
 */
public class LoginPresenterImpl implements Presenter {

    private final Context mContext;
    private final LoginView loginView;

    public LoginPresenterImpl(Context context, LoginView loginView) {
        // The application context, so the pending request holds no activity.
        this.mContext = context.getApplicationContext();
        this.loginView = loginView;
    }

    @Override
    public void initialized() {

    }

    /**
     * @param loginInfo mobile, password (MD5), sid and sign
     */
    public void login(final HashMap<String, String> loginInfo) {
        ApiMemberCenter api = ApiMemberCenter.getInstance();
        BaseService.getInstance().enqueue(api.getLogin(api.getLoginUrl(), loginInfo), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                Account account = Account.objectFromData(result);
                // A null or failed account stores nothing, but the view still receives it.
                if (account != null && account.isSuccess()) {
                    ACache.get(mContext).put("login", result);
                    mContext.getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                            .putBoolean("isLogin", true).putInt("userUid", account.getUid()).apply();
                    mContext.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                            .putString("password", loginInfo.get("password")).putInt("userUid", account.getUid()).apply();
                    ReaderApplication.getInstace().isLogins = true;
                }
                // The second argument is false on both paths.
                loginView.loginComplete(account, false);
            }

            @Override
            public void onFail(String result) {
                // A failed request gives the view null, as an unreadable answer does.
                loginView.loginComplete(null, false);
            }
        });
    }
}
