package com.calnovex.cms.memberCenter.presenter;

import com.calnovex.cms.ReaderApplication;
import com.calnovex.cms.core.network.service.BaseService;
import com.calnovex.cms.digital.model.CallBackListener;
import com.calnovex.cms.memberCenter.beans.Account;
import com.calnovex.cms.memberCenter.model.ApiMemberCenter;
import com.calnovex.cms.memberCenter.view.RegistView;
import com.zycx.jcrb.android.R;

import java.util.HashMap;

import retrofit2.Call;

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

    private interface Answer {
        void on(String result);
    }

    private void send(Call call, final Answer answer) {
        BaseService.getInstance().enqueue(call, new CallBackListener<String>() {
            @Override
            public void onStart() {
                registView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                registView.hideLoading();
                answer.on(result);
            }

            @Override
            public void onFail(String result) {
                registView.hideLoading();
                answer.on(null);
            }
        });
    }

    public void regist(HashMap<String, String> registInfo) {
        send(api.getRegist(api.getRegistUrl(), registInfo), new Answer() {
            @Override
            public void on(String result) {
                registView.registComplete(Account.objectFromData(result));
            }
        });
    }

    public void getValidateCode(HashMap<String, String> params) {
        send(api.getValidateCodeService(api.getValidateCodeUrl(), params), new Answer() {
            @Override
            public void on(String result) {
                registView.loadvalidateCode(result);
            }
        });
    }

    public void registActivateInvite(String uid, String inviteCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", ReaderApplication.getInstace().getString(R.string.post_sid));
        params.put("uid", uid);
        params.put("inviteCode", inviteCode);
        send(api.getRegist(api.getRegistActivateInviteEx(), params), new Answer() {
            @Override
            public void on(String result) {
                registView.registInvitedCode(result);
            }
        });
    }

    public void forgetPwd(HashMap<String, String> forgetInfo) {
        send(api.getForgetPwd(api.getForgetPwdUrl(), forgetInfo), new Answer() {
            @Override
            public void on(String result) {
                registView.forgetPwd(result);
            }
        });
    }
}
