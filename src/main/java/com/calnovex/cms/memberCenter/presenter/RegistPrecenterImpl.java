/*
 * Each of the four requests takes the same path: the URL comes from the ApiMemberCenter singleton,
 * the call is enqueued through BaseService, and ViewCallBack shows and hides the RegistView's
 * loading before passing the answer to one view method. The presenter holds no state besides the
 * view and the api, so the calls may be made in any order and several may run at once.
 */
package com.calnovex.cms.memberCenter.presenter;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.model.ApiMemberCenter;
import com.calnovex.cms.memberCenter.view.RegistView;
import com.zycx.jcrb.android.R;

import java.util.HashMap;

/**
 * Register, the SMS code, the invite code and the forgotten password. Each answer goes to the view
 * as the server sent it, or as null when none came.
 */
public class RegistPrecenterImpl {

    private final RegistView registView;
    private final ApiMemberCenter api = ApiMemberCenter.getInstance();

    public RegistPrecenterImpl(RegistView registView) {
        this.registView = registView;
    }

    /**
     * registComplete receives Account.objectFromData of the answer, so on failure it gets whatever
     * objectFromData returns for null. The other three methods pass the raw text on.
     */
    public void regist(HashMap<String, String> registInfo) {
        BaseService.getInstance().enqueue(api.getRegist(api.getRegistUrl(), registInfo), new ViewCallBack(registView) {
            @Override
            void answer(String result) {
                registView.registComplete(Account.objectFromData(result));
            }
        });
    }

    public void getValidateCode(HashMap<String, String> params) {
        BaseService.getInstance().enqueue(api.getValidateCodeService(api.getValidateCodeUrl(), params), new ViewCallBack(registView) {
            @Override
            void answer(String result) {
                registView.loadvalidateCode(result);
            }
        });
    }

    /**
     * The sid comes from R.string.post_sid, the same resource the login screen sends. The request
     * goes through the register call builder getRegist, but to the activate-invite URL.
     */
    public void registActivateInvite(String uid, String inviteCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", ReaderApplication.getInstace().getString(R.string.post_sid));
        params.put("uid", uid);
        params.put("inviteCode", inviteCode);
        BaseService.getInstance().enqueue(api.getRegist(api.getRegistActivateInviteEx(), params), new ViewCallBack(registView) {
            @Override
            void answer(String result) {
                registView.registInvitedCode(result);
            }
        });
    }

    /**
     * Takes the same path as regist, except that the answer reaches the view as plain text through
     * forgetPwd.
     */
    public void forgetPwd(HashMap<String, String> forgetInfo) {
        BaseService.getInstance().enqueue(api.getForgetPwd(api.getForgetPwdUrl(), forgetInfo), new ViewCallBack(registView) {
            @Override
            void answer(String result) {
                registView.forgetPwd(result);
            }
        });
    }
}
