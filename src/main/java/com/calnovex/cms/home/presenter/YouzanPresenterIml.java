package com.calnovex.cms.home.presenter;

import android.content.Context;

import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.home.view.YouZanView;
import com.calnovex.cms.memberCenter.beans.Account;
import com.youzan.sdk.event.AbsAuthEvent;

import java.util.HashMap;

/**
 * Asks the mall's token service for a guest token, or the app's server for a member's, which the
 * view syncs into the mall's browser.
 */
public class YouzanPresenterIml {

    private final YouZanView view;

    /**
     * @param authEvent the mall's sign-in request that the token answers
     */
    public YouzanPresenterIml(Context context, AbsAuthEvent authEvent, YouZanView view) {
        this.view = view;
    }

    /** The answer (JSON, or null when it failed) goes to the view's initTokenView. */
    public void initToken(String clientId, String clientSecret) {
        HashMap<String, String> params = new HashMap<>();
        params.put("client_id", clientId);
        params.put("client_secret", clientSecret);
        BaseService.getInstance().simplePostRequestNoHead("http://mall.example/api/initToken", params, answerTo(false));
    }

    /**
     * Signs the logged-in member in to the mall: the app's server answers with a token made for
     * them. The answer (JSON, or null when it failed) goes to the view's loginView.
     */
    public void login(Account account) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "" + account.getUid());
        BaseService.getInstance().simplePostRequestNoHead("http://api.example/api/youzanLogin", params, answerTo(true));
    }

    private CallBackListener<String> answerTo(final boolean login) {
        return new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                answer(login, result);
            }

            @Override
            public void onFail(String result) {
                answer(login, null);
            }
        };
    }

    private void answer(boolean login, String result) {
        if (login) {
            view.loginView(result);
        } else {
            view.initTokenView(result);
        }
    }
}
